package com.talvevik.computerpets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.Console;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

/**
 * Starts the stand-in server with ComputerPets loaded from its plugin.yml in a fresh folder, and
 * drives it with console lines, as a person at the server's console would.
 */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected Server server;
	protected ComputerPets plugin;
	private Console console;

	@Before
	public void startServer() throws Exception {
		server = new Server(new PrintStream(output, true, "UTF-8"));
		server.getPluginManager().loadPlugins(Collections.singletonList(pluginFolder(ComputerPets.class, "plugin.yml", "config.yml")));
		plugin = (ComputerPets) server.getPluginManager().getPlugin("ComputerPets");
		console = new Console(server);
	}

	/** Loads the WorldGuard stand-in with these regions. */
	protected void startWorldGuard(String... regions) throws Exception {
		File jar = pluginFolder(WorldGuardPlugin.class, "plugin.yml");
		File data = new File(folder.getRoot(), "WorldGuard");
		data.mkdirs();
		Files.write(new File(data, "config.yml").toPath(), ("regions:\n- " + String.join("\n- ", regions) + "\n").getBytes(StandardCharsets.UTF_8));
		server.getPluginManager().loadPlugins(Collections.singletonList(jar));
	}

	/** A folder laid out as the plug-in jar of that main class, beside the data folders. */
	private File pluginFolder(Class<?> main, String... resources) throws IOException {
		File dir = folder.newFolder();
		try (URLClassLoader jar = new URLClassLoader(new URL[] { main.getProtectionDomain().getCodeSource().getLocation() }, null)) {
			for (String name : resources) {
				try (InputStream in = jar.getResourceAsStream(name)) {
					Files.copy(in, new File(dir, name).toPath());
				}
			}
		}
		return dir;
	}

	/** Runs console lines and returns what the server printed meanwhile. */
	protected String run(String... lines) {
		output.reset();
		for (String line : lines) {
			console.run(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	protected Player player(String name) {
		return server.getPlayer(name);
	}

	protected Block block(int x, int y, int z) {
		return server.getWorld("world").getBlockAt(x, y, z);
	}

	protected static String name(ItemStack item) {
		return item == null || item.getItemMeta() == null ? null : item.getItemMeta().getDisplayName();
	}
}
