// Stand-in for the Bukkit API of a Minecraft server, not the real one: a player has died; what is
// left in the drops afterwards falls into the world.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {

	private final Player player;
	private final List<ItemStack> drops;

	public PlayerDeathEvent(Player player, List<ItemStack> drops) {
		this.player = player;
		this.drops = drops;
	}

	public Player getEntity() {
		return player;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	/** The stand-in has no experience to drop. */
	public void setDroppedExp(int exp) {
	}
}
