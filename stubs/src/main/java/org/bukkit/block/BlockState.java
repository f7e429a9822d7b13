// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

// L'état d'un bloc, pris pour le type qu'il avait
public class BlockState {
	private final Block block;
	private final Material type;

	public BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	public Block getBlock() { return block; }
	public Material getType() { return type; }

	// Un four ou un alambic tourne à chaque tick du serveur, tant que son bloc le garde
	protected void start() {
		Bukkit.getServer().schedule(null, new BukkitRunnable() {
			@Override
			public void run() {
				if (block.getState() != BlockState.this)
					cancel();
				else
					tick();
			}
		}, 1, 1);
	}

	protected void tick() {
	}

	// Un de moins dans la pile, plus rien quand c'était le dernier
	protected static ItemStack take(ItemStack stack) {
		if (stack.getAmount() <= 1)
			return null;
		stack.setAmount(stack.getAmount() - 1);
		return stack;
	}
}
