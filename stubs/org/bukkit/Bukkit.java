// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scoreboard.ScoreboardManager;
import standin.StandInInventory;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        for (Player p : server.getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    /**
     * The owner is ignored here, unlike Bukkit, where the created inventory reports it as its
     * holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }
}
