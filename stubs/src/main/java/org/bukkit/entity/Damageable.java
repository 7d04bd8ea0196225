// Stand-in for the Bukkit API of a Minecraft server, not the real one: an entity that takes damage.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Damageable extends Entity {

	protected Damageable(Location location, double height) {
		super(location, height);
	}

	public abstract void damage(double amount);
}
