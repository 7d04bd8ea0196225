/*
 * When a player on the plugin's rpg list left-clicks while holding an iron axe with the Axt
 * display name, the handler records the held slot and schedules a task for the next tick. That
 * task builds a new one-count iron axe with the same name, takes one matching axe out of the
 * inventory, writes the new one into the recorded slot and plays a quiet level-up sound.
 */
package Cyvavik;

import java.util.ArrayList;

import me.normevio.rpg.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class rpgCyvavik_Axt implements Listener
{
    private main plugin;
    private Inventory inv = null;

    int time = 1;
    ArrayList<String> used = new ArrayList<String>();

    public rpgCyvavik_Axt(main plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerInteract(final PlayerInteractEvent e)
    {
        final Player p = e.getPlayer();


        // Only names held in plugin.rpg get the effect; clicks from everyone else are ignored
        // here.
        if (plugin.rpg.contains(p.getName()))
        {

            // The single | evaluates both comparisons, which gives the same result as || here.
            if (e.getAction() == Action.LEFT_CLICK_AIR
                    | e.getAction() == Action.LEFT_CLICK_BLOCK)//links click
            {
                if (e.getMaterial().equals(Material.IRON_AXE))
                {
                    // Calling equals on the literal means an axe without a display name fails the
                    // check instead of throwing.
                    if ("§7§lAxt".equals(p.getItemInHand().getItemMeta().getDisplayName()))
                    {
                                // The slot the axe is used from; the fresh one goes there.
                                final int slot = p.getInventory().getHeldItemSlot();
                                // Delay 0 puts the replacement on the next server tick, after this
                                // event has been handled; p and slot are final so the task can
                                // read them later.
                                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
                                {

                                    @SuppressWarnings("deprecation")
                                    @Override
                                    public void run()
                                    {

                                        ItemStack item2 = new ItemStack(Material.IRON_AXE,  1);
                                        ItemMeta meta2 = item2.getItemMeta();
                                        meta2.setDisplayName("§7§lAxt");
                                        item2.setItemMeta(meta2);

                                        // Removes one matching axe from wherever it sits, then
                                        // puts a fresh one into the slot it was used from.
                                        p.getInventory().removeItem(item2);
                                        p.getInventory().setItem(slot, item2);

                                        p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 0.11F, 1);
                                        return;
                                    }
                                }, 0);


                            }
                        }
                    }
                }
            }
}
