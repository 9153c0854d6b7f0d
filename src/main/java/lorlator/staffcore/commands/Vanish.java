/*
 * Toggles vanish for the sender, or for a named online player, through the static list v, which
 * StaffMode also adds to and removes from. Adding a player hides them from every online player
 * lacking staffcore.cmd.vanish, while those holding it keep seeing them. Removing a player shows
 * them to all online players. Only players online at the moment of the toggle are updated here.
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

public class Vanish implements CommandExecutor {

    int taskID;
    long ticks;

    private Main plugin;

    public Vanish(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Shared vanish list; membership decides whether the next toggle hides or reveals, and
     * StaffMode edits it too, so /mod and /vanish flip the same state.
     */
    public static ArrayList<Player> v = new ArrayList<Player>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &cThis command can only be executed by one player!"));
            return false;
        }
        if(cmd.getName().equalsIgnoreCase("vanish")) {
            Player p = (Player) sender;
            FileConfiguration m = plugin.getMessages();

            // The same permission guards vanishing yourself and vanishing others, and it is also
            // what lets a player keep seeing vanished players.
            if(!p.hasPermission("staffcore.cmd.vanish")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.no_permissions")));
                return true;
            }
            if(args.length == 0) {
                if(!v.contains(p)) {
                    v.add(p);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Vanish.activated")));
                    for(Player all : Bukkit.getServer().getOnlinePlayers()){
                        if(all.hasPermission("staffcore.cmd.vanish")) {
                            all.showPlayer(p);
                        } else {
                            all.hidePlayer(p);
                        }
                    }
                    return true;
                } else
                    if(v.contains(p)) {
                        v.remove(p);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Vanish.desactivated")));
                        for(Player all : Bukkit.getServer().getOnlinePlayers()){
                            all.showPlayer(p);
                        }
                        return true;
                    }
            }
            // The target can be any online player; only the sender's permission is checked. The
            // name is resolved with Bukkit.getPlayer again at each use instead of being kept in a
            // variable.
            if(args.length == 1) {
                String t = args[0];
                // A missing or offline target returns false after the player_offline message,
                // which carries the name as typed.
                if((Bukkit.getPlayer(t) == null) || !(Bukkit.getPlayer(t).isOnline()) ) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Messages.player_offline").replaceAll("%player%", t)));
                    return false;
                }
                if(!v.contains(Bukkit.getPlayer(t))) {
                    v.add(Bukkit.getPlayer(t));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Vanish.other_activated").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
                    for(Player all : Bukkit.getServer().getOnlinePlayers()) {
                        if(all.hasPermission("staffcore.cmd.vanish")) {
                            all.showPlayer(Bukkit.getPlayer(t));
                        } else {
                            all.hidePlayer(Bukkit.getPlayer(t));
                        }
                    }
                    return true;
                } else
                    if(v.contains(Bukkit.getPlayer(t))) {
                        v.remove(Bukkit.getPlayer(t));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Vanish.other_desactivated").replaceAll("%player%", Bukkit.getPlayer(t).getDisplayName())));
                        for(Player all : Bukkit.getServer().getOnlinePlayers()) {
                            all.showPlayer(Bukkit.getPlayer(t));
                        }
                        return true;
                    }
            }
            // Zero and one argument return above in every case, so this is the only path left for
            // extra arguments.
            if(args.length >=2) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getString("Vanish.correct_usage")));
                return true;
            }
        }
        return false;
    }
}
