// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

// Clic droit d'un joueur sur une entité
public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	private final Entity clickedEntity;

	public PlayerInteractEntityEvent(Player player, Entity clickedEntity) {
		super(player);
		this.clickedEntity = clickedEntity;
	}

	public Entity getRightClicked() { return clickedEntity; }
}
