// Stand-in for the Bukkit API (Minecraft server host): objectives (one per display slot) and teams.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Objective> objectives = new LinkedHashMap<>();
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		// The criteria argument is ignored in this stub, unlike Bukkit, where the new objective
		// keeps it as its criteria.
		Objective o = new Objective(this, name);
		objectives.put(name, o);
		return o;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives.values()) {
			if (o.getDisplaySlot() == slot) {
				return o;
			}
		}
		return null;
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team t = new Team(this);
		teams.put(name, t);
		return t;
	}

	/** The team an entry belongs to, or null. */
	public Team getEntryTeam(String entry) {
		for (Team t : teams.values()) {
			if (t.hasEntry(entry)) {
				return t;
			}
		}
		return null;
	}

}
