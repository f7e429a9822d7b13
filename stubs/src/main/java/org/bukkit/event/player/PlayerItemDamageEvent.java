// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

// Un item du joueur va perdre damage points de durabilité
public class PlayerItemDamageEvent extends PlayerEvent implements Cancellable {
	private final int damage;

	public PlayerItemDamageEvent(Player player, int damage) {
		super(player);
		this.damage = damage;
	}

	public int getDamage() { return damage; }
}
