// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

// Flèche, boule de neige, oeuf ou hameçon, avec celui qui l'a lancé
public class Projectile extends Entity {
	private Entity shooter;

	public Projectile(EntityType type, Location location, Entity shooter) {
		super(UUID.randomUUID(), type, location);
		this.shooter = shooter;
	}

	public Entity getShooter() { return shooter; }
}
