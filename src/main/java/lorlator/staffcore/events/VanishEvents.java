/*
 * Blocks world interaction for players in the shared Vanish.v collection: block breaking and
 * placing, item pickup and drop, combat in either direction, all damage, hunger changes, bed entry
 * and inventory clicks are cancelled. Nothing here reads configuration, so the listener has no
 * constructor arguments. On join, a player found in the collection is removed from it and their
 * join message is cleared.
 */
package lorlator.staffcore.events;

import lorlator.staffcore.commands.Vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class VanishEvents implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {	
		// Removing the entry on join means the cancellations below stop applying to that player,
		// and clearing the join message keeps the arrival unannounced.
		if(Vanish.v.contains(e.getPlayer())){
			Vanish.v.remove(e.getPlayer());
			e.setJoinMessage(null);
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(Vanish.v.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if(Vanish.v.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		if(Vanish.v.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDropItem(PlayerDropItemEvent e) {
		if(Vanish.v.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player) {
			// The attacker and the victim are checked separately, so a vanished player can neither
			// deal nor take entity damage.
			if(Vanish.v.contains(e.getDamager())) {
				e.setCancelled(true);
			}
		}
		
		if(e.getEntity() instanceof Player) {
			if(Vanish.v.contains(e.getEntity())) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onDamageByBlock(EntityDamageByBlockEvent e) {
		// No Player check is done here; contains only matches entities already in Vanish.v, so
		// other entities are never affected.
		if(Vanish.v.contains(e.getEntity())) {
				e.setCancelled(true);
			}
		}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Catches damage from any cause to a vanished player, beyond the entity and block cases
		// handled above.
		if(Vanish.v.contains(e.getEntity())) {
				e.setCancelled(true);
			}
		}
	
	@EventHandler
	public void onChangeFoodLevel(FoodLevelChangeEvent e) {
		if(Vanish.v.contains(e.getEntity())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBedEnter(PlayerBedEnterEvent e) {
		if(Vanish.v.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onMoveInventoryItems(InventoryClickEvent e) {
		// Every click by a vanished player is cancelled, including clicks in their own inventory.
		if(Vanish.v.contains(e.getWhoClicked())) {
			e.setCancelled(true);
		}
	}
	
}
