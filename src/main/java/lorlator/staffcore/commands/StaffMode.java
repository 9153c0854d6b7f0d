/*
 * Toggles a staff mode with the /mod command: entering it stores the player's inventory and armor,
 * swaps in six tools read from the plugin config, and adds the player to Vanish.v, which hides
 * them from online players without the vanish permission. Leaving it clears the tools, removes the
 * player from Vanish.v, shows them to every online player and puts the stored items back. The
 * plugin reference, the sm list and both item maps are static and shared by every instance. The
 * constructor must run before giveStaffItems, because that method reads its settings through
 * plugin.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StaffMode implements CommandExecutor {

    /**
     * Static so that the static giveStaffItems can read the config; each construction overwrites
     * it for every caller.
     */
    private static Main plugin;

    public StaffMode(Main plugin) {
        StaffMode.plugin = plugin;
    }

    /**
     * Players currently in staff mode; membership decides whether the next /mod turns it on or
     * off.
     */
    public static ArrayList<Player> sm = new ArrayList<Player>();
    /**
     * Armor stored when a player enters staff mode, keyed by Player and put back on exit, as
     * pItems does for the main contents; entries stay after exit and the next activation
     * overwrites them with put.
     */
    public static Map<Player, ItemStack[]> pArmor = new HashMap<>();
    public static Map<Player, ItemStack[]> pItems = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        if(cmd.getName().equalsIgnoreCase("mod")) {
            Player p = (Player) sender;
            FileConfiguration m = plugin.getMessages();

            if(!p.hasPermission("staffcore.cmd.mod")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }

            if (args.length == 0) {
                if (!sm.contains(p)) {
                    sm.add(p);
                    // The contents are captured here, before the clear further down, so what is
                    // stored is the player's own kit and not the staff tools.
                    pItems.put(p, p.getInventory().getContents());
                    pArmor.put(p, p.getInventory().getArmorContents());
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffMode.activated")));
                    p.getInventory().clear();
                    giveStaffItems(p);
                    // Entering staff mode also vanishes the player, but only players online right
                    // now are updated: those with staffcore.cmd.vanish keep seeing them and the
                    // rest have them hidden.
                    Vanish.v.add(p);
                    for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                        if(all.hasPermission("staffcore.cmd.vanish")) {
                            all.showPlayer(p);
                        } else {
                            all.hidePlayer(p);
                        }
                    }
                    return true;
                } else
                if (sm.contains(p)) {
                    sm.remove(p);
                    p.getInventory().clear();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffMode.desactivated")));
                    // The removal happens whatever put the player into Vanish.v, so a player who
                    // had also used /vanish becomes visible here too.
                    Vanish.v.remove(p);
                    for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                        all.showPlayer(p);
                    }
                    if (pItems.containsKey(p)) {
                        p.getInventory().setContents(pItems.get(p));
                    }
                    if (pArmor.containsKey(p)) {
                        p.getInventory().setArmorContents(pArmor.get(p));
                    }
                    return true;
                }
            }
            // Both branches above return, so for the mod command this line is reached only with
            // one or more arguments; the final false is left for a command name other than mod.
            if (args.length >=1) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffMode.correct_usage")));
                return true;
            }
        }
        return false;
    }

    public static void clearArmor(Player p) {
        PlayerInventory pi = p.getInventory();
        pi.setHelmet(new ItemStack(Material.AIR));
        pi.setChestplate(new ItemStack(Material.AIR));
        pi.setLeggings(new ItemStack(Material.AIR));
        pi.setBoots(new ItemStack(Material.AIR));
    }

    /**
     * Builds six items, each from StaffItems.<key>.material, .value and .name in the plugin
     * config, and places each at StaffItems.<key>.slot. Material.valueOf throws
     * IllegalArgumentException when the material string is not a Material constant name. The value
     * is cast to short, so 70000 becomes 4464. Items are placed in the order Compass, Inspect,
     * WorldEdit_Axe, Vanish, RandomTP, Freeze, so when two share a slot the later one wins: with
     * Compass and Freeze both at slot 0, only Freeze remains.
     */
    public static void giveStaffItems(Player p) {
        p.getInventory().clear();
        clearArmor(p);
        // COMPASS ITEM
        ItemStack compass = new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.Compass.material")), 1, (short) plugin.getConfig().getInt("StaffItems.Compass.value"));
        ItemMeta cMeta = compass.getItemMeta();
        cMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.Compass.name")));
        compass.setItemMeta(cMeta);

        // INSPECT ITEM
        ItemStack inspect = new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.Inspect.material")), 1, (short) plugin.getConfig().getInt("StaffItems.Inspect.value"));
        ItemMeta iMeta = inspect.getItemMeta();
        iMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.Inspect.name")));
        inspect.setItemMeta(iMeta);

        // WORLDEDIT AXE ITEM
        ItemStack wdaxe = new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.WorldEdit_Axe.material")), 1, (short)  plugin.getConfig().getInt("StaffItems.WorldEdit_Axe.value"));
        ItemMeta wdMeta = wdaxe.getItemMeta();
        wdMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.WorldEdit_Axe.name")));
        wdaxe.setItemMeta(wdMeta);

        //VANISH ITEM
        ItemStack vanish = new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.Vanish.material")), 1, (short)  plugin.getConfig().getInt("StaffItems.Vanish.value"));
        ItemMeta vMeta = vanish.getItemMeta();
        vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.Vanish.name")));
        vanish.setItemMeta(vMeta);

        //RANDOM TP ITEM
        ItemStack randomtp = new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.RandomTP.material")), 1, (short)  plugin.getConfig().getInt("StaffItems.RandomTP.value"));
        ItemMeta rtpMeta = randomtp.getItemMeta();
        rtpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.RandomTP.name")));
        randomtp.setItemMeta(rtpMeta);

        //FREEZE ITEM
        ItemStack freeze = new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.Freeze.material")), 1, (short)  plugin.getConfig().getInt("StaffItems.Freeze.value"));
        ItemMeta fMeta = freeze.getItemMeta();
        fMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.Freeze.name")));
        freeze.setItemMeta(fMeta);


        p.getInventory().setItem(plugin.getConfig().getInt("StaffItems.Compass.slot"), compass);
        p.getInventory().setItem(plugin.getConfig().getInt("StaffItems.Inspect.slot"), inspect);
        p.getInventory().setItem(plugin.getConfig().getInt("StaffItems.WorldEdit_Axe.slot"), wdaxe);
        p.getInventory().setItem(plugin.getConfig().getInt("StaffItems.Vanish.slot"), vanish);
        p.getInventory().setItem(plugin.getConfig().getInt("StaffItems.RandomTP.slot"), randomtp);
        p.getInventory().setItem(plugin.getConfig().getInt("StaffItems.Freeze.slot"), freeze);
        
    }

}
