// Stand-in for Bukkit's ChatColor: only the colour code translation.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        return Pattern.compile(Pattern.quote(String.valueOf(code)) + "([0-9a-fk-orxA-FK-ORX])").matcher(text)
                .replaceAll(match -> "\u00a7" + match.group(1).toLowerCase());
    }
}
