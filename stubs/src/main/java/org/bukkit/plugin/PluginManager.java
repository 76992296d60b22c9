// Stand-in for the Bukkit API (Minecraft server host): the plug-ins, their permissions and event dispatch.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private static final class Handler {
		final Listener listener;
		final Plugin plugin;
		final Method method;
		final Class<?> eventType;
		final EventHandler annotation;

		Handler(Listener listener, Plugin plugin, Method method, EventHandler annotation) {
			this.listener = listener;
			this.plugin = plugin;
			this.method = method;
			this.eventType = method.getParameterTypes()[0];
			this.annotation = annotation;
		}
	}

	private final Server server;
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();
	/** permission -> its plugin.yml default ("true", "false", "op", "not op") */
	private final Map<String, String> defaults = new LinkedHashMap<>();
	/** permission -> children it grants */
	private final Map<String, Set<String>> children = new LinkedHashMap<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Adds a loaded plug-in (the stand-in's loader) and the permissions its plugin.yml declares. */
	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
		for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getPermissionMap().entrySet()) {
			Object def = e.getValue().get("default");
			defaults.put(e.getKey(), def == null ? "op" : def.toString());
			Object ch = e.getValue().get("children");
			Set<String> granted = new LinkedHashSet<>();
			if (ch instanceof Map) {
				for (Map.Entry<?, ?> c : ((Map<?, ?>) ch).entrySet()) {
					if (Boolean.TRUE.equals(c.getValue())) {
						granted.add(String.valueOf(c.getKey()));
					}
				}
			}
			children.put(e.getKey(), granted);
		}
	}

	private boolean byDefault(String def, boolean op) {
		switch (def.toLowerCase()) {
		case "true":
			return true;
		case "op":
		case "isop":
			return op;
		case "not op":
		case "notop":
		case "!op":
			return !op;
		default:
			return false;
		}
	}

	/**
	 * Whether someone (op or not) has the permission by the plugin.yml defaults: its own default, or
	 * the default of a declared permission that has it as a child. An undeclared permission is for ops.
	 */
	public boolean isDefaultPermission(String permission, boolean op) {
		if (defaults.containsKey(permission)) {
			return byDefault(defaults.get(permission), op);
		}
		for (Map.Entry<String, Set<String>> e : children.entrySet()) {
			if (e.getValue().contains(permission) && isDefaultPermission(e.getKey(), op)) {
				return true;
			}
		}
		return op;
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Registers the listener's @EventHandler methods (one Event parameter). Handlers run by
	 * priority, then by registration order; within one listener by method name.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		List<Method> sorted = new ArrayList<>(methods);
		sorted.sort(Comparator.comparing(Method::getName));
		for (Method m : sorted) {
			EventHandler a = m.getAnnotation(EventHandler.class);
			if (a == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(listener, plugin, m, a));
		}
	}

	/** Drops every handler of the listener. */
	public void unregisterAll(Listener listener) {
		handlers.removeIf(h -> h.listener == listener);
	}

	/** Drops every handler of the plug-in. */
	public void unregisterAll(Plugin plugin) {
		handlers.removeIf(h -> h.plugin == plugin);
	}

	/** Runs the handlers of the event; a handler's exception is reported and the others still run. */
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<>();
		for (Handler h : handlers) {
			if (h.eventType.isInstance(event)) {
				matching.add(h);
			}
		}
		matching.sort(Comparator.comparingInt(h -> h.annotation.priority().ordinal()));
		for (Handler h : matching) {
			if (h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				server.report("passing event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				server.report("passing event " + event.getEventName() + " to " + h.plugin.getName(), e);
			}
		}
	}
}
