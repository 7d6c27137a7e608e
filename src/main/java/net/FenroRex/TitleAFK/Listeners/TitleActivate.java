/*
 * Shows the AFK title when an uncancelled PlayerAfkEvent arrives, using the pair stored in
 * AfkTimer.playerTitles before the event fired.
 */
package net.FenroRex.TitleAFK.Listeners;

import net.FenroRex.TitleAFK.Events.PlayerAfkEvent;
import net.FenroRex.TitleAFK.Timers.AfkTimer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TitleActivate implements Listener {

    @EventHandler
    public void onAfk(PlayerAfkEvent e) {
        if(!e.isCancelled()) {
            // Each stored map holds one entry, with the main title as its key and the subtitle as
            // its value.
            String title = AfkTimer.playerTitles.get(e.getPlayer()).keySet().toArray()[0].toString();
            String subtitle = AfkTimer.playerTitles.get(e.getPlayer()).get(title);
            //Send the player a title
            e.getPlayer().sendTitle(title, subtitle, 10, 100000000, 10);
        }
    }
}
