// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID uuid;
	private final EntityType type;
	protected Location location;

	protected Entity(UUID uuid, EntityType type, Location location) {
		this.uuid = uuid;
		this.type = type;
		this.location = location;
	}

	public UUID getUniqueId() { return uuid; }
	public EntityType getType() { return type; }
	public World getWorld() { return location.getWorld(); }

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Fires no PlayerTeleportEvent and always returns true.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}
}
