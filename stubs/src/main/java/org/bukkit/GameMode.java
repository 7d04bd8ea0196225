// Stand-in for the Bukkit API of a Minecraft server, not the real one: the game modes in use.
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
