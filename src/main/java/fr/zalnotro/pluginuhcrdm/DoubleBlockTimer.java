/*
 * Restores one block after a delay. It counts three runs, then on the fourth run sets the block at
 * x, y, z to the stored type and legacy data byte, unless that type is AIR, and cancels itself.
 */
package fr.zalnotro.pluginuhcrdm;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class DoubleBlockTimer extends BukkitRunnable {

    private int timer=0;
    World world;
    int x;
    int y;
    int z;
    Material type;
    Byte data;

    public DoubleBlockTimer(World world, int x, int y, int z, Material type, Byte data) {
        this.world=world;
        this.x=x;
        this.y=y;
        this.z=z;
        this.type=type;
        this.data=data;
    }

    @Override
    public void run() {

        // timer goes 0→1→2→3 on the first three runs, so the block is placed only on the fourth.
        if (timer>=3) {
            if (!this.type.equals(Material.AIR)) {
                this.world.getBlockAt(this.x, this.y, this.z).setType(this.type);
                this.world.getBlockAt(this.x, this.y, this.z).setData(this.data);
            }

            this.cancel();
        } else {
            timer++;
        }

    }

}
