/*
 * Runs the RPG mode as a Bukkit plugin: commands move players between their normal world state and
 * the game, hand out class items and open selection menus. Joining stores each player's location,
 * inventory contents and level in name-keyed maps and adds the name to rpg. Leaving reads those
 * maps back and removes the name, so for any one name a join must come before a leave. The spawn
 * point lives in the plugin config under Spawn.*; rpg-setspawn writes it and every join reads it,
 * while a returning player's class and race come from Spieler.<display name> keys. onEnable
 * prepares the config and then builds the listener objects, each given this plugin.
 */
package me.normevio.rpg;

import Brarodex.rpgBrarodex_Bogen;
import Brarodex.rpgBrarodex_Explosion;
import Brarodex.rpgBrarodex_Rundumschuss;
import Brarodex.rpgBrarodex_Schnellschuss;

import Klassen.rpgKlassen;
import Klassen.rpgKlassen_Heilung;

import Cyvavik.rpgCyvavik_Axt;
import Cyvavik.rpgCyvavik_Explosion;
import Cyvavik.rpgCyvavik_Stampfen;
import Cyvavik.rpgCyvavik_Werfen;

import Belmelor.rpgBelmelor_Druckwaelle;
import Belmelor.rpgBelmelor_Zauberstab;
import Belmelor.rpgBelmelor_Zauberstrahl;
import Belmelor.rpg_Belmelor_Gravitation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class main extends JavaPlugin implements Listener {
	
	/**
	 * Menu inventories built by the three menu commands. Each run replaces the field with a new
	 * inventory, so across all players the field holds only the menu opened last.
	 */
	public Inventory inv = null;
	public Inventory war = null;
	public Inventory ras = null;
	
	int high = 60;
	
	/**
	 * OutgameItems, OutgameLoc and OutgameLevel are keyed by player name. rpg-join fills them and
	 * rpg-leave reads them back. Leaving does not remove an entry; the next join overwrites it.
	 */
	public HashMap<String, ItemStack[]> OutgameItems = new HashMap<String, ItemStack[]>();
	public HashMap<String, ItemStack[]> IngameItems = new HashMap<String, ItemStack[]>();
	public HashMap<String, Location> OutgameLoc = new HashMap<String, Location>();
	public HashMap<String, Integer> OutgameLevel = new HashMap<String, Integer>();
	/**
	 * Names of players now in the game. Names are kept rather than Player objects, so every check
	 * goes through getName(). Membership decides whether rpg-join or rpg-leave acts or only
	 * answers with a message.
	 */
	public ArrayList<String> rpg = new ArrayList<String>();
	public ArrayList<String> used = new ArrayList<String>();
	
	int countdown;
	
	/**
	 * The config is prepared before the listeners are built, so the file is already in place when
	 * any listener or command reads it.
	 */
	public void onEnable(){
	
		loadConfig();
		
		System.out.println(" ");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println("# #                         # #");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println("# #  ______ ______ _______  # #");
		System.out.println(" #  |   __ |   __ |     __|  #");
		System.out.println("# # |      <    __/    |  | # #");
		System.out.println(" #  |___|__|___|  |_______|  #");
		System.out.println("# #       !Aktiviert!       # #");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println("# #         v5.0.1          # #");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println(" ");
		
		registerEvents();
		
	}
	
	public void onDisable(){
		
		// Players still in the game get their place, inventory and level back before the maps are gone.
		for (String name : new ArrayList<String>(rpg)) {
			// The loop walks a copy of rpg because each leave removes the name from rpg, and
			// iterating the live list while removing from it would throw
			// ConcurrentModificationException.
			onCommand(getServer().getPlayer(name), getCommand("rpg-leave"), "rpg-leave", new String[0]);
		}
		System.out.println(" ");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println("# #                         # #");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println("# #  ______ ______ _______  # #");
		System.out.println(" #  |   __ |   __ |     __|  #");
		System.out.println("# # |      <    __/    |  | # #");
		System.out.println(" #  |___|__|___|  |_______|  #");
		System.out.println("# #      !Deaktiviert!      # #");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println("# #         v5.0.1          # #");
		System.out.println(" # # # # # # # # # # # # # # #");
		System.out.println(" ");
		
	}
	
	  /**
	   * Tests cmd.getName() against each command name in turn, ignoring case. A branch that
	   * returns ends the call. A branch that finishes without returning falls through the later
	   * tests, which cannot match the same name.
	   */
	  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
	    // The console gets an answer; the commands act on the player who types them.
	    if(!(sender instanceof Player)){
	    	sender.sendMessage("§8[§6RPG§8] §7Diesen befehl kann nur ein Spieler.");
	    	return true;
	    }
	    Player p = (Player) sender;
	    // Only holders of rpg.admin get the confirmation. Anyone else gets the refusal message and
	    // then drops through to the final return.
	    if(cmd.getName().equalsIgnoreCase("rpg-check")){
	     if(p.hasPermission("rpg.admin")){
	      if(p != null){
	      p.sendMessage("§8[§6RPG§8] §7Das Plugin “RPG“ ist aktiv.");
	      p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
	      return true;
	      }
	     }else{
	      p.sendMessage("§8[§6RPG§8]§7 Diesen befehl kann nur der Server Owner.");
	     }
	    }
	    // This branch returns true in every case, so Bukkit never shows the usage text for
	    // rpg-leave.
	    if(cmd.getName().equalsIgnoreCase("rpg-leave")){
	        if(p != null) {

	     	   if(rpg.contains(p.getName())) {
	    	   p.setGameMode(GameMode.ADVENTURE);
	    	   p.sendMessage("§8[§6RPG§8] §7Du bist geleftet.");
	    	   // The name leaves rpg before the restore steps, so a second rpg-leave in a row gets
	    	   // the not-ingame answer instead of a second restore.
	    	   rpg.remove(p.getName());
	    	   // Join sets max health to 2 or 40; 20 sets it back to the default of ten hearts.
	    	   p.setMaxHealth(20);
	    	   p.setHealth(20);
	    	   // These three lookups depend on join having filled all three maps before adding the
	    	   // name to rpg, so for any name found in rpg the entries exist.
	    	   Location Oloc = OutgameLoc.get(p.getName());
	    	   p.teleport(Oloc);
	    	   ItemStack[] OItems = OutgameItems.get(p.getName());
	    	   p.getInventory().setContents(OItems);
	    	   p.setLevel(OutgameLevel.get(p.getName()));
	    	   p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
				// Removes exactly the six effects join can apply: the five infinite ones of the
				// class-less state and the invisibility for race Geist. Any other effect the
				// player has stays.
				p.removePotionEffect(PotionEffectType.SLOW);
				p.removePotionEffect(PotionEffectType.BLINDNESS);
				p.removePotionEffect(PotionEffectType.JUMP);
				p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
				p.removePotionEffect(PotionEffectType.WEAKNESS);
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
	     }else {
	    	   p.sendMessage("§8[§6RPG§8] §7Du bist nicht ingame.");
	    	   p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 0.01F, 1F);
	     		}
	        }
	    return true;
	     }
	    
	    
	    
	    
	    // Without a stored snapshot to protect, an already-ingame player only gets a message.
	    // First-time players and returning players with no matching class both get the class-less
	    // state. A returning Belmelor, Cyvavik or Bogenschütze gets that class's kit.
	    if(cmd.getName().equalsIgnoreCase("rpg-join")){
	    	if(p != null) {
	    		if(!(rpg.contains(p.getName()))) {
	    	if(!(p.hasPlayedBefore())) {
	    		// Class-less state: 2 max health, which is one heart, plus five effects with
	    		// duration Integer.MAX_VALUE, amplifier 99999 and the ambient flag. Only rpg-leave
	    		// removes them again; nothing in this file does so otherwise.
	    		p.setMaxHealth(2);
    	   		p.setHealth(2);
    	   		p.setFoodLevel(20);
    	   		// The snapshot is taken before clear() and before the teleport, so rpg-leave later
    	   		// restores the pre-join place, items and level.
    	   		OutgameLoc.put(p.getName(), p.getLocation());
    	   		OutgameItems.put(p.getName(), p.getInventory().getContents());
    	   		OutgameLevel.put(p.getName(), p.getLevel());
    	   		p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
    			p.getInventory().clear();
    	   		p.getPlayer().setGameMode(GameMode.ADVENTURE);
    	   		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 99999, true));
    			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 99999, true));
    			p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 99999, true));
    			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 99999, true));
    			p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 99999, true));
    			ItemStack itemq1 = new ItemStack(Material.WOOD_SWORD);
    		    ItemMeta metaq1 = itemq1.getItemMeta();
    		    metaq1.setDisplayName("§7§lWähle deine Klasse §6§l[Rechtsklick]");
    		    itemq1.setItemMeta(metaq1);
    		    // Slot 4 is the middle of the nine hotbar slots.
    		    p.getInventory().setItem(4, itemq1);
	    	   p.sendMessage("§8[§6RPG§8] §7Du bist gejoint.");
	    	   // rpg-setspawn writes the Spawn.* keys. Yaw and pitch are stored as doubles and
	    	   // cast back to float here, because Location keeps them as floats.
	    	   FileConfiguration cfg = this.getConfig();
	    	   String world = cfg.getString("Spawn.World");
	    	   double x = cfg.getDouble("Spawn.PosX");
	    	   double y = cfg.getDouble("Spawn.PosY");
	    	   double z = cfg.getDouble("Spawn.PosZ");
	    	   double yaw = cfg.getDouble("Spawn.PosYaw");
	    	   double pitch = cfg.getDouble("Spawn.PosPitch");
	    	   Location loc = new Location(Bukkit.getWorld(world), x, y , z);
	    	   loc.setPitch((float) pitch);
	    	   loc.setYaw((float) yaw);
	    	   p.teleport(loc);
	    	   p.setGameMode(GameMode.ADVENTURE);
	    	   // The name is added only after all three snapshot maps are filled, which keeps the
	    	   // invariant rpg-leave relies on.
	    	   rpg.add(p.getName());
	    	}else {
	    		// Same snapshot as the first-time branch. It too runs before the teleport and
	    		// before the inventory is cleared further down.
	    		OutgameLoc.put(p.getName(), p.getLocation());
	    		OutgameItems.put(p.getName(), p.getInventory().getContents());
	    		OutgameLevel.put(p.getName(), p.getLevel());
	    		p.sendMessage("§8[§6RPG§8] §7Du bist gejoint.");
    			 p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
    	     	   FileConfiguration cfg = this.getConfig();
    	     	   String world = cfg.getString("Spawn.World");
    	     	   double x = cfg.getDouble("Spawn.PosX");
    	     	   double y = cfg.getDouble("Spawn.PosY");
    	     	   double z = cfg.getDouble("Spawn.PosZ");
    	     	   double yaw = cfg.getDouble("Spawn.PosYaw");
    	     	   double pitch = cfg.getDouble("Spawn.PosPitch");
    	     	   Location loc = new Location(Bukkit.getWorld(world), x, y , z);
    	     	   loc.setPitch((float) pitch);
    	     	   loc.setYaw((float) yaw);
    	     	   p.teleport(loc);
    	     	   p.setGameMode(GameMode.ADVENTURE);
    	     	   
    	     	  rpg.add(p.getName());
    	     	  // The clear runs only after OutgameItems was stored at the top of this branch.
    	     	  // Moving it above that put would snapshot an empty inventory.
    	     	  p.getInventory().clear();
   	     	   	p.getPlayer().setGameMode(GameMode.ADVENTURE);
    	     	   
    	     	   
   	     	  	// Race and class are looked up under the display name, not getName(), so a changed
   	     	  	// display name reads other keys. The Geist check is a separate if, so its
   	     	  	// invisibility (amplifier 1, level II) is added on top of whichever class branch
   	     	  	// runs next.
   	     	  	if("Geist".equals(getConfig().getString("Spieler." + p.getDisplayName() + ".Rasse" ))){
   	     	    p.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
   	     	  	}if("Belmelor".equals(getConfig().getString("Spieler." + p.getDisplayName() + ".Klasse" ))){
  	    	   		// Belmelor kit: 40 max health, and level reset to 0 since the old level is
  	    	   		// already in OutgameLevel. Rods go in slots 0 to 3 in the order Zauberstrahl,
  	    	   		// Explosion, Gravitation, Druckwälle, and Heilung goes in slot 8, the last
  	    	   		// hotbar slot.
  	    	   		p.setMaxHealth(40);
  	     			p.setHealth(40);
  	     			p.setFoodLevel(20);
  	     			p.setLevel(0);
  	     			ItemStack item = new ItemStack(Material.BLAZE_ROD);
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
					}else if("Cyvavik".equals(getConfig().getString("Spieler." + p.getDisplayName() + ".Klasse" ))){
  	    	   			// Cyvavik kit, with the same health, level and slot layout as Belmelor:
  	    	   			// iron axes Axt, Explosion, Werfen and Stampfen in slots 0 to 3 and
  	    	   			// Heilung in slot 8.
  	    	   			p.setMaxHealth(40);
  	     				p.setHealth(40);
  	     				p.setFoodLevel(20);
  	     				p.setLevel(0);
  	    			
  	    			ItemStack item2 = new ItemStack(Material.IRON_AXE);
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
					}else if("Bogenschütze".equals(getConfig().getString("Spieler." + p.getDisplayName() + ".Klasse" ))){
  	    	   			// Bogenschütze kit, with the same layout: bows Bogen, Explosion,
  	    	   			// Schnellfeuer and Rundumschuss in slots 0 to 3 and Heilung in slot 8.
  	    	   			p.setMaxHealth(40);
  	     				p.setHealth(40);
  	     				p.setFoodLevel(20);
  	     				p.setLevel(0);
  	    			
  	    			ItemStack item = new ItemStack(Material.BOW);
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
				}else {
	    			// No class stored, or a value none of the three branches match: the same
	    			// class-less state as a first-time player, with the class sword in slot 4.
	    			// Unlike the first-time branch, this one also sets the level to 0.
	    			p.setMaxHealth(2);
 	   			   	p.setHealth(2);
 	   			   	p.setFoodLevel(20);
 	     			p.setLevel(0);
 	     			p.getInventory().clear();
 	    	   		p.getPlayer().setGameMode(GameMode.ADVENTURE);
 	    	   		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 99999, true));
 	    			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 99999, true));
 	    			p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 99999, true));
 	    			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 99999, true));
 	    			p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 99999, true));
 	    			ItemStack itemq1 = new ItemStack(Material.WOOD_SWORD);
 	    		    ItemMeta metaq1 = itemq1.getItemMeta();
 	    		    metaq1.setDisplayName("§7§lWähle deine Klasse §6§l[Rechtsklick]");
 	    		    itemq1.setItemMeta(metaq1);
 	    		    p.getInventory().setItem(4, itemq1);
    	   		}
	    	}
	    		}else {
	    			p.sendMessage("§8[§6RPG§8] §7Du bist bereits ingame.");
	    			p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 0.01F, 1F);
	    		}
	    	   }
	    	   return true;
	    	}

	    // Stores the admin's current world and position. saveConfig writes them to disk at once,
	    // so they survive restarts and a later rpg-reload rereads the same values. A refused call
	    // drops through to the final return.
	    if(cmd.getName().equalsIgnoreCase("rpg-setspawn")){
	    	if(p.hasPermission("rpg.admin")){
	    	String world = p.getWorld().getName();
	    	double x = p.getLocation().getX();
	    	double y = p.getLocation().getY();
	    	double z = p.getLocation().getZ();
	    	double yaw = p.getLocation().getYaw();
	    	double pitch = p.getLocation().getPitch();
	    	
	    	FileConfiguration cfg = this.getConfig();
	    	cfg.set("Spawn.World", world);
	    	cfg.set("Spawn.PosX", x);
	    	cfg.set("Spawn.PosY", y);
	    	cfg.set("Spawn.PosZ", z);
	    	cfg.set("Spawn.PosYaw", yaw);
	    	cfg.set("Spawn.PosPitch", pitch);
	    	this.saveConfig();
		    	p.sendMessage("§8[§6RPG§8] §7Der §6RPG§7 spawn Punkt wurde erfolgreich gesetzt.");
	    	 	p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
	    	 	return true;
	    	}else {
	    		p.sendMessage("§8[§6RPG§8]§7 Diesen befehl kann nur der Server Owner.");
	    	}
	    }
	    // The help text lists six commands. rpg-owner and the three menu commands are not listed.
	    if(cmd.getName().equalsIgnoreCase("rpg-help")){
	    	if(p != null){
	    
	    p.sendMessage("§7----------§8[§6RPG§8]§7----------");
	    p.sendMessage(" ");
	    p.sendMessage("§c Owner Commands:");
	    p.sendMessage("§4      - rpg-check");
	    p.sendMessage("§4      - rpg-reload");
	    p.sendMessage("§4      - rpg-setspawn");
	    p.sendMessage(" ");
	    p.sendMessage("§2 Player Commands:");
	    p.sendMessage("§a      - rpg-help");
	    p.sendMessage("§a      - rpg-join");
	    p.sendMessage("§a      - rpg-leave");
	    p.sendMessage(" ");
	    p.sendMessage("§7----------§8[§6RPG§8]§7----------");
	    p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
	    return true;
	     	}
	}
	
	
	    // reloadConfig rereads config.yml from disk and drops any value set in memory without a
	    // save. rpg-setspawn saves right away, so the spawn point is not lost this way.
	    if(cmd.getName().equalsIgnoreCase("rpg-reload")){
	     if(p.hasPermission("rpg.admin")){
	      if(p != null){
	       this.reloadConfig();
	       p.sendMessage("§8[§6RPG§8] §7Der config.yml wurde reloaded.");
	       // Three identical calls at volume 2 and pitch 2, played in the same tick.
	       p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 2F, 2F);
	       p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 2F, 2F);
	       p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 2F, 2F);
	      
	      return true;
	     }
	    	  	}else{
	    	   p.sendMessage("§8[§6RPG§8]§7 Diesen befehl kann nur der Server Owner.");
	    	  	}
	    	 }
	    // This command has no permission check. It rereads the config first, so an edit made to
	    // ServerOwner in the file shows up without rpg-reload.
	    if(cmd.getName().equalsIgnoreCase("rpg-owner")){
	     if(p != null){
	    	this.reloadConfig();
	    	p.sendMessage("§8[§6RPG§8] §7Der config.yml festgelegte owner ist §8" + getConfig().getString("ServerOwner"));
	      return true;
	     }
	    }
	    	    // Class menu: one row of 9 slots, with the classes in slots 2, 4 and 6, two apart
	    	    // around the centre. The names Belmelor, Cyvavik and Bogenschütze match the Klasse
	    	    // values join checks, though the display names here carry color codes in front.
	    	    if(cmd.getName().equalsIgnoreCase("jscvjhscjssfffgisf")) {
	    	    	p.playSound(p.getEyeLocation(), Sound.CHEST_OPEN, 1F, 1F);
	    	  		 inv = p.getServer().createInventory(null, 9, "§0Wähle deine Klasse");
	    	  		 
	    	  		ItemStack item = new ItemStack(Material.POTION);
	    	  		ItemMeta meta = item.getItemMeta();
	    	  		meta.setDisplayName("§5§lBelmelor");
	    	  		item.setItemMeta(meta);
	    	  		inv.setItem(2, item);
	    	  		
	    	  		ItemStack item2 = new ItemStack(Material.IRON_AXE);
	    	  		ItemMeta meta2 = item2.getItemMeta();
	    	  		meta2.setDisplayName("§8§lCyvavik");
	    	  		item2.setItemMeta(meta2);
	    	  		inv.setItem(4, item2);
	    	  		
	    	  		ItemStack item3 = new ItemStack(Material.BOW);
	    	  		ItemMeta meta3 = item3.getItemMeta();
	    	  		meta3.setDisplayName("§6§lBogenschütze");
	    	  		item3.setItemMeta(meta3);
	    	  		inv.setItem(6, item3);
	    	  		
	    	  		p.openInventory(inv);
	    	    }
	  	  // Outfit menu: 36 slots form four rows of nine, and slot = row * 9 + column. Each column
	  	  // holds helmet, chestplate, leggings and boots from top to bottom. Green boots, for
	  	  // example, are row 3, column 2: 3 * 9 + 2 = 29.
	  	  if(cmd.getName().equalsIgnoreCase("afgdakjfkafgkagfka")) {
	  		p.playSound(p.getEyeLocation(), Sound.CHEST_OPEN, 1F, 1F);
	  		war = p.getServer().createInventory(null, 36, "§0Wähle dein Outfit");
	  		
	  		ItemStack LHQ2 = new ItemStack(Material.LEATHER_HELMET);
	  		ItemMeta m5 = LHQ2.getItemMeta();
	  		// The cast holds because leather armor items carry LeatherArmorMeta, the meta type
	  		// that has setColor.
	  		LeatherArmorMeta meta5 = (LeatherArmorMeta) m5;
	  		meta5.setColor(Color.BLACK);
	  		LHQ2.setItemMeta(meta5);
	  		war.setItem(0, LHQ2);
	  		
	  		ItemStack LCQ2 = new ItemStack(Material.LEATHER_CHESTPLATE);
	  		ItemMeta m6 = LCQ2.getItemMeta();
	  		LeatherArmorMeta meta6 = (LeatherArmorMeta) m6;
	  		meta6.setColor(Color.BLACK);
	  		LCQ2.setItemMeta(meta6);
	  		war.setItem(9, LCQ2);
	  		
	  		ItemStack LPQ2 = new ItemStack(Material.LEATHER_LEGGINGS);
	  		ItemMeta m7 = LPQ2.getItemMeta();
	  	    LeatherArmorMeta meta7 = (LeatherArmorMeta) m7;
	  		meta7.setColor(Color.BLACK);	
	  		LPQ2.setItemMeta(meta7);
	  		war.setItem(18, LPQ2);
	  		
	  		ItemStack LBQ2 = new ItemStack(Material.LEATHER_BOOTS);
	  		ItemMeta m8 = LBQ2.getItemMeta();
	  		LeatherArmorMeta meta8 = (LeatherArmorMeta) m8;
	  		meta8.setColor(Color.BLACK);
	  		LBQ2.setItemMeta(meta8);
	  		war.setItem(27, LBQ2);
	  	
	  		
	  		ItemStack LHQ3 = new ItemStack(Material.LEATHER_HELMET);
	  		ItemMeta m9 = LHQ3.getItemMeta();
	  		LeatherArmorMeta meta9 = (LeatherArmorMeta) m9;
	  		meta9.setColor(Color.GREEN);
	  		LHQ3.setItemMeta(meta9);
	  		war.setItem(2, LHQ3);
	  		
	  		ItemStack LCQ3 = new ItemStack(Material.LEATHER_CHESTPLATE);
	  		ItemMeta m10 = LCQ3.getItemMeta();
	  		LeatherArmorMeta meta10 = (LeatherArmorMeta) m10;
	  		meta10.setColor(Color.GREEN);
	  		LCQ3.setItemMeta(meta10);
	  		war.setItem(11, LCQ3);
	  		
	  		ItemStack LPQ3 = new ItemStack(Material.LEATHER_LEGGINGS);
	  		ItemMeta m12 = LPQ3.getItemMeta();
	  	    LeatherArmorMeta meta12 = (LeatherArmorMeta) m12;
	  		meta12.setColor(Color.GREEN);
	  		LPQ3.setItemMeta(meta12);
	  		war.setItem(20, LPQ3);
	  		
	  		ItemStack LBQ3 = new ItemStack(Material.LEATHER_BOOTS);
	  		ItemMeta m13 = LBQ3.getItemMeta();
	  		LeatherArmorMeta meta13 = (LeatherArmorMeta) m13;
	  		meta13.setColor(Color.GREEN);
	  		LBQ3.setItemMeta(meta13);
	  		war.setItem(29, LBQ3);
	  		
	  		// Column 4 holds undyed pieces, so no meta is set for them.
	  		ItemStack LHQ4 = new ItemStack(Material.LEATHER_HELMET);
	  		war.setItem(4, LHQ4);
	  		
	  		ItemStack LCQ4 = new ItemStack(Material.LEATHER_CHESTPLATE);
	  		war.setItem(13, LCQ4);
	  		
	  		ItemStack LPQ4 = new ItemStack(Material.LEATHER_LEGGINGS);
	  		war.setItem(22, LPQ4);
	  		
	  		ItemStack LBQ4 = new ItemStack(Material.LEATHER_BOOTS);
	  		war.setItem(31, LBQ4);
	  		
	  		// Slot 8 is the top-right corner and slot 35 the bottom-right, the last slot of the
	  		// 36.
	  		ItemStack itemq4 = new ItemStack(Material.DEAD_BUSH);
 		    ItemMeta metaq4 = itemq4.getItemMeta();
 		    metaq4.setDisplayName("§4§lLöschen");
 		    itemq4.setItemMeta(metaq4);
	  		war.setItem(8, itemq4);
	  		
	  		ItemStack itemq3 = new ItemStack(Material.GREEN_RECORD);
 		    ItemMeta metaq3 = itemq3.getItemMeta();
 		    metaq3.setDisplayName("§2§lFertig");
 		    itemq3.setItemMeta(metaq3);
	  		war.setItem(35, itemq3);
	  		
	  		
	  		p.openInventory(war);
	  	  }
	  	  
	  	  // Race menu: one row of 9 slots, with Mensch in slot 3 and Geist in slot 5. The plain
	  	  // name Geist is the Rasse value join checks for invisibility.
	  	  if(cmd.getName().equalsIgnoreCase("akgsfkasfkasgfksaf")) {
		  	p.playSound(p.getEyeLocation(), Sound.CHEST_OPEN, 1F, 1F);
		  	ras = p.getServer().createInventory(null, 9, "§0Wähle deine Rasse");
		  	 
		  	ItemStack item1 = new ItemStack(Material.SKULL_ITEM);
	  		ItemMeta meta1 = item1.getItemMeta();

	  		meta1.setDisplayName("§6§lMensch");
	  		item1.setItemMeta(meta1);
	  		ras.setItem(3, item1);
	  		
	  		ItemStack item2 = new ItemStack(Material.SKULL_ITEM);
	  		ItemMeta meta2 = item2.getItemMeta();
	  		meta2.setDisplayName("§f§lGeist");
	  		item2.setItemMeta(meta2);
	  		ras.setItem(5, item2);
	  	
	  		
	  		p.openInventory(ras);
	    }
		// Reached by branches with no return of their own, such as a refused rpg-setspawn and the
		// three menu commands.
		return false;
	}
	
	/**
	 * Builds one object of each listener and ability class and passes this plugin to each. The
	 * references are not kept here; the public maps, list and menu fields above are what they can
	 * reach through the plugin.
	 */
	public void registerEvents(){
		
		new rpgListener(this);
		new rpgKlassen(this);
		new rpgBelmelor_Zauberstab(this);
		new rpgBrarodex_Bogen(this);
		new rpgCyvavik_Axt(this);
		new rpgBelmelor_Zauberstrahl(this);
		new rpg_Belmelor_Gravitation(this);
		new rpgBelmelor_Druckwaelle(this);
		new rpgBrarodex_Rundumschuss(this);
		new rpgKlassen_Heilung(this);
		new rpgBrarodex_Schnellschuss(this);
		new rpgBrarodex_Explosion(this);
		new rpgCyvavik_Explosion(this);
		new rpgCyvavik_Stampfen(this);
		new rpgCyvavik_Werfen(this);
		
	}
	

	
	/**
	 * Tests a fixed relative path. Only when config.yml is missing does saveDefaultConfig write
	 * the bundled default and the notices print; an existing file is left unchanged.
	 */
	public void loadConfig(){
	    if(!new File("plugins/RPG/config.yml").exists()){
	     saveDefaultConfig();
	     System.out.println("[RPG] Config erstellt.");
	     System.out.println("[RPG] Plugin neu starten:");
	     getServer().getPluginManager().enablePlugin(this);
	    }
	}
	
	public void registerCommands(){
		getCommand("rpg-klassen");
	}

}
