/*
 * Lets a player send a help request shown to every online player holding staffcore.notify.request,
 * each of whom also hears a configured sound. It runs only when Request.enabled is the text
 * "true".
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Request implements CommandExecutor
{

    private Main plugin;

    public Request(Main plugin){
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
        if (m.getString("Request.enabled").equals("true")) {
            if (args.length >= 1) {
                // Each argument gets a trailing space, so "need help" becomes "need help ".
                String msg = "";
                for (int i = 0; i < args.length; ++i) {
                    msg = msg + args[i] + " ";
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Request.request_send")));
                for (final Player all : Bukkit.getServer().getOnlinePlayers()) {
                    if (all.hasPermission("staffcore.notify.request")) {
                        // %message% is filled first, so a %player% typed inside the request is
                        // also replaced by the sender's display name.
                        all.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Request.request_notify").replace("%message%", msg).replaceAll("%player%", p.getDisplayName())));
                        // The configured name must match a Sound constant exactly, since
                        // Sound.valueOf throws IllegalArgumentException otherwise; volume and
                        // pitch are both 1.0.
                        all.playSound(all.getLocation(), Sound.valueOf(m.getString("Request.request_staff_sound")), 1.0f, 1.0f);
                    }
                }
                return true;
            }
            if (args.length == 0) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Request.correct_usage")));
                return true;
            }
        }
        // Reached only when the feature is disabled, as any argument count returns earlier.
        return false;
    }
}
