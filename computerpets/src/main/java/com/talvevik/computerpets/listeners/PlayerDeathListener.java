/*
 * Turns a player's drops into a chest at the death spot when the enable-grave flag is set and the
 * drops hold an item with the Grave Pet display name. The chest is named after the player, every
 * drop is put in it, and the stacks that do not fit are left to fall as normal drops. If
 * WorldGuard is installed, the chest is placed only where WorldGuard lets the dying player build.
 */
package com.talvevik.computerpets.listeners;

import com.talvevik.computerpets.ComputerPets;
import com.talvevik.computerpets.util.ColorUtil;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDeathListener implements Listener {
	ComputerPets pl;
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		if(pl.getConfig().getBoolean("enable-grave")){
			if(searchForPet(e.getDrops())){
				if(checkForGuard(pl)){
					WorldGuardPlugin w = (WorldGuardPlugin)Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
					// If the player may not build here, nothing is changed and the drops fall as
					// usual.
					if(w.canBuild(e.getEntity(), e.getEntity().getLocation())){
						e.getEntity().getLocation().getWorld().getBlockAt(e.getEntity().getLocation()).setType(Material.CHEST);

						Chest c = (Chest) e.getEntity().getLocation().getWorld().getBlockAt(e.getEntity().getLocation()).getState();
						c.setCustomName(e.getEntity().getName() + "'s Death Loot");
						// The state is a copy, so the name is written back to the block before the
						// items go into its live inventory.
						c.update();
						List<ItemStack> left = new ArrayList<ItemStack>();
						for(ItemStack drop : e.getDrops()){
							// addItem returns the stacks it could not place. For example, 30
							// unstackable drops going into a 27-slot chest leave 3 in left, and
							// those are added back to the drops below.
							left.addAll(c.getBlockInventory().addItem(drop).values());
						}
						// Drops are overwritten with air so they don't also fall on the ground; what
						// did not fit in the chest still falls.
						for(int i = 0; i < e.getDrops().size(); i++){
							e.getDrops().set(i, new ItemStack(Material.AIR));
						}
						e.getDrops().addAll(left);
					}
				}else{
					// Without WorldGuard, the block at the death location is always replaced by
					// the chest.
					e.getEntity().getLocation().getWorld().getBlockAt(e.getEntity().getLocation()).setType(Material.CHEST);

					Chest c = (Chest) e.getEntity().getLocation().getWorld().getBlockAt(e.getEntity().getLocation()).getState();
					c.setCustomName(e.getEntity().getName() + "'s Death Loot");
					c.update();
					List<ItemStack> left = new ArrayList<ItemStack>();
					for(ItemStack drop : e.getDrops()){
						left.addAll(c.getBlockInventory().addItem(drop).values());
					}
					for(int i = 0; i < e.getDrops().size(); i++){
						e.getDrops().set(i, new ItemStack(Material.AIR));
					}
					e.getDrops().addAll(left);
				}
			}
		}
	}
	
	public boolean searchForPet(List<ItemStack> d){
		for(ItemStack itm : d){
			if(itm != null){
				if(itm.getItemMeta().getDisplayName() != null){
					// Only the display name is compared, so any item that carries exactly this
					// coloured name makes a grave.
					if(itm.getItemMeta().getDisplayName().equals(ColorUtil.color("&a&lGrave Pet"))){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public boolean checkForGuard(JavaPlugin p){
		// Only whether a plugin named WorldGuard is registered decides the branch; the argument p
		// is not used, and the field pl is read instead.
		if(pl.getServer().getPluginManager().getPlugin("WorldGuard") != null){
			return true;
		}
		else{
			return false;
		}
	}
	
	public PlayerDeathListener(ComputerPets p){
		pl = p;
	}
}
