/*
 * Handles clicks in three chest menus, told apart only by their title: class choice, outfit choice
 * and race choice, each cancelled so no item can be taken out. Choosing a class fills the hotbar
 * with that class's named items, sets 40 health and puts a leather prompt in slot 4. Finishing the
 * outfit menu with slot 35 swaps that prompt for a monster egg prompt in the same slot. The race
 * menu removes the egg and puts the player in one shared scoreboard team. The chosen class and
 * race are stored in the plugin config under "Spieler.<display name>" and saved to disk at once.
 */
package Klassen;

import java.util.HashMap;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Bukkit listener that reacts only to inventory clicks; the plugin reference is kept so the class
 * and race choices can be written to its config.
 */
public class rpgKlassen implements Listener {

	private main plugin;
	
	/**
	 * Registers itself with the plugin manager, so creating one instance is enough; each further
	 * instance registers again and would handle every click a second time.
	 */
	public rpgKlassen(main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	private Inventory inv = null;
	private Inventory war = null;
	public Inventory pinv = null;
	
	HashMap<String,ItemStack[]> inventory = new HashMap<String,ItemStack[]>();
	Scoreboard board;
    Team ghost;
	

	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
	// The cast assumes every clicker is a Player, which holds for the human entities that open
	// these menus.
	Player p = (Player) e.getWhoClicked();	
	
	// The menu is matched by its full title, colour code included, ignoring case; a renamed menu
	// title would stop every branch below from firing.
	if (e.getInventory().getName().equalsIgnoreCase("§0Wähle deine Klasse")) {
	// Cancelling first keeps every item in the menu, even when the clicked icon matches no class.
	e.setCancelled(true);	
	// A click outside the window has no item.
	if (e.getCurrentItem() == null) return;

	// The class is chosen by the clicked icon's material: potion gives Belmelor, iron axe gives
	// Cyvavik, bow gives Bogenschütze. Any other item is only cancelled.
	if (e.getCurrentItem().getType() == Material.POTION) {
	// ZAUBERITEMS SET
	ItemStack item = new ItemStack(Material.BLAZE_ROD);
	// The potion branch puts four named blaze rods in hotbar slots 0 to 3 and the heal item in
	// slot 8, overwriting whatever was there.
	ItemMeta meta = item.getItemMeta();
	meta.setDisplayName("§5§lExplosion");
	item.setItemMeta(meta);
	p.getInventory().setItem(1, item);
	
	ItemStack item2 = new ItemStack(Material.BLAZE_ROD);
	ItemMeta meta2 = item2.getItemMeta();
	meta2.setDisplayName("§5§lZauberstrahl");
	item2.setItemMeta(meta2);
	p.getInventory().setItem(0, item2);
	
	ItemStack item3 = new ItemStack(Material.BLAZE_ROD);
	ItemMeta meta3 = item3.getItemMeta();
	meta3.setDisplayName("§5§lGravitation");
	item3.setItemMeta(meta3);
	p.getInventory().setItem(2, item3);
	
	ItemStack item4 = new ItemStack(Material.BLAZE_ROD);
	ItemMeta meta4 = item4.getItemMeta();
	meta4.setDisplayName("§5§lDruckwälle");
	item4.setItemMeta(meta4);
	p.getInventory().setItem(3, item4);
	
	ItemStack item5 = new ItemStack(Material.REDSTONE);
	ItemMeta meta5 = item5.getItemMeta();
	meta5.setDisplayName("§4§lHeilung");
	item5.setItemMeta(meta5);
	p.getInventory().setItem(8, item5);
	// ZAUBERITEMS SET ENDE
	// HERZEN
	p.setMaxHealth(40);
	// Max health must be raised before health, because Bukkit rejects a health above the current
	// maximum; 40 half-hearts shows as 20 hearts.
	p.setHealth(40);
	// The experience level is reset to 0 for every new class pick.
	p.setLevel(0);
	// HERZEN ENDE
	p.playSound(p.getEyeLocation(), Sound.PORTAL_TRAVEL, 1f, 1f);	
	p.closeInventory();
	// Removes every stack of wooden swords from the player's inventory, not just one.
	p.getInventory().remove(Material.WOOD_SWORD);
	
	ItemStack itemq2 = new ItemStack(Material.LEATHER);
	ItemMeta metaq2 = itemq2.getItemMeta();
	metaq2.setDisplayName("§7§lWähle dein Outfit §6§l[Rechtsklick]");
	itemq2.setItemMeta(metaq2);
	// Slot 4 now holds the leather outfit prompt; the outfit menu later removes all leather and
	// puts the race prompt in this same slot.
	p.getInventory().setItem(4, itemq2);
	// CONFIG KLASSE!
	FileConfiguration cfg = plugin.getConfig();

	// For display name Alex this sets Spieler.Alex.Klasse to Belmelor, and saveConfig writes the
	// whole config file on each pick; a display name with a dot in it would split into deeper
	// keys.
	cfg.set("Spieler." + p.getDisplayName() + "." + "Klasse", "Belmelor");
	plugin.saveConfig();
		}
	
	else if (e.getCurrentItem().getType() == Material.IRON_AXE) {
		// KRIEGERITEMS SET
		ItemStack item2 = new ItemStack(Material.IRON_AXE);
		// The iron axe branch fills the same slots as the potion branch, 0 to 3 for the axes and 8
		// for the heal item, so all classes share one layout.
		ItemMeta meta2 = item2.getItemMeta();
		meta2.setDisplayName("§7§lAxt");
		item2.setItemMeta(meta2);
		p.getInventory().setItem(0, item2);
		
		ItemStack item3 = new ItemStack(Material.IRON_AXE);
		ItemMeta meta3 = item3.getItemMeta();
		meta3.setDisplayName("§7§lExplosion");
		item3.setItemMeta(meta3);
		p.getInventory().setItem(1, item3);
		
		ItemStack item4 = new ItemStack(Material.IRON_AXE);
		ItemMeta meta4 = item4.getItemMeta();
		meta4.setDisplayName("§7§lWerfen");
		item4.setItemMeta(meta4);
		p.getInventory().setItem(2, item4);
		
		ItemStack item5 = new ItemStack(Material.IRON_AXE);
		ItemMeta meta5 = item5.getItemMeta();
		meta5.setDisplayName("§7§lStampfen");
		item5.setItemMeta(meta5);
		p.getInventory().setItem(3, item5);
		
		ItemStack item6 = new ItemStack(Material.REDSTONE);
		ItemMeta meta6 = item6.getItemMeta();
		meta6.setDisplayName("§4§lHeilung");
		item6.setItemMeta(meta6);
		p.getInventory().setItem(8, item6);
		// KRIEGERITEMS SET ENDE
		// HERZEN
		p.setMaxHealth(40);
		// Same order as in the other branches: maximum before health.
		p.setHealth(40);
		p.setLevel(0);
		// HERZEN ENDE
		p.playSound(p.getEyeLocation(), Sound.HORSE_DEATH, 1f, 0.5f);	
		p.closeInventory();
		p.getInventory().remove(Material.WOOD_SWORD);
		
		ItemStack itemq2 = new ItemStack(Material.LEATHER);
		ItemMeta metaq2 = itemq2.getItemMeta();
		metaq2.setDisplayName("§7§lWähle dein Outfit §6§l[Rechtsklick]");
		itemq2.setItemMeta(metaq2);
		p.getInventory().setItem(4, itemq2);
		// CONFIG KLASSE!
		FileConfiguration cfg = plugin.getConfig();

		// Stored as Spieler.<display name>.Klasse = Cyvavik, replacing any earlier class for that
		// name.
		cfg.set("Spieler." + p.getDisplayName() + "." + "Klasse", "Cyvavik");
		plugin.saveConfig();
	}
	
	else if (e.getCurrentItem().getType() == Material.BOW) {
		// BOGENSCHÜTZE ITEMSET
		ItemStack item = new ItemStack(Material.BOW);
		// The bow branch repeats the same layout with four named bows.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§6§lBogen");
		item.setItemMeta(meta);
		p.getInventory().setItem(0, item);
		
		ItemStack item2 = new ItemStack(Material.BOW);
		ItemMeta meta2 = item2.getItemMeta();
		meta2.setDisplayName("§6§lExplosion");
		item2.setItemMeta(meta2);
		p.getInventory().setItem(1, item2);
		
		ItemStack item3 = new ItemStack(Material.BOW);
		ItemMeta meta3 = item3.getItemMeta();
		meta3.setDisplayName("§6§lSchnellfeuer");
		item3.setItemMeta(meta3);
		p.getInventory().setItem(2, item3);
		
		ItemStack item4 = new ItemStack(Material.BOW);
		ItemMeta meta4 = item4.getItemMeta();
		meta4.setDisplayName("§6§lRundumschuss");
		item4.setItemMeta(meta4);
		p.getInventory().setItem(3, item4);
		
		ItemStack item5 = new ItemStack(Material.REDSTONE);
		ItemMeta meta5 = item5.getItemMeta();
		meta5.setDisplayName("§4§lHeilung");
		item5.setItemMeta(meta5);
		p.getInventory().setItem(8, item5);
		// BOGENSCHÜTZE ITEMSET ENDE
		// HERZEN
		p.setMaxHealth(40);
		p.setHealth(40);
		p.setLevel(0);
		// HERZEN ENDE
		p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 2f, 1f);	
		p.closeInventory();
		p.getInventory().remove(Material.WOOD_SWORD);
		
		ItemStack itemq2 = new ItemStack(Material.LEATHER);
		ItemMeta metaq2 = itemq2.getItemMeta();
		metaq2.setDisplayName("§7§lWähle dein Outfit §6§l[Rechtsklick]");
		itemq2.setItemMeta(metaq2);
		p.getInventory().setItem(4, itemq2);
		// CONFIG KLASSE!
		FileConfiguration cfg = plugin.getConfig();

		// Stored as Spieler.<display name>.Klasse = Bogenschütze.
		cfg.set("Spieler." + p.getDisplayName() + "." + "Klasse", "Bogenschütze");
		plugin.saveConfig();
			}
	}
	//============INVENTAR OUTFIT ========== SCHWARZ
	if (e.getInventory().getName().equalsIgnoreCase("§0Wähle dein Outfit")) {
	// In the outfit menu a click picks a piece by raw slot; in a nine-wide grid each colour is one
	// column and the four rows are helmet, chestplate, leggings and boots.
	e.setCancelled(true);	
	ItemStack LHQ2 = new ItemStack(Material.LEATHER_HELMET); 
	ItemMeta m5 = LHQ2.getItemMeta();
	LeatherArmorMeta meta5 = (LeatherArmorMeta) m5;
	// Every black piece gets its own dyed meta; the cast works because leather armour items carry
	// LeatherArmorMeta.
	meta5.setColor(Color.BLACK);
	LHQ2.setItemMeta(meta5);

	ItemStack LCQ2 = new ItemStack(Material.LEATHER_CHESTPLATE); 
	ItemMeta m6 = LCQ2.getItemMeta();
	LeatherArmorMeta meta6 = (LeatherArmorMeta) m6;
	meta6.setColor(Color.BLACK);
	LCQ2.setItemMeta(meta6);

	ItemStack LPQ2 = new ItemStack(Material.LEATHER_LEGGINGS); 
	ItemMeta m7 = LPQ2.getItemMeta();
	LeatherArmorMeta meta7 = (LeatherArmorMeta) m7;
	meta7.setColor(Color.BLACK);
	LPQ2.setItemMeta(meta7);

	ItemStack LBQ2 = new ItemStack(Material.LEATHER_BOOTS); 
	ItemMeta m8 = LBQ2.getItemMeta();
	LeatherArmorMeta meta8 = (LeatherArmorMeta) m8;
	meta8.setColor(Color.BLACK);
	LBQ2.setItemMeta(meta8);
	
	//=============== INVENTAR GRÜN ====================
	ItemStack LHQ3 = new ItemStack(Material.LEATHER_HELMET);
	ItemMeta m9 = LHQ3.getItemMeta();
	LeatherArmorMeta meta9 = (LeatherArmorMeta) m9;
	// The green set is built the same way with Color.GREEN.
	meta9.setColor(Color.GREEN);
	LHQ3.setItemMeta(meta9);

	ItemStack LCQ3 = new ItemStack(Material.LEATHER_CHESTPLATE); 
	ItemMeta m10 = LCQ3.getItemMeta();
	LeatherArmorMeta meta10 = (LeatherArmorMeta) m10;
	meta10.setColor(Color.GREEN);
	LCQ3.setItemMeta(meta10);

	ItemStack LPQ3 = new ItemStack(Material.LEATHER_LEGGINGS); 
	ItemMeta m12 = LPQ3.getItemMeta();
	LeatherArmorMeta meta12 = (LeatherArmorMeta) m12;
	meta12.setColor(Color.GREEN);
	LPQ3.setItemMeta(meta12);

	ItemStack LBQ3 = new ItemStack(Material.LEATHER_BOOTS); 
	ItemMeta m13 = LBQ3.getItemMeta();
	LeatherArmorMeta meta13 = (LeatherArmorMeta) m13;
	meta13.setColor(Color.GREEN);
	LBQ3.setItemMeta(meta13);
	//=============== INVENTAR GRÜN ENDE ====================
	
	//=============== INVENTAR BRAUN ====================
	ItemStack LHQ4 = new ItemStack(Material.LEATHER_HELMET);
	// The brown pieces get no meta, so they keep the default leather colour.
	ItemStack LCQ4 = new ItemStack(Material.LEATHER_CHESTPLATE);
	ItemStack LPQ4 = new ItemStack(Material.LEATHER_LEGGINGS);
	ItemStack LBQ4 = new ItemStack(Material.LEATHER_BOOTS);
	//================ INVENTAR BRAUN ENDE ===============
	
	//=============== INVENTAR LEER ===================
	ItemStack LHQ5 = new ItemStack(Material.GLASS);
	ItemMeta meta15 = LHQ5.getItemMeta();
	meta15.setDisplayName("Leer");
	
	//=============== INVENTAR LEER ENDE
		if (e.getRawSlot() == 0) {
			// Column 0 is black: raw slot 0 helmet, 9 chest, 18 legs, 27 boots, e.g. slot 18 is
			// row 2 times 9 plus column 0.
			p.getInventory().setHelmet(LHQ2);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 9) {
			p.getInventory().setChestplate(LCQ2);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);
		}
		else if (e.getRawSlot() == 18) {
			p.getInventory().setLeggings(LPQ2);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 27) {
			p.getInventory().setBoots(LBQ2);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		
		//=============== GRÜNES OUTFIT
		else if (e.getRawSlot() == 2) {
			// Column 2 is green: raw slots 2, 11, 20 and 29.
			p.getInventory().setHelmet(LHQ3);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 11) {
			p.getInventory().setChestplate(LCQ3);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 20) {
			p.getInventory().setLeggings(LPQ3);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 29) {
			p.getInventory().setBoots(LBQ3);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		//================ BRAUNES OUTFIT
		else if (e.getRawSlot() == 4) {
			// Column 4 is brown: raw slots 4, 13, 22 and 31.
			p.getInventory().setHelmet(LHQ4);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 13) {
			p.getInventory().setChestplate(LCQ4);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 22) {
			p.getInventory().setLeggings(LPQ4);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		else if (e.getRawSlot() == 31) {
			p.getInventory().setBoots(LBQ4);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
		}
		//=============== LEER
		else if (e.getRawSlot() == 8) {
			p.getInventory().setArmorContents(null);
			// Pitch 0.1 lets the player hear that this click differs from putting a piece on.
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 0.1f);	
		}
		
		//================  RASSEN WAHL
		else if (e.getRawSlot() == 35) {
			// Slot 35 ends the outfit step: it also sets brown boots, closes the menu and replaces
			// the leather prompt with the race prompt.
			p.getInventory().setBoots(LBQ4);
			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);	
			p.closeInventory();
			// Removes all leather stacks, which clears the prompt from slot 4 before the egg goes
			// there.
			p.getInventory().remove(Material.LEATHER);
		
			
			
			ItemStack itemq3 = new ItemStack(Material.MONSTER_EGG);
			ItemMeta metaq3 = itemq3.getItemMeta();
			metaq3.setDisplayName("§7§lWähle deine Rasse §6§l[Rechtsklick]");
			itemq3.setItemMeta(metaq3);
			p.getInventory().setItem(4, itemq3);
		}
	}
	//====================== RASSEN WAHL GEIST ODER MENSCH
	if (e.getInventory().getName().equalsIgnoreCase("§0Wähle deine Rasse")) {
		// Race clicks are cancelled too; raw slots 2, 3 and 5 are handled, all others do nothing
		// beyond the cancel.
		e.setCancelled(true);
				
	    ScoreboardManager manager = Bukkit.getScoreboardManager();
	    Scoreboard main = manager.getMainScoreboard();

	    // The team on the main scoreboard is looked up before it is registered, because
	    // registering a team name that already exists throws; so the first race click creates it
	    // and later clicks reuse it.
	    Team team = main.getTeam("team");
	    if (team == null) {
	    team = main.registerNewTeam("team");
	    }
	            // Slot 2 clears the five effects, joins the team and removes the egg, but stores
	            // no race in the config.
	            if (e.getRawSlot() == 2) {
	    			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);
		            p.removePotionEffect(PotionEffectType.SLOW);
		        	p.removePotionEffect(PotionEffectType.BLINDNESS);
		        	p.removePotionEffect(PotionEffectType.JUMP);
		        	p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
		        	p.removePotionEffect(PotionEffectType.WEAKNESS);      
		            // Every race choice joins the same team with seeing friendly invisibles
		            // switched on, so team members see invisible members as see-through instead of
		            // not at all.
		            team.addPlayer(p.getPlayer());
		            team.setCanSeeFriendlyInvisibles(true);
		            team.canSeeFriendlyInvisibles();   
		            p.closeInventory();
		            p.getInventory().remove(Material.MONSTER_EGG);
	
	            }
	            else if (e.getRawSlot() == 5) {
	    			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);
	                team.addPlayer(p.getPlayer());
	                team.setCanSeeFriendlyInvisibles(true);
	                team.canSeeFriendlyInvisibles();
	                // Integer.MAX_VALUE ticks keeps the invisibility running for as long as the
	                // player keeps it, and amplifier 1 is level II.
	                p.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
		            p.removePotionEffect(PotionEffectType.SLOW);
		        	p.removePotionEffect(PotionEffectType.BLINDNESS);
		        	p.removePotionEffect(PotionEffectType.JUMP);
		        	p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
		        	p.removePotionEffect(PotionEffectType.WEAKNESS);   
	                p.closeInventory();
		            p.getInventory().remove(Material.MONSTER_EGG);
		            // CONFIG
			        FileConfiguration cfg3 = plugin.getConfig();

