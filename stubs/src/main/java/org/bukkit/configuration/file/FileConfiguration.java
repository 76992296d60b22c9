// Stand-in for the Bukkit API (Minecraft server host): a configuration that is read from and written to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	/** The configuration that the getters fall back to (isSet does not). */
	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	/** Writes the configuration (UTF-8), creating the parent folders. */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) Files.createDirectories(parent.toPath());
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	protected abstract String saveToString();
}
