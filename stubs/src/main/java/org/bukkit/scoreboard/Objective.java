// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.PlayerConnection;

public class Objective {
	private final Scoreboard scoreboard;
	private final String name;
	private String displayName;
	private DisplaySlot slot;
	final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	Objective(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = displayName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	/**
	 * No 32-character limit here, unlike Bukkit, which throws on longer names.
	 */
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public DisplaySlot getDisplaySlot() { return slot; }

	// Un seul objectif par emplacement
	public void setDisplaySlot(DisplaySlot slot) {
		for (Objective other : scoreboard.objectives.values())
			if (other.slot == slot)
				other.slot = null;
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, k -> new Score());
	}

	// Ce que la barre latérale montre de l'objectif (voir PlayerConnection.sidebar)
	public List<String> getSidebar() {
		Map<String, Integer> values = new HashMap<String, Integer>();
		scores.forEach((entry, score) -> values.put(entry, score.getScore()));
		return PlayerConnection.sidebar(displayName, values);
	}

	public void unregister() {
		scoreboard.objectives.remove(name);
	}
}
