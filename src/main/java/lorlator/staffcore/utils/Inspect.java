/*
 * Builds a 54-slot read-out of another player and opens it for the viewer. The target's inventory
 * fills the view from the top, then rows five and six are overwritten with armor, the held item,
 * five named stat items and gray filler panes. The result is stored in the static inspect field
 * and replaced on each call.
 */
package lorlator.staffcore.utils;

import lorlator.staffcore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Inspect {
	
	private static Main plugin;

	public Inspect(Main plugin){
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	public static Inventory inspect;
	
	/**
	 * t is cast to HumanEntity, Player and Damageable, so any non-player entity makes this throw
	 * ClassCastException.
	 */
	@SuppressWarnings("deprecation")
	public static void InspectPlayer(Player p, Entity t) {
		inspect = Bukkit.createInventory(null, 9*6, "Inspect");
		// The experience figure shown is getExpToLevel, the experience still needed to reach the
		// next level.
		int xp = ((HumanEntity) t).getExpToLevel();
		int foodLevel = ((Player) t).getFoodLevel();
		double healthLevel = ((Damageable) t).getHealth();
		boolean fly = ((Player) t).getAllowFlight();
		GameMode gamemode = ((HumanEntity) t).getGameMode();
		PlayerInventory ti = ((HumanEntity) t).getInventory();
		
		ItemStack health = new ItemStack(Material.APPLE, 1);
		ItemMeta hMeta = health.getItemMeta();
		hMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Health: &a" + healthLevel));
		health.setItemMeta(hMeta);
		
		ItemStack food = new ItemStack(Material.BREAD, 1);
		ItemMeta fMeta = food.getItemMeta();
		fMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Food: &a" + foodLevel));
		food.setItemMeta(fMeta);
		
		ItemStack experience = new ItemStack(Material.EXP_BOTTLE, 1);
		ItemMeta eMeta = experience.getItemMeta();
		eMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Experience: &a" + xp));
		experience.setItemMeta(eMeta);
		
		ItemStack gameModeItem = new ItemStack(Material.PAPER, 1);
		ItemMeta gMeta = gameModeItem.getItemMeta();
		gMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7GameMode: &a" + gamemode));
		gameModeItem.setItemMeta(gMeta);
		
		ItemStack flyItem = new ItemStack(Material.FEATHER, 1);
		ItemMeta flMeta = flyItem.getItemMeta();
		flMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Fly: &a" + fly));
		flyItem.setItemMeta(flMeta);
		
		ItemStack helmet = ti.getHelmet();
		ItemStack chestplate = ti.getChestplate();
		ItemStack leggings = ti.getLeggings();
		ItemStack boots = ti.getBoots();
		ItemStack itemInHand = ti.getItemInHand();
		
		// Copies the target's contents from slot 0 up; it must run before the setItem calls, which
		// overwrite slots 36–53.
		inspect.setContents(ti.getContents());
		
		// Bottom row shows stats, the row above shows armor and held item
		inspect.setItem(53, health);
		inspect.setItem(52, food);
		inspect.setItem(51, experience);
		inspect.setItem(50, gameModeItem);
		inspect.setItem(49, flyItem);
		// Slot 36 starts the fifth row (4 × 9), so the gear takes slots 36–40; a null piece leaves
		// its slot empty.
		inspect.setItem(36, helmet);
		inspect.setItem(37, chestplate);
		inspect.setItem(38, leggings);
		inspect.setItem(39, boots);
		inspect.setItem(40, itemInHand);
		
		// Gray glass pane used to fill the empty slots
		ItemStack decoration = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		ItemMeta dMeta = decoration.getItemMeta();
		// A single-space name keeps the panes from showing a visible name.
		dMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', " "));
		decoration.setItemMeta(dMeta);
		
		// The panes fill 41–48, so every slot from 36 to 53 ends up set: 41–44 close row five, and
		// 45–48 come before the stats at 49–53.
		inspect.setItem(44, decoration);
		inspect.setItem(45, decoration);
		inspect.setItem(46, decoration);
		inspect.setItem(48, decoration);
		inspect.setItem(47, decoration);
		inspect.setItem(43, decoration);
		inspect.setItem(42, decoration);
		inspect.setItem(41, decoration);
		
		p.openInventory(inspect);

	}
}
