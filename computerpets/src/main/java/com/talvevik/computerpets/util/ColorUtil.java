/*
 * Turns '&' color codes in text into Minecraft chat colors.
 */
package com.talvevik.computerpets.util;

import org.bukkit.ChatColor;

public class ColorUtil {
	public static String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
