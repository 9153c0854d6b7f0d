/*
 * Opens a target player's inventory for a staff player via Inspect.InspectPlayer and confirms with
 * the Invsee.inspect message. The sender must be a player with staffcore.cmd.invsee, and exactly
 * one argument must name an online player.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;
import lorlator.staffcore.utils.Inspect;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Invsee implements CommandExecutor
{

    private Main plugin;

    public Invsee(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        // Acts only when the command's name is "invsee", compared case-insensitively; otherwise it
        // returns false.
        if (cmd.getName().equalsIgnoreCase("invsee")) {
            final Player p = (Player)sender;
            final FileConfiguration m = this.plugin.getMessages();
            if (!p.hasPermission("staffcore.cmd.invsee")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }
            if (args.length == 1) {
                final Player t = Bukkit.getPlayer(args[0]);
                // A null lookup or offline player gets the offline text with the name as typed.
                if (t == null || !t.isOnline()) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", args[0])));
                    return false;
                }
                // The inventory view opens first; the confirmation follows with the target's
                // display name in %player%.
                Inspect.InspectPlayer(p, t);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Invsee.inspect").replaceAll("%player%", t.getDisplayName())));
                return false;
            }
            else {
                // Every count other than one lands here, so zero or several arguments always get
                // the configured usage text.
                if (args.length >= 2 || args.length == 0) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Invsee.correct_usage")));
                    return true;
                }
            }
        }
        return false;
    }
}
