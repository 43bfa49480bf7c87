/*
 * Rescales freshly spawned mobs. For each spawn whose type is listed under allowed-mobs, a roll
 * against spawnchance decides whether the entity's scale attribute is set to that type's
 * configured value. Every check calls plugin.getConfig() afresh on each spawn.
 */
package technik.minimobs.listener;

import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

import technik.minimobs.MiniMobs;

public class EntitySpawnListener implements Listener {
    private final MiniMobs plugin;

    public EntitySpawnListener(MiniMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEvent(EntitySpawnEvent e) {
        EntityType entityType = e.getEntity().getType();
        if (isInConfig(entityType) && randomIsChosen()) {
            double scale = getMobValue(entityType);

            // The cast assumes every type listed under allowed-mobs is a living entity, and the
            // scale attribute must exist or requireNonNull throws.
            LivingEntity entity = (LivingEntity) e.getEntity();
            Objects.requireNonNull(entity.getAttribute(Attribute.GENERIC_SCALE)).setBaseValue(scale);
        }
    }

    public boolean isInConfig(EntityType entityType) {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("allowed-mobs");
        if (section != null) {
            String entityName = entityType.toString();
            // Matches the enum name exactly, such as ZOMBIE, so a lower-case key fails here even
            // though getMobValue compares ignoring case.
            return section.contains(entityName);
        } else return false;
    }

    /**
     * spawnchance is a percentage compared with an integer roll, so a fraction rounds up. For
     * example, 12.5 passes for rolls 0 to 12, which is a 13% chance.
     */
    public boolean randomIsChosen() {
        // nextInt(100) yields 0 to 99, so spawnchance 0 never passes and 100 always does.
        return new Random().nextInt(100) < plugin.getConfig().getDouble("spawnchance");
    }

    /**
     * Falls back to the global mobscale when the matching key's value is not a number, and to 1.0
     * when the allowed-mobs section is missing.
     */
    public double getMobValue(EntityType entityType) {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("allowed-mobs");
        if (section != null) {
            Set<String> keys = section.getKeys(false);
            for (String key : keys) {
                if (key.equalsIgnoreCase(entityType.toString()))
                    return section.getDouble(key, plugin.getConfig().getDouble("mobscale"));
            }
        }
        return 1.0;
    }
}
