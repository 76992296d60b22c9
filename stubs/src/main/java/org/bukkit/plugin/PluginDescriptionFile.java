// Stand-in for the Bukkit API (Minecraft server host): what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> map;

	/** Reads plugin.yml. */
	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Object o = new Yaml().load(stream);
		map = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
		if (getName() == null || getMain() == null) {
			throw new IllegalArgumentException("plugin.yml needs a name and a main class");
		}
	}

	public PluginDescriptionFile(String name, String version, String main) {
		map = new LinkedHashMap<>();
		map.put("name", name);
		map.put("version", version);
		map.put("main", main);
	}

	private String string(String key) {
		Object o = map.get(key);
		return o == null ? null : o.toString();
	}

	private List<String> list(String key) {
		return strings(map.get(key));
	}

	/** A plugin.yml value that may be one name or a list of them (depend, aliases), as texts. */
	public static List<String> strings(Object o) {
		List<String> l = new ArrayList<>();
		if (o instanceof List) {
			for (Object e : (List<?>) o) {
				l.add(String.valueOf(e));
			}
		} else if (o != null) {
			l.add(o.toString());
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> section(String key) {
		Map<String, Map<String, Object>> m = new LinkedHashMap<>();
		Object o = map.get(key);
		if (o instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				m.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
			}
		}
		return m;
	}

	public String getName() {
		return string("name");
	}

	public String getMain() {
		return string("main");
	}

	public String getVersion() {
		return string("version");
	}

	public String getFullName() {
		return getName() + " v" + getVersion();
	}

	public List<String> getDepend() {
		return list("depend");
	}

	public List<String> getSoftDepend() {
		return list("softdepend");
	}

	/** command name -> its keys (aliases, usage, permission, permission-message, description). */
	public Map<String, Map<String, Object>> getCommands() {
		return section("commands");
	}

	/** permission name -> its keys (default, children, description). */
	public Map<String, Map<String, Object>> getPermissionMap() {
		return section("permissions");
	}
}
