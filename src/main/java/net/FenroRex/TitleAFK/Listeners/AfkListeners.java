package net.FenroRex.TitleAFK.Listeners;

import net.FenroRex.TitleAFK.Main;
import net.FenroRex.TitleAFK.Util.AfkUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Any move, chat or teleport restarts the player's countdown at afk-time, chat on the next tick as
 * it is async; a quit drops it. A player already at 0 also loses the AFK title and sees the
 * welcome-back title.
 */
public class AfkListeners implements Listener {


    /**
     * This also fires when the player only turns their head.
     */
    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent event) {
        AfkUtil.resetPlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        new BukkitRunnable() {
            @Override
            public void run() {
                AfkUtil.resetPlayer(event.getPlayer());
            }
        }.runTask(Main.plugin);
    }

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        AfkUtil.resetPlayer(event.getPlayer());
    }

    @EventHandler
    public void playerQuitEvent(PlayerQuitEvent event) {
        AfkUtil.resetPlayer(event.getPlayer());
        AfkUtil.afkplayers.remove(event.getPlayer());
    }
}
