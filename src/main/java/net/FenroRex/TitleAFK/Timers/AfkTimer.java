/*
 * Runs once per second, every 20 ticks from AfkUtil.startAfkTimer. For each online player, it
 * seeds afkplayers with afk-time and decrements it down to zero. At zero it stores a random title
 * in playerTitles and fires PlayerAfkEvent only once, because AfkUtil.resetPlayer removes the
 * entry when the player acts.
 */
package net.FenroRex.TitleAFK.Timers;

import java.util.HashMap;

import net.FenroRex.TitleAFK.Events.PlayerAfkEvent;
import net.FenroRex.TitleAFK.Main;
import net.FenroRex.TitleAFK.Util.AfkUtil;
import net.FenroRex.TitleAFK.Util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AfkTimer extends BukkitRunnable {

    public static HashMap<Player, HashMap<String, String>> playerTitles = new HashMap<>();

    @Override
    public void run() {
        FileManager fileManager = new FileManager(Main.plugin);
        int time = fileManager.getConfig("config.yml").get().getInt("afk-time");
        // An exception ends the current pass over players, but the task still runs next second.
        try {
            for (Player player : Bukkit.getOnlinePlayers()) {
                //Adds player to afkplayers (if he isn't already added), sets to afk-time (in seconds)
                if (!AfkUtil.afkplayers.containsKey(player)) {
                    AfkUtil.afkplayers.put(player, time);
                }
                //Reduces players afk-time with one
                if(AfkUtil.afkplayers.get(player) > 0) {
                    AfkUtil.afkplayers.put(player, AfkUtil.afkplayers.get(player) - 1);
                }
                //Checks if player is AFK or not
                if (AfkUtil.isPlayerAfk(player)) {
                    HashMap<String, String> random = AfkUtil.getRandomTitle();
                    if(!playerTitles.containsKey(player)) {
                        playerTitles.put(player, random);
                        //Calls playerAfkEvent
                        PlayerAfkEvent playerAfkEvent = new PlayerAfkEvent(player);
                        Bukkit.getServer().getPluginManager().callEvent(playerAfkEvent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
