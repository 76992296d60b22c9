// Stand-in for the Bukkit API (Minecraft server host): an objective with its display name, slot and scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Scoreboard board;
	private String displayName;
	private DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.displayName = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	/** An objective put in a slot takes it from the board's other objective there. */
	public void setDisplaySlot(DisplaySlot slot) {
		if (slot != null) {
			Objective old = board.getObjective(slot);
			if (old != null && old != this) {
				old.slot = null;
			}
		}
		this.slot = slot;
	}

	/** A null entry is refused, as the host refuses it. */
	public Score getScore(String entry) {
		if (entry == null) {
			throw new IllegalArgumentException("Entry cannot be null");
		}
		return scores.computeIfAbsent(entry, e -> new Score(e));
	}

	/** The entries that have a score set, with their scores. */
	public Map<String, Integer> getScores() {
		Map<String, Integer> m = new LinkedHashMap<>();
		for (Score s : scores.values()) {
			if (s.isScoreSet()) {
				m.put(s.getEntry(), s.getScore());
			}
		}
		return m;
	}
}
