/*
 * Casts the Gravitation spell for a listed player who right-clicks while holding a blaze rod with
 * the exact spell name. The handler throws a stone button item from the caster's eyes. It then
 * queues six one-shot sync tasks at delays of 0 to 5 ticks, which draw particles at wherever the
 * item is at that moment; the tasks at ticks 2 to 5 also set every entity close to the item to
 * move straight up, and the last one removes the item. A repeating timer counts the held slot down
 * with a stick stack and then puts the rod back. The tasks share the final locals p, plate and
 * slot captured from the handler, and the timer copies the class field time when it is created.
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
 * Listener for the Gravitation spell. A right-click with the ready rod throws a stone button item.
 * For five ticks it pulses particles, and from tick 2 it launches entities near it upward. Its
 * slot meanwhile holds a stick countdown until the rod is handed back.
 */
public class rpg_Belmelor_Gravitation implements Listener {
    /**
     * The plugin both owns every scheduled task and holds the rpg collection. The handler and each
     * timer run check that collection with the player's name.
     */
    private main plugin;

    private Inventory inv = null;

    /**
     * Cooldown seconds, shown as the stick stack size. Each cast's timer starts its own counter
     * from this value.
     */
    int time = 40;

    ArrayList<String> used = new ArrayList<String>();

    /**
     * Registration happens here, so building the object is all it takes for its handler to start
     * receiving interact events. Each further instance would also be registered and would handle
     * the same events.
     */
    public rpg_Belmelor_Gravitation(main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * No priority or ignoreCancelled is set, so Bukkit's defaults apply and the handler runs even
     * for events that an earlier listener has cancelled.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Final so that the anonymous tasks below can capture the player; they keep using it for
        // ticks and seconds after this handler has returned.
        final Player p = e.getPlayer();
        // Only players whose name is contained in the plugin's rpg collection get past this point;
        // everyone else's clicks are ignored.
        if (plugin.rpg.contains(p.getName())) {
            // The single bar evaluates both comparisons, but on two booleans the result is the
            // same as with ||. Left clicks and physical actions fall through and cast nothing.
            if ((e.getAction() == Action.RIGHT_CLICK_AIR) | (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
                // The material test runs first and short-circuits, so getItemMeta is only reached
                // for a blaze rod. Comparing from the constant side means a rod with no display
                // name simply fails the test. The name must match exactly, formatting codes
                // included. During cooldown the rod's slot holds a stick, so a cast cannot start
                // again until the rod is returned.
                if (e.getMaterial().equals(Material.BLAZE_ROD) && "§5§lGravitation".equals(p.getItemInHand().getItemMeta().getDisplayName())) {
                    // The item entity is the spell's projectile and the reference point for every
                    // later task; they read its location afresh on each call, so their effects
                    // follow it while it flies.
                    final Item plate = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.STONE_BUTTON));
                    // The slot the rod is cast from; the sticks and the rod go there.
                    final int slot = p.getInventory().getHeldItemSlot();

                    // getDirection gives a unit vector from the player's yaw and pitch, and
                    // multiplying by 3 sets the launch speed. For example, a player looking level
                    // toward negative Z gives (0, 0, -3).
                    plate.setVelocity(p.getLocation().getDirection().multiply(3));

                    // Right away, that slot gets a single stick with the cooldown name. This takes
                    // the ready rod out of the caster's hand. The cooldown timer then replaces it
                    // with the counted stack on its first run.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            ItemStack item = new ItemStack(Material.STICK);
                            ItemMeta meta = item.getItemMeta();
                            // This name differs from the rod's only in its colour code. The
                            // material check at the event already rejects any stick, so the name
                            // does not need to differ.
                            meta.setDisplayName("§d§lGravitation");
                            item.setItemMeta(meta);
                            // The slot captured at cast time is used, not the currently held slot,
                            // so switching the hotbar before this runs still replaces the rod.
                            p.getInventory().setItem(slot, item);
                        }
                    }, 0);

