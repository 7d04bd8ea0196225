/*
 * Turns a right click with a specially named blaze rod into a short-range spell for players whose
 * names are in the plugin's rpg collection. The cast throws a stone-button item from the caster's
 * eyes and schedules six one-shot tasks, on ticks 0 to 5, that draw particles around it. The tasks
 * on ticks 2 to 5 also damage entities within one block, and the tick 5 task removes the item.
 * Alongside, a timer that fires once a second swaps the held slot to a stick and later back to the
 * rod, which blocks recasting until the rod is restored. Each cast keeps its own item, caster,
 * slot and counter in captured locals.
 */
package Belmelor;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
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
 * Listener with a single handler that does all the work. Everything one cast needs lives in final
 * locals captured by its scheduled tasks, so casts by different players each run on their own
 * data.
 */
public class rpgBelmelor_Zauberstrahl implements Listener {

	 /**
	  * Supplies the rpg name collection checked before each cast and before each slot swap, and
	  * owns every task scheduled here.
	  */
	 private main plugin;
	 private Inventory inv = null;
	 ArrayList<String> used = new ArrayList<String>();
	 /**
	  * Starting value of each cooldown timer's counter. Each timer copies it when it is created,
	  * so a later change affects only casts made after it. With 1, the stick shows 1 for one
	  * second before the rod returns.
	  */
	 int time = 1;
	 int countdown;
	
		
		/**
		 * Registering in the constructor means that building this object is all it takes to enable
		 * the spell. A second instance would register a second handler, and every cast would then
		 * fire twice.
		 */
		public rpgBelmelor_Zauberstrahl(main plugin) {
	        this.plugin = plugin;
	    this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
		
		}
		
		
		
		
		
