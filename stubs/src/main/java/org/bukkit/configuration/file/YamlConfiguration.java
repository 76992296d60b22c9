// Stand-in for the Bukkit API (Minecraft server host): a configuration kept as YAML (through SnakeYAML).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions dumper = new DumperOptions();
		dumper.setIndent(2);
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		LoaderOptions loader = new LoaderOptions();
		return new Yaml(new SafeConstructor(loader), new Representer(dumper), dumper, loader);
	}

	@Override
	protected String saveToString() {
		Map<String, Object> values = toMap();
		return values.isEmpty() ? "" : yaml().dump(values);
	}

	private void loadFromString(String contents) {
		Object top = yaml().load(contents);
		if (top == null) return;
		if (!(top instanceof Map)) throw new YAMLException("Top level is not a Map.");
		load((Map<?, ?>) top);
	}

	/** The file's configuration; empty if the file is missing, logged and empty if it cannot be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
		} catch (NoSuchFileException e) {
		} catch (IOException | YAMLException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	/** The configuration read from the reader (e.g. a resource in the plug-in jar). */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		StringWriter text = new StringWriter();
		try (reader) {
			reader.transferTo(text);
			config.loadFromString(text.toString());
		} catch (IOException | YAMLException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
		}
		return config;
	}
}
