/*
 * Shows a target's ender chest to a player in a new 27-slot inventory holding its contents; the
 * static inv field keeps the latest one.
 */
package lorlator.staffcore.utils;

import lorlator.staffcore.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ECInspect {
	
	private static Main plugin;

	public ECInspect(Main plugin){
		this.plugin = plugin;
	}

	public static Inventory inv;
	
	public static void ECView(Player p, Entity t) {
		inv = Bukkit.createInventory(null, 9*3, "EnderChest Inspect");
		// t must be a human entity, or this cast throws ClassCastException.
		inv.setContents(((HumanEntity) t).getEnderChest().getContents());
		p.openInventory(inv);
	}
}
