// Stand-in for the Bukkit API of a Minecraft server, not the real one: what an item carries
// beside material and amount; here its display name.
package org.bukkit.inventory.meta;

import java.util.Objects;

public class ItemMeta {

	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && Objects.equals(displayName, ((ItemMeta) other).displayName);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(displayName);
	}

	@Override
	public String toString() {
		return displayName == null ? "" : " \"" + displayName + "\"";
	}
}
