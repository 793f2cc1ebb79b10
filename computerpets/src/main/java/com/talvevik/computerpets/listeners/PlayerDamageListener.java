/*
 * Cancels fall damage for players who carry a player head named "Companion Pet" in their hotbar,
 * but only while the plugin config's "enable-companion" flag is true. The constructor stores the
 * plugin so that each damage event can read that flag from the current config.
 */
package com.talvevik.computerpets.listeners;

import com.talvevik.computerpets.util.ColorUtil;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDamageListener implements Listener {

	/**
	 * Read on every fall-damage event, so the listener must be built with a non-null plugin.
	 */
	JavaPlugin pl;

    // A Companion Pet head anywhere in the hotbar cancels fall damage
    @EventHandler
    public void onPlayerDamage(EntityDamageEvent e){
     
    	if(e.getEntity() == null) return;
    	if(e.getCause() == null) return;
    	
        if(e.getEntity().getType() == EntityType.PLAYER && e.getCause() == EntityDamageEvent.DamageCause.FALL && pl.getConfig().getBoolean("enable-companion")  ) {
            Player p = (Player) e.getEntity();
            
            // Slots 0 to 8 are the hotbar, and one matching head there is enough to cancel the
            // damage.
            for(int i = 0; i <= 8; i++) {
            	if(p.getInventory().getItem(i) != null && p.getInventory().getItem(i).getItemMeta().getDisplayName() != null) {
            		// Data value 3 picks the player-head variant from the other skull types.
            		if(p.getInventory().getItem(i).getType() == Material.SKULL_ITEM && p.getInventory().getItem(i).getData().getData() == 3) {
            			// The name must match the colour-translated text exactly, formatting codes
            			// included.
            			if(p.getInventory().getItem(i).getItemMeta().getDisplayName().equals(ColorUtil.color("&a&lCompanion Pet")) ) {
            				e.setCancelled(true);
            			}
            		}
           		}
            }        
        }
    }

	public PlayerDamageListener(JavaPlugin p){
		pl = p;
	}
}
