// Stand-in for the server API.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL(16), DURABILITY(34);

    private final int id;

    Enchantment(int id) { this.id = id; }
    /**
     * Throws for unknown names; Bukkit returns null.
     */
    public static Enchantment getByName(String name) { return valueOf(name); }
    public int getId() { return id; }

    @Override
    public String toString() { return "Enchantment[" + id + ", " + name() + "]"; }
}
