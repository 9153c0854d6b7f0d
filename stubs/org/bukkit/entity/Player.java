// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity {

    String getDisplayName();

    boolean isOnline();

    Location getLocation();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void showPlayer(Player player);

    void hidePlayer(Player player);

    int getFoodLevel();

    boolean getAllowFlight();

    ItemStack getItemInHand();

    InventoryView openInventory(Inventory inventory);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
