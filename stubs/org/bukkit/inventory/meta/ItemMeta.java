// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.inventory.meta;

public interface ItemMeta {

    String getDisplayName();

    void setDisplayName(String name);
}
