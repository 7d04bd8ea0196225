// Stand-in for the Bukkit API of a Minecraft server, not the real one: the particle effects in use.
package org.bukkit;

public enum Effect {
	CRIT, EXPLOSION, EXPLOSION_LARGE, FIREWORKS_SPARK, LARGE_SMOKE, MOBSPAWNER_FLAMES, PARTICLE_SMOKE, PORTAL
}
