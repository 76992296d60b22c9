// Stand-in for the TagAPI plug-in: which name tag another player sees above a player.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerReceiveNameTagEvent extends Event {
	private final Player named;
	private String tag;

	public AsyncPlayerReceiveNameTagEvent(Player named, String initialTag) {
		this.named = named;
		this.tag = initialTag;
	}

	public Player getNamedPlayer() {
		return named;
	}

	public String getTag() {
		return tag;
	}

	public boolean setTag(String tag) {
		this.tag = tag;
		return true;
	}
}
