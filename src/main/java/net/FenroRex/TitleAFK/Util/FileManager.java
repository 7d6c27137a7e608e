package net.FenroRex.TitleAFK.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gives the YAML files in the plugin's data folder. A loaded file is shared by every FileManager,
 * so what one class reloads is what the others read next.
 */
public class FileManager {
    private static final HashMap<File, Config> configs = new HashMap<>();
    private final JavaPlugin plugin;

    public FileManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public Config getConfig(String name) {
        return configs.computeIfAbsent(new File(plugin.getDataFolder(), name), Config::new);
    }

    public class Config {
        private final File file;
        private YamlConfiguration config;

        private Config(File file) {
            this.file = file;
        }

        //Copies the default file from the jar, unless the data folder already holds it
        public void saveDefaultConfig() {
            if (!file.exists()) {
                plugin.saveResource(file.getName(), false);
            }
        }

        //Read from disk on first use
        public YamlConfiguration get() {
            if (config == null) {
                reload();
            }
            return config;
        }

        public void reload() {
            config = YamlConfiguration.loadConfiguration(file);
        }

        public void save() {
            try {
                get().save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
