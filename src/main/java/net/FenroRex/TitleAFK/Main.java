/*
 * On enable, stores the instance in the static plugin field that other classes pass to FileManager
 * and the scheduler. It then starts the per-second countdown, writes the default config files,
 * registers listeners and the /afk executor, and logs the title count and afk-time. On disable, it
 * cancels the timer and saves both files.
 */
package net.FenroRex.TitleAFK;

import net.FenroRex.TitleAFK.Commands.AfkCommand;
import net.FenroRex.TitleAFK.Listeners.AfkListeners;
import net.FenroRex.TitleAFK.Listeners.TitleActivate;
import net.FenroRex.TitleAFK.Util.AfkUtil;
import net.FenroRex.TitleAFK.Util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    public static Main plugin;
    @Override
    public void onEnable() {
        plugin = this;
        AfkUtil.startAfkTimer();
        FileManager fm = new FileManager(this);
        fm.getConfig("config.yml").saveDefaultConfig();
        fm.getConfig("titles.yml").saveDefaultConfig();

        getServer().getPluginManager().registerEvents(new AfkListeners(), this);
        getServer().getPluginManager().registerEvents(new TitleActivate(), this);
        getCommand("afk").setExecutor(new AfkCommand());
        //Get all sections for titles
        Bukkit.getConsoleSender().sendMessage("Loaded " + fm.getConfig("titles.yml").get().getConfigurationSection("titles").getKeys(false).size() + " titles");
        Bukkit.getConsoleSender().sendMessage("Current AFK-time: " + fm.getConfig("config.yml").get().getInt("afk-time"));
    }

    @Override
    public void onDisable() {
        AfkUtil.stopAfkTimer();
        FileManager fm = new FileManager(this);
        fm.getConfig("config.yml").save();
        fm.getConfig("titles.yml").save();
    }
}
