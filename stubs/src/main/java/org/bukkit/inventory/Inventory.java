// Stand-in for the Bukkit API of a Minecraft server, not the real one: a chest menu or a player's
// slots. Stacks are copied in, as a server does.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	/** A new array of copies. */
	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[items.length];
		for (int slot = 0; slot < items.length; slot++) {
			contents[slot] = items[slot] == null ? null : items[slot].clone();
		}
		return contents;
	}

	public void setContents(ItemStack[] contents) {
		for (int slot = 0; slot < items.length; slot++) {
			setItem(slot, slot < contents.length ? contents[slot] : null);
		}
	}

	public void clear() {
		setContents(new ItemStack[0]);
	}

	/** Into the first empty slot; false where there is none. */
	public boolean addItem(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				setItem(slot, item);
				return true;
			}
		}
		return false;
	}

	/** Every stack of the material. */
	public void remove(Material material) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null && items[slot].getType() == material) {
				items[slot] = null;
			}
		}
	}

	/** Every stack equal to this one, amount included. */
	public void remove(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (item.equals(items[slot])) {
				items[slot] = null;
			}
		}
	}

	/** As many items as each stack holds, taken from the similar stacks, first slot first. */
	public void removeItem(ItemStack... remove) {
		for (ItemStack item : remove) {
			int left = item.getAmount();
			for (int slot = 0; slot < items.length && left > 0; slot++) {
				if (item.isSimilar(items[slot])) {
					int taken = Math.min(left, items[slot].amount);
					left -= taken;
					items[slot].amount -= taken;
					if (items[slot].amount == 0) {
						items[slot] = null;
					}
				}
			}
		}
	}
}
