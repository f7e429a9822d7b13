/*
 * Pregenerates the map by loading the chunk at one location per run of a repeating task. When i is
 * 0 it fetches batch n of locations from main.getLocations. It then loads the chunk at list[i] in
 * the worlds chosen by main.pregenset and advances i. Once the batch is used up it resets i and
 * moves on to batch n+1. Progress is broadcast in 10% steps, measured by distance from the origin.
 * When a handled location falls beyond half of main.borderInit, the task cancels itself, announces
 * completion and sets main.pregen to false.
 */
package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class ChunkPregenTimer extends BukkitRunnable {

    Mainuhc main;
    /**
     * Block coordinates of the last location handled; they start at 0, so the first run always
     * passes the border check.
     */
    int ixsize = 0;
    int izsize = 0;
    int i = 0;
    int n = 0;
    /**
     * Fraction of the half-border already announced; it rises by 0.1 at most once per run.
     */
    double pourcent = 0.0;
    List<Location> list = new ArrayList<>();
    World world;

    public ChunkPregenTimer(Mainuhc main, World world) {
        this.main = main;
        this.world = world;
    }

    @Override
    public void run() {
        // The check uses the previous location, so the run after a location past the limit ends
        // the task; with borderInit 1000 the limit is 500 blocks on each axis.
        if ((Math.abs(this.ixsize) <= Math.rint(main.borderInit)/2) && (Math.abs(this.izsize) <= Math.rint(main.borderInit)/2)) {

            // Example: with a half-border of 500 and pourcent at 0.2, a coordinate past 150
            // announces 30%, even if it is much further out.
            if ((Math.abs(this.ixsize) > (this.pourcent + 0.1) * (Math.rint(main.borderInit)/2)) || (Math.abs(this.izsize) > (this.pourcent + 0.1) * (Math.rint(main.borderInit)/2))) {
                this.pourcent = this.pourcent + 0.1;
                Bukkit.broadcastMessage(main.uhc + " §7Prégénération de la map : " + Math.round(this.pourcent * 100) + "%.");
            }

            // A new batch is fetched only when a batch starts, so the list stays fixed while i
            // walks through it.
            if (this.i == 0) {
                this.list = main.getLocations(this.n, world);
            }

            if(this.i <= this.list.size()-1) {
                this.ixsize = this.list.get(this.i).getBlockX();
                this.izsize = this.list.get(this.i).getBlockZ();

                // 0 loads overworld chunks, 1 nether, 2 end, 3 every world; any other value loads
                // only the world given to the constructor. Arrow cases do not fall through.
                switch (main.pregenset) {
                    case 0 -> {
                        for (World ov : Bukkit.getWorlds()) {
                            if (ov.getEnvironment().equals(World.Environment.NORMAL)) {
                                Chunk chunk = ov.getChunkAt(this.list.get(this.i));
                                if(!chunk.isLoaded()) {
                                    chunk.load();
                                }
                            }
                        }
                    }
                    case 1 -> {
                        for (World ne : Bukkit.getWorlds()) {
                            if (ne.getEnvironment().equals(World.Environment.NETHER)) {
                                Chunk chunk = ne.getChunkAt(this.list.get(this.i));
                                if(!chunk.isLoaded()) {
                                    chunk.load();
                                }
                            }
                        }
                    }
                    case 2 -> {
                        for (World en : Bukkit.getWorlds()) {
                            if (en.getEnvironment().equals(World.Environment.THE_END)) {
                                Chunk chunk = en.getChunkAt(this.list.get(this.i));
                                if(!chunk.isLoaded()) {
                                    chunk.load();
                                }
                            }
                        }
                    }
                    case 3 -> {
                        for (World worlds : Bukkit.getWorlds()) {
                            Chunk chunk = worlds.getChunkAt(this.list.get(this.i));
                            if(!chunk.isLoaded()) {
                                chunk.load();
                            }
                        }
                    }
                    default -> {
                        Chunk chunk = world.getChunkAt(this.list.get(this.i));
                        if(!chunk.isLoaded()) {
                            chunk.load();
                        }
                    }
                }
                this.i += 1;
            }

            // This is also true for an empty batch, where size-1 is -1, so the task just moves on
            // to the next n.
            if (this.i > this.list.size()-1){
                this.i = 0;
                this.n = this.n + 1;
            }

        } else {
            cancel();
            Bukkit.broadcastMessage(main.uhc + " §7Prégénération de la map terminée.");
            main.pregen = false;
        }
    }
}
