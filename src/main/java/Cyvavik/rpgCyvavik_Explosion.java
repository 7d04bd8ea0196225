package Cyvavik;

import me.normevio.rpg.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Right-click "Explosion" ability. It sets off an explosion where the caster stands, with the
 * caster shielded from it. It then runs a 20-second cooldown in the axe's slot.
 */
public class rpgCyvavik_Explosion implements Listener
{

    private main plugin;

    /**
     * Each use's timer counts down its own copy of this. 20 is the number of one-second timer
     * runs in the cooldown.
     */
    int time = 20;


    public rpgCyvavik_Explosion(main plugin)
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
                    | e.getAction() == Action.RIGHT_CLICK_BLOCK)
            {
                if (e.getMaterial().equals(Material.IRON_AXE))
                {
                    if ("§7§lExplosion".equals(p.getItemInHand().getItemMeta().getDisplayName()))
                    {
                        // The slot the axe is used from; the cooldown runs there.
                        final int slot = p.getInventory().getHeldItemSlot();
                        // The same short resistance the explosion wand gives: amplifier 999
                        // blocks all damage for the 4 ticks around the blast.
                        p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 4, 999));

                        // Power 3, no fire and no block damage, as the explosion wand's.
                        p.getWorld().createExplosion(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 3F, false, false);


                        // Runs at once, then every 20 ticks. The stone axe's stack size shows the
                        // seconds left: 20, 19, down to 1. The 21st run restores the iron axe.
                        // While the slot holds a stone axe, the IRON_AXE check blocks reuse from
                        // it.
                        new BukkitRunnable()
                        {
                            int time = rpgCyvavik_Explosion.this.time;

                            public void run()
                            {
                                if (time != 0)
                                {
                                    if(plugin.rpg.contains(p.getName()))
                                    {
                                        ItemStack item2 = new ItemStack(Material.STONE_AXE, time);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§8§lExplosion");
                                        item2.setItemMeta(meta2);
                                        p.getInventory().setItem(slot, item2);
                                        time--;
                                    }
                                    else
                                    {
                                        // Returns from this run only, so the countdown pauses
                                        // until the name is back in plugin.rpg.
                                        return;//abbruch
                                    }
                                }
                                else
                                {
                                    if(plugin.rpg.contains(p.getName()))
                                    {

                                        ItemStack item2 = new ItemStack(Material.IRON_AXE,  1);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§7§lExplosion");
                                        item2.setItemMeta(meta2);

                                        p.getInventory().setItem(slot, item2);
                                        p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1);
                                        this.cancel();
                                        // Resets this timer's own copy; the next use starts
                                        // its own 20-second cooldown.
                                        time = 20;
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
