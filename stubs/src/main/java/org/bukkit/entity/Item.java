// Stand-in for the Bukkit API of a Minecraft server, not the real one: an item stack lying or
// flying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(location, 0.25);
		this.stack = stack.clone();
	}

	public ItemStack getItemStack() {
		return stack.clone();
	}

	@Override
	public String toString() {
		return "Item " + stack;
	}
}
