// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

// Un mob : zombie, squelette, araignée...
public class LivingEntity extends Entity {
	public LivingEntity(EntityType type, Location location) {
		super(UUID.randomUUID(), type, location);
	}
}
