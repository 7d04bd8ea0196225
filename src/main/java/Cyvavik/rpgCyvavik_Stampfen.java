/*
 * Gives players on the plugin's rpg list a right-click ability bound to an iron axe named
 * Stampfen. Using it pushes the player straight up, adds their name to stampfen on the next tick
 * and removes it 40 ticks later. onDamage reads that list, so damage the player takes during that
 * window throws Damageable entities around them upward. Meanwhile a one-second timer swaps the
 * used slot for a counting stone axe and puts the iron axe back after 60 seconds.
 */
package Cyvavik;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Right-click "Stampfen" ability. It launches the player and opens a 40-tick window in which
 * damage to the player throws nearby entities upward. It then runs a 60-second cooldown in the
 * axe's slot.
 */
public class rpgCyvavik_Stampfen implements Listener
{
    private main plugin;

    /**
     * Each use's timer counts down its own copy of this.
     */
    int time = 60;
    /**
     * Names whose jump window is open; onDamage acts only for names found here, and each use's
     * remove drops a single occurrence.
     */
    ArrayList<String> stampfen = new ArrayList<String>();

    /**
     * Constructing the listener also registers it, so each instance handles events on its own.
     */
    public rpgCyvavik_Stampfen(main plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
        final Player p = e.getPlayer();


        if (plugin.rpg.contains(p.getName()))
        {
            if (e.getAction() == Action.RIGHT_CLICK_AIR
                    | e.getAction() == Action.RIGHT_CLICK_BLOCK)//rechts click
            {
                if (e.getMaterial().equals(Material.IRON_AXE))
                {
                    if ("§7§lStampfen".equals(p.getItemInHand().getItemMeta().getDisplayName()))
                    {
                        // The slot the axe is used from; the cooldown runs there.
                        final int slot = p.getInventory().getHeldItemSlot();

                        // The setVelocity call below replaces this one, so the player ends with
                        // the upward vector.
                        p.setVelocity(p.getLocation().getDirection().multiply(1.5));

                        Vector entV = p.getLocation().toVector();
                        Vector plV = p.getLocation().toVector();
                        // entV and plV are the same location, so the difference is (0,0,0) and the
                        // 0.00 factor keeps it zero; after setY(1) the player gets (0,1,0), a
                        // purely upward push.
                        Vector v = entV.clone().subtract(plV).multiply(0.00);
                        v.setY(1);
                        p.setVelocity(v);


                        // Delay 0 opens the window on the next tick, and the task with delay 40
                        // closes it, so the window lasts 40 ticks.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                stampfen.add(p.getName());
                            }
                        }, 0);

                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                stampfen.remove(p.getName());
                            }
                        }, 40);

                        // Runs at once, then every 20 ticks. The stone axe's stack size shows the
                        // seconds left: 60, 59, down to 1. The 61st run restores the iron axe.
                        // While the slot holds a stone axe, the IRON_AXE check above blocks
                        // reuse from it.
                        new BukkitRunnable()
                        {
                            int time = rpgCyvavik_Stampfen.this.time;

                            @SuppressWarnings("deprecation")
                            public void run()
                            {
                                if (time != 0)
                                {
                                    // If the player has left the rpg list, the run returns without
                                    // counting down, so the timer keeps firing and resumes from
                                    // the same number once they are back.
                                    if(plugin.rpg.contains(p.getName()))
                                    {
                                        // The stack count is time itself, e.g. 60 on the first
                                        // run; the cooldown name also differs from the one
                                        // onPlayerInteract checks.
                                        ItemStack item2 = new ItemStack(Material.STONE_AXE, time);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§8§lStampfen");
                                        item2.setItemMeta(meta2);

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
                                    // At zero the player must still be on the list; otherwise this
                                    // run does nothing and the timer tries again 20 ticks later.
                                    if(plugin.rpg.contains(p.getName()))
                                    {

                                        ItemStack item2 = new ItemStack(Material.IRON_AXE,  1);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§7§lStampfen");
                                        item2.setItemMeta(meta2);

                                        p.getInventory().setItem(slot, item2);
                                        p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1);
                                        this.cancel();
                                        // Resets this timer's own copy; the next use starts its own from 60.
                                        time = 60;
                                    }
                                }
                            }
                        }.runTaskTimer(this.plugin, 0, 20);
                    }
                }
            }

        }

    }

    /**
     * Any damage cause counts. The search box reaches 5 blocks out horizontally but only 0.1 up
     * and down, so it catches entities at about the player's height.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event)
    {
        Entity ent = event.getEntity();
        if (ent instanceof Player)
        {
            Player p = (Player) ent;
            if(plugin.rpg.contains(p.getName()))
            {
                if(stampfen.contains(p.getName()))
                {

                    for (final Entity entity : p.getNearbyEntities(5, 0.1, 5))
                    {
                        // Other players pass this test too, since they are Damageable.
                        if (entity instanceof Damageable)
                        {
                            Vector entV = entity.getLocation().toVector();
                            Vector plV = p.getLocation().toVector();
                            // As in the jump, the horizontal part is multiplied to zero, so every
                            // entity hit gets (0,1.5,0) wherever it stands.
                            Vector v = entV.clone().subtract(plV).multiply(0.00);
                            v.setY(1.5);
                            entity.setVelocity(v);

                        }
                    }
                }
            }
        }
    }
}
