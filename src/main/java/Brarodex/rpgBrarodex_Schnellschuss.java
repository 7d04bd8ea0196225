/*
 * Fires a burst of arrows from a bow with the ready display name, then puts that bow on a cooldown
 * that is visible in the hotbar. A right-click by a player whose name is in plugin.rpg, holding a
 * bow named "§6§lSchnellfeuer", schedules eleven shots three ticks apart. It then starts a
 * once-per-second task that keeps rewriting the bow in the held slot until the count ends. Only
 * the ready name starts a burst, so the cooldown name the task writes blocks new bursts until the
 * ready bow is put back.
 */
package Brarodex;

import java.util.HashMap;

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

public class rpgBrarodex_Schnellschuss implements Listener {

	private main plugin;
	private Inventory inv = null;
	private Inventory war = null;
	public Inventory pinv = null;
	HashMap<String, ItemStack[]> inventory = new HashMap<>();
	
	/**
	 * Cooldown length in seconds, shown as the stack size of the bow. Each cooldown task counts
	 * down its own copy.
	 */
	int time = 40;
	
	/**
	 * Registering in the constructor means creating the object is all it takes for it to receive
	 * interact events.
	 */
	public rpgBrarodex_Schnellschuss(main plugin){	
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	 
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		// The empty branch ignores players whose name is not in plugin.rpg. Membership is checked
		// by name string.
		if(!plugin.rpg.contains(p.getName())){
		}else{
		// Both operands are side-effect-free comparisons, so the non-short-circuit | gives the
		// same result as ||.
		if((e.getAction()==Action.RIGHT_CLICK_AIR)
			|(e.getAction()==Action.RIGHT_CLICK_BLOCK)){
		
		// e.getMaterial() is the material of the item involved in the event, so only bows go
		// further.
		if(e.getMaterial().equals(Material.BOW)){
			// Putting the constant first avoids calling equals on a null name. During the cooldown
			// the bow carries the yellow name, so clicks fall through here.
			if("§6§lSchnellfeuer".equals(p.getItemInHand().getItemMeta().getDisplayName())){
				// The slot the bow is used from; the cooldown renames the bow there.
				final int slot = p.getInventory().getHeldItemSlot();
				// Delay 0 runs on the next tick. Each shot reads the player's look direction when
				// it runs, so turning during the burst spreads the arrows.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 0);
				// The shot delays go 0, 3, 6 and so on up to 30 ticks. That is eleven arrows over
				// 1.5 seconds at 20 ticks per second.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 3);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 6);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 9);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 12);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 15);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 18);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 21);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 24);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 27);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@SuppressWarnings("deprecation")
					public void run() {
				Arrow arrow = p.shootArrow();
				arrow.setVelocity(p.getLocation().getDirection().multiply(3));
				p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
					}
				}, 30);
				
				
				
				// Starts at once and repeats every 20 ticks. The first run already renames the
				// bow, so a second right-click during the burst no longer matches the ready name.
				// When time reaches 0, the ready bow is restored, a quiet level-up sound plays,
				// the task cancels itself, and its own time resets to 40.
				new BukkitRunnable() {
					// Each burst gets its own copy of the field value, 40, so overlapping
					// cooldowns for different players count down independently.
					int time = rpgBrarodex_Schnellschuss.this.time;
	                public void run() {
	                	 // Worked count: runs at ticks 0, 20, …, 780 show stacks of 40 down to 1.
	                	 // Run 41, at tick 800, sees 0 and restores the bow. That makes the
	                	 // cooldown about 40 seconds.
	                	 if(time!=0){
	 						ItemStack item2 = new ItemStack(Material.BOW,time);
	 						ItemMeta meta2 = item2.getItemMeta();
	 						meta2.setDisplayName("§e§lSchnellfeuer");
	 						item2.setItemMeta(meta2);
	 						// The slot was captured at click time, so the stack goes there even if
	 						// the player has since moved to another hotbar slot.
	 						p.getInventory().setItem(slot,item2);
	 						time--;
	 						}else{
	 							// The restored item is a single bow carrying the ready name that
	 							// the click handler matches.
	 							ItemStack item2 = new ItemStack(Material.BOW,1);
		 						ItemMeta meta2 = item2.getItemMeta();
		 						meta2.setDisplayName("§6§lSchnellfeuer");
		 						item2.setItemMeta(meta2);
		 						p.getInventory().setItem(slot,item2);
		 						p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11f, 1);
		 						this.cancel();
	 							// This reset changes only this task's copy after it has cancelled,
	 							// so the shared field stays 40.
	 							time = 40;
	 					}
	 				}
	                }.runTaskTimer(plugin, 0, 20L);
	                
				
			}
		}
		}
		}
	}
	
}
