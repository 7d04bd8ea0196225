package Brarodex;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Explosion bow ability on hotbar slot 1. The shot's arrow explodes on impact, and a 3-second
 * level countdown and a 20-second bow cooldown follow.
 */
public class rpgBrarodex_Explosion implements Listener{
	
	private main plugin;
	private Inventory inv = null;
	
	/**
	 * Names of players whose shot is still live. The ProjectileHit handler reads it, and an entry
	 * is removed 60 ticks (3 s) after the shot.
	 */
	ArrayList<String> used = new ArrayList<>();
	
	/**
	 * time is the bow cooldown in seconds, shown as the stack size. times drives the level
	 * display. Each task started for a shot counts down its own copy.
	 */
	int time = 20;
	int times = 3;
	int timese = 3;
	
	public rpgBrarodex_Explosion(main plugin){	
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	 
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(!plugin.rpg.contains(p.getName())){
		}else{
		if((e.getAction()==Action.RIGHT_CLICK_AIR)
			|(e.getAction()==Action.RIGHT_CLICK_BLOCK)){
		
		if(e.getMaterial().equals(Material.BOW)){
			if("§6§lExplosion".equals(p.getItemInHand().getItemMeta().getDisplayName())){
				// A second right-click within the 3-second window is ignored, so one player cannot
				// stack shots.
				if(used.contains(p.getName())){
				}else{
					used.add(p.getName());
					// The slot the bow is shot from; the cooldown renames the bow there.
					final int slot = p.getInventory().getHeldItemSlot();
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@SuppressWarnings("deprecation")
						public void run() {
					Arrow arrow = p.shootArrow();
					arrow.setVelocity(p.getLocation().getDirection().multiply(3));
					p.playSound(p.getEyeLocation(), Sound.SHOOT_ARROW, 1, 1);
						}
					}, 0);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						public void run() {
							used.remove(p.getName());
						}
					}, 60);
					
					// Sets the player's level to 3, 2, 1 at one-second steps. On the fourth run it
					// removes one arrow whose display name is a single space, sets the level to 0
					// and resets its times.
					new BukkitRunnable() {
						int times = rpgBrarodex_Explosion.this.times;
		                public void run() {
		                	 if(times!=0){
		                		p.setLevel(times);
		 						times--;
		 						}else{
		 							ItemStack item2 = new ItemStack(Material.ARROW);
			 						ItemMeta meta2 = item2.getItemMeta();
			 						meta2.setDisplayName(" ");
			 						item2.setItemMeta(meta2);
			 						p.getInventory().removeItem(item2);
		 							p.setLevel(0);
		 						this.cancel();
		 						times = 3;
		 					}
		 				}
		                }.runTaskTimer(plugin, 0, 20L);
					
					
					new BukkitRunnable() {
						int time = rpgBrarodex_Explosion.this.time;
		                public void run() {
		                	if(time!=0){
		                		// While the player is not in plugin.rpg, this tick does nothing
		                		// and time does not drop. The cooldown pauses until they are back.
		                		if(!plugin.rpg.contains(p.getName())){
		 							}else{
		 						ItemStack item2 = new ItemStack(Material.BOW,time);
		 						ItemMeta meta2 = item2.getItemMeta();
		 						meta2.setDisplayName("§e§lExplosion");
		 						item2.setItemMeta(meta2);
		 						p.getInventory().setItem(slot,item2);
		 						time--;
		 						}
		 					}else{
		 						if(!plugin.rpg.contains(p.getName())){
		 						}else{
		 							ItemStack item2 = new ItemStack(Material.BOW,1);
			 						ItemMeta meta2 = item2.getItemMeta();
			 						meta2.setDisplayName("§6§lExplosion");
			 						item2.setItemMeta(meta2);
			 						p.getInventory().setItem(slot,item2);
			 						p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11f, 1);
			 						this.cancel();
		 							time = 20;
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
	
	@EventHandler
	public void ProjectileHit(ProjectileHitEvent event){
		if(event.getEntity().getShooter() instanceof Player){
			final Player p = (Player) event.getEntity().getShooter();
			if(!plugin.rpg.contains(p.getName())){
			}else{
			if(used.contains(p.getName())){
			// An explosion needs both a live entry in used and a held item whose name equals the
			// cooldown name the Explosion bow carries while its shot is live.
			if("§e§lExplosion".equals(p.getItemInHand().getItemMeta().getDisplayName())){
			final Projectile projectile = event.getEntity();
	        final double X = projectile.getLocation().getX();
	        final double Y = projectile.getLocation().getY();
	        final double Z = projectile.getLocation().getZ();
	        // Power 2. The two false flags mean no fire and no block damage.
	        projectile.getWorld().createExplosion(X, Y, Z, 2F, false, false);
			}
			}
			}
		}
	}
	
}
