/*
 * Opens a target player's ender chest for a staff player through ECInspect.ECView and confirms
 * with a configured message. The sender must be a player holding staffcore.cmd.ecsee, and the
 * single argument names an online target.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;
import lorlator.staffcore.utils.ECInspect;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ECSee implements CommandExecutor
{

    private Main plugin;

    public ECSee(Main plugin){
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
        // Permission is checked before arguments, so a sender without it gets the no-permission
        // text whatever they typed.
        if (p.hasPermission("staffcore.cmd.ecsee")) {
            if (args.length == 1) {
                final String t = args[0];
                if (Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
                    ECInspect.ECView(p, Bukkit.getPlayer(t));
                    // Sent after the view opens, with the target's display name in place of
                    // %player%.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("ECSee.see").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
                    return true;
                }
                // An unknown or offline name is echoed back as typed.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", t)));
                return false;
            }
            else {
                // In this branch the count is zero or at least two, so the test never holds and
                // every such call reaches the usage message.
                if (args.length != 0 && args.length < 2) {
                    return false;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("ECSee.correct_usage")));
                return true;
            }
        }
        else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
            return true;
        }
    }
}
