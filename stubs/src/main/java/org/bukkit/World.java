// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

// Un monde en mémoire : de l'AIR partout où rien n'a été posé
public class World {
	public enum Environment { NORMAL, NETHER, THE_END }

	private final String name;
	private final Environment environment;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final Set<String> loadedChunks = new HashSet<String>();
	private final Map<String, String> gameRules = new HashMap<String, String>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final WorldBorder border = new WorldBorder();
	private long fullTime;

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() { return name; }
	public Environment getEnvironment() { return environment; }
	public WorldBorder getWorldBorder() { return border; }
	public List<Entity> getEntities() { return entities; }
	public void setFullTime(long time) { fullTime = time; }
	public long getTime() { return fullTime % 24000; }
	public void setTime(long time) { fullTime = fullTime - getTime() + time; }

	/**
	 * Stores any rule and returns true, while Bukkit returns false for an unknown rule or a null
	 * value.
	 */
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	/**
	 * A fixed point, while Bukkit's spawn can be moved.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	public Chunk getChunkAt(Location location) {
		return new Chunk(loadedChunks, location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(location.clone());
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type, e);
		}
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = spawn(location, Item.class);
		drop.setItemStack(item);
		return drop;
	}

	/**
	 * Drops at the exact spot, while Bukkit offsets the item randomly.
	 */
	public Item dropItemNaturally(Location location, ItemStack item) {
		return dropItem(location, item);
	}
}
