/*
 * Answers the cpets or cp command with the version string from the description of the plugin
 * registered as ComputerPets. Players need the cpets.info permission or operator status, while any
 * other sender, such as the console, gets the version with no permission check.
 */
package com.talvevik.computerpets.commands;

import com.talvevik.computerpets.ComputerPets;
import com.talvevik.computerpets.util.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdCPets
  implements CommandExecutor
{
  ComputerPets p;
  
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("cpets") || cmd.getName().equalsIgnoreCase("cp"))
    {
      if (s instanceof Player)
      {
        Player p = (Player)s;
        if (p.hasPermission("cpets.info") || p.isOp())
        {
          p.sendMessage(ColorUtil.color("&eServer running ComputerPets v" + Bukkit.getServer().getPluginManager().getPlugin("ComputerPets").getDescription().getVersion()));
        }
        else
        {
          p.sendMessage(ColorUtil.color("&cNo Permission."));
        }
      }
      else
      {
        s.sendMessage(ColorUtil.color("Server running ComputerPets v" + Bukkit.getServer().getPluginManager().getPlugin("ComputerPets").getDescription().getVersion()));
      }
      // True is returned for both names even when permission is refused, so the server prints no
      // usage text; any other command name returns false.
      return true;
    }
    return false;
  }
  
  public CmdCPets(ComputerPets pl)
  {
    this.p = pl;
  }
}
