// Stand-in for PlaceholderAPI, not part of the plug-in: it knows one placeholder, %player_name%.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
