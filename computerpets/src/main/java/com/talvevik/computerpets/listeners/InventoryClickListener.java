/*
 * Cancels any click on a skull item while the open inventory is titled with the coloured Trash Can
 * name, so skulls cannot be picked up or moved while that inventory is open.
 */
package com.talvevik.computerpets.listeners;

import com.talvevik.computerpets.util.ColorUtil;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {
	@EventHandler
	public void onInventoryClick(final InventoryClickEvent e){
		if(e.getInventory().getName().equals(ColorUtil.color("&2Trash Can"))){
			// A click outside any slot can have no current item, so the null check has to come
			// before the type test.
			if(e.getCurrentItem() != null){
				if(e.getCurrentItem().getType() == Material.SKULL_ITEM){
					e.setCancelled(true);
				}
			}
		}
	}
}