                    // First of six delayed tasks, at delay 0, so it runs after the handler returns
                    // rather than inside it. It draws the first burst and plays the wing sound.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
                            // Twenty-five identical smoke calls follow, each passing data value
                            // 50, and all of them fire in the same tick at the same point.
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            // p.playSound is heard only by the caster, at their eye position, with
                            // volume 1 and pitch 0.5.
                            p.playSound(p.getEyeLocation(), Sound.ENDERDRAGON_WINGS, 1, 0.5F);
                        }
                    }, 0);
                    // Tick 1 repeats the particle burst with no sound and no push, so the item
                    // travels one more tick before anything is launched.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                        }
                    }, 1);

                    // Tick 2 is the first tick that also launches entities. The particle part
                    // matches the earlier ticks.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            // getNearbyEntities(1, 1, 1) returns entities in a box reaching one
                            // block from the item on each axis, which makes a 2×2×2 region. The
                            // item itself is not included, but the caster is if they stand inside
                            // the box.
                            for (Entity entity : plate.getNearbyEntities(1, 1, 1)) {
                                if (entity instanceof Player) {
                                    Vector entV = entity.getLocation().toVector();
                                    Vector plV = p.getLocation().toVector();
                                    // The factor 0 leaves v no horizontal part, also for the
                                    // caster, whose distance to itself is 0.
                                    Vector v = entV.clone().subtract(plV).multiply(0);
                                    // setY replaces the vertical part instead of adding to it, so
                                    // any falling or jumping motion the entity had is discarded.
                                    v.setY(2.5);
                                    entity.setVelocity(v);
                                }
                                // Every entity in the box, player or not, ends up with velocity
                                // (0, 2.5, 0). For example, an entity at (10, 64, 5) with the
                                // caster at (7, 64, 1) gives a difference of (3, 0, 4), which
                                // multiplying by 0 turns into (0, 0, 0), and setY then makes (0,
                                // 2.5, 0).
                                Vector entV = entity.getLocation().toVector();
                                Vector plV = p.getLocation().toVector();
                                Vector v = entV.clone().subtract(plV).multiply(0);
                                v.setY(2.5);
                                entity.setVelocity(v);
                            }
                        }
                    }, 2);
                    // Tick 3 repeats tick 2. Because the box is rebuilt around the item's new
                    // position, the push follows the item, and an entity that stays near it has
                    // its velocity set again.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            // Same search as the previous tick; entities that have left the box
                            // are no longer affected, and ones the item has reached are caught
                            // now.
                            for (Entity entity : plate.getNearbyEntities(1, 1, 1)) {
                                if (entity instanceof Player) {
                                    Vector entV = entity.getLocation().toVector();
                                    Vector plV = p.getLocation().toVector();
                                    Vector v = entV.clone().subtract(plV).multiply(0);
                                    v.setY(2.5);
                                    entity.setVelocity(v);
                                }
                                Vector entV = entity.getLocation().toVector();
                                Vector plV = p.getLocation().toVector();
                                Vector v = entV.clone().subtract(plV).multiply(0);
                                v.setY(2.5);
                                entity.setVelocity(v);
                            }
                        }
                    }, 3);
                    // Tick 4 repeats the burst and the push once more around the item's latest
                    // position.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            for (Entity entity : plate.getNearbyEntities(1, 1, 1)) {
                                if (entity instanceof Player) {
                                    Vector entV = entity.getLocation().toVector();
                                    Vector plV = p.getLocation().toVector();
                                    Vector v = entV.clone().subtract(plV).multiply(0);
                                    v.setY(2.5);
                                    entity.setVelocity(v);
                                }
                                Vector entV = entity.getLocation().toVector();
                                Vector plV = p.getLocation().toVector();
                                Vector v = entV.clone().subtract(plV).multiply(0);
                                v.setY(2.5);
                                entity.setVelocity(v);
                            }
                        }
                    }, 4);
                    // Tick 5 is the last task. It draws the final burst and pushes one more time
                    // before removing the item.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        public void run() {
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PORTAL, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.MOBSPAWNER_FLAMES, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            plate.getWorld().playEffect(plate.getLocation(), Effect.PARTICLE_SMOKE, 50);
                            // This is the last upward push; after this tick nothing in this file
                            // changes entity velocities for the cast.
                            for (Entity entity : plate.getNearbyEntities(1, 1, 1)) {
                                if (entity instanceof Player) {
                                    Vector entV = entity.getLocation().toVector();
                                    Vector plV = p.getLocation().toVector();
                                    Vector v = entV.clone().subtract(plV).multiply(0);
                                    v.setY(2.5);
                                    entity.setVelocity(v);
                                }
                                Vector entV = entity.getLocation().toVector();
                                Vector plV = p.getLocation().toVector();
                                Vector v = entV.clone().subtract(plV).multiply(0);
                                v.setY(2.5);
                                entity.setVelocity(v);
                            }
                            // Removal comes after the push in this same run, and all earlier tasks
                            // had shorter delays and have already run, so no task reads the item
                            // after it is gone.
                            plate.remove();
                        }
                    }, 5);


                    // Cooldown: once per second the stick stack shrinks by one, then the rod is given back
                    new BukkitRunnable() {
                        // This field shadows the outer time and copies its value when the timer is
                        // built. Each cast therefore counts down on its own, and a change to the
                        // outer field only affects later casts.
                        int time = rpg_Belmelor_Gravitation.this.time;

                        // Runs once per timer period. With a start of 40, the runs at seconds 0 to
                        // 39 show stacks of 40 down to 1, and the run at second 40 returns the
                        // rod.
                        @Override
                        public void run() {
                            // Each run while time is above zero rebuilds the slot with a stick stack
                            // of size time. The stack size therefore shows the seconds left.
                            if (time != 0) {
                                // If the name is not in the collection, this run does nothing and
                                // the counter is not decremented, so the countdown pauses until
                                // the name is listed again.
                                if (plugin.rpg.contains(p.getName())) {
                                    // The stack amount is the counter itself, so at a start of 40
                                    // the first run places 40 sticks and the last stick run places
                                    // 1.
                                    ItemStack item = new ItemStack(Material.STICK, time);
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setDisplayName("§d§lGravitation");
                                    item.setItemMeta(meta);
                                    // The slot is always overwritten, whatever item the player
                                    // has moved there in the meantime.
                                    p.getInventory().setItem(slot, item);

                                    // Only this timer's own counter goes down.
                                    time--;
                                }
                            } else {
                                // The same check guards the rod's return. An unlisted player keeps
                                // the sticks, and the timer keeps running every second until the
                                // check passes.
                                if (plugin.rpg.contains(p.getName())) {
                                    // Rebuilds a rod with the exact name the event test compares
                                    // against, so the next right-click with it casts again.
                                    ItemStack item = new ItemStack(Material.BLAZE_ROD, 1);
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setDisplayName("§5§lGravitation");
                                    item.setItemMeta(meta);
                                    // Written into the slot captured at cast time, whatever item
                                    // is there now and whichever slot is currently held.
                                    p.getInventory().setItem(slot, item);

                                    // Level-up sound heard only by the caster, at volume 0.11 and
                                    // pitch 1, marking that the spell is ready.
                                    p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1);

                                    // cancel stops future runs, but the current run still
                                    // continues to its end, so the line after it still executes.
                                    this.cancel();

                                    // Resets this timer's own counter; the next cast starts its
                                    // own from 40.
                                    time = 40;
                                }
                            }
                        }
                    }.runTaskTimer(plugin, 0, 20);
                }
            }
        }
    }
}
