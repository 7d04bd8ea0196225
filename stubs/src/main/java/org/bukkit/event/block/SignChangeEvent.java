// Stand-in for the Bukkit API of a Minecraft server, not the real one: a player writes a sign;
// the lines the listeners leave are the ones the sign takes.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class SignChangeEvent extends Event {

	private final String[] lines;

	public SignChangeEvent(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
