// Stand-in for the Bukkit API of a Minecraft server, not the real one: a player clicks, into the
// air or on a block, with the item in hand.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {

	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
		super(player);
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() {
		return action;
	}

	/** The material of the item in hand, AIR for an empty hand. */
	public Material getMaterial() {
		return item == null ? Material.AIR : item.getType();
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}
}
