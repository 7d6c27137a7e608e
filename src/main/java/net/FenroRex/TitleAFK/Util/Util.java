/*
 * Translates '&' color codes into Minecraft chat colors.
 */
package net.FenroRex.TitleAFK.Util;

import org.bukkit.ChatColor;

public class Util {
    //Color codes
    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
