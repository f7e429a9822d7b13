// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.Set;

public class Chunk {
	private final Set<String> loaded;
	private final String key;

	Chunk(Set<String> loaded, int x, int z) {
		this.loaded = loaded;
		this.key = x + "," + z;
	}

	public boolean isLoaded() {
		return loaded.contains(key);
	}

	public boolean load() {
		return loaded.add(key) || true;
	}
}
