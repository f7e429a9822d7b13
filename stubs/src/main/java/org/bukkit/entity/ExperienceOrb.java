// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class ExperienceOrb extends Entity {
	private int experience;

	public ExperienceOrb(Location location) {
		super(UUID.randomUUID(), EntityType.EXPERIENCE_ORB, location);
	}

	public void setExperience(int experience) { this.experience = experience; }
}
