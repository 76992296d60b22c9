package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandinServer;

/**
 * Runs the plug-in (target/classes) on the stand-in server in a fresh run folder and plays console
 * lines of host.md on it. Settings given before start() are written into the data folder's files,
 * as an admin would edit them; mode() writes nextgame.yml GAMEMODETORUN.
 */
public class Host implements AutoCloseable {

	private final File dir;
	private final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
	private boolean barapi, tagapi;
	private StandinServer server;
	private int read = 0;

	public Host() {
		try {
			dir = Files.createTempDirectory("pvpgames").toFile();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The mode of the next start, through nextgame.yml. */
	public static Host mode(String code) {
		return new Host().set("nextgame.yml", "GAMEMODETORUN", code);
	}

	/** A key of a data-folder file (config.yml, chest.yml...), set before the next start. */
	public Host set(String file, String key, Object value) {
		files.computeIfAbsent(file, f -> new LinkedHashMap<>()).put(key, value);
		return this;
	}

	/** A config.yml key. */
	public Host set(String key, Object value) {
		return set("config.yml", key, value);
	}

	public Host barapi() {
		barapi = true;
		return this;
	}

	public Host tagapi() {
		tagapi = true;
		return this;
	}

	public File dataFolder() {
		return new File(dir, "plugins/PvPGames");
	}

	/** A world folder inside the run folder, for config system.world_dir. */
	public File world() {
		return new File(dir, "world");
	}

	/** Starts (or restarts, in the same run folder) the server; returns the output of the start. */
	public String start() {
		try {
			for (Map.Entry<String, Map<String, Object>> f : files.entrySet()) {
				File file = new File(dataFolder(), f.getKey());
				if (!file.exists()) {
					Files.createDirectories(dataFolder().toPath());
					Files.copy(new File(classes(), f.getKey()).toPath(), file.toPath());
				}
				YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
				for (Map.Entry<String, Object> e : f.getValue().entrySet()) {
					yml.set(e.getKey(), e.getValue());
				}
				yml.save(file);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		files.clear();
		server = new StandinServer(dir, out, barapi, tagapi);
		server.addPlugin(classes());
		server.start();
		return news();
	}

	/** Plays the lines; returns what they printed. */
	public String run(String... lines) {
		for (String l : lines) {
			server.line(l);
		}
		return news();
	}

	/** Everything printed since the first start. */
	public String all() {
		return bytes.toString(StandardCharsets.UTF_8);
	}

	public boolean stopped() {
		return server.isStopped();
	}

	private String news() {
		String s = all();
		String n = s.substring(read);
		read = s.length();
		return n;
	}

	/** Starts with a 1 s countdown, no respawn invincibility and no login check, and lets Al and Bo join. */
	static Host game(Host h) {
		h.set("GAME_SETTINGS.PREGAME_TIMER", 1).set("GAME_SETTINGS.INVINCIBILITY_SEC", 0).set("MAIN.CHECKLOGIN", false).start();
		h.run("join Al", "join Bo");
		return h;
	}

	/** Nothing printed an exception since the first start. */
	static void clean(Host h) {
		assertFalse(h.all().contains("Exception"), h.all());
	}

	static void has(String out, String... parts) {
		for (String p : parts) {
			assertTrue(out.contains(p), p + " not in:\n" + out);
		}
	}

	static int count(String s, String part) {
		return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private static File classes() {
		try {
			return new File(new File(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(), "classes");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void close() {
		if (server != null && !server.isStopped()) {
			server.line("stop");
		}
	}
}
