package Klassen;

import me.normevio.rpg.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Right-click "Heilung" ability of every class on hotbar slot 8. It heals the caster to full health
 * and then runs a 60-second cooldown in the slot it was used from.
 */
public class rpgKlassen_Heilung implements Listener {

	private main plugin;
	
	/**
	 * Seconds of the cooldown, shown as the stack size of the redstone. Each use's task counts
	 * down its own copy.
	 */
	int time = 60;
	
	public rpgKlassen_Heilung(main plugin){	
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	 
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		if(!plugin.rpg.contains(p.getName())){
		}else{
		if((e.getAction()==Action.RIGHT_CLICK_AIR)
			|(e.getAction()==Action.RIGHT_CLICK_BLOCK)){
		
		if(e.getMaterial().equals(Material.REDSTONE)){
			// The cooldown redstone carries the §c name, so only the ready one heals.
			if("§4§lHeilung".equals(p.getItemInHand().getItemMeta().getDisplayName())){
				// Full health is the current maximum: 40 with a class, 2 before one is chosen.
				p.setHealth(p.getMaxHealth());
				// The slot the redstone is used from; the cooldown runs there.
				final int slot = p.getInventory().getHeldItemSlot();
				p.playSound(p.getEyeLocation(), Sound.ORB_PICKUP, 1f, 1f);
				
				// Starts at once and repeats every 20 ticks. While the player is not in
				// plugin.rpg, a run does nothing and the cooldown pauses.
				new BukkitRunnable() {
					int time = rpgKlassen_Heilung.this.time;
	                public void run() {
	                	if(time!=0){
	                		if(!plugin.rpg.contains(p.getName())){
	 						}else{
	 						ItemStack item2 = new ItemStack(Material.REDSTONE,time);
	 						ItemMeta meta2 = item2.getItemMeta();
	 						meta2.setDisplayName("§c§lHeilung");
	 						item2.setItemMeta(meta2);
	 						p.getInventory().setItem(slot,item2);
	 						time--;
	 						}
	 					}else{
	 						if(!plugin.rpg.contains(p.getName())){
	 						}else{
	 							ItemStack item2 = new ItemStack(Material.REDSTONE,1);
		 						ItemMeta meta2 = item2.getItemMeta();
		 						meta2.setDisplayName("§4§lHeilung");
		 						item2.setItemMeta(meta2);
		 						p.getInventory().setItem(slot,item2);
		 						p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11f, 1);
		 						this.cancel();
	 							time = 60;
	 					}
	 				}
	                }
	                }.runTaskTimer(plugin, 0, 20L);
			}
		}
		}
		}
	}
}
