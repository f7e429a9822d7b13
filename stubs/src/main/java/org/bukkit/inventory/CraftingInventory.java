// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

// Un établi : case 0 le résultat, cases 1 à 9 la grille
public class CraftingInventory extends Inventory {

	public CraftingInventory() {
		super(10, "container.crafting");
	}

	public ItemStack getResult() { return getItem(0); }
	public void setResult(ItemStack item) { setItem(0, item); }
}
