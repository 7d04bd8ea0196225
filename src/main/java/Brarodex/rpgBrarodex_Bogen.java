package Brarodex;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener for the basic bow ability. It fires one fast arrow and then runs a 1-second cooldown on
 * the bow's hotbar slot.
 */
public class rpgBrarodex_Bogen implements Listener {
	
	private main plugin;
	private Inventory inv = null;
	
	/**
	 * Seconds of the cooldown, shown as the bow's stack size. Each cooldown task counts down its
	 * own copy.
	 */
	int time = 1;
	
	ArrayList<String> used = new ArrayList<>();

	public rpgBrarodex_Bogen(main plugin){	
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	 
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(!plugin.rpg.contains(p.getName())){
		}else{
		if(!plugin.rpg.contains(p.getName())){
		}else{
		if((e.getAction()==Action.RIGHT_CLICK_AIR)
			|(e.getAction()==Action.RIGHT_CLICK_BLOCK)){
		
		if(e.getMaterial().equals(Material.BOW)){
			// Only the ready name passes this check. While the cooldown has renamed the bow,
			// right-clicks do nothing.
			if("§6§lBogen".equals(p.getItemInHand().getItemMeta().getDisplayName())){
				// The slot the bow is shot from; the cooldown renames the bow there.
				final int slot = p.getInventory().getHeldItemSlot();
				// A delay of 0 runs the shot on the next server tick. Velocity is the look
				// direction times 3.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 0);
				// Runs every 20 ticks (1 second), starting right away. With time = 1, the first
				// run shows a 1-count bow with the cooldown name. The second run restores the
				// ready bow, plays the sound, stops itself and resets its time to 1.
				new BukkitRunnable() {
					int time = rpgBrarodex_Bogen.this.time;
	                public void run() {
	                	 if(time!=0){
	 						ItemStack item2 = new ItemStack(Material.BOW,time);
	 						ItemMeta meta2 = item2.getItemMeta();
	 						meta2.setDisplayName("§e§lBogen");
	 						item2.setItemMeta(meta2);
	 						p.getInventory().setItem(slot,item2);
	 						time--;
	 						}else{
	 							ItemStack item2 = new ItemStack(Material.BOW,1);
		 						ItemMeta meta2 = item2.getItemMeta();
		 						meta2.setDisplayName("§6§lBogen");
		 						item2.setItemMeta(meta2);
		 						p.getInventory().setItem(slot,item2);
		 						p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11f, 1);
		 						this.cancel();
	 							time = 1;
	 					}
	 				}
	                }.runTaskTimer(plugin, 0, 20L);
				
			}
		}
		}
		}
		}
	}
}
