/*
 * Runs the plug-in built into target/classes on StandInServer with no config.yml at the start,
 * then chats as players and checks whether the chat event was cancelled, the command lines in
 * Bukkit.commands and the messages each player received.
 */
package me.dib.itemshowcase;

import static org.bukkit.Material.*;
import static org.bukkit.plugin.java.StandInServer.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class ItemShowcaseTest {

    // The data folder beside target/classes
    private static final File CONFIG = new File("target/ItemShowcase/config.yml");

    @Before
    public void setUp() throws Exception {
        // Deleting before start means enabling sees no config.yml, which the first assertion of
        // the config test relies on.
        CONFIG.delete();
        start(new File("target/classes"));
    }

    @After
    public void tearDown() {
        CONFIG.delete();
    }

    /**
     * A plain diamond sword with no display name, lore or enchantments.
     */
    private Player withSword(String name) {
        return new Player(name, new ItemStack(DIAMOND_SWORD));
    }

    @Test
    public void enableWritesConfigOnlyWhenNoneIsThere() throws Exception {
        assertTrue(CONFIG.exists());
        // The restart must keep this file: chats at about 0, 0.5 and 1 second give two commands
        // with a 1-second cooldown, while the 3s wait seen in the cooldown test would allow only
        // one.
        Files.write(CONFIG.toPath(), "cooldownTime: 1".getBytes());
        start(new File("target/classes"));
        Player steve = withSword("Steve");
        chat(steve, "#hand");
        Thread.sleep(500);
        chat(steve, "#hand");
        Thread.sleep(500);
        chat(steve, "#hand");
        assertEquals(2, Bukkit.commands.size());
    }

    @Test
    public void handShowsTheItemInHand() throws Exception {
        ItemStack item = new ItemStack(DIAMOND_SWORD);
        item.getItemMeta().setDisplayName("The \"Blade\"");
        item.getItemMeta().setLore(Arrays.asList("Forged: at dawn", "Sharp"));
        item.getItemMeta().addEnchant(Enchantment.DAMAGE_ALL, 5);
        item.getItemMeta().addEnchant(Enchantment.DURABILITY, 3);
        assertTrue(chat(new Player("Steve", item), "#hand").isCancelled());
        chat(withSword("Alex"), "#HAND");
        // The name's quotes are escaped once in the text part and twice inside show_item, an NBT
        // string within a JSON string; the lore colon comes out as a semicolon, and ids 276, 16
        // and 34 from Material and Enchantment follow insertion order.
        assertEquals("tellraw @a {\"text\":\"\",\"extra\":[{\"text\":\"Steve presents their \",\"color\":\"gray\"},"
                + "{\"text\":\"The \\\"Blade\\\"\",\"color\":\"aqua\",\"hoverEvent\":{\"action\":\"show_item\",\"value\":\"{id:276,tag:{display:{"
                + "Name:\\\"The \\\\\\\"Blade\\\\\\\"\\\",Lore:[\\\"Forged; at dawn\\\",\\\"Sharp\\\"]},ench:[{id:16,lvl:5},{id:34,lvl:3}]}}\"}}]}",
                Bukkit.commands.get(0));
        assertTrue(Bukkit.commands.get(1).contains("Name:\\\"Diamond Sword\\\",Lore:[]},ench:[]}"));
    }

    @Test
    public void cooldownHoldsOnlyThatPlayerForCooldownTimeSeconds() throws Exception {
        Player steve = withSword("Steve");
        chat(steve, "#hand");
        // A second try within 3 seconds is cancelled and warns the player instead.
        assertTrue(chat(steve, "#hand").isCancelled());
        assertEquals(Arrays.asList(ChatColor.RED + "You must wait 3s between the use of this command."), steve.messages);
        chat(withSword("Alex"), "#hand");
        assertEquals(2, Bukkit.commands.size());
    }

    @Test
    public void emptyHandIsCancelledWithoutCommandOrCooldown() throws Exception {
        assertTrue(chat(new Player("Steve", new ItemStack(AIR)), "#hand").isCancelled());
        assertTrue(Bukkit.commands.isEmpty());
        // The same name right after the empty hand still dispatches, so the empty hand started no
        // cooldown.
        chat(withSword("Steve"), "#hand");
        assertEquals(1, Bukkit.commands.size());
    }

    @Test
    public void otherChatPassesThrough() throws Exception {
        assertFalse(chat(withSword("Steve"), "hello").isCancelled());
        assertTrue(Bukkit.commands.isEmpty());
    }
}
