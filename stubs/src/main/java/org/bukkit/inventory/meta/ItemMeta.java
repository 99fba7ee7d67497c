// Stand-in for the server API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private String displayName;
    private List<String> lore;
    public final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public boolean hasEnchants() { return !enchants.isEmpty(); }
    /**
     * No level check; Bukkit's takes a flag to exceed maximum levels.
     */
    public void addEnchant(Enchantment enchantment, int level) { enchants.put(enchantment, level); }
}
