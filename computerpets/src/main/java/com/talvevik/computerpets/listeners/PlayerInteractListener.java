/*
 * Handles player clicks while a pet skull is held: it cancels the vanilla action and runs the
 * feature picked by keywords in the item's display name. The main hand is checked first, and the
 * off hand only when the main hand holds no matching pet; the off hand supports only the ender
 * chest, house and random features. The house feature saves one home per player in the plugin
 * config under playerdata.<uuid>.house-pet-location and teleports back to it. The nature feature
 * forces crops to full growth or grows a sapling into a tree. A last branch trades a skull with
 * data 1, right-clicked on an enchanting table, for a random pet item, and every branch reads
 * config, prefix and pets through the one plugin reference.
 */
package com.talvevik.computerpets.listeners;

import com.talvevik.computerpets.ComputerPets;
import com.talvevik.computerpets.pets.Pets;
import com.talvevik.computerpets.util.ColorUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Kept as a Bukkit listener with no state beyond the plugin reference, so each click is decided
 * only by the item in hand, the click itself and the saved config.
 */
public class PlayerInteractListener implements Listener {
    /**
     * Supplies the config, the message prefix and the pets generator to every branch below, and is
     * assigned only by the constructor.
     */
    ComputerPets plugin = null;

    /**
     * Fires for every click kind, left or right, on air or on a block, so branches that need a
     * clicked block check the action themselves.
     */
    @EventHandler
    public void onPlayerClick(PlayerInteractEvent e) {
        // The item must be a skull whose display name passes Pets.matches. The name is then tested
        // by substring in a fixed order and the first keyword that applies wins, so a name
        // containing both Enderchest and House opens the ender chest.
        if(e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.SKULL_ITEM) && Pets.matches(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
            // Cancelled before any feature runs, so the vanilla action never happens, such as
            // placing the skull as a block on a block click. This holds even when the named
            // feature is turned off in the config.
            e.setCancelled(true);
            String name = e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName();
            // Each feature is gated by its own enable- flag. When the flag is false the chain
            // moves on to the next keyword, and if nothing applies the click is simply swallowed.
            if (name.contains("Enderchest") && plugin.getConfig().getBoolean("enable-enderchest")) {
                // Opens the player's own ender chest contents directly, with no ender chest block
                // needed.
                e.getPlayer().openInventory(e.getPlayer().getEnderChest());
            } else
            if (name.contains("House") && plugin.getConfig().getBoolean("enable-house")) {
                // Sneaking picks the mode: sneaking saves the current position as home, while a
                // normal click teleports there.
                if(e.getPlayer().isSneaking()) {
                    // Coordinates are stored as exact doubles, one key each, under the player's
                    // UUID. Each player therefore has a single home, and any house pet they use
                    // reads and overwrites the same one.
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.x", e.getPlayer().getLocation().getX());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.y", e.getPlayer().getLocation().getY());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.z", e.getPlayer().getLocation().getZ());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.world", e.getPlayer().getLocation().getWorld().getName());
                    // The teleport branch checks this flag, because without it a home that was
                    // never set would read back as 0, 0, 0.
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.set", true);
                    // Written to disk at once and then reloaded, so the in-memory config and the
                    // file agree after each home change.
                    plugin.saveConfig();
                    plugin.reloadConfig();
                    e.getPlayer().sendMessage(plugin.prefix + ColorUtil.color("&eHome Set!"));
                    // Math.rint rounds to the nearest integer, with ties going to the even one:
                    // 12.5 shows as 12, 13.5 as 14 and -7.6 as -8. These rounded values go only
                    // into the lore, while the saved home keeps the exact doubles.
                    int roundX = (int) Math.rint(e.getPlayer().getLocation().getX());
                    int roundY = (int) Math.rint(e.getPlayer().getLocation().getY());
                    int roundZ = (int) Math.rint(e.getPlayer().getLocation().getZ());
                    ItemMeta m = e.getPlayer().getInventory().getItemInMainHand().getItemMeta();
                    // The lore is replaced as a whole with two lines, the rarity line and the
                    // rounded home, for example Home: 12, 64, -8 followed by the world name.
                    m.setLore(Arrays.asList(ColorUtil.color("&7Rarity: &b&lLegendary"), ColorUtil.color("&eHome: " + roundX + ", " + roundY + ", " + roundZ + ", " + e.getPlayer().getLocation().getWorld().getName())));
                    // Writing the edited meta back to the held item is what makes the new lore
                    // show.
                    e.getPlayer().getInventory().getItemInMainHand().setItemMeta(m);
                } else if(e.getPlayer().isSneaking() == false) {
                    // getBoolean reads false when the key is absent, so a player who never
                    // sneak-clicked gets the hint message instead of a teleport.
                    if(plugin.getConfig().getBoolean("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.set")) {
                        String world = plugin.getConfig().getString("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.world");
                        double x = plugin.getConfig().getDouble("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.x");
                        double y = plugin.getConfig().getDouble("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.y");
                        double z = plugin.getConfig().getDouble("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.z");
                        // The world is looked up by its saved name at teleport time. The Location
                        // is built without yaw or pitch, so the player arrives facing yaw 0 and
                        // pitch 0, not the way they faced when the home was saved.
                        e.getPlayer().teleport(new Location(Bukkit.getWorld(world),x,y,z));
                        e.getPlayer().sendMessage(plugin.prefix + ColorUtil.color("&eTeleported Home!"));
                    } else {
                     e.getPlayer().sendMessage(plugin.prefix + ColorUtil.color("&eHome is not set! Shift to set home!"));
                    }
                } else {
                    e.getPlayer().sendMessage("An Error Occurred!");
                }
            } else if (name.contains("Trash Can") && plugin.getConfig().getBoolean("enable-trashcan")) {
                // A fresh 54-slot inventory with no holder is created on every use, so this method
                // keeps nothing put into it between openings.
                Inventory inv = Bukkit.createInventory(null, 54, ColorUtil.color("&2Trash Can"));
                e.getPlayer().openInventory(inv);
            } else if (name.contains("Random")) {
                // One Random pet is used up per click. A stack of 3 drops to 2 and the new pet
                // goes into the inventory, while a stack of 1 drops to 0 and the new pet takes the
                // emptied main-hand slot.
                e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount()-1);
                if(e.getPlayer().getInventory().getItemInMainHand().getAmount() == 0) {
                    // With the amount at zero, the spent stack is removed before the new pet is
                    // put in the main hand.
                    e.getPlayer().getInventory().removeItem(e.getPlayer().getInventory().getItemInMainHand());
                    e.getPlayer().getInventory().setItemInMainHand(plugin.pets.getRandomPet());
                } else {
                    e.getPlayer().getInventory().addItem(plugin.pets.getRandomPet());
                }
            } else if (name.contains("Nature") && plugin.getConfig().getBoolean("enable-nature")) {
                // Nature only acts on a right-click on a block; any other click just stays
                // cancelled.
                if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    // Wheat crops jump straight to data 7, their last growth stage, at once.
                    if (e.getClickedBlock().getType().equals(Material.CROPS)) {
                        e.getClickedBlock().setData((byte) 7);
                    } else {
                        // Blocks that no case below lists are left as they are.
                        switch (e.getClickedBlock().getType()) {
                            case SAPLING:
                                Location l = e.getClickedBlock().getLocation();

                                // bigtree records that a full 2x2 square of matching saplings was
                                // found. type stays null unless a case below sets it.
                                boolean bigtree = false;
                                TreeType type = null;

                                // block starts as the clicked sapling and moves to the north-west
                                // corner of a 2x2 square when one is found. The clearing and
                                // restoring steps below reach east and south from that corner, so
                                // they need it there.
                                Block block = e.getClickedBlock();
                                // The low three bits of the sapling's data pick the tree (8 only
                                // marks its growth stage): 0 oak, 1 redwood, 2 birch, 3 jungle, 4
                                // acacia, 5 dark oak. Kinds 1, 3 and 5 can also grow a 2x2 tree
                                // from four matching saplings.
                                switch (e.getClickedBlock().getData() & 7) {
                                    case 0:
                                        type = TreeType.TREE;

                                        // Math.random() * 20, truncated, gives 0 to 19, and only
                                        // the value 10 switches to the big form: a 1 in 20 chance.
                                        if ((int) (Math.random() * 20) == 10) {
                                            type = TreeType.BIG_TREE;
                                        }
                                        break;
                                    case 1:
                                        type = TreeType.REDWOOD;

                                        // This is the same 1 in 20 roll as oak, and a full 2x2
                                        // square found below overrides it with the mega form.
                                        if ((int) (Math.random() * 20) == 10) {
                                            type = TreeType.TALL_REDWOOD;
                                        }

                                        // A 2x2 square needs all three neighbours to be saplings
                                        // of the same kind. The four corner layouts are tried in
                                        // a fixed order, and the first full square wins.
                                        if (block.getRelative(BlockFace.NORTH) != null && block.getRelative(BlockFace.NORTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getData() & 7) == 1
                                                && block.getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.EAST).getData() & 7) == 1
                                                && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST).getData() & 7) == 1) {

                                            // In the square to the north and east, the north-west
                                            // corner is the northern neighbour.
                                            type = TreeType.MEGA_REDWOOD;

                                            block = block.getRelative(BlockFace.NORTH);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.NORTH) != null && block.getRelative(BlockFace.NORTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getData() & 7) == 1
                                                && block.getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.WEST).getData() & 7) == 1
                                                && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST).getData() & 7) == 1) {

                                            type = TreeType.MEGA_REDWOOD;

                                            // In the square to the north and west, the north-west
                                            // corner is diagonal: one step north, then one step
                                            // west.
                                            block = block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.SOUTH) != null && block.getRelative(BlockFace.SOUTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getData() & 7) == 1
                                                && block.getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.WEST).getData() & 7) == 1
                                                && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST).getData() & 7) == 1) {

                                            type = TreeType.MEGA_REDWOOD;

                                            // In the square to the south and west, the north-west
                                            // corner is the western neighbour.
                                            block = block.getRelative(BlockFace.WEST);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.SOUTH) != null && block.getRelative(BlockFace.SOUTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getData() & 7) == 1
                                                && block.getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.EAST).getData() & 7) == 1
                                                && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST).getData() & 7) == 1) {

                                            // In the square to the south and east, the clicked
                                            // sapling is already the north-west corner, so block
                                            // stays as it is.
                                            type = TreeType.MEGA_REDWOOD;

                                            bigtree = true;
                                        }
                                        break;
                                    case 2:
                                        // Birch uses the same 1 in 20 roll for its tall form and
                                        // ignores neighbouring saplings.
                                        type = TreeType.BIRCH;

                                        if ((int) (Math.random() * 20) == 10) {
                                            type = TreeType.TALL_BIRCH;
                                        }
                                        break;
                                    case 3:
                                        // Jungle grows the small form on its own and becomes the
                                        // full tree only when one of the four squares below is
                                        // complete. It has no random upgrade.
                                        type = TreeType.SMALL_JUNGLE;

                                        if (block.getRelative(BlockFace.NORTH) != null && block.getRelative(BlockFace.NORTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getData() & 7) == 3
                                                && block.getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.EAST).getData() & 7) == 3
                                                && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST).getData() & 7) == 3) {

                                            type = TreeType.JUNGLE;

                                            block = block.getRelative(BlockFace.NORTH);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.NORTH) != null && block.getRelative(BlockFace.NORTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getData() & 7) == 3
                                                && block.getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.WEST).getData() & 7) == 3
                                                && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST).getData() & 7) == 3) {

                                            type = TreeType.JUNGLE;

                                            block = block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.SOUTH) != null && block.getRelative(BlockFace.SOUTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getData() & 7) == 3
                                                && block.getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.WEST).getData() & 7) == 3
                                                && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST).getData() & 7) == 3) {

                                            type = TreeType.JUNGLE;

                                            block = block.getRelative(BlockFace.WEST);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.SOUTH) != null && block.getRelative(BlockFace.SOUTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getData() & 7) == 3
                                                && block.getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.EAST).getData() & 7) == 3
                                                && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST).getData() & 7) == 3) {

                                            type = TreeType.JUNGLE;

                                            bigtree = true;
                                        }

                                        break;
                                    case 4:
                                        // Acacia has a single form and ignores neighbouring
                                        // saplings.
                                        type = TreeType.ACACIA;

                                        break;
                                    case 5:

                                        // Dark oak sets no type for a lone sapling; only a full
                                        // 2x2 square gives it a tree, matched in the same four
                                        // layouts and corner moves as redwood.
                                        if (block.getRelative(BlockFace.NORTH) != null && block.getRelative(BlockFace.NORTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getData() & 7) == 5
                                                && block.getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.EAST).getData() & 7) == 5
                                                && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getRelative(BlockFace.EAST).getData() & 7) == 5) {

                                            type = TreeType.DARK_OAK;

                                            block = block.getRelative(BlockFace.NORTH);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.NORTH) != null && block.getRelative(BlockFace.NORTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getData() & 7) == 5
                                                && block.getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.WEST).getData() & 7) == 5
                                                && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST).getData() & 7) == 5) {

                                            type = TreeType.DARK_OAK;

                                            block = block.getRelative(BlockFace.NORTH).getRelative(BlockFace.WEST);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.SOUTH) != null && block.getRelative(BlockFace.SOUTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getData() & 7) == 5
                                                && block.getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.WEST).getData() & 7) == 5
                                                && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST) != null && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.WEST).getData() & 7) == 5) {

                                            type = TreeType.DARK_OAK;

                                            block = block.getRelative(BlockFace.WEST);

                                            bigtree = true;
                                        } else if (block.getRelative(BlockFace.SOUTH) != null && block.getRelative(BlockFace.SOUTH).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getData() & 7) == 5
                                                && block.getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.EAST).getData() & 7) == 5
                                                && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST) != null && block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST).getType().equals(Material.SAPLING) && (block.getRelative(BlockFace.SOUTH).getRelative(BlockFace.EAST).getData() & 7) == 5) {

                                            type = TreeType.DARK_OAK;

                                            bigtree = true;
                                        }

                                        // With no square found, type is still null here and the
                                        // click does nothing more, so a single dark oak sapling is
                                        // left as it is.
                                        if (type == null) {
                                            return;
                                        }
                                }

                                // Remember the sapling kind so it can be restored if the tree fails to grow
                                byte saplingData = block.getData();

                                // A single tree clears only its own block. A 2x2 tree clears the
                                // corner and its east, south and south-east neighbours, which are
                                // exactly the four blocks the layouts above match.
                                if (!bigtree) {
                                    block.setType(Material.AIR);
                                } else {
                                    block.setType(Material.AIR);

                                    block.getRelative(BlockFace.EAST).setType(Material.AIR);

                                    block.getRelative(BlockFace.SOUTH).setType(Material.AIR);

                                    block.getRelative(BlockFace.SOUTH_EAST).setType(Material.AIR);
                                }

                                // The location comes from block, which may now be the moved
                                // corner. It is taken after the saplings are cleared, so the tree
                                // starts where they stood.
                                l = block.getLocation();
                                // generateTree reports whether a tree was placed, and that result
                                // decides whether the saplings come back.
                                boolean grew = l.getWorld().generateTree(l, type);

                                if (!grew) {
                                    if (bigtree) {
                                        // After a failed growth every cleared block gets its
                                        // sapling back with the saved data, and the false argument
                                        // skips physics updates while they are placed. In the 2x2
                                        // case all four take the corner's data value.
                                        block.setTypeIdAndData(Material.SAPLING.getId(), saplingData, false);
                                        block.getRelative(BlockFace.EAST).setTypeIdAndData(Material.SAPLING.getId(), saplingData, false);
                                        block.getRelative(BlockFace.SOUTH).setTypeIdAndData(Material.SAPLING.getId(), saplingData, false);
                                        block.getRelative(BlockFace.SOUTH_EAST).setTypeIdAndData(Material.SAPLING.getId(), saplingData, false);
                                    } else {
                                        block.setTypeIdAndData(Material.SAPLING.getId(), saplingData, false);
                                    }
                                }
                                break;

                            case PUMPKIN_STEM:
                                // Stems, carrots and potatoes use the same value 7 as wheat, while
                                // beetroot below stops at 3.
                                e.getClickedBlock().setData((byte) 7);
                                break;

                            case MELON_STEM:
                                e.getClickedBlock().setData((byte) 7);
                                break;

                            case CARROT:
                                e.getClickedBlock().setData((byte) 7);
                                break;

                            case POTATO:
                                e.getClickedBlock().setData((byte) 7);
                                break;

                            case BEETROOT_BLOCK:
                                // Beetroot is fully grown at 3, the last of its four stages.
                                e.getClickedBlock().setData((byte) 3);
                                break;
                        }
                    }
                }
            } else if (name.contains("Workbench") && plugin.getConfig().getBoolean("enable-workbench")) {
                // With force set to true, openWorkbench opens a crafting grid at the player's
                // position without a real crafting table.
                e.getPlayer().openWorkbench(e.getPlayer().getLocation(), true);
            }
        } else if (e.getPlayer().getInventory().getItemInOffHand().getType().equals(Material.SKULL_ITEM) && Pets.matches(e.getPlayer().getInventory().getItemInOffHand().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            String name = e.getPlayer().getInventory().getItemInOffHand().getItemMeta().getDisplayName();
            if (name.contains("Enderchest") && plugin.getConfig().getBoolean("enable-enderchest")) {
                e.getPlayer().openInventory(e.getPlayer().getEnderChest());
            } else
            if (name.contains("House") && plugin.getConfig().getBoolean("enable-house")) {
                // Same home logic as the main hand, except that the lore is written to the
                // off-hand item.
                if(e.getPlayer().isSneaking()) {
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.x", e.getPlayer().getLocation().getX());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.y", e.getPlayer().getLocation().getY());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.z", e.getPlayer().getLocation().getZ());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.world", e.getPlayer().getLocation().getWorld().getName());
                    plugin.getConfig().set("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.set", true);
                    plugin.saveConfig();
                    plugin.reloadConfig();
                    e.getPlayer().sendMessage(plugin.prefix + ColorUtil.color("&eHome Set!"));
                    int roundX = (int) Math.rint(e.getPlayer().getLocation().getX());
                    int roundY = (int) Math.rint(e.getPlayer().getLocation().getY());
                    int roundZ = (int) Math.rint(e.getPlayer().getLocation().getZ());
                    ItemMeta m = e.getPlayer().getInventory().getItemInOffHand().getItemMeta();
                    m.setLore(Arrays.asList(ColorUtil.color("&7Rarity: &b&lLegendary"), ColorUtil.color("&eHome: " + roundX + ", " + roundY + ", " + roundZ + ", " + e.getPlayer().getLocation().getWorld().getName())));
                    e.getPlayer().getInventory().getItemInOffHand().setItemMeta(m);
                } else if(e.getPlayer().isSneaking() == false) {
                    if(plugin.getConfig().getBoolean("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.set")) {
                        String world = plugin.getConfig().getString("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.world");
                        double x = plugin.getConfig().getDouble("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.x");
                        double y = plugin.getConfig().getDouble("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.y");
                        double z = plugin.getConfig().getDouble("playerdata." + e.getPlayer().getUniqueId() + ".house-pet-location.z");
                        e.getPlayer().teleport(new Location(Bukkit.getWorld(world),x,y,z));
                        e.getPlayer().sendMessage(plugin.prefix + ColorUtil.color("&eTeleported Home!"));
                    } else {
                        e.getPlayer().sendMessage(plugin.prefix + ColorUtil.color("&eHome is not set! Shift-Click to set home!"));
                    }
                } else {
                    e.getPlayer().sendMessage("An Error Occurred!");
                }
            } else if (name.contains("Random")) {
                // Same rule as the main hand: the new pet fills the off-hand slot once the stack
                // reaches zero, and otherwise goes into the inventory.
                e.getPlayer().getInventory().getItemInOffHand().setAmount(e.getPlayer().getInventory().getItemInOffHand().getAmount()-1);
                if(e.getPlayer().getInventory().getItemInOffHand().getAmount() == 0) {
                    e.getPlayer().getInventory().removeItem(e.getPlayer().getInventory().getItemInOffHand());
                    e.getPlayer().getInventory().setItemInOffHand(plugin.pets.getRandomPet());
                } else {
                    e.getPlayer().getInventory().addItem(plugin.pets.getRandomPet());
                }
            }
        } else if (e.getPlayer().getInventory().getItemInMainHand().getType() == Material.SKULL_ITEM && e.getAction() == Action.RIGHT_CLICK_BLOCK && !e.getPlayer().isSneaking() && e.getPlayer().getInventory().getItemInMainHand().getData().getData() == 1 && e.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE) {
            // Cancelling keeps the enchanting table's screen from opening on this click.
            e.setCancelled(true);
            // One skull is used per click: a stack of 4 becomes 3, and the item Pets.getPet
            // returns for random is added to the inventory.
            e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount()-1);
            e.getPlayer().getInventory().addItem(Pets.getPet("random"));
        }
    }

    /**
     * Builds a list of every material and picks one entry at random. Materials whose max
     * durability is above 1 get one entry per damage value.
     */
    public ItemStack getRandomItem() {
        ArrayList<ItemStack> itms = new ArrayList<>();
        for(Material m : Material.values()) {
            if(m.getMaxDurability() > 1) {
                // A material with max durability 59 adds 59 stacks with damage 0 to 58, so it is
                // 59 times as likely to be picked as a material with a single entry.
                for(int i = 0; i < m.getMaxDurability(); i++) {
                    // The byte cast wraps values above 127 before they widen into the damage
                    // value, so i = 200 becomes -56.
                    itms.add(new ItemStack(m, 1, (byte) i));
                }
            } else {
                itms.add(new ItemStack(m, 1));
            }
        }
        // Math.random() * size, truncated, gives an index from 0 to size - 1, so every entry is
        // equally likely.
        return itms.get((int) (Math.random() * itms.size()));
    }

    /**
     * The plugin field is set only here, and every branch of the click handler reads config,
     * prefix and pets through it.
     */
    public PlayerInteractListener(ComputerPets pl) {
        this.plugin = pl;
    }
}
