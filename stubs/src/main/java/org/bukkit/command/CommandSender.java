// Stand-in for the Bukkit API of a Minecraft server, not the real one: who sends a command, a
// player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
