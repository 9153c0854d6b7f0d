/*
 * Lets a player with staffcore.cmd.unfreeze take one named online player out of the frozen list
 * held in Freeze.fp, and tells both the sender and the target. Removing the target from that list
 * is the only state change made here.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Unfreeze implements CommandExecutor {

    private Main plugin;

    public Unfreeze(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        if (cmd.getName().equalsIgnoreCase("unfreeze")) {
            Player p = (Player) sender;
            FileConfiguration m = plugin.getMessages();

            if (!p.hasPermission("staffcore.cmd.unfreeze")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }
            if(args.length == 1) {
                Player t = Bukkit.getPlayer(args[0]);
                // An unknown or offline name gets the player_offline message with the name as
                // typed and returns false, unlike the other handled cases.
                if((t == null) || !(t.isOnline()) ) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", args[0])));
                    return false;
                }
                // The target is messaged only when it was in the list; otherwise the sender gets
                // already_unfrozen and nothing changes.
                if(Freeze.fp.contains(t)) {
                    Freeze.fp.remove(t);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("UnFreeze.unfrozen_player").replaceAll("%player%", t.getDisplayName())));
                    t.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("UnFreeze.unfrozen_alert")));
                    return true;
                }
                else if(!Freeze.fp.contains(t)) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("UnFreeze.already_unfrozen").replaceAll("%player%", t.getDisplayName())));
                    return true;
                }
            }
            // With exactly one argument, every path above has already returned, so this catches
            // only zero arguments or two or more; the final false is left for a command name other
            // than unfreeze.
            if((args.length == 0) || (args.length >= 2)) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("UnFreeze.correct_usage")));
                return true;
            }
        }

        return false;
    }
}
