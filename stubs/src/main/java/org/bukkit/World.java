// Stand-in for the server API: the server moves its clock, 20 ticks a second.
package org.bukkit;

public class World {

    private long fullTime;

    public long getFullTime() { return fullTime; }
    public void setFullTime(long fullTime) { this.fullTime = fullTime; }
}
