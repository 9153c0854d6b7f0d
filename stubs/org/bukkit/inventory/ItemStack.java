// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short damage;
    private String displayName;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        String[] name = {displayName};
        return new ItemMeta() {
            public String getDisplayName() {
                return name[0];
            }

            public void setDisplayName(String n) {
                name[0] = n;
            }
        };
    }

    /**
     * Only the display name is copied back, and true is always returned; Bukkit applies the whole
     * meta and can return false.
     */
    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    @Override
    public String toString() {
        return type + (damage != 0 ? ":" + damage : "") + " x" + amount + (displayName != null ? " \"" + displayName + "\"" : "");
    }
}
