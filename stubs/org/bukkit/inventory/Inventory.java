// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Inventory {

    String getName();

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    void setItem(int index, ItemStack item);

    void clear();

    void remove(Material material);
}