		/**
		 * Acts only on a right click on air or on a block, holding a blaze rod whose display name
		 * matches the wand name exactly. Any other item falls through without effect, and that
		 * includes the stick the cooldown leaves in the slot.
		 */
		@SuppressWarnings("deprecation")
		@EventHandler
		public void onPlayerInteract(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		// Only players whose name is in the rpg collection can cast; the same collection also
		// gates each slot swap in the cooldown timer.
		if(plugin.rpg.contains(p.getName())) {	
		if(plugin.rpg.contains(p.getName()))
		if(e.getAction() == Action.RIGHT_CLICK_AIR |e.getAction() == Action.RIGHT_CLICK_BLOCK) if(e.getMaterial().equals(Material.BLAZE_ROD))
		if("§5§lZauberstrahl".equals(p.getItemInHand().getItemMeta().getDisplayName())) {
		// The slot the wand is cast from; the cooldown swaps it there.
		final int slot = p.getInventory().getHeldItemSlot();
		
		// The thrown item is the spell's only moving part. Every later task reads its current
		// location, so particles and damage follow wherever it has flown.
		final Item plate = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.STONE_BUTTON));
        // getDirection returns a unit vector, so the item starts at 3 blocks per tick along the
        // caster's line of sight.
        plate.setVelocity(p.getLocation().getDirection().multiply(3));	
       
        // Each of the six tasks is a separate one-shot task on the main thread, with a delay of 0
        // to 5 ticks, so they run in tick order, one per tick. A delay of 0 runs on the next
        // server tick.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run() {
			
			// Each pass draws one portal effect and one flame effect, then 22 large-smoke effects,
			// all at the item's current point. The number of smoke calls changes only how thick
			// the trail looks.
			plate.getWorld().playEffect(plate.getLocation(),Effect.PORTAL, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.MOBSPAWNER_FLAMES, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			
			// Played through the caster alone, at volume 1 and pitch 2, once at launch.
			p.playSound(p.getEyeLocation(), Sound.FIZZ , 1, 2);
			}
        }, 0);
      
        
        
      
        // The tick 1 pass only draws particles; damage starts on tick 2.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run() {
			
			plate.getWorld().playEffect(plate.getLocation(),Effect.PORTAL, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.MOBSPAWNER_FLAMES, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			}
        }, 1);
        
        
        
        
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run() {
			
			plate.getWorld().playEffect(plate.getLocation(),Effect.PORTAL, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.MOBSPAWNER_FLAMES, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			// The box reaches one block out from the item in each direction and leaves out the
			// item itself. The caster is not filtered out, so anyone inside the box is hit,
			// including the player who cast.
			for (Entity nearby : plate.getNearbyEntities(1, 1, 1)){
		          if(nearby instanceof Player){
		            Player nearbyPlayer = (Player) nearby;
		            // This damage carries no source entity.
		            nearbyPlayer.damage(5);
		          }
		          // Damage falls off per tick: 5, 4, 3, then 2. An entity that stays near the item
		          // for all four ticks takes 5+4+3+2 = 14, a player from the branch above and
		          // anything else from this one.
		          else if(nearby instanceof Damageable){
			            Damageable d = (Damageable) nearby;
			            d.damage(5);
		          }
		        }
			}
        }, 2);
        
        
        
        
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run() {
			
			plate.getWorld().playEffect(plate.getLocation(),Effect.PORTAL, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.MOBSPAWNER_FLAMES, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			// Tick 3 repeats the tick 2 box with damage 4.
			for (Entity nearby : plate.getNearbyEntities(1, 1, 1)){
		          if(nearby instanceof Player){
		            Player nearbyPlayer = (Player) nearby;
		            nearbyPlayer.damage(4);
		          }
		          else if(nearby instanceof Damageable){
			            Damageable d = (Damageable) nearby;
			            d.damage(4);
		          }
		        }
			}
        }, 3);
        
        
        
        
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run() {
			
			plate.getWorld().playEffect(plate.getLocation(),Effect.PORTAL, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.MOBSPAWNER_FLAMES, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			// Tick 4 uses the same box with damage 3.
			for (Entity nearby : plate.getNearbyEntities(1, 1, 1)){
		          if(nearby instanceof Player){
		            Player nearbyPlayer = (Player) nearby;
		            nearbyPlayer.damage(3);
		          }
		          else if(nearby instanceof Damageable){
			            Damageable d = (Damageable) nearby;
			            d.damage(3);
		          }
		        }
			}
        }, 4);
        
        
        
        
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			public void run() {
			
			plate.getWorld().playEffect(plate.getLocation(),Effect.PORTAL, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.MOBSPAWNER_FLAMES, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			plate.getWorld().playEffect(plate.getLocation(),Effect.LARGE_SMOKE, 50);
			// Tick 5, the last pass, uses damage 2 before the item goes away.
			for (Entity nearby : plate.getNearbyEntities(1, 1, 1)){
		          if(nearby instanceof Player){
		            Player nearbyPlayer = (Player) nearby;
		            nearbyPlayer.damage(2);
		          }
		          else if(nearby instanceof Damageable){
			            Damageable d = (Damageable) nearby;
			            d.damage(2);
		          }
		        }
			
			// Removal comes in the final task, after its damage pass, so every earlier pass still
			// finds the item in flight. Moving this into an earlier task would cut the spell
			// short.
			plate.remove();
         }
        }, 5);
         
        
        
        	// Runs first on the tick of the cast, then every 20 ticks, one second apart. Traced
        	// with a starting counter of 1: the first run puts a stick stack of 1 in the slot and
        	// drops the counter to 0. The run a second later restores the rod, plays the sound and
        	// cancels, so the cooldown lasts about one second. A start of 3 would show 3, 2, 1 and
        	// return the rod after three seconds.
        	new BukkitRunnable() {
	    		// This copy shadows the field, so the decrement and the reset below act only on
	    		// this timer.
	    		int time = rpgBelmelor_Zauberstrahl.this.time;
	    		
				@Override
					public void run() {
					// time is this task's own counter and the stick's stack size, so the count
					// shown in the slot is the number of seconds still to wait.
					if(time != 0) {
						// If the caster's name has left the rpg collection, the slot is left alone
						// and the counter does not move. The timer then keeps firing each second
						// until the name is back.
						if(plugin.rpg.contains(p.getName())) {		     	
						// No stack of size zero is ever built here, because this branch runs only
						// while the counter is above zero.
						ItemStack item = new ItemStack(Material.STICK, time);
						 ItemMeta meta = item.getItemMeta();
					      meta.setDisplayName("§d§lZauberstrahl");
					      item.setItemMeta(meta);
					      // The swap writes the slot the wand was cast from.
					      p.getInventory().setItem(slot, item);
					      time--;
					} 
					}else {
						// The same rule applies to the restore: without the name in the
						// collection, the rod is not given back and the timer is not cancelled, so
						// it tries again every second.
						if(plugin.rpg.contains(p.getName())) {
							
							// The restored rod carries the exact name the handler checks, so it
							// can cast again. The stick written earlier has a different material
							// and a different name, so it cannot.
							ItemStack item = new ItemStack(Material.BLAZE_ROD, 1);
							 ItemMeta meta = item.getItemMeta();
						      meta.setDisplayName("§5§lZauberstrahl");
						      item.setItemMeta(meta);
						      p.getInventory().setItem(slot, item);
						    
						      // A quiet cue at volume 0.11, heard only by the caster, that the
						      // wand is ready again.
						      p.playSound(p.getEyeLocation(), Sound.LEVEL_UP , 0.11F, 1);
						    // cancel() stops further runs. The reset touches this task's counter
						    // only; the next cast's timer starts its own at 1.
						    cancel();
						    time = 1;
					} 
					}
				}
	}.runTaskTimer(plugin, 0L, 1*20);

        
		}
		}
		}
		
		
}
