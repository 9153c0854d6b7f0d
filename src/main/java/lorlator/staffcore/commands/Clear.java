/*
 * Lets a staff player wipe an online player's main inventory, armor slots or ender chest, chosen
 * by the second argument, and reports the result with texts from the messages configuration. It
 * acts only when the sender is a player, Clear.enabled reads "true" and the sender holds
 * staffcore.cmd.clear. Every reply goes through translateAlternateColorCodes, so '&' codes in the
 * configured text become colors.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;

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

public class Clear implements CommandExecutor
{

    private Main plugin;

    public Clear(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        final Player p = (Player)sender;
        final FileConfiguration m = this.plugin.getMessages();
        // The entry is compared as a string, so only the exact text "true" enables the command;
        // any other value skips to the final return false.
        if (m.getString("Clear.enabled").equals("true")) {
            if (!p.hasPermission("staffcore.cmd.clear")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }
            // Expects a target name and a mode, for example "Steve armor"; the target is looked up
            // again by name for each message.
            if (args.length == 2) {
                final String t = args[0];
                if (Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
                    final PlayerInventory ti = Bukkit.getPlayer(t).getInventory();
                    // Modes match case-insensitively, so "INV", "Armor" or "ec" select a branch;
                    // any other word falls through to the usage message.
                    if (args[1].equalsIgnoreCase("inv")) {
                        ti.clear();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Clear.inventory").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
                        return true;
                    }
                    if (args[1].equalsIgnoreCase("armor")) {
                        // Only the four armor slots are set to empty air stacks; other slots keep
                        // their items.
                        ti.setHelmet(new ItemStack(Material.AIR));
                        ti.setChestplate(new ItemStack(Material.AIR));
                        ti.setLeggings(new ItemStack(Material.AIR));
                        ti.setBoots(new ItemStack(Material.AIR));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Clear.armor").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
                        return true;
                    }
                    if (args[1].equalsIgnoreCase("ec")) {
                        Bukkit.getPlayer(t).getEnderChest().clear();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Clear.enderchest").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
                        return true;
                    }
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Clear.correct_usage")));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", t)));
                return true;
            }
            else {
                // These counts cover every case except two arguments, so a wrong count gets the
                // configured usage text.
                if (args.length == 0 || args.length == 1 || args.length >= 3) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Clear.correct_usage")));
                    return true;
                }
            }
        }
        // Reached only when the command is disabled; returning false makes Bukkit show the
        // command's registered usage.
        return false;
    }
}
