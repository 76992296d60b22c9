// Stand-in for the Bukkit API (Minecraft server host): the server's state (worlds, players, plug-ins, commands, scheduler, scoreboards).
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final PrintStream out;
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final PluginManager pluginManager = new PluginManager(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final CommandSender console;
	private final int maxPlayers = 20;
	private int nextEntityId = 1;
	private boolean stopping = false;

	/** The stand-in server creates one Server per start; everything it prints goes to out. */
	public Server(PrintStream out) {
		this.out = out;
		this.console = new ConsoleSender(this);
	}

	// ---- stand-in plumbing used by the other stand-in classes ----

	/** Prints one line of what the server shows (player-visible lines, log lines). */
	public void print(String line) {
		out.println(line);
		out.flush();
	}

	/** Prints an exception thrown by plug-in code, with its stack trace, and lets the server go on. */
	public void report(String what, Throwable t) {
		out.println("[SEVERE] Exception " + what);
		t.printStackTrace(out);
		out.flush();
	}

	public int nextEntityId() {
		return nextEntityId++;
	}

	public boolean isStopping() {
		return stopping;
	}

	public void addWorld(World world) {
		worlds.add(world);
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public Map<String, PluginCommand> getCommandMap() {
		return commands;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	// ---- API ----

	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equals(name)) {
				return w;
			}
		}
		return null;
	}

	public World getWorld(UUID uid) {
		for (World w : worlds) {
			if (w.getUID().equals(uid)) {
				return w;
			}
		}
		return null;
	}

	/** The first (main) world cannot be unloaded, as on a server; others are dropped with their entities. */
	public boolean unloadWorld(String name, boolean save) {
		World w = getWorld(name);
		if (w == null || worlds.indexOf(w) == 0 || !w.getPlayers().isEmpty()) {
			return false;
		}
		worlds.remove(w);
		return true;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/** Exact name (ignoring case) first, else the first online player whose name starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		for (Player p : players) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line (without the slash) for the sender; false if no such command exists. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		String[] args = new String[parts.length - 1];
		System.arraycopy(parts, 1, args, 0, args.length);
		command.execute(sender, parts[0], args);
		return true;
	}

	/** Marks the server as stopping; the stand-in finishes the current console line, then disables the plug-ins. */
	public void shutdown() {
		stopping = true;
	}

	/** The server's console as a command sender: it has every permission. */
	private static final class ConsoleSender implements CommandSender {
		private final Server server;

		ConsoleSender(Server server) {
			this.server = server;
		}

		public void sendMessage(String message) {
			server.print("[to CONSOLE] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	}
}
