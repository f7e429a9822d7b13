// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

// Un four : case 0 ce qui cuit, 1 le combustible, 2 le résultat
public class FurnaceInventory extends Inventory {

	public FurnaceInventory() {
		super(3, "container.furnace");
	}

	public ItemStack getSmelting() { return getItem(0); }
	public ItemStack getFuel() { return getItem(1); }
	public ItemStack getResult() { return getItem(2); }
	public void setSmelting(ItemStack item) { setItem(0, item); }
	public void setFuel(ItemStack item) { setItem(1, item); }
	public void setResult(ItemStack item) { setItem(2, item); }
}
