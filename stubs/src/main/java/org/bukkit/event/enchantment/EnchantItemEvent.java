// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

// Une table d'enchantement va donner ces enchantements (la map peut être changée)
public class EnchantItemEvent extends Event implements Cancellable {
	private final Map<Enchantment, Integer> enchants;

	public EnchantItemEvent(Map<Enchantment, Integer> enchants) {
		this.enchants = enchants;
	}

	public Map<Enchantment, Integer> getEnchantsToAdd() { return enchants; }
}
