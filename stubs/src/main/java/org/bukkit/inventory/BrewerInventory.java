// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

// Un alambic : cases 0 à 2 les potions, 3 l'ingrédient
public class BrewerInventory extends Inventory {

	public BrewerInventory() {
		super(4, "container.brewing");
	}

	public ItemStack getIngredient() { return getItem(3); }
	public void setIngredient(ItemStack item) { setItem(3, item); }
}
