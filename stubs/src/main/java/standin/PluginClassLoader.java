// Stand-in server (not a Minecraft server): a child-first class loader for one plug-in jar or classes folder, new at each start.
package standin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

final class PluginClassLoader extends URLClassLoader {
	PluginClassLoader(File location, ClassLoader parent) throws MalformedURLException {
		super(new URL[] { location.toURI().toURL() }, parent);
	}

	/** The host's API and the JDK come from the parent; everything else from the plug-in first. */
	private static boolean fromParent(String name) {
		return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("org.bukkit.") || name.startsWith("standin.")
				|| name.startsWith("me.confuser.barapi.") || name.startsWith("org.kitteh.tag.") || name.startsWith("org.yaml.snakeyaml.");
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null && !fromParent(name)) {
				try {
					c = findClass(name);
				} catch (ClassNotFoundException e) {
					c = null;
				}
			}
			if (c == null) {
				c = super.loadClass(name, false);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	@Override
	public URL getResource(String name) {
		URL u = findResource(name);
		return u != null ? u : super.getResource(name);
	}
}
