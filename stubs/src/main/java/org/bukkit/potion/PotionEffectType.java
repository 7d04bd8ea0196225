// Stand-in for the Bukkit API of a Minecraft server, not the real one: the potion effects in use.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, DAMAGE_RESISTANCE, INVISIBILITY, JUMP, SLOW, WEAKNESS
}
