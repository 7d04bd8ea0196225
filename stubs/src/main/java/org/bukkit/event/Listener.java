// Stand-in for the Bukkit API of a Minecraft server, not the real one: a class whose event
// handlers a plugin registers.
package org.bukkit.event;

public interface Listener {
}
