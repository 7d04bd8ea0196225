// Stand-in for the Bukkit API of a Minecraft server, not the real one: the dye colours in use.
package org.bukkit;

public enum Color {
	BLACK, GREEN
}
