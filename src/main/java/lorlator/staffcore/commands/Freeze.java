/*
 * Marks an online player as frozen by adding them to a shared static list, then tells the staff
 * member and sends the target each line of a configured alert. This command only adds entries; SS
 * reads the same list and can remove them, so a player frozen here stays listed until SS toggles
 * them.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor
{

    private Main plugin;

    public Freeze(Main plugin){
        this.plugin = plugin;
    }

    /**
     * Static, so one list is shared by every Freeze instance and by SS; duplicates are kept out
     * only by the contains checks before each add.
     */
    public static ArrayList<Player> fp = new ArrayList<Player>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        // Acts only when the command name is "freeze", ignoring case; any other name ends at
        // return false.
        if (cmd.getName().equalsIgnoreCase("freeze")) {
            final Player p = (Player)sender;
            final FileConfiguration m = this.plugin.getMessages();
            if (!p.hasPermission("staffcore.cmd.freeze")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }
            if (args.length == 1) {
                final Player t = Bukkit.getPlayer(args[0]);
                if (t == null || !t.isOnline()) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", args[0])));
                    // Returning false after the offline message lets Bukkit also print the
                    // registered usage.
                    return false;
                }
                if (!Freeze.fp.contains(t)) {
                    Freeze.fp.add(t);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Freeze.frozen_player").replaceAll("%player%", t.getDisplayName())));
                    final List<String> texto = m.getStringList("Freeze.frozen_alert");
                    // Each entry of Freeze.frozen_alert reaches the target as its own chat line,
                    // in list order; an empty list sends nothing.
                    for (int i = 0; i < texto.size(); ++i) {
                        t.sendMessage(ChatColor.translateAlternateColorCodes('&', texto.get(i)));
                    }
                    return true;
                }
                // Freezing an already frozen player changes nothing and only reports
                // Freeze.already_frozen.
                if (Freeze.fp.contains(t)) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Freeze.already_frozen").replaceAll("%player%", t.getDisplayName())));
                    return true;
                }
            }
            else {
                if (args.length == 0 || args.length >= 2) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Freeze.correct_usage")));
                    return true;
                }
            }
        }
        return false;
    }
}
