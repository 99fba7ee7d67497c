// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    /**
     * Live meta, not Bukkit's copy needing setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }
    public Map<Enchantment, Integer> getEnchantments() { return meta.enchants; }
    public int getEnchantmentLevel(Enchantment enchantment) { return meta.enchants.getOrDefault(enchantment, 0); }
}
