// Stand-in for the Bukkit API (Minecraft server host): an online player; what the player sees is printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender, AnimalTamer {
	private boolean op;
	private boolean online = false;
	private String displayName;
	private int foodLevel = 20;
	private float exp = 0;
	private int level = 0;
	private Scoreboard scoreboard;
	private Location compassTarget;
	private float flySpeed = 0.1f;
	private final Set<Player> hidden = new HashSet<>();

	public Player(String name, boolean op, Location location) {
		super(name, location);
		this.op = op;
		this.displayName = name;
		this.scoreboard = getServer().getScoreboardManager().getMainScoreboard();
		this.compassTarget = location.getWorld().getSpawnLocation();
	}

	/** Set by the stand-in server when the player has joined or left. */
	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isOnline() {
		return online;
	}

	public void sendMessage(String message) {
		getServer().print("[to " + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	/** Ops have every permission; others those whose plugin.yml default is true (or "not op"). */
	public boolean hasPermission(String permission) {
		// Unlike Bukkit, an op here also gets permissions whose default is false, and permissions
		// granted through attachments are never looked at.
		return op || getServer().getPluginManager().isDefaultPermission(permission, false);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	/** A line typed by the player: "/..." is a command (PlayerCommandPreprocessEvent first), anything else chat. */
	public void chat(String msg) {
		if (msg.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, msg);
			getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled() && event.getMessage().length() > 1) {
				getServer().dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
			}
			return;
		}
		Set<Player> recipients = new LinkedHashSet<>(getServer().getOnlinePlayers());
		// This event is called on the caller's thread and the chat is delivered at once, while a
		// server calls AsyncPlayerChatEvent for typed chat off the main thread.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, msg, recipients);
		getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			String text = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
			for (Player p : event.getRecipients()) {
				p.sendMessage(text);
			}
		}
	}

	/** PlayerKickEvent; unless cancelled the kick is shown and the player leaves (PlayerQuitEvent). */
	public void kickPlayer(String reason) {
		if (!online) {
			return;
		}
		PlayerKickEvent event = new PlayerKickEvent(this, reason, "\u00a7e" + name + " left the game");
		getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		getServer().print("[kick " + name + "] " + event.getReason());
		quit(event.getLeaveMessage());
	}

	/** The player leaves: PlayerQuitEvent, its message broadcast, then the player is gone. */
	public void quit(String quitMessage) {
		PlayerQuitEvent event = new PlayerQuitEvent(this, quitMessage);
		getServer().getPluginManager().callEvent(event);
		if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
			getServer().broadcastMessage(event.getQuitMessage());
		}
		closeInventory();
		online = false;
		getServer().removePlayer(this);
		getWorld().removeEntity(this);
	}

	/**
	 * Death: PlayerDeathEvent (drops, killer, death message broadcast unless null), the drops fall,
	 * then at once PlayerRespawnEvent and the player stands at the respawn location with full health.
	 */
	@Override
	protected void die() {
		health = 0;
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack i : getInventory().getContents()) {
			if (i != null) {
				drops.add(i);
			}
		}
		for (ItemStack i : getInventory().getArmorContents()) {
			if (i != null) {
				drops.add(i);
			}
		}
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, name + " died");
		getServer().getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) {
			getServer().broadcastMessage(event.getDeathMessage());
		}
		getInventory().clear();
		for (ItemStack drop : event.getDrops()) {
			getWorld().addEntity(new Item(location, drop));
		}
		closeInventory();
		effects.clear();
		setFireTicks(0);
		health = getMaxHealth();
		foodLevel = 20;
		level = 0;
		exp = 0;
		killer = null;
		// The respawn point is always the first world's spawn, where a server would use the
		// player's bed spawn when one is set.
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, getServer().getWorlds().get(0).getSpawnLocation());
		getServer().getPluginManager().callEvent(respawn);
		teleport(respawn.getRespawnLocation());
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float value) {
		exp = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int value) {
		level = value;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard board) {
		scoreboard = board;
	}

	public Location getCompassTarget() {
		return compassTarget.clone();
	}

	public void setCompassTarget(Location loc) {
		compassTarget = loc.clone();
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float value) {
		if (value < -1 || value > 1) {
			throw new IllegalArgumentException(value + " is too high");
		}
		flySpeed = value;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	/** The players this player does not see. */
	public Set<Player> getHiddenPlayers() {
		return hidden;
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored and only the sound's name is printed, while a
		// server plays the sound at that place.
		getServer().print("[sound " + name + "] " + sound.name());
	}

	public void sendTitle(String title, String subtitle) {
		getServer().print("[title " + name + "] " + title + " | " + subtitle);
	}

	/** Opens the inventory and shows its title and filled slots. */
	@Override
	public InventoryView openInventory(Inventory inv) {
		InventoryView view = super.openInventory(inv);
		getServer().print("[menu " + name + "] " + inv.getTitle());
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				getServer().print("[menu " + name + "] " + i + ": " + inv.getItem(i));
			}
		}
		return view;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
