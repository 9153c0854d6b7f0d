// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Damageable {

    PlayerInventory getInventory();

    Inventory getEnderChest();

    int getExpToLevel();

    GameMode getGameMode();
}
