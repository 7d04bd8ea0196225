// Stand-in for the Bukkit API of a Minecraft server, not the real one: a team of players, who may
// see their invisible friends.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {

	private final String name;
	private final Set<String> players = new HashSet<>();
	private boolean seeFriendlyInvisibles;

	Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addPlayer(Player player) {
		players.add(player.getName());
	}

	public boolean hasPlayer(Player player) {
		return players.contains(player.getName());
	}

	public void setCanSeeFriendlyInvisibles(boolean enabled) {
		seeFriendlyInvisibles = enabled;
	}

	public boolean canSeeFriendlyInvisibles() {
		return seeFriendlyInvisibles;
	}
}
