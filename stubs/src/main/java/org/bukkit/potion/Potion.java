// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {
	private final PotionType type;
	private boolean splash;

	public Potion(PotionType type) {
		this.type = type;
	}

	public Potion splash() {
		splash = true;
		return this;
	}

	// La data d'une potion : son type, et le bit de la potion splash ou à boire
	public ItemStack toItemStack(int amount) {
		return new ItemStack(Material.POTION, amount, (short) (type.getDamageValue() | (splash ? 16384 : 8192)));
	}
}
