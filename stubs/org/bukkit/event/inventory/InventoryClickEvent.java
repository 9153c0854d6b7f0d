// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {

    private final HumanEntity who;
    private final Inventory open, clicked;

    public InventoryClickEvent(HumanEntity who, Inventory open, Inventory clicked) {
        this.who = who;
        this.open = open;
        this.clicked = clicked;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return open;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }
}
