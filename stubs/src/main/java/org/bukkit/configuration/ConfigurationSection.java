// Stand-in for the Bukkit API (Minecraft server host): a section of a configuration, values by '.'-separated path.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();
	private final ConfigurationSection root;
	private final String path;
	/** Only used on the root: the section that lookups fall back to. */
	protected ConfigurationSection defaults;

	/** A root section. */
	protected ConfigurationSection() {
		this.root = this;
		this.path = "";
	}

	private ConfigurationSection(ConfigurationSection parent, String key) {
		this.root = parent.root;
		this.path = parent.path.isEmpty() ? key : parent.path + "." + key;
	}

	/** The value at the path if it is of that type, else the defaults' value there, else null. */
	private Object get(String path, Class<?> type) {
		Object val = own(path);
		return type.isInstance(val) ? val : getDefault(path);
	}

	/** The value set at the path in this configuration (defaults not looked at), or null. */
	private Object own(String path) {
		ConfigurationSection section = this;
		String[] parts = path.split("\\.", -1);
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = section.map.get(parts[i]);
			if (!(next instanceof ConfigurationSection)) return null;
			section = (ConfigurationSection) next;
		}
		return section.map.get(parts[parts.length - 1]);
	}

	private Object getDefault(String path) {
		ConfigurationSection defs = root.defaults;
		return defs == null ? null : defs.own(this.path.isEmpty() ? path : this.path + "." + path);
	}

	/** True if the path has a value here (defaults are not looked at). */
	public boolean isSet(String path) {
		return own(path) != null;
	}

	/** Sets the value at the path, creating the sections on the way; null removes the key. */
	public void set(String path, Object value) {
		ConfigurationSection section = this;
		String[] parts = path.split("\\.", -1);
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = section.map.get(parts[i]);
			if (!(next instanceof ConfigurationSection)) {
				if (value == null) return;
				next = new ConfigurationSection(section, parts[i]);
				section.map.put(parts[i], next);
			}
			section = (ConfigurationSection) next;
		}
		if (value == null) section.map.remove(parts[parts.length - 1]);
		else section.map.put(parts[parts.length - 1], value);
	}

	/** The value's text (a number's too), or null. */
	public String getString(String path) {
		Object val = get(path, Object.class);
		return val != null ? val.toString() : null;
	}

	/** A number's int value (a decimal truncated), else the default's, else 0. */
	public int getInt(String path) {
		Object val = get(path, Number.class);
		return val instanceof Number ? ((Number) val).intValue() : 0;
	}

	/** A boolean value, else the default's, else false. */
	public boolean getBoolean(String path) {
		Object val = get(path, Boolean.class);
		return val instanceof Boolean ? (Boolean) val : false;
	}

	/** The texts of the list's scalars (a new list, empty if there is no list). */
	public List<String> getStringList(String path) {
		Object val = get(path, List.class);
		List<String> result = new ArrayList<>();
		if (val instanceof List) {
			for (Object o : (List<?>) val) {
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
					result.add(String.valueOf(o));
				}
			}
		}
		return result;
	}

	/** The section at the path, or null if the value there is not a section. */
	public ConfigurationSection getConfigurationSection(String path) {
		Object val = get(path, Object.class);
		return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
	}

	/** The keys of this section in their order (the plug-in asks only for the top level, deep false). */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	/** Puts the loaded values in, nested maps becoming sections. */
	protected void load(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map) {
				ConfigurationSection section = new ConfigurationSection(this, key);
				map.put(key, section);
				section.load((Map<?, ?>) e.getValue());
			} else {
				set(key, e.getValue());
			}
		}
	}

	/** The values as nested maps, for writing. */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
		}
		return out;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + path + "']";
	}
}
