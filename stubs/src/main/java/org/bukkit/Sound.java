// Stand-in for the Bukkit API of a Minecraft server, not the real one: the sounds in use.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, ENDERDRAGON_WINGS, EXPLODE, FIZZ, HORSE_DEATH, LEVEL_UP, ORB_PICKUP, PORTAL_TRAVEL,
	SHOOT_ARROW, SUCCESSFUL_HIT
}
