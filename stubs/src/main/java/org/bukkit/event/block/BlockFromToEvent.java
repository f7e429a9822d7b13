// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

// L'eau ou la lave de block coule dans toBlock
public class BlockFromToEvent extends Event implements Cancellable {
	private final Block block;
	private final Block toBlock;

	public BlockFromToEvent(Block block, Block toBlock) {
		this.block = block;
		this.toBlock = toBlock;
	}

	public Block getBlock() { return block; }
	public Block getToBlock() { return toBlock; }
}
