// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {

    private final Entity clicked;

    public PlayerInteractEntityEvent(Player who, Entity clicked) {
        super(who);
        this.clicked = clicked;
    }

    public Entity getRightClicked() {
        return clicked;
    }
}
