/*
 * Turns a right-click with a specially named blaze rod into a timed spell, but only for a player
 * whose name is in the plugin's rpg collection. The handler drops a stone button at the caster's
 * feet as a marker. It then schedules eleven one-shot tasks for ticks 0 to 10 that play particles
 * at the marker and lift entities within one block of it (players only at first, every entity from
 * tick 3 on), with the upward speed mostly rising tick by tick. The last task flings entities
 * around the caster outward, plays explosion effects and removes the marker. Meanwhile a repeating
 * timer turns the rod's hotbar slot into a shrinking stick stack, one per second, and puts the rod
 * back at zero; all tasks share the caster, marker and slot captured as final locals.
 */
package Belmelor;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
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
import org.bukkit.util.Vector;

/**
 * Listener for the "Druckwälle" spell: right-clicking with the named blaze rod drops a marker item
 * and runs a scheduled sequence around it from tick 0 to tick 10. It ends with a push away from
 * the caster and is followed by a cooldown that refills the rod's slot.
 */
public class rpgBelmelor_Druckwaelle implements Listener {
	
	/**
	 * Plugin instance; its rpg collection of player names gates both casting and each cooldown
	 * update, and every scheduled task here is registered under it.
	 */
	private main plugin;
	private Inventory inv = null;
	/**
	 * Cooldown length in seconds. The timer below takes one off per run, 20 ticks apart, so 60
	 * gives a 60 second wait. Each cast's timer counts down its own copy.
	 */
	int time = 60;
	ArrayList<String> used = new ArrayList<String>();
	
    
    /**
     * Registers itself as a listener when constructed, so one instance is all that is needed; each
     * further instance would register again and react to the same click a second time.
     */
    public rpgBelmelor_Druckwaelle(main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    
    /**
     * Runs on every interact event; the spell is only scheduled after four nested checks pass: rpg
     * membership, a right-click, a blaze rod in hand and the exact display name. Nothing here
     * cancels the event.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){
        // Final so the scheduled tasks can capture it; they read the caster's position at their
        // own tick, not the position at cast time.
        final Player p = e.getPlayer();
        // Membership is checked by the player's name string, not by the player object.
        if(plugin.rpg.contains(p.getName())){
            // Both kinds of right-click count; left-clicks and physical actions are ignored.
            if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
                
                // During the cooldown the slot holds sticks instead of the rod, so a click with
                // the countdown stack stops here.
                if(e.getMaterial().equals(Material.BLAZE_ROD)){

                    // The constant is on the left so a missing display name yields false instead
                    // of an exception. The string has to stay identical to the one given back at
                    // the end of the cooldown, or the returned rod stops working.
                    if("§5§lDruckwälle".equals(p.getItemInHand().getItemMeta().getDisplayName())){
                    	// The marker lands at the caster's feet, so the caster is usually inside
                    	// its one-block search box in the early ticks; it is final so the tasks
                    	// can capture it.
                    	final Item plate= p.getWorld().dropItem(p.getLocation(), new ItemStack(Material.STONE_BUTTON));
                    	// The slot the rod is cast from; the sticks and the rod go there.
                    	final int slot = p.getInventory().getHeldItemSlot();
                   	 
                        
                        // Ticks 0 to 2 share one body: portal and spawner-flame particles at the
                        // marker and a small lift for players near it. Even delay 0 is deferred to
                        // the scheduler rather than run inside this handler.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                 		   public void run(){
                 			   
 		  		 		  	       {
 		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
 		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
 		  		 		  	       
 		  		 		  	    	  // Multiplying by 0 gives a zero vector, so this halts
 		  		 		  	    	  // whatever motion the marker has; only this first task does
 		  		 		  	    	  // it.
 		  		 		  	    	  plate.setVelocity(p.getLocation().getDirection().multiply(0.0));
 		  		 		  	    	  // The search box reaches 1 block out on each axis from the
 		  		 		  	    	  // marker and does not include the marker itself.
 		  		 		  	    	  for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
 		  		 		  	    		  if(entity instanceof Player){
 		  		 		  	    			Vector entV = entity.getLocation().toVector();
 		  		 		  	    			  Vector plV = p.getLocation().toVector();
 		  		 		  	    			  // The factor 0 leaves no horizontal part, also for
 		  		 		  	    			  // the caster at the marker, so only the Y set below
 		  		 		  	    			  // moves the target.
 		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
 		  		 		  	      
 		  		 		  	    			  // Example: a player 0.5 blocks east of the caster
 		  		 		  	    			  // gives (0.5, 0, 0) times 0 = (0, 0, 0), then Y
 		  		 		  	    			  // becomes 0.1, so the velocity set is (0, 0.1, 0).
 		  		 		  	    			  v.setY(0.1);
 		  		 		  	    			  entity.setVelocity(v);
 		  		 		  	    		  }     			  
 		  		 		  	 		  	      }
 		  		 		  	 			}
                 		   
                 		   }}, 0 );
                        // Tick 1 repeats tick 0 without zeroing the marker's velocity again.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                  		   public void run(){
                  			   
  		  		 		  	       {
  		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
  		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
  		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
  		  		 		  	    	 }
  		  		 		  	 			}
                  		   
                  		   }}, 1 );



                        // Tick 2, identical to tick 1.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 2);


                        // From tick 3 on, a second block sits outside the Player check and runs
                        // for every nearby entity, items and mobs included. Players pass through
                        // both blocks, so the later value wins and everything ends with Y 0.2
                        // here.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      // These are new declarations, since the ones above
    	    		  		 		  	      // are scoped to the if block; this velocity applies
    	    		  		 		  	      // whatever the entity type is.
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.2);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 3);


                        // Tick 4 repeats tick 3, with a final Y of 0.2.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.2);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 4);


                        // Ticks 5 and 6 raise the final lift to 0.3.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.3);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 5);


                        // Tick 6, same as tick 5.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.3);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 6);


                        // Ticks 7 and 8 use 0.4 and tick 9 uses 0.5. Example: a player who stays
                        // at the marker through ticks 3 to 9 receives upward speeds of 0.2, 0.2,
                        // 0.3, 0.3, 0.4, 0.4 and 0.5, each replacing the last.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.4);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 7);


                        // Tick 8, same as tick 7.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
    		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.4);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 8);


                        // Tick 9 gives the strongest lift of the marker phase, 0.5 for every
                        // entity in range.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	  plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.5);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	 			}
                    		   
                    		   }}, 9);


                        // Final tick: here the two values are swapped, so a player first gets 0.5
                        // and is then overwritten with 0.1 by the block that follows, ending like
                        // every other entity. The outward push and the effects come after.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
                    		   public void run(){
                    			   
    		  		 		  	       {
    		  		 		  	    	  plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
		  		 		  	    	   plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);	
    		  		 		  	    	 for (Entity entity : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
    		  		 		  	      
    		  		 		  	    			  v.setY(0.5);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }   
    	    		  		 		  	      Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(0);
	  		 		  	      
	  		 		  	    			  v.setY(0.1);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    	 }
    		  		 		  	    
///////////////////   Explosion 	  
    		  		 		  	    for (Entity entity : p.getNearbyEntities(5.0, 10.0, 5.0)) {
    		  		 		  	    		  // The search is around the caster, 5 blocks out
    		  		 		  	    		  // horizontally and 10 vertically, and leaves out the
    		  		 		  	    		  // caster. Players get the same push twice, so they
    		  		 		  	    		  // end up moving exactly like other entities.
    		  		 		  	    		  if(entity instanceof Player){
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
    		  		 		  	    			  Vector plV = p.getLocation().toVector();
    		  		 		  	    			  // Multiplying by 1.5 over the distance scales the
    		  		 		  	    			  // caster-to-entity vector to length 1.5 before Y is
    		  		 		  	    			  // overwritten. Example: an entity 3 blocks east at
    		  		 		  	    			  // the same height gives (3, 0, 0), factor 0.5, then
    		  		 		  	    			  // (1.5, 0, 0), and with Y 0.8 the result is (1.5,
    		  		 		  	    			  // 0.8, 0).
    		  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(1.5 / entV.distance(plV));
    		  		 		  	      
    		  		 		  	    			  v.setY(0.8);
    		  		 		  	    			  entity.setVelocity(v);
    		  		 		  	    		  }
    		  		 		  	    		  
    		  		 		  	    			// With height: an entity 3 east and 4 above gives
    		  		 		  	    			// (3, 4, 0) at distance 5, factor 0.3, then (0.9,
    		  		 		  	    			// 1.2, 0), and Y 0.8 makes it (0.9, 0.8, 0). The
    		  		 		  	    			// vertical offset counts in the distance, so
    		  		 		  	    			// entities above or below are pushed out less.
    		  		 		  	    			Vector entV = entity.getLocation().toVector();
	  		 		  	    			  Vector plV = p.getLocation().toVector();
	  		 		  	    			  Vector v = entV.clone().subtract(plV).multiply(1.5 / entV.distance(plV));
	  		 		  	      
	  		 		  	    			  v.setY(0.8);
	  		 		  	    			  entity.setVelocity(v);
		  		 		  	    	 }
    		  		 		  	 		  	      
    		  		 		  	  // The effects play at the caster, not at the marker, using the
    		  		 		  	  // caster's position at tick 10.
    		  		 		  	  p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 50);		 
    		  		 		  	  // Each call plays the spark effect once more at the caster's
    		  		 		  	  // eyes; the 37 repeated calls stack into a denser burst.
    		  		 		  	  p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   p.getWorld().playEffect(p.getEyeLocation(), Effect.FIREWORKS_SPARK, 50);
    		  	    	   
    		  	    	   // Player.playSound plays only for the caster, so other players hear no
    		  	    	   // bang.
    		  	    	   p.playSound(p.getEyeLocation(), Sound.EXPLODE, 1F, 5F);
    		  	    	   
    		  	    	   // Removed last, after every other use in this task; the earlier tasks
    		  	    	   // ran on earlier ticks, so nothing reads the marker afterwards.
    		  	    	   plate.remove();
    		  	    	   
    		  	 			}
                    		   
                    		   }}, 10);	   


                        // Cooldown: shows the remaining seconds as a stick stack in the rod's slot, then gives the rod back
                        new BukkitRunnable(){
               			   // Shadows the outer field; from here on, time inside run() means this
               			   // copy.
               			   int time = rpgBelmelor_Druckwaelle.this.time;
               			   // The first run happens at once (delay 0) and then every 20 ticks. The
               			   // slot is overwritten whatever it holds, so the rod cast from it
               			   // becomes the countdown stack.
               			   public void run(){
               				   // Timing: run 0 at tick 0 writes 60 sticks and leaves 59, run 59 at
               				   // tick 1180 writes 1 stick and leaves 0, and run 60 at tick 1200
               				   // returns the rod, 60 seconds after the cast.
               				   if(time != 0){
               					// Empty branch: while the caster's name is missing from
               					// plugin.rpg, nothing is written and time is not reduced, so the
               					// countdown pauses instead of running on.
               					if(!plugin.rpg.contains(p.getName())){
               						
               					}else{
               					// The stack size equals the seconds left, so the item count is the
               					// countdown display; 60 fits within the stick stack limit of 64.
               					ItemStack item = new ItemStack(Material.STICK, time);
               					ItemMeta meta = item.getItemMeta();
               					// Both the name and the material differ from the rod, so clicking
               					// with the countdown stack fails the checks in onPlayerInteract.
               					meta.setDisplayName("§d§lDruckwälle");
               					item.setItemMeta(meta);
               					// Writes by slot index, so if the player moves the sticks
               					// elsewhere, the countdown still overwrites the original slot each
               					// second.
               					p.getInventory().setItem(slot, item);
                                    
               					time--;
               					}
               				   }else{
               						// At zero with the name missing, the timer is not cancelled
               						// and keeps checking every second; the rod returns on the
               						// first run after the name is back.
               						if(!plugin.rpg.contains(p.getName())){
               							
               						}else{
               							// Exactly one rod with the casting name, so the name check
               							// in onPlayerInteract matches again.
               							ItemStack item = new ItemStack(Material.BLAZE_ROD, 1);
               							ItemMeta meta = item.getItemMeta();
               							meta.setDisplayName("§5§lDruckwälle");
               							item.setItemMeta(meta);
               							p.getInventory().setItem(slot, item);
               							// Only the caster hears this ready sound.
               							p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1);
               							
               							// Cancel first, then restore this timer's own time; the
               							// next cast starts its own 60 second countdown.
               							this.cancel();
               							time = 60;
               							
               						}
               					}
                		   }
                		   }.runTaskTimer(plugin, 0L, 20L);
                        
                    }
                }
            }
        }
    }

}
