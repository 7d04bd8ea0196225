// Stand-in for the Bukkit API of a Minecraft server, not the real one: the meta of a leather
// armour piece, with its dye; none is the plain leather.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	private Color color;

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public LeatherArmorMeta clone() {
		LeatherArmorMeta copy = new LeatherArmorMeta();
		copy.setDisplayName(getDisplayName());
		copy.color = color;
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && color == ((LeatherArmorMeta) other).color;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getDisplayName(), color);
	}

	@Override
	public String toString() {
		return super.toString() + " (" + (color == null ? "plain" : color) + ")";
	}
}
