// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.ItemStack;

/*
 * Un alambic ; comme en 1.8 son état est l'alambic même. Avec un ingrédient et une potion il infuse 400 ticks (20 s),
 * puis BrewEvent : s'il n'est pas annulé, l'ingrédient est consommé (le stand-in ne calcule pas les nouvelles potions).
 */
public class BrewingStand extends BlockState {
	private final BrewerInventory inventory = new BrewerInventory();
	private int brewingTime;

	BrewingStand(Block block) {
		super(block);
		start();
	}

	public BrewerInventory getInventory() { return inventory; }

	@Override
	protected void tick() {
		boolean canBrew = false;
		for (int i = 0; i < 3; i++)
			canBrew |= inventory.getItem(i) != null && inventory.getItem(i).getType() == Material.POTION;
		canBrew &= inventory.getIngredient() != null;
		if (brewingTime == 0) {
			if (canBrew)
				brewingTime = 400;
		} else if (!canBrew) {
			brewingTime = 0;
		} else if (--brewingTime == 0) {
			BrewEvent event = new BrewEvent(inventory);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled())
				inventory.setIngredient(take(inventory.getIngredient()));
		}
	}
}
