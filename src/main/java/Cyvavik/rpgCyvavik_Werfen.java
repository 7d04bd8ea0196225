/*
 * Gives players on the plugin's rpg list a thrown-axe attack bound to an iron axe named Werfen.
 * Right-clicking drops an iron axe item at the player's eyes and pushes it along their look
 * direction. Thirteen delayed tasks, one per tick from 3 to 15, each deal 20 damage to every
 * Damageable within one block of that item, and the last one also removes it. A separate
 * one-second timer meanwhile turns the used slot into a counting stone axe and restores the iron
 * axe after 40 seconds.
 */
package Cyvavik;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Right-click "Werfen" ability. It throws an iron axe item and damages what is near it from tick 3
 * to tick 15. It then runs a 40-second cooldown in the axe's slot.
 */
public class rpgCyvavik_Werfen implements Listener
{

    /**
     * Handle to the plugin, used for the rpg list and as owner of every scheduled task.
     */
    private main plugin;

    /**
     * Each cast's timer counts down its own copy of this. 40 is the number of one-second timer
     * runs in the cooldown.
     */
    int time = 40;


    /**
     * Registers itself on construction, so creating an instance is all it takes to start handling
     * interact events.
     */
    public rpgCyvavik_Werfen(main plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
        // Final so the delayed damage tasks and the cooldown timer can still refer to the player
        // after this handler returns.
        final Player p = e.getPlayer();


        // Players whose names are not in plugin.rpg get no throw.
        if (plugin.rpg.contains(p.getName()))
        {
            // The single | evaluates both sides; left clicks fail this test, so only right clicks
            // throw.
            if (e.getAction() == Action.RIGHT_CLICK_AIR
                    | e.getAction() == Action.RIGHT_CLICK_BLOCK)
            {
                if (e.getMaterial().equals(Material.IRON_AXE))
                {
                    // The literal comes first, so a missing display name yields false rather than
                    // a NullPointerException.
                    if ("§7§lWerfen".equals(p.getItemInHand().getItemMeta().getDisplayName()))
                    {
                        // The slot the axe is used from; the cooldown runs there.
                        final int slot = p.getInventory().getHeldItemSlot();
                        // plate is a dropped-item entity, not a projectile. Every damage task
                        // below measures around its current position, so the hit area moves with
                        // it as it flies.
                        final Item plate = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.IRON_AXE));

                        // The look direction is a unit vector, so the item starts at 1.5 blocks
                        // per tick toward where the player faces.
                        plate.setVelocity(p.getLocation().getDirection().multiply(1.5));

                        // The first check runs 3 ticks after the throw. Nothing in these loops
                        // skips the thrower, who is hit like anyone else if within a block of the
                        // item.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // The box reaches 1.0 block each way from the item, and only
                                // Damageable entities take the 20 damage; other dropped items are
                                // not Damageable and are passed over.
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 3);

                        // Each of these tasks repeats the same check one tick later. An entity
                        // that stays within range from tick 3 to tick 15 is hit 13 times, for 13 ×
                        // 20 = 260 requested damage in all.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 4);

                        // Tick 5, the third of the thirteen checks; the tasks differ only in their
                        // delay.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 5);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 6);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 7);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 8);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 9);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 10);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 11);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 12);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 13);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                            }
                        }, 14);

                        // Tick 15 is the last check, and only this task removes the item after its
                        // check.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                for (Entity nearby : plate.getNearbyEntities(1.0, 1.0, 1.0)) {
                                    if (nearby instanceof Damageable) {
                                        ((Damageable) nearby).damage(20);
                                    }
                                }
                                // Removing only after the final damage loop keeps plate in the
                                // world for every earlier task, all of which read its position.
                                plate.remove();
                            }
                        }, 15);


                        // Runs at once, then every 20 ticks. The stone axe's stack size shows the
                        // seconds left: 40, 39, down to 1. The 41st run restores the iron axe and
                        // plays the sound. While the slot holds a stone axe, the IRON_AXE
                        // check blocks reuse from it.
                        new BukkitRunnable()
                        {
                            // Copied from the field, so each cast counts down from 40 on its own
                            // without changing the field.
                            int time = rpgCyvavik_Werfen.this.time;

                            @SuppressWarnings("deprecation")
                            public void run()
                            {
                                // Runs at ticks 0, 20, …, 780 while time goes from 40 down to 1;
                                // the run at tick 800 finds time at 0 and restores the axe, 40
                                // seconds after the throw.
                                if (time != 0)
                                {
                                    // If the player has left the rpg list, the countdown pauses:
                                    // time stays where it is and the timer keeps firing every 20
                                    // ticks until they are back.
                                    if(plugin.rpg.contains(p.getName()))
                                    {
                                        // The stack count shows the seconds left, e.g. 40 on the
                                        // first run and 1 on the fortieth; the cooldown name also
                                        // fails the display-name check in onPlayerInteract.
                                        ItemStack item2 = new ItemStack(Material.STONE_AXE, time);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§8§lWerfen");
                                        item2.setItemMeta(meta2);
                                        // setItem writes into the slot recorded at the throw, even
                                        // if the player has since switched slots, replacing
                                        // whatever is there.
                                        p.getInventory().setItem(slot, item2);
                                        time--;
                                    }
                                    else
                                    {
                                        return;//abbruch
                                    }
                                }
                                else
                                {
                                    // When time reaches 0, the axe comes back only for a player
                                    // still on the list; otherwise the timer stays alive and
                                    // retries each second.
                                    if(plugin.rpg.contains(p.getName()))
                                    {

                                        // The restored item has the exact name the right-click
                                        // check expects, so the ability can be used again from
                                        // this slot.
                                        ItemStack item2 = new ItemStack(Material.IRON_AXE,  1);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§7§lWerfen");
                                        item2.setItemMeta(meta2);

                                        // Same slot the countdown used; the sound marks the end of
                                        // the cooldown.
                                        p.getInventory().setItem(slot, item2);
                                        p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1);
                                        // cancel stops later runs; the statements after it still
                                        // finish this run.
                                        this.cancel();
                                        // Resets this timer's own copy; the next throw starts
                                        // its own 40-second cooldown.
                                        time = 40;
                                    }
                                }
                            }
                        }.runTaskTimer(this.plugin, 0, 20);
                    }
                }
            }
        }
    }

}
