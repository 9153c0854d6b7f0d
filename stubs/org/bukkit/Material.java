// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit;

public enum Material {
    AIR, APPLE, BREAD, EXP_BOTTLE, PAPER, FEATHER, STAINED_GLASS_PANE,
    COMPASS, BOOK, WOOD_AXE, INK_SACK, EYE_OF_ENDER, ICE,
    STONE, DIAMOND, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
