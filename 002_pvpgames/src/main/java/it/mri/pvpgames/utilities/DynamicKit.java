/*
 * Equips a player with a randomly rolled PvP kit. Each roll has the form (int)(n * Math.random()),
 * which gives 0 to n-1, and a roll with no matching branch simply skips that item, so a kit can
 * range from almost bare to fully armoured. One method draws independent rolls for a potion
 * effect, the sword and its enchantment, an optional bow, the four armour pieces, splash potions,
 * webs, ladders and bread. Armour is written straight into the armour slots, while everything else
 * is added to the inventory. Each leather piece gets its own colour name, passed to
 * Kit.ColoredLeather.
 */
package it.mri.pvpgames.utilities;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DynamicKit {

	/**
	 * The inventory is not cleared first, so the rolled items are added on top of whatever the
	 * player already holds, and armour slots that are not rolled stay as they were.
	 */
	public static void GiveDynamicKit(Player player){

		//colori
		int rndcolore =(int) (17 * Math.random());
		// The roll gives 0 to 16, which is 17 outcomes, but only 16 branches follow, so 16 falls
		// through to this default. That makes all 17 colours equally likely at 1/17 each. For
		// example, 0.95 * 17 = 16.15, which truncates to 16 and gives WHITE. This colour is used
		// for the helmet.
		String colore = "WHITE";
		if(rndcolore == 0){
			colore ="AQUA";
		}else if(rndcolore == 1){
			colore ="BLACK";
		}else if(rndcolore == 2){
			colore ="BLUE";
		}else if(rndcolore == 3){
			colore ="FUCHSIA";
		}else if(rndcolore == 4){
			colore ="GRAY";
		}else if(rndcolore == 5){
			colore ="GREEN";
		}else if(rndcolore == 6){
			colore ="LIME";
		}else if(rndcolore == 7){
			colore ="MAROON";
		}else if(rndcolore == 8){
			colore ="NAVY";
		}else if(rndcolore == 9){
			colore ="OLIVE";
		}else if(rndcolore == 10){
			colore ="ORANGE";
		}else if(rndcolore == 11){
			colore ="PURPLE";
		}else if(rndcolore == 12){
			colore ="RED";
		}else if(rndcolore == 13){
			colore ="SILVER";
		}else if(rndcolore == 14){
			colore ="TEAL";	
		}else if(rndcolore == 15){
			colore ="YELLOW";
		}
		// Independent roll with the same 17-way mapping, used for a leather chestplate.
		int rndcolore2 =(int) (17 * Math.random());
		String colore2 = "WHITE";
		if(rndcolore2 == 0){
			colore2 ="AQUA";
		}else if(rndcolore2 == 1){
			colore2 ="BLACK";
		}else if(rndcolore2 == 2){
			colore2 ="BLUE";
		}else if(rndcolore2 == 3){
			colore2 ="FUCHSIA";
		}else if(rndcolore2 == 4){
			colore2 ="GRAY";
		}else if(rndcolore2 == 5){
			colore2 ="GREEN";
		}else if(rndcolore2 == 6){
			colore2 ="LIME";
		}else if(rndcolore2 == 7){
			colore2 ="MAROON";
		}else if(rndcolore2 == 8){
			colore2 ="NAVY";
		}else if(rndcolore2 == 9){
			colore2 ="OLIVE";
		}else if(rndcolore2 == 10){
			colore2 ="ORANGE";
		}else if(rndcolore2 == 11){
			colore2 ="PURPLE";
		}else if(rndcolore2 == 12){
			colore2 ="RED";
		}else if(rndcolore2 == 13){
			colore2 ="SILVER";
		}else if(rndcolore2 == 14){
			colore2 ="TEAL";	
		}else if(rndcolore2 == 15){
			colore2 ="YELLOW";
		}

		// Independent roll with the same mapping, used for leather leggings.
		int rndcolore3 =(int) (17 * Math.random());
		String colore3 = "WHITE";
		if(rndcolore3 == 0){
			colore3 ="AQUA";
		}else if(rndcolore3 == 1){
			colore3 ="BLACK";
		}else if(rndcolore3 == 2){
			colore3 ="BLUE";
		}else if(rndcolore3 == 3){
			colore3 ="FUCHSIA";
		}else if(rndcolore3 == 4){
			colore3 ="GRAY";
		}else if(rndcolore3 == 5){
			colore3 ="GREEN";
		}else if(rndcolore3 == 6){
			colore3 ="LIME";
		}else if(rndcolore3 == 7){
			colore3 ="MAROON";
		}else if(rndcolore3 == 8){
			colore3 ="NAVY";
		}else if(rndcolore3 == 9){
			colore3 ="OLIVE";
		}else if(rndcolore3 == 10){
			colore3 ="ORANGE";
		}else if(rndcolore3 == 11){
			colore3 ="PURPLE";
		}else if(rndcolore3 == 12){
			colore3 ="RED";
		}else if(rndcolore3 == 13){
			colore3 ="SILVER";
		}else if(rndcolore3 == 14){
			colore3 ="TEAL";	
		}else if(rndcolore3 == 15){
			colore3 ="YELLOW";
		}
		// Independent roll with the same mapping, used for leather boots.
		int rndcolore4 =(int) (17 * Math.random());
		String colore4 = "WHITE";
		if(rndcolore4 == 0){
			colore4 ="AQUA";
		}else if(rndcolore4 == 1){
			colore4 ="BLACK";
		}else if(rndcolore4 == 2){
			colore4 ="BLUE";
		}else if(rndcolore4 == 3){
			colore4 ="FUCHSIA";
		}else if(rndcolore4 == 4){
			colore4 ="GRAY";
		}else if(rndcolore4 == 5){
			colore4 ="GREEN";
		}else if(rndcolore4 == 6){
			colore4 ="LIME";
		}else if(rndcolore4 == 7){
			colore4 ="MAROON";
		}else if(rndcolore4 == 8){
			colore4 ="NAVY";
		}else if(rndcolore4 == 9){
			colore4 ="OLIVE";
		}else if(rndcolore4 == 10){
			colore4 ="ORANGE";
		}else if(rndcolore4 == 11){
			colore4 ="PURPLE";
		}else if(rndcolore4 == 12){
			colore4 ="RED";
		}else if(rndcolore4 == 13){
			colore4 ="SILVER";
		}else if(rndcolore4 == 14){
			colore4 ="TEAL";	
		}else if(rndcolore4 == 15){
			colore4 ="YELLOW";
		}
		//abilità
		int abilità = (int) (2 * Math.random());
		int rnds = (int) (8 * Math.random());
		if(rnds == 0){
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, abilità, true)); 
		}else if(rnds == 4){
			player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, abilità, true)); 
		}
		//weapons
		ItemStack spada = new ItemStack(Material.WOOD_SWORD, 1);
		// rnd1 covers 0, 1 and 2, so the wooden sword created above is always replaced, with wood,
		// stone and iron each at 1/3.
		int rnd1 =(int) (3 * Math.random());
		if(rnd1 == 0){
			spada = new ItemStack(Material.WOOD_SWORD, 1);
		}else if(rnd1 == 1){
			spada = new ItemStack(Material.STONE_SWORD, 1);	
		}else if(rnd1 == 2){
			spada = new ItemStack(Material.IRON_SWORD, 1);	
		}
		// 2 * random lies in [0, 2), so adding 1 gives [1, 3), which truncates to level 1 or 2.
		int lvenchantsword =(int) (2 * Math.random()+1);
		// Only 0, 1 and 2 out of 0 to 6 add an enchantment, so 3/7 of swords are enchanted and 4/7
		// are plain.
		int rnd2 =(int) (7 * Math.random());
		if(rnd2 == 0){
			spada.addEnchantment(Enchantment.DAMAGE_ALL, lvenchantsword);
		}else if(rnd2 == 1){
			spada.addEnchantment(Enchantment.FIRE_ASPECT, lvenchantsword);
		}else if(rnd2 == 2){
			spada.addEnchantment(Enchantment.KNOCKBACK, lvenchantsword);
		}
		// addItem returns the items that did not fit, and that result is ignored here and below,
		// so anything that overflows a full inventory is lost.
		player.getInventory().addItem(spada);

		// The bow and 24 arrows come together on a 1/5 chance.
		int rnd3 =(int) (5 * Math.random());
		if(rnd3 == 0){
			player.getInventory().addItem(new ItemStack(Material.BOW, 1));	
			player.getInventory().addItem(new ItemStack(Material.ARROW, 24));	
		}
		//armors
		int rnd4 =(int) (5 * Math.random());
		// The values 0 to 3 give leather, chainmail, iron or gold, and 4 leaves the slot
		// untouched, each at 1/5. The other three armour slots below follow the same split.
		if(rnd4 == 0){
			player.getInventory().setHelmet(Kit.ColoredLeather("LEATHER_HELMET", colore));	
		}else if(rnd4 == 1){
			player.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));	
		}else if(rnd4 == 2){
			player.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));	
		}else if(rnd4 == 3){
			player.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));	
		}
		int rnd5 =(int) (5 * Math.random());
		if(rnd5 == 0){
			player.getInventory().setChestplate(Kit.ColoredLeather("LEATHER_CHESTPLATE", colore2));	
		}else if(rnd5 == 1){
			player.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));	
		}else if(rnd5 == 2){
			player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));	
		}else if(rnd5 == 3){
			player.getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));	
		}
		int rnd6 =(int) (5 * Math.random());
		if(rnd6 == 0){
			player.getInventory().setLeggings(Kit.ColoredLeather("LEATHER_LEGGINGS", colore3));	
		}else if(rnd6 == 1){
			player.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));	
		}else if(rnd6 == 2){
			player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));	
		}else if(rnd6 == 3){
			player.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));	
		}
		int rnd7 =(int) (5 * Math.random());
		if(rnd7 == 0){
			player.getInventory().setBoots(Kit.ColoredLeather("LEATHER_BOOTS", colore4));	
		}else if(rnd7 == 1){
			player.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));	
		}else if(rnd7 == 2){
			player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));	
		}else if(rnd7 == 3){
			player.getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS));	
		}
		//potions
		int rndnumeropozze =(int) (3 * Math.random()+1);
		// On a 1/4 chance the player gets a stack of 1 to 3 potions, the count coming from
		// rndnumeropozze.
		int rnd8 =(int) (4 * Math.random());
		if(rnd8 == 0){
			//16389 = splash healing potion
			ItemStack pozione = new ItemStack(Material.POTION, rndnumeropozze,(short) 16389);
			player.getInventory().addItem(pozione);
		}

		//blocks
		int itemzrnd =(int) (9 * Math.random()+1);
		// Web and ladder stacks hold 1 to 9 items and bread holds 1 to 4. Webs and ladders each
		// appear on their own 1/6 roll (rnd9, rnd10).
		int itemzrnd2 =(int) (9 * Math.random()+1);
		int itemzrnd3 =(int) (4 * Math.random()+1);
		int rnd9 =(int) (6 * Math.random());
		if(rnd9 == 0){
			player.getInventory().addItem(new ItemStack(Material.WEB, itemzrnd));	
		}
		int rnd10 =(int) (6 * Math.random());
		if(rnd10 == 0){
			player.getInventory().addItem(new ItemStack(Material.LADDER, itemzrnd2));	
		}
		// Bread is the only item given unconditionally.
		player.getInventory().addItem(new ItemStack(Material.BREAD, itemzrnd3));
	}
}
