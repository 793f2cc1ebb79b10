/*
 * Builds the pet items as player-head ItemStacks with colored names and lore, and hands out random
 * pets by rarity tier. CompuPets holds each pet's display name, lore and head type, and getPet
 * turns a lowercase key into a fresh item built from one of those constants. getCommons, getRares
 * and getLegends read the plugin config's enable flags to list the enabled keys of each tier.
 * getRandomPet rolls a tier, draws one key from that tier's list and passes it to getPet. matches
 * checks a string against the colored display names in names.
 */
package com.talvevik.computerpets.pets;

import com.talvevik.computerpets.util.ColorUtil;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Pets {
	/**
	 * The plugin whose config decides which pets are enabled; only the instance methods read it,
	 * so the static getPet and matches work without a Pets object.
	 */
	public JavaPlugin p;
	
	/**
	 * Each constant's name and lore are color-translated once, when the enum loads, and getPet
	 * puts them on a new head item; RANDOM has no rarity line in its lore.
	 */
	public enum CompuPets {
		ENDERCHEST(ColorUtil.color("&f&lEnderchest Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &fCommon"), ColorUtil.color("&eRight Click to open Ender Chest")), SkullType.ENDERCHEST),
		EXPERIENCE(ColorUtil.color("&b&lExperience Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &b&lLegendary"), ColorUtil.color("&e1.5x exp boost when in hotbar")), SkullType.EXP_ORB),
		HOUSE(ColorUtil.color("&b&lHouse Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &b&lLegendary"), ColorUtil.color("&eHome: &cNot Set")), SkullType.HOUSE),
		TRASH_CAN(ColorUtil.color("&f&lTrash Can Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &fCommon"), ColorUtil.color("&eClick to open Trash GUI")), SkullType.TRASH_CAN),
		CAKE(ColorUtil.color("&b&lCake Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &b&lLegendary"), ColorUtil.color("&eYou don't lose hunger!")), SkullType.CAKE),
		GRAVE(ColorUtil.color("&a&lGrave Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &aRare"), ColorUtil.color("&eWhen you die, your stuff is stored!")), SkullType.SKULL),
		RANDOM(ColorUtil.color("&e&lRandom Pet!"), Arrays.asList(ColorUtil.color("&7Right-click for a Random Pet!")), SkullType.MYSTERY),
		NATURE(ColorUtil.color("&a&lNature Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &aRare"), ColorUtil.color("&eRight-Click block to use infinite bonemeal!")), SkullType.NATURE),
		WORKBENCH(ColorUtil.color("&f&lWorkbench Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &fCommon"), ColorUtil.color("&eClick to open the Workbench GUI")), SkullType.WORKBENCH),
		COMPANION(ColorUtil.color("&a&lCompanion Pet"), Arrays.asList(ColorUtil.color("&7Rarity: &aRare"), ColorUtil.color("&eDisables Fall Damage")), SkullType.COMPANION);
		private final String name;
		private final List<String> lore;
		private final SkullType type;
		private CompuPets(String name, List<String> lore, SkullType type) {
			this.name = name;
			this.lore = lore;
			this.type = type;
		}
		
		public String getName() {
			return name;
		}
		public List<String> getLore() {
			return lore;
		}
		public SkullType getType() {
			return type;
		}
	}
	/**
	 * The same colored display names as the CompuPets constants, kept apart for matches, which
	 * only recognizes text listed here; a renamed pet is matched only if its entry here has the
	 * same text. Order differs from the enum (Nature before Random) but matches does not depend on
	 * it.
	 */
	public static final String[] names = { 
			ColorUtil.color("&f&lEnderchest Pet"), 
			ColorUtil.color("&b&lExperience Pet"), 
			ColorUtil.color("&b&lHouse Pet"),
			ColorUtil.color("&f&lTrash Can Pet"), 
			ColorUtil.color("&b&lCake Pet"), 
			ColorUtil.color("&a&lGrave Pet"), 
			ColorUtil.color("&a&lNature Pet"), 
			ColorUtil.color("&e&lRandom Pet!"),
			ColorUtil.color("&f&lWorkbench Pet"),
			ColorUtil.color("&a&lCompanion Pet"),
	};
	/**
	 * Returns the enabled common keys in a fixed order, rebuilt from the config on every call;
	 * each is a key getPet accepts, and the list holds at most three.
	 */
	public ArrayList<String> getCommons() {
		ArrayList<String> list = new ArrayList<String>();
		if(p.getConfig().getBoolean("enable-enderchest")) {
			list.add("enderchest");
		}
		if(p.getConfig().getBoolean("enable-workbench")) {
			list.add("workbench");
		}
		if(p.getConfig().getBoolean("enable-trashcan")) {
			list.add("trashcan");
		}
		return list;
	}
	/**
	 * Rare tier: grave, nature and companion, each included only when its flag is true.
	 */
	public ArrayList<String> getRares() {
		ArrayList<String> list = new ArrayList<String>();
		if(p.getConfig().getBoolean("enable-grave")) {
			list.add("grave");
		}
		if(p.getConfig().getBoolean("enable-nature")) {
			list.add("nature");
		}
		if(p.getConfig().getBoolean("enable-companion")) {
			list.add("companion");
		}
		return list;
	}
	/**
	 * Legendary tier: cake, house and experience, each included only when its flag is true.
	 */
	public ArrayList<String> getLegends() {
		ArrayList<String> list = new ArrayList<String>();
		if(p.getConfig().getBoolean("enable-cake")) {
			list.add("cake");
		}
		if(p.getConfig().getBoolean("enable-house")) {
			list.add("house");
		}
		if(p.getConfig().getBoolean("enable-experience")) {
			list.add("experience");
		}
		return list;
	}
	/**
	 * Never returns null, because every key the three tier lists can hold, and "random", is
	 * handled by getPet.
	 */
	public ItemStack getRandomPet() {
		/* Roll 1-100:
		 * 1-70   = common
		 * 71-94  = legendary
		 * 95-100 = rare
		 */
		
		ItemStack rand = null;
		// The upper bound of nextInt is exclusive, so roll runs 1 to 100, giving the tiers 70%,
		// 24% and 6%.
		int roll = ThreadLocalRandom.current().nextInt(1, 101);
		if(roll <= 70) {
			// Picks evenly among the enabled commons. For example, with two enabled, 1 and 2 each
			// come up 50% of the time. With none enabled the roll is 0, and a Random pet is given
			// back.
			int commonRoll = ThreadLocalRandom.current().nextInt(getCommons().isEmpty() ? 0 : 1, getCommons().size() + 1);
			// With n enabled commons the roll runs 1 to n, and roll k picks list index k - 1;
			// three branches cover every case since the list holds at most three keys. For
			// example, with enderchest and trashcan enabled, a roll of 2 gives trashcan.
			if(commonRoll == 1) {
				rand = getPet(getCommons().get(0));
			}
			else if(commonRoll == 2) {
				rand = getPet(getCommons().get(1));
			}
			else if(commonRoll == 3) {
				rand = getPet(getCommons().get(2));
			}
			else {
				rand = getPet("random");
			}
		}
		else if(roll >= 95) {
			// The rare tier gives a Random pet back the same way when none is enabled.
			int rareRoll = ThreadLocalRandom.current().nextInt(getRares().isEmpty() ? 0 : 1, getRares().size() + 1);
			// Same mapping as the common tier: rareRoll k picks getRares().get(k - 1).
			if(rareRoll == 1) {
				rand = getPet(getRares().get(0));
			}
			else if(rareRoll == 2) {
				rand = getPet(getRares().get(1));
			}
			else if(rareRoll == 3) {
				rand = getPet(getRares().get(2));
			}
			else {
				rand = getPet("random");
			}
		}
		else {
			// The legendary tier gives a Random pet back the same way when none is enabled.
			int legendRoll = ThreadLocalRandom.current().nextInt(getLegends().isEmpty() ? 0 : 1, getLegends().size() + 1);
			// Same mapping again: legendRoll k picks getLegends().get(k - 1).
			if(legendRoll == 1) {
				rand = getPet(getLegends().get(0));
			}
			else if(legendRoll == 2) {
				rand = getPet(getLegends().get(1));
			}
			else if(legendRoll == 3) {
				rand = getPet(getLegends().get(2));
			}
			else {
				rand = getPet("random");
			}
		}
		return rand;
	}
	/**
	 * Matches the key ignoring case, so "Cake" and "CAKE" both work; str must not be null, since
	 * the first check calls a method on it. Each hit makes a new one-item head and copies the
	 * constant's name and lore onto it.
	 */
	public static ItemStack getPet(String str) {
		if(str.equalsIgnoreCase("enderchest")) {
			ItemStack itm = CompuPets.ENDERCHEST.getType().getItemStack();
			// The meta is edited and then written back with setItemMeta, because changing the meta
			// alone does not change the item.
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.ENDERCHEST.getName());
			meta.setLore(CompuPets.ENDERCHEST.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("experience")) {
			ItemStack itm = CompuPets.EXPERIENCE.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.EXPERIENCE.getName());
			meta.setLore(CompuPets.EXPERIENCE.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("house")) {
			ItemStack itm = CompuPets.HOUSE.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.HOUSE.getName());
			meta.setLore(CompuPets.HOUSE.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("trashcan")) {
			ItemStack itm = CompuPets.TRASH_CAN.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.TRASH_CAN.getName());
			meta.setLore(CompuPets.TRASH_CAN.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("cake")) {
			ItemStack itm = CompuPets.CAKE.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.CAKE.getName());
			meta.setLore(CompuPets.CAKE.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("grave")) {
			ItemStack itm = CompuPets.GRAVE.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.GRAVE.getName());
			meta.setLore(CompuPets.GRAVE.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		// Gives the RANDOM item itself rather than a rolled pet; the rolling happens in
		// getRandomPet.
		if(str.equalsIgnoreCase("random")) {
			ItemStack itm = CompuPets.RANDOM.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.RANDOM.getName());
			meta.setLore(CompuPets.RANDOM.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("nature")) {
			ItemStack itm = CompuPets.NATURE.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.NATURE.getName());
			meta.setLore(CompuPets.NATURE.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("workbench")) {
			ItemStack itm = CompuPets.WORKBENCH.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.WORKBENCH.getName());
			meta.setLore(CompuPets.WORKBENCH.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		if(str.equalsIgnoreCase("companion")) {
			ItemStack itm = CompuPets.COMPANION.getType().getItemStack();
			ItemMeta meta = itm.getItemMeta();
			meta.setDisplayName(CompuPets.COMPANION.getName());
			meta.setLore(CompuPets.COMPANION.getLore());
			itm.setItemMeta(meta);
			return itm;
		}
		// Any other string, including a colored display name, ends here, so callers get null for
		// it.
		return null;
	}
	/**
	 * The plugin stored here supplies the config read by the tier lists.
	 */
	public Pets(JavaPlugin pl) {
		p = pl;
	}
	
	/**
	 * Exact, case-sensitive comparison with the colored names, so an uncolored name or one with
	 * different color codes does not match; a null str returns false.
	 */
	public static boolean matches(String str) {
		for(String s : names) {
			if(s.equals(str)) {
				return true;
			}
		}
		return false;
	}
}
