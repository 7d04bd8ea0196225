// Stand-in for the Bukkit API of a Minecraft server, not the real one: a player's 36 slots, the
// hotbar being 0 to 8, and the armour worn.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	/** Boots, leggings, chestplate, helmet. */
	private final ItemStack[] armour = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public void setHelmet(ItemStack helmet) {
		armour[3] = helmet == null ? null : helmet.clone();
	}

	public void setChestplate(ItemStack chestplate) {
		armour[2] = chestplate == null ? null : chestplate.clone();
	}

	public void setLeggings(ItemStack leggings) {
		armour[1] = leggings == null ? null : leggings.clone();
	}

	public void setBoots(ItemStack boots) {
		armour[0] = boots == null ? null : boots.clone();
	}

	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	/** null takes all armour off. */
	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < armour.length; i++) {
			armour[i] = items == null || i >= items.length || items[i] == null ? null : items[i].clone();
		}
	}

	/** As on a 1.8 server, the armour goes too. */
	@Override
	public void clear() {
		super.clear();
		setArmorContents(null);
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** The stack in the selected hotbar slot, AIR for an empty hand. */
	public ItemStack getItemInHand() {
		ItemStack held = getItem(heldSlot);
		return held == null ? new ItemStack(Material.AIR) : held;
	}
}
