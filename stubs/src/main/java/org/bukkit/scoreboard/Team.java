// Stand-in for the Bukkit API (Minecraft server host): a scoreboard team with its prefix and entries.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
	private final Scoreboard board;
	private String prefix = "";
	private final Set<String> entries = new LinkedHashSet<>();

	Team(Scoreboard board) {
		this.board = board;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/** An entry is in one team of a board at a time. */
	public void addEntry(String entry) {
		Team old = board.getEntryTeam(entry);
		if (old != null) {
			old.entries.remove(entry);
		}
		entries.add(entry);
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	public Set<String> getEntries() {
		return new LinkedHashSet<>(entries);
	}

	public int getSize() {
		return entries.size();
	}
}
