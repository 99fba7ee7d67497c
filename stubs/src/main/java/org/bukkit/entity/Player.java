// Stand-in for the server API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.inventory.ItemStack;

public class Player {

    private final String name;
    private final ItemStack item;
    public final List<String> messages = new ArrayList<>();

    public Player(String name, ItemStack item) {
        this.name = name;
        this.item = item;
    }

    public String getName() { return name; }
    /**
     * Always the name; Bukkit's display name can be set separately.
     */
    public String getDisplayName() { return name; }
    public ItemStack getItemInHand() { return item; }

    public void sendMessage(String text) {
        System.out.println("to " + name + ": " + text);
        messages.add(text);
    }
}
