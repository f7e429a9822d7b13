// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.potion;

public enum PotionType {
	/**
	 * Bukkit has more types.
	 */
	REGEN(1), SPEED(2), FIRE_RESISTANCE(3), POISON(4), INSTANT_HEAL(5), NIGHT_VISION(6), STRENGTH(9), JUMP(11), WATER_BREATHING(13);

	private final int damageValue;

	PotionType(int damageValue) {
		this.damageValue = damageValue;
	}

	public int getDamageValue() { return damageValue; }
}
