// Stand-in for Bukkit's JavaPlugin: a loaded plug-in with its description, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File file;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server's loader before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File file) {
		this.server = server;
		this.description = description;
		this.file = file;
		this.dataFolder = new File(file.getAbsoluteFile().getParentFile(), description.getName());
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	/** The data folder's config.yml, over the defaults of the jar's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		try (InputStream defaults = getResource("config.yml")) {
			if (defaults != null) {
				config.setDefaults(defaults);
			}
			File saved = new File(dataFolder, "config.yml");
			if (saved.exists()) {
				try (InputStream in = new FileInputStream(saved)) {
					config.load(in);
				}
			}
		} catch (IOException e) {
			server.out.println("Could not load config.yml of " + description.getName() + ": " + e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			server.out.println("Could not save config.yml of " + description.getName() + ": " + e);
		}
	}

	/** Writes the jar's config.yml into the data folder, unless one is there already. */
	public void saveDefaultConfig() {
		File saved = new File(dataFolder, "config.yml");
		if (saved.exists()) {
			return;
		}
		try (InputStream in = getResource("config.yml")) {
			if (in != null) {
				dataFolder.mkdirs();
				Files.copy(in, saved.toPath());
			}
		} catch (IOException e) {
			server.out.println("Could not save config.yml of " + description.getName() + ": " + e);
		}
	}

	public InputStream getResource(String name) {
		return open(file, name);
	}

	/** A file inside a plug-in jar, or inside a folder laid out as one; null when there is none. */
	public static InputStream open(File plugin, String name) {
		try {
			URL url = plugin.isDirectory() ? new File(plugin, name).toURI().toURL() : new URL("jar:" + plugin.toURI() + "!/" + name);
			URLConnection c = url.openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}
}
