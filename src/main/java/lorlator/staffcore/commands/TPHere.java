/*
 * Teleports one named online player, or every online player, to the sender's location. It requires
 * the messages config to have TPHere.enabled set to the string true and the sender to hold
 * staffcore.cmd.tphere.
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

public class TPHere implements CommandExecutor {

    private Main plugin;

    public TPHere(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player p)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        FileConfiguration m = plugin.getMessages();

        // The flag is compared as text, so only the exact string true enables the command; any
        // other value skips everything and returns false.
        if(m.getString("TPHere.enabled").equals("true")) {
            if(!p.hasPermission("staffcore.cmd.tphere")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }

            if(args.length == 1) {
               if(args[0].equalsIgnoreCase("all")) {
                   // The loop covers all online players, including the sender, who is teleported
                   // to their own spot.
                   for(Player all : Bukkit.getServer().getOnlinePlayers()) {
                       all.teleport(p.getLocation());
                   }
                   p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("TPHere.all")));
               } else {
                   String t = args[0];
                   // The name is looked up again at each use below; a null or offline result stops
                   // with the player_offline message, which shows the name as typed.
                   if((Bukkit.getPlayer(t) == null) || (!Bukkit.getPlayer(t).isOnline())) {
                       p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", t)));
                       return true;
                   }
                   Bukkit.getPlayer(t).teleport(p.getLocation());
                   p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("TPHere.player").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
               }

            }
            // A single argument, once handled above, fails this test and falls through to return
            // false.
            if((args.length == 0) || (args.length >= 2)) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("TPHere.correct_usage")));
                return true;
            }
        }

        return false;
    }
}
