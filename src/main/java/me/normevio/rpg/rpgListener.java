/*
 * Applies the RPG mode's rules to Bukkit player events, and every handler checks the player's name
 * against the plugin's rpg collection. Players in that collection cannot drop, pick up or build,
 * their hunger stays fixed, and quitting or dying runs the rpg-leave command. A sign is styled
 * when its text is [RPG] / join, and right-clicking such a sign runs rpg-join for players who are
 * not yet in the mode. Right-clicking with certain items runs a fixed command for any player.
 */
package me.normevio.rpg;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class rpgListener implements Listener {
	/**
	 * Gives access to the server's plugin manager and to the rpg name collection that the handlers
	 * check.
	 */
	private main plugin;
	private Inventory inv = null;
    ArrayList<String> used = new ArrayList<String>();
    
    /**
     * Registration happens here, so building the listener is all that is needed to make its
     * handlers active.
     */
    public rpgListener(main instance) {
        plugin = instance;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    
	@EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Each block maps one held item to one fixed command, run as the player. Right clicks in
		// air and on blocks both count, left clicks are ignored, and the rpg collection is not
		// checked.
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK)
			if(e.getMaterial().equals(Material.WOOD_SWORD))
               p.performCommand("jscvjhscjssfffgisf");
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK)
			if(e.getMaterial().equals(Material.MONSTER_EGG))
    			p.performCommand("akgsfkasfkasgfksaf");
    	if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK)
    		if(e.getMaterial().equals(Material.LEATHER))
    			p.performCommand("afgdakjfkafgkagfka");
		}

    
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e){
    
    Player p = e.getPlayer();
    // Membership is by player name, not by the player object.
    if(plugin.rpg.contains(p.getName())){
    
    e.setCancelled(true);
    // Resyncs the client after the cancel so the item the player tried to drop still shows in
    // their inventory.
    p.updateInventory();
    
    }}
    
	@EventHandler
    public void onFeed(FoodLevelChangeEvent e) {
        // The event can fire for any human entity, so the cast waits for this check.
        if (e.getEntity() instanceof Player) {
            Player p = (Player)e.getEntity();
		    if(plugin.rpg.contains(p.getName())){
            e.setCancelled(true);
		    }
        }
	}
    
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
    
    // Running rpg-leave as the player during the quit event lets the leave logic handle the player
    // while they are still online.
    if(plugin.rpg.contains(e.getPlayer().getName())){
    	
    	Player p = e.getPlayer();
    	p.performCommand("rpg-leave");
    }}
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
    Player p = e.getPlayer();
    // The result of this call is discarded, so a joining member is left unchanged.
    if(plugin.rpg.contains(e.getPlayer().getName())){ p.hasPlayedBefore();
    }}
    
    @EventHandler
    public void onDeathOfPlayer(PlayerDeathEvent event) {
     Player p = event.getEntity();

     if(
        plugin.rpg.contains(p.getName())
        ){
      p.performCommand("rpg-leave");
      // Clearing drops and setting experience to zero means nothing is left at the death spot.
      event.getDrops().clear();
      event.setDroppedExp(0);
      p.sendMessage("§8[§6RPG§8] §7" + p.getDisplayName() + ", du bist gestorben.");
      p.sendMessage("§8[§6RPG§8] §7Du kannst jetzet wieder joinen.");
     }}
    
	@EventHandler
    public void onItemPickup(PlayerPickupItemEvent e){
    
    Player p = e.getPlayer();
    if(plugin.rpg.contains(p.getName())){
    
    e.setCancelled(true);
    p.updateInventory();
    
    }}
    
	@EventHandler
    public void onBlockPlace(BlockPlaceEvent e){
    
    Player p = e.getPlayer();
    if(plugin.rpg.contains(p.getName())){
    
    p.sendMessage("§8[§6RPG§8] §7" + "Ingame darfst du keine Blöcke setzen.");
    e.setCancelled(true);
    p.updateInventory();
    
    }}
    
	@EventHandler
    public void onBlockBreak(BlockBreakEvent e){
    
    Player p = e.getPlayer();
    if(plugin.rpg.contains(p.getName())){
    
    p.sendMessage("§8[§6RPG§8] §7" + "Ingame darfst du keine Blöcke abbauen.");
    e.setCancelled(true);
    p.updateInventory();
    
    }}
	
	@EventHandler 
	public void onSignChange(SignChangeEvent e) {
		// Both lines are compared ignoring case, so "[rpg]" with "JOIN" also matches. The third
		// line (index 2) is left as the player typed it.
		if ( e.getLine( 0 ).equalsIgnoreCase( "[RPG]" ) && e.getLine( 1 ).equalsIgnoreCase(  "join" ) ) {
			e.setLine( 0, "§8[§6RPG§8]" );
			e.setLine( 1, "§2[§aJOIN§2]" );
			e.setLine( 3, "§8Rechtsklick");
		}
	}
	
	@EventHandler
	public void onSignInteract( PlayerInteractEvent e ) {
		Player p = e.getPlayer();
		// Players who are already members are skipped before the clicked block is inspected.
		if( !plugin.rpg.contains(p.getName()) )
		if( e.getAction() == Action.RIGHT_CLICK_BLOCK ) {
			if( e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
			// The sign must carry exactly the coloured lines written by onSignChange, so plain
			// typed text only matches if it includes the same colour codes.
			if( s.getLine( 0 ).equalsIgnoreCase( "§8[§6RPG§8]" ) ) {
			    if( s.getLine( 1 ).equalsIgnoreCase( "§2[§aJOIN§2]" ) ) {
				if( s.getLine( 3 ).equalsIgnoreCase( "§8Rechtsklick" ) ) {
		
	    p.performCommand("rpg-join");

				}}}}}
	}
}
