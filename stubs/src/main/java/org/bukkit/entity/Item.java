// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack item;

	public Item(Location location) {
		super(UUID.randomUUID(), EntityType.DROPPED_ITEM, location);
	}

	public ItemStack getItemStack() { return item; }
	public void setItemStack(ItemStack item) { this.item = item; }
}
