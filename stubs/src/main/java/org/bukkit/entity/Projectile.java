// Stand-in for the Bukkit API of a Minecraft server, not the real one: something shot by an entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

	private final Entity shooter;

	protected Projectile(Location location, double height, Entity shooter) {
		super(location, height);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
