// Stand-in for Bukkit's PlayerTeleportEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, does not extend PlayerMoveEvent, so move handlers miss teleports.
 */
public class PlayerTeleportEvent extends PlayerEvent {
    public PlayerTeleportEvent(Player player) {
        super(player);
    }
}
