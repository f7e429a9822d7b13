// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public class PotionEffectType {
	private static final Map<String, PotionEffectType> byName = new HashMap<String, PotionEffectType>();

	public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
	public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
	public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");
	public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS");
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
		byName.put(name, this);
	}

	public static PotionEffectType getByName(String name) {
		// Only six types exist here, so a name that is valid in Bukkit gives null if it is not one
		// of these six.
		return byName.get(name.toUpperCase());
	}

	public String getName() { return name; }

	@Override
	public String toString() { return name; }
}
