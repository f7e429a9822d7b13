// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

// Un porte-armure et l'armure qu'il porte
public class ArmorStand extends Entity {
	private ItemStack helmet, chestplate, leggings, boots;

	public ArmorStand(Location location) {
		super(UUID.randomUUID(), EntityType.ARMOR_STAND, location);
	}

	public void setHelmet(ItemStack item) { helmet = item; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	public void setLeggings(ItemStack item) { leggings = item; }
	public void setBoots(ItemStack item) { boots = item; }

	// Un coup le casse : EntityDeathEvent avec ses drops (lui-même et son armure), qui tombent là où il était
	public void damage(double amount) {
		List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.ARMOR_STAND)));
		for (ItemStack item : new ItemStack[] { helmet, chestplate, leggings, boots })
			if (item != null)
				drops.add(item);
		EntityDeathEvent event = new EntityDeathEvent(this, drops);
		Bukkit.getServer().getPluginManager().callEvent(event);
		getWorld().getEntities().remove(this);
		for (ItemStack drop : event.getDrops())
			getWorld().dropItemNaturally(getLocation(), drop);
	}
}
