// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

// Un four allume un combustible, qui brûle burnTime ticks
public class FurnaceBurnEvent extends Event implements Cancellable {
	private final Block furnace;
	private final int burnTime;

	public FurnaceBurnEvent(Block furnace, int burnTime) {
		this.furnace = furnace;
		this.burnTime = burnTime;
	}

	public Block getBlock() { return furnace; }
	public int getBurnTime() { return burnTime; }
}
