// Stand-in for the Bukkit API of a Minecraft server, not the real one: who sends a command; here
// always a player.
package org.bukkit.command;

public interface CommandSender {
}
