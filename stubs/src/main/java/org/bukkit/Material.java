// Stand-in for the server API.
package org.bukkit;

public enum Material {
    AIR(0), DIAMOND_SWORD(276);

    private final int id;

    Material(int id) { this.id = id; }
    public int getId() { return id; }
}
