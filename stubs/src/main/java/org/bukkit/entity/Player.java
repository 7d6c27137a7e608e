// Stand-in for Bukkit's Player: a name, the permissions given when it joined, and the title showing.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public final String name;
    private final List<String> permissions;
    public String title;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    protected void print(String line) {
        System.out.println("[" + name + "] " + line);
    }

    /**
     * Unlike Bukkit, the fade times are ignored; only the title is kept for tests to read.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        this.title = title;
        print("title: " + title + " / " + subtitle);
    }

    public void resetTitle() {
        title = null;
        print("title reset");
    }
}
