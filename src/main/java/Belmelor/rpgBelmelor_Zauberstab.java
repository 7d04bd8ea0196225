/*
 * Turns a named blaze rod into an explosion wand with a cooldown, for players whose name is in the
 * plugin's rpg collection. A right click with the rod throws a stone-button item forward and
 * trails particles behind it for four ticks. At tick 5 the item explodes without fire or block
 * damage, and the caster gets resistance for a few ticks around the blast. The rod's slot then
 * holds a stack of named sticks that shrinks by one each second, and the rod comes back at tick
 * 400. All timing uses synchronous scheduler tasks counted from the tick of the click; they share
 * only the player, the slot and the thrown item.
 */
package Belmelor;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener for the wand's right click. One instance serves every player, so each cast's data lives
 * in the handler's locals and in the tasks that capture them, not in fields.
 */
public class rpgBelmelor_Zauberstab implements Listener {

	
	/**
	 * Supplies the rpg name collection and is the owner passed to every scheduled task.
	 */
	private main plugin;
	private Inventory inv = null;
	/**
	 * Registers the new instance with the plugin manager at once, so constructing it is all the
	 * setup needed. A second instance would register a second handler, and each click would then
	 * cast twice.
	 */
	public rpgBelmelor_Zauberstab(main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	
	/*
	 * 
	 * Explosionsstab
	 * 
	 */
	
	int time = 20;
	
	/**
	 * Player names checked before a cast; a name in this list makes the handler skip the cast.
	 */
	ArrayList<String> used = new ArrayList<>();
	/**
	 * Bukkit calls this for every interaction by any player. The nested checks narrow it to a
	 * right click with the wand by a listed player; every other event returns with no effect.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		// Only players whose name is in the plugin's rpg collection can cast. The countdown checks
		// the same collection again every second.
		if(plugin.rpg.contains(p.getName())){
			// Right-clicking air or a block both count. The non-short-circuit | evaluates both
			// comparisons, which gives the same result as ||.
			if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
				// Tests the material of the item used in the event; the display-name test below
				// then tells the wand apart from any other blaze rod.
				if(e.getMaterial().equals(Material.BLAZE_ROD)){
					// The wand is matched by its exact display name, formatting codes included, so
					// the rod handed back later must carry this same string. The countdown stick
					// has another material and name, so it fails these checks. That blocks a new
					// cast until the rod returns.
					if("§5§lExplosion".equals(p.getItemInHand().getItemMeta().getDisplayName())){
						// A listed name stops the cast here; nothing after this point changes the
						// list.
						if(!used.contains(p.getName())){
							// The slot the wand is cast from; the sticks and the rod go there.
							final int slot = p.getInventory().getHeldItemSlot();
							// The thrown item is an ordinary dropped item spawned at eye height.
							// It stays in the world until the tick-5 task removes it.
							final Item plate = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.STONE_BUTTON));
							// getDirection is a unit vector along the player's view, so the
							// multiply gives a launch speed of 3 blocks per tick. Looking level
							// along +X yields a velocity of (3, 0, 0).
							plate.setVelocity(p.getLocation().getDirection().multiply(3.0));
							
							// Tick 0: a full-volume hit sound. Player.playSound is heard only by
							// the caster, and so are all the later sounds.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 1F, 1F);
								}}, 0L);
							// Ticks 1 to 4 each draw one burst at wherever the item has flown by
							// then: 20 portal, 20 crit and one flame effect per tick. The caster's
							// hit sound plays at volume 0.2 with pitch 0.8, 0.6, 0.4 and 0.2, one
							// step per tick.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									// plate.getLocation() is read again on every call, so each
									// burst follows the item's flight rather than its launch
									// point.
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
									// Volume 0.2, against 1.0 for the tick-0 sound.
									p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 0.2F, 0.8F);
								}}, 1L);
							// Tick 2: the same mix at the item's new position, with pitch 0.6.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
									p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 0.2F, 0.6F);
								}}, 2L);
							// Tick 3 burst, with pitch 0.4.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
									p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 0.2F, 0.4F);
								}}, 3L);
							// Tick 4, the last burst before the blast. The portal calls here are
							// grouped 19 and 1 but still total 20, and the pitch is 0.2.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									
									
									plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.CRIT, 50);
									plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
									p.playSound(p.getEyeLocation(), Sound.SUCCESSFUL_HIT, 0.2F, 0.2F);
								}}, 4L);
							// Also tick 0: ten explosion particles, five at the caster's feet and
							// five at eye level. playEffect only draws, so this blast does no
							// damage.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getEyeLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getEyeLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getEyeLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getEyeLocation(), Effect.EXPLOSION, 50);
									p.getWorld().playEffect(p.getEyeLocation(), Effect.EXPLOSION, 50);
								}
							}, 0);
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									// Tick 5: the real blast, power 3, at the item's position
									// after five ticks of flight. The two false arguments turn off
									// fire and block breaking.
									plate.getWorld().createExplosion(plate.getLocation().getX(), plate.getLocation().getY(), plate.getLocation().getZ(), 3F, false, false);
									// Removing the entity right after the blast means no button is
									// left lying at the blast site.
									plate.remove();
								}}, 5L);
							// Tick 2: resistance for 4 ticks, which lasts until tick 6 and so
							// covers the blast at tick 5.
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								@Override
								public void run() {
									// Amplifier 999 is far above amplifier 4 (level V), the level
									// at which resistance already cancels all damage.
									p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 4, 999));
								}}, 2L);
							
							//Stick wieder setzen
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								// Runs at tick 400, the same tick on which the countdown below
								// hands the rod back, so the slot is set to the rod by both tasks.
								@Override
								public void run() {
									
									 
									 // Rebuilds the countdown stick in its one-item form.
									 // Inventory.remove matches type, meta and amount, so it takes
									 // only one-stick stacks with this name, which is what the
									 // countdown leaves in the slot from tick 380.
									 ItemStack item3 = new ItemStack(Material.STICK);
								     ItemMeta meta3 = item3.getItemMeta();
								     
								     meta3.setDisplayName("§d§lExplosion");
								     
								     item3.setItemMeta(meta3);
									p.getInventory().remove(item3);
								     
								     

								     // Same material and name as the check in the handler, so the
								     // rod put back here can be cast again.
								     ItemStack item2 = new ItemStack(Material.BLAZE_ROD);
								     ItemMeta meta2 = item2.getItemMeta();
								     
								     meta2.setDisplayName("§5§lExplosion");
								     
								     item2.setItemMeta(meta2);
									
									// The rod goes back into the slot it was cast from.
									p.getInventory().setItem(slot, item2);
									
									// A full-volume level-up sound marks the end of the cooldown;
									// the countdown's own return plays a quieter one at 0.11.
									p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1F, 1F);
								}}, 400L);
							
							
							
							//Fertig Bekommen
							new BukkitRunnable() {
								// Copied from the field when the task is created, so changing the
								// field later affects only casts made after the change.
								int time = rpgBelmelor_Zauberstab.this.time;

								// Runs every 20 ticks, starting at once. With time at 20, the slot
								// shows 20, 19 … 1 sticks at ticks 0 to 380, one per second left,
								// and the rod returns at tick 400.
								@SuppressWarnings("deprecation")
								public void run() {
									// time is this task's own counter, so each cast counts down
									// on its own.
									if(time != 0){
										// When the name is missing, the counter is not
										// decremented. The countdown pauses while the task keeps
										// firing every 20 ticks until the name is back. The
										// tick-400 task does not check the name and restores the
										// rod anyway.
										if(plugin.rpg.contains(p.getName())){
											
											// The stack size equals the seconds left: 20 sticks
											// right after the cast and 1 stick at tick 380.
											ItemStack item2 = new ItemStack(Material.STICK, time);
											ItemMeta meta2 = item2.getItemMeta();
											meta2.setDisplayName("§d§lExplosion");
											item2.setItemMeta(meta2);
											
											// setItem overwrites whatever the slot holds now,
											// including anything the player moved there during the
											// cooldown.
											p.getInventory().setItem(slot, item2);
											// The decrement comes after the stack is set, so the
											// count shown is the value before this step.
											time--;
										}
									}else{
										// Same rpg check as above. An unlisted player at count 0
										// leaves the task running, retried every second without
										// being cancelled.
										if(plugin.rpg.contains(p.getName())){
											
											ItemStack item2 = new ItemStack(Material.BLAZE_ROD,1);
											ItemMeta meta2 = item2.getItemMeta();
											meta2.setDisplayName("§5§lExplosion");
											item2.setItemMeta(meta2);
											
											// Puts a single rod with the casting name back in the
											// original slot.
											p.getInventory().setItem(slot, item2);
											
											// A quieter level-up sound than the one from the
											// tick-400 task.
											p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1F);
											
											// cancel only stops later runs. This run continues, so
											// the reset after it still executes.
											cancel();
											// Resets this task's counter only; the next cast starts
											// its own from 20.
											time = 20;
										}
									}
									
									
								}

			}
			             .runTaskTimer(plugin, 0, 20);
							
					}
					}
				}
			}
	}
	}
	}
