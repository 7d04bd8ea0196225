// Stand-in for the Bukkit API of a Minecraft server, not the real one: a player clicks a slot of
// the open view. Raw slots number the menu's slots first, then the player's own 36, the hotbar
// last; -999 is outside the window.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Player player;
	private final Inventory inventory;
	private final int rawSlot;

	public InventoryClickEvent(Player player, Inventory inventory, int rawSlot) {
		this.player = player;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/** The slot's index in the inventory it belongs to, the menu or the player's own. */
	public int getSlot() {
		int own = rawSlot - inventory.getSize();
		return rawSlot < inventory.getSize() ? rawSlot : own < 27 ? own + 9 : own - 27;
	}

	/** The stack in the slot, AIR for an empty one, null outside the window. */
	public ItemStack getCurrentItem() {
		if (rawSlot == -999) {
			return null;
		}
		ItemStack item = (rawSlot < inventory.getSize() ? inventory : player.getInventory()).getItem(getSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
