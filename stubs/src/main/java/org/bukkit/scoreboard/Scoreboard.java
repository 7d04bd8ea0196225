// Stand-in for the Bukkit API of a Minecraft server, not the real one: a scoreboard's teams by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {

	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team getTeam(String name) {
		return teams.get(name);
	}

	/** A name that is taken already is refused, as a server does. */
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(name);
		teams.put(name, team);
		return team;
	}

	public Team getPlayerTeam(Player player) {
		for (Team team : teams.values()) {
			if (team.hasPlayer(player)) {
				return team;
			}
		}
		return null;
	}
}
