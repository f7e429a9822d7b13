// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Un clic dans l'inventaire ouvert (l'inventaire du joueur quand aucun ne l'est)
public class InventoryClickEvent extends Event implements Cancellable {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private final boolean rightClick;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, boolean rightClick) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
		this.rightClick = rightClick;
	}

	public Player getWhoClicked() { return whoClicked; }
	public Inventory getInventory() { return inventory; }
	public int getRawSlot() { return slot; }
	// Comme en 1.8.8, une case vide de la vue donne un item AIR, jamais null
	public ItemStack getCurrentItem() { return inventory.getItem(slot) == null ? new ItemStack(Material.AIR) : inventory.getItem(slot); }
	public boolean isRightClick() { return rightClick; }
}
