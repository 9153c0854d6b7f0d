/*
 * Provides a staff chat channel: with no arguments the command toggles the sender's membership in
 * a static list, and with arguments it sends the joined text to every online holder of
 * staffcore.cmd.staffchat. The chat listener sends ordinary messages from listed players to the
 * same recipients and cancels the public message. Both paths prefix the text with StaffChat.format
 * after putting the sender's display name in %player%.
 */
package lorlator.staffcore.commands;

import lorlator.staffcore.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChat implements CommandExecutor, Listener
{

    private Main plugin;

    public StaffChat(Main plugin){
        this.plugin = plugin;
    }

    /**
     * Static, so the command and the chat listener share it; a player stays listed until they
     * toggle off.
     */
    public static ArrayList<Player> sc = new ArrayList<Player>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        Player p = (Player)sender;
        FileConfiguration m = this.plugin.getMessages();
        String format = m.getString("StaffChat.format");
        // Only the exact text "true" enables the command; the listener never checks this flag.
        if (m.getString("StaffChat.enabled").equals("true")) {
            if (!p.hasPermission("staffcore.cmd.staffchat")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }
            // Without arguments the staff chat mode is toggled
            if (args.length == 0) {
                if (!StaffChat.sc.contains(p)) {
                    StaffChat.sc.add(p);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffChat.activated")));
                    return true;
                }
                if (StaffChat.sc.contains(p)) {
                    StaffChat.sc.remove(p);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffChat.desactivated")));
                    return true;
                }
            }
            // Example: "/staffchat be right back" sends the format followed by "be right back " to
            // each holder, the sender included if they hold the permission.
            if (args.length >= 1) {
                for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                    if (all.hasPermission("staffcore.cmd.staffchat")) {
                        String message = "";
                        for (int i = 0; i < args.length; ++i) {
                            message = message + args[i] + " ";
                        }
                        // Color translation runs over the whole line, so '&' codes typed in the
                        // message become colors too.
                        all.sendMessage(ChatColor.translateAlternateColorCodes('&', format.replaceAll("%player%", p.getDisplayName()) + message));
                    }
                }
                return true;
            }
        }
        return false;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        FileConfiguration m = this.plugin.getMessages();
        String format = m.getString("StaffChat.format");
        if (StaffChat.sc.contains(p)) {
            // Cancelling stops the normal broadcast, so a listed player's chat reaches only the
            // staff recipients.
            e.setCancelled(true);
            for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                if (all.hasPermission("staffcore.cmd.staffchat")) {
                    all.sendMessage(ChatColor.translateAlternateColorCodes('&', format.replaceAll("%player%", p.getDisplayName()) + msg));
                }
            }
        }
    }
}
