/*
 * Drops an item after a delay. It counts three runs, then on the fourth run drops the stored stack
 * naturally at the location, unless it is AIR, and cancels itself.
 */
package fr.zalnotro.pluginuhcrdm;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class DropOreTimer extends BukkitRunnable {

    private int timer=0;
    World world;
    Location location;
    ItemStack drop;
    boolean isBlock;

    public DropOreTimer(World world, Location location, ItemStack drop, boolean isBlock) {
        this.world=world;
        this.location=location;
        this.drop=drop;
        this.isBlock=isBlock;
    }

    @Override
    public void run() {

        if (timer>=3) {
            if (!this.drop.getType().equals(Material.AIR)) {
                if (isBlock) {
                    // add changes the stored Location itself, shifting a corner such as 10,64,20
                    // to 10.5,64,20.5 so the drop appears mid-block.
                    this.world.dropItemNaturally(location.add(0.5, 0, 0.5), drop);
                } else {
                    this.world.dropItemNaturally(location, drop);
                }
            }

            this.cancel();
        } else {
            timer++;
        }

    }

}
