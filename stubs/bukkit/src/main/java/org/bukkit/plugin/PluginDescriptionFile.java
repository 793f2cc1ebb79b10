// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml (name, version, main class, commands).
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	/**
	 * A missing key gives the string "null" here, while Bukkit rejects a plugin.yml without name,
	 * version or main.
	 */
	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	/** Each command's aliases, by the command's name. */
	@SuppressWarnings("unchecked")
	public Map<String, List<String>> getCommandAliases() {
		Map<String, List<String>> aliases = new LinkedHashMap<>();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		if (commands != null) {
			for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
				Object a = c.getValue() == null ? null : c.getValue().get("aliases");
				aliases.put(c.getKey(), a == null ? Collections.<String>emptyList() : (List<String>) a);
			}
		}
		return aliases;
	}
}
