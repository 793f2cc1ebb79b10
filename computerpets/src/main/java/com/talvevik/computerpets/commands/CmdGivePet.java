/*
 * Handles the givepet command, which creates a pet item by name through Pets.getPet and gives it
 * either to the sender or to a named online player. Players may use one argument (give to self) or
 * two (give to another player) and need the cpets.give permission or operator status, while the
 * console must always name a recipient. A name that Pets.getPet rejects produces a list of pet
 * names built from the enable- flags in the plugin config. Messages go out with the plugin's
 * prefix field in front.
 */
package com.talvevik.computerpets.commands;

import com.talvevik.computerpets.ComputerPets;
import com.talvevik.computerpets.pets.Pets;
import com.talvevik.computerpets.util.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CmdGivePet
  implements CommandExecutor
{
  ComputerPets pl;
  
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    // Only players enter this branch; the console is handled further down, and any other sender
    // type falls through to false.
    if (cmd.getName().equalsIgnoreCase("givepet") && s instanceof Player)
    {
      Player p = (Player)s;
      // There is no else here, so a player without permission gets no message, yet true is still
      // returned below.
      if (p.isOp() || p.hasPermission("cpets.give")) {
        if (args.length == 1)
        {
          // Pets.getPet is called again each time a pet item is needed, so the null test and the
          // item that is handed over come from separate calls with the same name.
          if (Pets.getPet(args[0]) != null)
          {
            // firstEmpty returns -1 when the inventory has no empty slot; the item is then dropped
            // at the player's location instead, and the same success message is sent either way.
            if (p.getInventory().firstEmpty() != -1)
            {
              p.getInventory().addItem(Pets.getPet(args[0]));
              p.sendMessage(this.pl.prefix + ColorUtil.color("&eGiven " + p.getName() + " 1 " + args[0] + " Pet!"));
            }
            else
            {
              p.getWorld().dropItemNaturally(p.getLocation(), Pets.getPet(args[0]));
              p.sendMessage(this.pl.prefix + ColorUtil.color("&eGiven " + p.getName() + " 1 " + args[0] + " Pet!"));
            }
          }
          else
          {
            // The list names only the pets whose enable- flag is true in the config, and Random is
            // always added at the end. For example, with only enable-cake and enable-grave set,
            // the list shows Cake, Grave and Random.
            String sb = "&cInvalid Pet Name!\n&6&lPet List:";
            if (this.pl.getConfig().getBoolean("enable-enderchest")) {
              sb = sb + "\n&eEnderchest";
            }
            if (this.pl.getConfig().getBoolean("enable-experience")) {
              sb = sb + "\n&eExperience";
            }
            if (this.pl.getConfig().getBoolean("enable-house")) {
              sb = sb + "\n&eHouse";
            }
            if (this.pl.getConfig().getBoolean("enable-trashcan")) {
              sb = sb + "\n&eTrashcan";
            }
            if (this.pl.getConfig().getBoolean("enable-cake")) {
              sb = sb + "\n&eCake";
            }
            if (this.pl.getConfig().getBoolean("enable-grave")) {
              sb = sb + "\n&eGrave";
            }
            if (this.pl.getConfig().getBoolean("enable-nature")) {
              sb = sb + "\n&eNature";
            }
            if (this.pl.getConfig().getBoolean("enable-workbench")) {
              sb = sb + "\n&eWorkbench";
            }
            if (this.pl.getConfig().getBoolean("enable-companion")) {
              sb = sb + "\n&eCompanion";
            }
            sb = sb + "\n&eRandom";
            
            p.sendMessage(this.pl.prefix + ColorUtil.color(sb));
          }
        }
        else if (args.length == 2)
        {
          // Bukkit.getPlayer returns null when no online player matches, and the online list never
          // contains null, so an unknown name leads to the Invalid Player message.
          if (Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1])))
          {
            // The player is looked up a second time here; the membership test above has already
            // shown that this lookup finds an online player.
            Player getter = Bukkit.getPlayer(args[1]);
            if (Pets.getPet(args[0]) != null)
            {
              if (getter.getInventory().firstEmpty() != -1)
              {
                getter.getInventory().addItem(Pets.getPet(args[0]));
                p.sendMessage(this.pl.prefix + ColorUtil.color("&eGiven " + getter.getName() + " 1 " + args[0] + " Pet!"));
              }
              else
              {
                getter.getWorld().dropItemNaturally(getter.getLocation(), Pets.getPet(args[0]));
                p.sendMessage(this.pl.prefix + ColorUtil.color("&eGiven " + getter.getName() + " 1 " + args[0] + " Pet!"));
              }
            }
            else
            {
              String sb = "&cInvalid Pet Name!\n&6&lPet List:";
              if (this.pl.getConfig().getBoolean("enable-enderchest")) {
                sb = sb + "\n&eEnderchest";
              }
              if (this.pl.getConfig().getBoolean("enable-experience")) {
                sb = sb + "\n&eExperience";
              }
              if (this.pl.getConfig().getBoolean("enable-house")) {
                sb = sb + "\n&eHouse";
              }
              if (this.pl.getConfig().getBoolean("enable-trashcan")) {
                sb = sb + "\n&eTrashcan";
              }
              if (this.pl.getConfig().getBoolean("enable-cake")) {
                sb = sb + "\n&eCake";
              }
              if (this.pl.getConfig().getBoolean("enable-grave")) {
                sb = sb + "\n&eGrave";
              }
              if (this.pl.getConfig().getBoolean("enable-nature")) {
                sb = sb + "\n&eNature";
              }
              if (this.pl.getConfig().getBoolean("enable-workbench")) {
                sb = sb + "\n&eWorkbench";
              }
              if (this.pl.getConfig().getBoolean("enable-companion")) {
                sb = sb + "\n&eCompanion";
              }
              sb = sb + "\n&eRandom";
              p.sendMessage(this.pl.prefix + ColorUtil.color(sb));
            }
          }
          else
          {
            p.sendMessage(this.pl.prefix + ColorUtil.color("&eInvalid Player!"));
          }
        }
        else {
          // Zero or more than two arguments end up here.
          p.sendMessage(this.pl.prefix + ColorUtil.color("&cIncorrect Usage. Correct Usage: /givepet (pet) or /givepet (pet) (username)"));
        }
      }
      return true;
    }
    // The console has no inventory of its own, so this branch accepts only the two-argument form
    // with a recipient.
    if (cmd.getName().equalsIgnoreCase("givepet") && s instanceof ConsoleCommandSender)
    {
      ConsoleCommandSender ccs = (ConsoleCommandSender)s;
      if (args.length == 2)
      {
        if (Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1])))
        {
          Player getter = Bukkit.getPlayer(args[1]);
          if (Pets.getPet(args[0]) != null)
          {
            if (getter.getInventory().firstEmpty() != -1)
            {
              getter.getInventory().addItem(Pets.getPet(args[0]));
              ccs.sendMessage(this.pl.prefix + ColorUtil.color("&eGiven " + getter.getName() + " 1 " + args[0] + " Pet!"));
            }
            else
            {
              getter.getWorld().dropItemNaturally(getter.getLocation(), Pets.getPet(args[0]));
              ccs.sendMessage(this.pl.prefix + ColorUtil.color("&eGiven " + getter.getName() + " 1 " + args[0] + " Pet!"));
            }
          }
          else
          {
            // The console list is built without the colour codes that the player version uses.
            String sb = "Invalid Pet Name!\nPet List:";
            if (this.pl.getConfig().getBoolean("enable-enderchest")) {
              sb = sb + "\nEnderchest";
            }
            if (this.pl.getConfig().getBoolean("enable-experience")) {
              sb = sb + "\nExperience";
            }
            if (this.pl.getConfig().getBoolean("enable-house")) {
              sb = sb + "\nHouse";
            }
            if (this.pl.getConfig().getBoolean("enable-trashcan")) {
              sb = sb + "\nTrashcan";
            }
            if (this.pl.getConfig().getBoolean("enable-cake")) {
              sb = sb + "\nCake";
            }
            if (this.pl.getConfig().getBoolean("enable-grave")) {
              sb = sb + "\nGrave";
            }
            if (this.pl.getConfig().getBoolean("enable-nature")) {
              sb = sb + "\nNature";
            }
            if (this.pl.getConfig().getBoolean("enable-workbench")) {
              sb = sb + "\nWorkbench";
            }
            if (this.pl.getConfig().getBoolean("enable-companion")) {
              sb = sb + "\nCompanion";
            }
            sb = sb + "\n&eRandom";
            ccs.sendMessage(this.pl.prefix + sb);
          }
        }
        else
        {
          // Console error messages are sent without the prefix.
          ccs.sendMessage("Invalid Player!");
        }
      }
      else {
        ccs.sendMessage("Incorrect Usage. Correct Usage: /givepet (pet) (username)");
      }
      return true;
    }
    return false;
  }
  
  public CmdGivePet(ComputerPets p)
  {
    this.pl = p;
  }
}
