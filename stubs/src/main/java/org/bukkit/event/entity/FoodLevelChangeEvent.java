// Stand-in for the Bukkit API of a Minecraft server, not the real one: a player's food level is
// about to drop.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	private final Player player;

	public FoodLevelChangeEvent(Player player) {
		this.player = player;
	}

	public Entity getEntity() {
		return player;
	}
}
