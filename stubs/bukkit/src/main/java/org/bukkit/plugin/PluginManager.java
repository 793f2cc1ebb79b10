// Stand-in for Bukkit's PluginManager: loads the plug-in jars in one class loader, enables them in
// order, and hands each event to the @EventHandler methods that take its type.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<SimpleEntry<Method, Listener>> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Each file is a plug-in jar, or a folder laid out as one; its data folder is named after it, beside it. */
	public void loadPlugins(List<File> files) throws IOException, ReflectiveOperationException {
		URL[] urls = new URL[files.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = files.get(i).toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(urls, PluginManager.class.getClassLoader());
		List<JavaPlugin> loaded = new ArrayList<>();
		for (File file : files) {
			PluginDescriptionFile description;
			try (InputStream in = JavaPlugin.open(file, "plugin.yml")) {
				if (in == null) {
					throw new IOException(file + " has no plugin.yml");
				}
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
			plugin.init(server, description, file);
			plugins.put(description.getName(), plugin);
			for (Map.Entry<String, List<String>> c : description.getCommandAliases().entrySet()) {
				server.registerCommand(new Command(c.getKey(), c.getValue()));
			}
			loaded.add(plugin);
		}
		for (JavaPlugin plugin : loaded) {
			server.out.println("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new SimpleEntry<>(m, listener));
			}
		}
	}

	/** A handler that throws is reported, and the others still run, as on the real server. */
	public void callEvent(Event event) {
		for (SimpleEntry<Method, Listener> h : handlers) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch (InvocationTargetException e) {
					server.out.println("Could not pass " + event.getEventName() + " to " + h.getValue().getClass().getName());
					e.getCause().printStackTrace(server.out);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		server.out.println(event.getEventName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
	}
}
