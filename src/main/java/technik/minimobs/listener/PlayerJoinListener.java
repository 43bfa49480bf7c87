/*
 * Tells operators on join that a newer release exists. It returns early for non-ops and when no
 * latest version was fetched. It then compares the numeric forms from splitVersionString, and only
 * when the latest is higher does it send a notice and a clickable link to that version's Modrinth
 * page, framed by empty lines.
 */
package technik.minimobs.listener;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import technik.minimobs.MiniMobs;

public class PlayerJoinListener implements Listener {
    private final MiniMobs plugin;

    public PlayerJoinListener(MiniMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (!player.isOp()) {
            return;
        }
        // No update info when the version check failed
        if (plugin.getLatestVersion() == null) {
            return;
        }
        int currentVersion = splitVersionString(plugin.getCurrentVersion());
        int latestVersion = splitVersionString(plugin.getLatestVersion());
        // An equal or older fetched version sends nothing. For example, current 1.3 (1003000)
        // against latest 1.2.10 (1002010) returns here.
        if (latestVersion <= currentVersion) {
            return;
        }
        MiniMessage miniMessage = MiniMessage.miniMessage();
        Component message = miniMessage.deserialize(
                "<#3838e3>[<#6877fe>MiniMobs<#3838e3>] <#bec7d2>New version of MiniMobs is now available!");
        // The link embeds the raw latest version string, including any suffix that
        // splitVersionString drops.
        Component clickableMessage = miniMessage.deserialize(
                "<click:open_url:'https://modrinth.com/plugin/mini-mobs/version/" + plugin.getLatestVersion() + "'>" +
                        "<color:#d9e3f0>(click on me to open project page!)</color></click>"
        );
        player.sendMessage(Component.empty());
        player.sendMessage(message);
        player.sendMessage(clickableMessage);
        player.sendMessage(Component.empty());
    }

    /**
     * Reads the first three numbers, e.g. "1.2.10" becomes 1002010 and "1.3" becomes 1003000.
     * A suffix such as "-beta" is ignored.
     */
    public static int splitVersionString(String versionString) {
        // Cutting at the first character that is neither a digit nor a dot and appending .0.0 pads
        // short versions, so parts always has at least three entries. A version starting with
        // another character, such as v1.2, leaves an empty first part, and parseInt throws
        // NumberFormatException.
        String[] parts = (versionString.split("[^\\d.]")[0] + ".0.0").split("\\.");
        // Each part takes three decimal digits, so a component above 999 spills into the next one:
        // 1.1000.0 equals 2.0.0. A major version of 2148 or more overflows int.
        return (Integer.parseInt(parts[0]) * 1000 + Integer.parseInt(parts[1])) * 1000 + Integer.parseInt(parts[2]);
    }
}
