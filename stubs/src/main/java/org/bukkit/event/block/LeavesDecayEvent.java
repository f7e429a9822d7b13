// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class LeavesDecayEvent extends Event implements Cancellable {
	private final Block block;

	public LeavesDecayEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() { return block; }
}
