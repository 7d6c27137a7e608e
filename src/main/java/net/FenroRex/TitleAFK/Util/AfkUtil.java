package net.FenroRex.TitleAFK.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.FenroRex.TitleAFK.Main;
import net.FenroRex.TitleAFK.Timers.AfkTimer;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * All state is static and shared by the timer, the listeners and the command.
 */
public class AfkUtil {
    //List of all players with what time they have left until they are considered AFK
    public static HashMap<Player, Integer> afkplayers = new HashMap<>();

    //Task
    private static BukkitTask task;

    //Returns all players tracked in afkplayers
    public static List<Player> getAfkPlayers() {
        List<Player> playerList = new ArrayList<>();
        playerList.addAll(afkplayers.keySet());
        return playerList;
    }

    //Fetches titles from titles.yml
    public static HashMap<String, HashMap<String, String >> getTitles() {
        // titles.yml needs a "titles" section, and each child needs main and sub. Each value is a
        // one-entry map from main to sub, with colours applied.
        HashMap<String, HashMap<String, String >> titlesList = new HashMap<>();
        FileManager fileManager = new FileManager(Main.plugin);
        ConfigurationSection titles = fileManager.getConfig("titles.yml").get().getConfigurationSection("titles");
        for(String title : titles.getKeys(false)) {
            HashMap<String, String> local = new HashMap<>();
            local.put(Util.color(fileManager.getConfig("titles.yml").get().getString("titles." + title + ".main")),
                    Util.color(fileManager.getConfig("titles.yml").get().getString("titles." + title + ".sub")));
            titlesList.put(title, local);
        }

        return titlesList;
    }

    //Gets a random title
    public static HashMap<String, String> getRandomTitle() {
        HashMap<String, HashMap<String, String>> titles = getTitles();
        List<String> titlenames = new ArrayList<>(titles.keySet());
        Random r = new Random();
        // Gives an index from 0 to size-1; three titles give 0, 1 or 2. An empty titles section
        // throws here.
        int index = r.nextInt(titlenames.size());
        String titlename = titlenames.get(index);
        return titles.get(titlename);
    }

    //Resets player
    public static void resetPlayer(Player player) {
        FileManager fileManager = new FileManager(Main.plugin);
        int time = fileManager.getConfig("config.yml").get().getInt("afk-time");
        // Only a player whose countdown reached 0 gets the welcome-back title. Every player gets
        // the full afk-time again.
        if (getAfkPlayers().contains(player)) {
            //Fetches value
            int value = afkplayers.get(player);
            if (value == 0) {
                //Removes the player's AFK title entry
                AfkTimer.playerTitles.remove(player);
                //Removes the title
                player.resetTitle();
                //Shows welcomeback title
                player.sendTitle(Util.color(fileManager.getConfig("config.yml").get().getString("welcome-back-main")),Util.color(fileManager.getConfig("config.yml").get().getString("welcome-back-sub")), 10, 30, 10);
            }
        }
        afkplayers.put(player, time);
    }

    //Returns a boolean based on if player is AFK or not
    public static boolean isPlayerAfk(Player player) {
        if (getAfkPlayers().contains(player)) {
            //Checks if player has 0 on cooldown, if so then return true else return false
            return afkplayers.get(player) == 0;
        }
        return false;
    }

    //Starts afk timer
    public static void startAfkTimer() {
        // Delay 0, period 20 ticks, so one countdown step per second at 20 ticks per second.
        task = new AfkTimer().runTaskTimer(Main.plugin, 0, 20);
    }

    //Stops afk timer
    public static void stopAfkTimer() {
        task.cancel();
    }
}
