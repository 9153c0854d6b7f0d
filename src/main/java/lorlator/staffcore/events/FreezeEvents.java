/*
 * Enforces the freeze state kept in the shared Freeze.fp collection: each handler checks whether
 * the acting or affected player is in it and, if so, cancels or undoes the event. Block breaking
 * and placing, item pickup and drop, hunger changes and damage dealt or taken are cancelled.
 * Movement is reverted to the starting location and the frozen alert is resent. When a frozen
 * player quits, online holders of staffcore.notify.outfrozen get the configured disconnect lines.
 * This listener only reads Freeze.fp; the freeze item handler in ModEvents adds and removes
 * entries.
 */
package lorlator.staffcore.events;

import lorlator.staffcore.Main;
import lorlator.staffcore.commands.Freeze;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreezeEvents implements Listener{

	/**
	 * Used only to reach the messages configuration in onQuit and onMove.
	 */
	private Main plugin;

	public FreezeEvents(Main plugin) {
		this.plugin=plugin;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		@SuppressWarnings("static-access")
		FileConfiguration m = plugin.getMessages();
		// Only a player still in Freeze.fp when leaving is announced; each recipient gets every
		// line of Freeze.frozen_desconect as a separate chat message, with & colour codes
		// translated and %player% replaced by the quitter's display name.
		if(Freeze.fp.contains(e.getPlayer())) {
			for(Player all : Bukkit.getServer().getOnlinePlayers()) {
				if(all.hasPermission("staffcore.notify.outfrozen")) {
					List<String> texto = m.getStringList("Freeze.frozen_desconect");
					for(int i = 0;i<texto.size(); i++) {
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', texto.get(i).replaceAll("%player%", e.getPlayer().getDisplayName())));  				
					}
				}
			}
		}
	}


	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(Freeze.fp.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if(Freeze.fp.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			if(Freeze.fp.contains(e.getDamager())) {
				e.setCancelled(true);
			}
		}

		if(e.getEntity() instanceof Player) {
			if(Freeze.fp.contains(e.getEntity())) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			// Covers damage to a frozen player from any cause, such as falling or fire, not only
			// attacks by entities or blocks.
			if(Freeze.fp.contains(e.getEntity())){
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onChangeFoodLevel(FoodLevelChangeEvent e) {
		if(e.getEntity() instanceof Player) {
			if(Freeze.fp.contains(e.getEntity())) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		@SuppressWarnings("static-access")
		FileConfiguration m = plugin.getMessages();
		if(Freeze.fp.contains(e.getPlayer())) {
			// Setting the destination back to the origin keeps the player in place without
			// cancelling the event; the alert lines are sent again on every move event, so a
			// player who keeps trying to move sees them repeatedly.
			e.setTo(e.getFrom());
		    List<String> texto = m.getStringList("Freeze.frozen_alert");
			for(int i= 0; i< texto.size(); i++) {			
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', texto.get(i)));
			}
		}
	}		
	
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		if(Freeze.fp.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if(Freeze.fp.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDamageByBlock(EntityDamageByBlockEvent e) {
		if(e.getEntity() instanceof Player) {
			// Blocks damage caused by blocks, such as contact with a cactus, for frozen players.
			if(Freeze.fp.contains(e.getEntity())) {
				e.setCancelled(true);
			}
		}
	}


}
