/*
 * Replaces the default join and quit broadcasts with staff-only notices. Every join and quit
 * message is cleared. When the player has staffcore.notify.jq, each online holder of that
 * permission gets the StaffJoin.join or StaffJoin.quit text, with %player% set to the player's
 * display name and & colour codes translated.
 */
package lorlator.staffcore.events;

import lorlator.staffcore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class StaffJoin implements Listener{

    private Main plugin;

    public StaffJoin(Main plugin) {
        this.plugin=plugin;
    }

    @SuppressWarnings("static-access")
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        FileConfiguration m = plugin.getMessages();

        // The default message is cleared for every player before the permission check, so a
        // non-staff join is not announced at all.
        e.setJoinMessage(null);
        if(p.hasPermission("staffcore.notify.jq")) {
            for(Player all : Bukkit.getServer().getOnlinePlayers()) {
                if(all.hasPermission("staffcore.notify.jq")) {
                    all.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffJoin.join").replaceAll("%player%", p.getDisplayName() )));
                }
            }
        }
    }

    @SuppressWarnings("static-access")
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        FileConfiguration m = plugin.getMessages();


        e.setQuitMessage(null);
        // The same permission selects both whose departure is announced and who receives the
        // notice.
        if(p.hasPermission("staffcore.notify.jq")) {
            for(Player all : Bukkit.getServer().getOnlinePlayers()) {
                if(all.hasPermission("staffcore.notify.jq")) {
                    all.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("StaffJoin.quit").replaceAll("%player%", p.getDisplayName() )));
                }
            }
        }
    }
}
