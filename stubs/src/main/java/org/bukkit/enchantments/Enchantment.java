// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH");
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS");
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
	public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String getName() { return name; }

	/**
	 * The bare name; Bukkit's toString also shows the numeric id.
	 */
	@Override
	public String toString() { return name; }
}
