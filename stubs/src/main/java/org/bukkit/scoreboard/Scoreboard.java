// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
	final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	/**
	 * The criteria is ignored and the name's length is not checked, whereas Bukkit refuses names
	 * longer than 16 characters.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name))
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives.values())
			if (objective.getDisplaySlot() == slot)
				return objective;
		return null;
	}

	/**
	 * The team name's length is not checked here either.
	 */
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Collection<Team> getTeams() {
		return new ArrayList<Team>(teams.values());
	}

	public void resetScores(String entry) {
		for (Objective objective : objectives.values())
			objective.scores.remove(entry);
	}
}
