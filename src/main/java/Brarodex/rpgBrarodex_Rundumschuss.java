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
import org.bukkit.util.Vector;

/**
 * All-round shot on hotbar slot 3. One right-click fires a burst of arrows, followed by a
 * 60-second cooldown.
 */
public class rpgBrarodex_Rundumschuss implements Listener{

	private main plugin;
	private Inventory inv = null;
	
	ArrayList<String> used = new ArrayList<>();
	
	int time = 60;
	
	public rpgBrarodex_Rundumschuss(main plugin){	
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
		
		if(e.getMaterial().equals(Material.BOW)){
			if("§6§lRundumschuss".equals(p.getItemInHand().getItemMeta().getDisplayName())){
				// The slot the bow is used from; the countdown runs there.
				final int slot = p.getInventory().getHeldItemSlot();
			
				
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						
						// Both loops step 0, 9, …, 171, which is 20 values each. That gives 20 ×
						// 20 = 400 arrows, all spawned in one tick.
						for (int x = 0; x < 180; x += 9) {
							for (int y = 0; y < 180; y += 9) {
								Arrow arrow = p.shootArrow();
								// x and y go to sin and cos unchanged. Each horizontal component
								// therefore lies in [-10, 10] blocks per tick.
								Vector velocity = new Vector(Math.sin(x) * 10, 0.3, Math.cos(y) * 10); //You can change the .3 to make them go higher or lower
								arrow.setVelocity(velocity); 
						}
						}
					}
					}, 0);
				
				
					// Counts down from 60 each second. The bow's stack size in its slot shows the
					// seconds left. At 0 the ready bow is restored, a full-volume level-up sound
					// plays, the task stops, and its own time resets to 60.
					new BukkitRunnable() {
						int time = rpgBrarodex_Rundumschuss.this.time;
		                public void run() {
		                	 if(time!=0){
		 						ItemStack item2 = new ItemStack(Material.BOW,time);
		 						ItemMeta meta2 = item2.getItemMeta();
		 						meta2.setDisplayName("§e§lRundumschuss");
		 						item2.setItemMeta(meta2);
		 						p.getInventory().setItem(slot,item2);
		 						time--;
		 						}else{
		 							ItemStack item2 = new ItemStack(Material.BOW,1);
			 						ItemMeta meta2 = item2.getItemMeta();
			 						meta2.setDisplayName("§6§lRundumschuss");
			 						item2.setItemMeta(meta2);
			 						p.getInventory().setItem(slot,item2);
			 						p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1f, 1);
			 						this.cancel();
		 							time = 60;
		 					}
		 				}
		                }.runTaskTimer(plugin, 0, 20L);
				
	
			}
		}
		}
		}
	}
}