			        // For display name Alex this sets Spieler.Alex.Rasse to Geist.
			        cfg3.set("Spieler." + p.getDisplayName() + "." + "Rasse", "Geist");
			        plugin.saveConfig();
			        
	            }
	            else if (e.getRawSlot() == 3) {
	            p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1f, 1f);
	            // Slot 3 clears the same five effects as the other choices: slowness, blindness,
	            // jump boost, resistance and weakness.
	            p.removePotionEffect(PotionEffectType.SLOW);
	        	p.removePotionEffect(PotionEffectType.BLINDNESS);
	        	p.removePotionEffect(PotionEffectType.JUMP);
	        	p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
	        	p.removePotionEffect(PotionEffectType.WEAKNESS);      
                 team.addPlayer(p.getPlayer());
                 team.setCanSeeFriendlyInvisibles(true);
                 team.canSeeFriendlyInvisibles();
 	            p.closeInventory();
 	            p.getInventory().remove(Material.MONSTER_EGG);
 	            // CONFIG
		        FileConfiguration cfg3 = plugin.getConfig();

		        // Stored as Spieler.<display name>.Rasse = Mensch, replacing an earlier Geist
		        // entry for the same name.
		        cfg3.set("Spieler." + p.getDisplayName() + "." + "Rasse", "Mensch");
		        plugin.saveConfig();

	            }
	            
	        }
	}
}
