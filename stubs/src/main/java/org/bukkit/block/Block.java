// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

// Un bloc garde son type et sa data ; cassé, il se donne lui-même en un item
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	private BlockState state;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Material getType() { return type; }
	public byte getData() { return data; }
	public void setData(byte data) { this.data = data; }

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public void setType(Material type) {
		setType(type, true);
	}

	/**
	 * applyPhysics is ignored here, unlike Bukkit, where true makes neighbouring blocks update.
	 */
	public void setType(Material type, boolean applyPhysics) {
		this.type = type;
		this.data = 0;
	}

	// L'état du bloc, le même tant que son type ne change pas : un four ou un alambic tourne dès lors à chaque tick
	public BlockState getState() {
		if (state == null || state.getType() != type)
			state = type == Material.FURNACE || type == Material.BURNING_FURNACE ? new Furnace(this)
					: type == Material.BREWING_STAND ? new BrewingStand(this) : new BlockState(this);
		return state;
	}

	public Collection<ItemStack> getDrops() {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		if (type != Material.AIR)
			drops.add(new ItemStack(type, 1, data));
		return drops;
	}

	@Override
	public String toString() {
		return type + " at " + x + " " + y + " " + z;
	}
}
