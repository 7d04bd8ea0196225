// Stand-in for the Bukkit API of a Minecraft server, not the real one: holds the main scoreboard.
package org.bukkit.scoreboard;

public class ScoreboardManager {

	private final Scoreboard main = new Scoreboard();

	public Scoreboard getMainScoreboard() {
		return main;
	}
}
