// Stand-in for Bukkit's ConsoleCommandSender: what is sent to it prints as it is.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println(message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
