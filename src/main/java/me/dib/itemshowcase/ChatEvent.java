/*
 * Turns a chat message of exactly "#hand", in any letter case, into a broadcast that shows the
 * player's held item with a hover tooltip. Each use is rate-limited through a per-player timestamp
 * map: hasCooldown decides whether the player must wait, and createCooldown records the new use.
 * The handler builds a tellraw JSON command that embeds the item's name, lore and enchantments as
 * an SNBT string. It hands that command to the main thread to run as the console, then cancels the
 * original chat message.
 */
package me.dib.itemshowcase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class ChatEvent implements Listener {

    /**
     * Supplies "cooldownTime", in seconds, which is read again on every use.
     */
    private Configuration config;
    /**
     * Owner plugin, needed to schedule the broadcast onto the main server thread.
     */
    private Main plugin;

    public ChatEvent(Configuration config, Main plugin) {
        this.config = config;
        this.plugin = plugin;
    }

    /**
     * Maps player name to the millisecond time of that player's last accepted use; concurrent
     * because async chat events can arrive on several threads.
     */
    public Map<String,Long> cooldowns = new ConcurrentHashMap<>();

    public boolean hasCooldown(Player player, int length) {
        if (!cooldowns.containsKey(player.getName())) {
            // A first use stores 1 ms in the past and is never blocked; createCooldown then
            // overwrites it.
            cooldowns.put(player.getName(), System.currentTimeMillis() - 1);
            return false;
        }

        // Example: with a length of 5 and a stored time of 10,000 ms, calls before 15,000 ms
        // return true.
        Long time= cooldowns.get(player.getName());

        // Seconds to milliseconds
        return System.currentTimeMillis() < time + (length * 1000);
    }

    public void createCooldown(Player player) {
        cooldowns.put(player.getName(), System.currentTimeMillis());
    }

    // Escapes backslashes and quotes so the text stays inside its JSON string
    private static String escapeJson(String text) {
        // Backslashes are escaped first so the backslashes added for quotes are not doubled; a"b
        // becomes a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // Wraps the text in a quoted NBT string so it stays a single tag value
    private static String quoteNbt(String text) {
        // Same escaping order as escapeJson, plus surrounding quotes.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }


    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if (e.getPlayer() != null) {
            Player p = e.getPlayer();
            // Lowercasing lets "#HAND" or "#Hand" trigger the command too.
            String msg = e.getMessage().toLowerCase();

            if (msg.equals("#hand")) {
                ItemStack item = p.getItemInHand();
                // An empty hand cancels the message silently without consuming the cooldown.
                if (item.getType().equals(Material.AIR)) {
                    e.setCancelled(true);
                    return;
                }

                int cooldownLength = config.getInt("cooldownTime");
                if (hasCooldown(p, cooldownLength)) {
                    p.sendMessage(ChatColor.RED + "You must wait " + cooldownLength + "s between the use of this command.");
                    e.setCancelled(true);
                    return;
                } else {
                    // The time is stamped only after the check passes, so blocked attempts do not
                    // extend the wait.
                    createCooldown(p);
                }

                String playerName = p.getDisplayName();

                String itemName;
                if (item.getItemMeta().hasDisplayName()) {
                    itemName = item.getItemMeta().getDisplayName();
                } else {
                    // Example: DIAMOND_SWORD becomes "diamond sword", which the capitalize step
                    // turns into "Diamond Sword".
                    itemName = item.getType().toString().replace("_", " ").toLowerCase();
                }
                itemName = WordUtils.capitalize(itemName);

                String lore = "[]";
                if (item.getItemMeta().hasLore()) {
                    StringBuilder loreBuilder = new StringBuilder("[");
                    for (String line : item.getItemMeta().getLore()) {
                        // A length above 1 means at least one entry follows the "[", so every
                        // entry except the first gets a leading comma.
                        if (loreBuilder.length() > 1) {
                            loreBuilder.append(",");
                        }
                        loreBuilder.append(quoteNbt(line.replace(":", ";")));
                    }
                    lore = loreBuilder.append("]").toString();
                }

                String enchantments = "";
                if (item.getItemMeta().hasEnchants()) {
                    // Pull the enchantment names out of the key set's string form
                    List<String> enchantmentsList = Arrays.asList(item.getEnchantments().keySet().toString().replaceAll("Enchantment", "").replaceAll("[^A-Z_]+", " ").trim().split(" "));
                    enchantments += "[";
                    for (String i : enchantmentsList) {
                        enchantments += "{id:" + Enchantment.getByName(i).getId() + ",lvl:" + item.getEnchantmentLevel(Enchantment.getByName(i)) + "},";
                    }
                    // Each entry ends with a comma, so the last one is cut before closing:
                    // "[{..},{..}," becomes "[{..},{..}]".
                    enchantments = enchantments.substring(0, enchantments.length() - 1) + "]";
                } else {
                    enchantments = "[]";
                }

                // The hover "value" is an SNBT string inside a JSON string, so the name and lore
                // get quoteNbt and then escapeJson. This way their quotes survive both parsing
                // layers, while the enchantment list is inserted unquoted.
                String jsonCommand = "tellraw @a " +
                        "{" +
                            "\"text\":\"\"," +
                            "\"extra\":[" +
                                "{" +
                                    "\"text\":\"" + escapeJson(playerName) + " presents their \"," +
                                    "\"color\":\"gray\"" +
                                "}," +
                                "{" +
                                    "\"text\":\"" + escapeJson(itemName) + "\"," +
                                    "\"color\":\"aqua\"," +
                                    "\"hoverEvent\":{" +
                                        "\"action\":\"show_item\"," +
                                        "\"value\":\"{" +
                                            "id:" + item.getType().getId() + "," +
                                            "tag:{" +
                                                "display:{" +
                                                    "Name:" + escapeJson(quoteNbt(itemName)) + "," +
                                                    "Lore:" + escapeJson(lore) +
                                                "}," +
                                                "ench:" + enchantments +
                                            "}" +
                                        "}\"" +
                                    "}" +
                                "}" +
                            "]" +
                        "}";
                // The event runs off the main thread, so the command is deferred to the next tick
                // there; sending it as the console lets the player trigger tellraw without holding
                // that command's permission.
                Bukkit.getScheduler().runTask(plugin, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), jsonCommand));

                // Cancelling keeps the literal "#hand" text out of chat, since the tellraw line
                // replaces it.
                e.setCancelled(true);
            }
        }
    }
}
