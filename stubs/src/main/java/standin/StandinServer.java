// Stand-in server (not a Minecraft server): loads the plug-ins of a run folder and plays host.md's console lines on them.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.TagAPI;

/**
 * Runs a plug-in host for the console: start() sets the server, sends System.out, System.err and
 * logging to out, loads the plug-ins, calls onLoad in dependency order, adds the world "world" and
 * calls onEnable; line() must follow start(), since start() creates the console it passes lines
 * to. Once the server is stopping, stop() disables the plug-ins in reverse order, kicks the
 * players, restores the streams and closes the class loaders.
 */
public final class StandinServer {
	private final File runDir;
	private final PrintStream out;
	private final boolean barapi;
	private final boolean tagapi;
	private final List<File> locations = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<PluginClassLoader> loaders = new ArrayList<>();
	private Server server;
	private Console console;
	private boolean stopped = false;
	private PrintStream oldOut;
	private PrintStream oldErr;

	/** Options: --barapi --tagapi [--dir RUNDIR]; the console is standard input; the JVM exits once the server stopped. */
	public static void main(String[] args) throws IOException {
		boolean barapi = false;
		boolean tagapi = false;
		File dir = new File(".");
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--barapi")) {
				barapi = true;
			} else if (args[i].equals("--tagapi")) {
				tagapi = true;
			} else if (args[i].equals("--dir") && i + 1 < args.length) {
				dir = new File(args[++i]);
			} else {
				System.err.println("usage: StandinServer [--barapi] [--tagapi] [--dir RUNDIR]");
				System.exit(2);
			}
		}
		StandinServer s = new StandinServer(dir, System.out, barapi, tagapi);
		s.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String l;
		while (!s.isStopped() && (l = in.readLine()) != null) {
			s.line(l);
		}
		s.line("stop");
		System.exit(0);
	}

	public StandinServer(File runDir, PrintStream out, boolean barapi, boolean tagapi) {
		this.runDir = runDir.getAbsoluteFile();
		this.out = out;
		this.barapi = barapi;
		this.tagapi = tagapi;
	}

	/** An extra plug-in location (a jar or a classes folder); without any, the run folder's plugins/*.jar are loaded. */
	public void addPlugin(File jarOrClassesDir) {
		locations.add(jarOrClassesDir.getAbsoluteFile());
	}

	public boolean isStopped() {
		return stopped;
	}

	private void log(String msg) {
		out.println("[INFO] " + msg);
		out.flush();
	}


	/**
	 * Loads the plug-ins (each in a new child-first class loader), calls onLoad, creates the world
	 * "world", calls onEnable. A shutdown asked meanwhile stops the server when start() ends.
	 */
	public void start() {
		server = new Server(out);
		Bukkit.setServer(server);
		ConsoleLog.install(out);
		oldOut = System.out;
		oldErr = System.err;
		System.setOut(out);
		System.setErr(out);
		List<File> found = new ArrayList<>(locations);
		if (found.isEmpty()) {
			File[] jars = new File(runDir, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
			if (jars != null) {
				Arrays.sort(jars);
				found.addAll(Arrays.asList(jars));
			}
		}
		List<JavaPlugin> loaded = new ArrayList<>();
		if (barapi) {
			loaded.add(standIn(new BarAPI(), "BarAPI"));
		}
		if (tagapi) {
			loaded.add(standIn(new TagAPI(), "TagAPI"));
		}
		for (File f : found) {
			JavaPlugin p = load(f);
			if (p != null) {
				loaded.add(p);
			}
		}
		for (JavaPlugin p : dependencyOrder(loaded)) {
			register(p);
			log("[" + p.getName() + "] Loading " + p.getDescription().getFullName());
			try {
				p.onLoad();
			} catch (Throwable e) {
				server.report("loading " + p.getName(), e);
			}
		}
		server.addWorld(new World(server, "world"));
		console = new Console(server);
		for (JavaPlugin p : plugins) {
			log("[" + p.getName() + "] Enabling " + p.getDescription().getFullName());
			try {
				p.onEnable();
			} catch (Throwable e) {
				server.report("enabling " + p.getName(), e);
			}
		}
		log("Done: " + plugins.size() + " plug-in(s), world \"world\", max players " + server.getMaxPlayers());
		if (server.isStopping()) {
			stop();
		}
	}

	/** The BarAPI or TagAPI stand-in as a plug-in of that name. */
	private JavaPlugin standIn(JavaPlugin p, String name) {
		p.init(server, new PluginDescriptionFile(name, "0 (stand-in)", p.getClass().getName()), new File(runDir, "plugins/" + name),
				new File(runDir, "plugins/" + name + ".jar"));
		return p;
	}

	private JavaPlugin load(File f) {
		try {
			PluginClassLoader loader = new PluginClassLoader(f, StandinServer.class.getClassLoader());
			loaders.add(loader);
			PluginDescriptionFile desc;
			try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
				if (in == null) {
					throw new IOException("no plugin.yml in " + f);
				}
				desc = new PluginDescriptionFile(in);
			}
			JavaPlugin p = (JavaPlugin) Class.forName(desc.getMain(), true, loader).getDeclaredConstructor().newInstance();
			p.init(server, desc, new File(runDir, "plugins/" + desc.getName()), f);
			return p;
		} catch (Throwable e) {
			server.report("loading the plug-in " + f, e);
			return null;
		}
	}

	/** Plug-ins after those they (soft)depend on, else in their order. */
	private static List<JavaPlugin> dependencyOrder(List<JavaPlugin> list) {
		List<JavaPlugin> left = new ArrayList<>(list);
		List<JavaPlugin> order = new ArrayList<>();
		// Unlike Bukkit, which refuses to load a plug-in whose hard dependency is missing, this
		// order only looks at dependencies that are in the list; a plug-in depending on an absent
		// "X" counts as ready and is still loaded. Soft and hard dependencies are treated alike.
		// If no plug-in is ready, as in a cycle where A depends on B and B on A, next stays the
		// first one left, so A comes first.
		while (!left.isEmpty()) {
			JavaPlugin next = left.get(0);
			for (JavaPlugin p : left) {
				boolean ready = true;
				List<String> deps = new ArrayList<>(p.getDescription().getDepend());
				deps.addAll(p.getDescription().getSoftDepend());
				for (JavaPlugin q : left) {
					if (q != p && deps.contains(q.getName())) {
						ready = false;
					}
				}
				if (ready) {
					next = p;
					break;
				}
			}
			left.remove(next);
			order.add(next);
		}
		return order;
	}

	/** Adds the plug-in and its plugin.yml commands (name and aliases, the first one wins). */
	private void register(JavaPlugin p) {
		plugins.add(p);
		server.getPluginManager().addPlugin(p);
		Map<String, PluginCommand> map = server.getCommandMap();
		for (Map.Entry<String, Map<String, Object>> e : p.getDescription().getCommands().entrySet()) {
			PluginCommand c = new PluginCommand(e.getKey(), p);
			Map<String, Object> v = e.getValue();
			c.setUsage(v.get("usage") == null ? "" : v.get("usage").toString());
			c.setPermission(v.get("permission") == null ? null : v.get("permission").toString());
			c.setPermissionMessage(v.get("permission-message") == null ? null : v.get("permission-message").toString());
			map.putIfAbsent(e.getKey().toLowerCase(), c);
			for (String a : PluginDescriptionFile.strings(v.get("aliases"))) {
				map.putIfAbsent(a.toLowerCase(), c);
			}
		}
	}

	/** Disables the plug-ins once (onDisable, their tasks and listeners dropped), closes the players' connections. */
	private void stop() {
		if (stopped) {
			return;
		}
		server.shutdown();
		log("Stopping the server");
		for (int i = plugins.size() - 1; i >= 0; i--) {
			JavaPlugin p = plugins.get(i);
			log("[" + p.getName() + "] Disabling " + p.getDescription().getFullName());
			try {
				p.onDisable();
			} catch (Throwable e) {
				server.report("disabling " + p.getName(), e);
			}
			server.getScheduler().cancelTasks(p);
			server.getPluginManager().unregisterAll(p);
		}
		for (Player p : server.getOnlinePlayers()) {
			server.print("[kick " + p.getName() + "] Server closed");
			p.setOnline(false);
			server.removePlayer(p);
		}
		stopped = true;
		out.flush();
		System.setOut(oldOut);
		System.setErr(oldErr);
		for (PluginClassLoader l : loaders) {
			try {
				l.close();
			} catch (IOException e) {
				// nothing left to load from it
			}
		}
	}

	/** One console line of host.md (same grammar as standard input). */
	public void line(String line) {
		if (stopped || line == null) {
			return;
		}
		String l = line.replaceAll("^\\s+|\\s+$", "");
		if (l.isEmpty() || l.startsWith("#")) {
			return;
		}
		try {
			console.run(l);
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.println("[standin] cannot do \"" + l + "\": " + e.getMessage());
			out.flush();
		} catch (Throwable e) {
			server.report("in the stand-in on \"" + l + "\"", e);
		}
		if (server.isStopping()) {
			stop();
		}
	}
}
