// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private final Scoreboard scoreboard;
	private final String name;
	private String displayName, prefix = "";
	private boolean allowFriendlyFire = true, canSeeFriendlyInvisibles = true;
	private NameTagVisibility nameTagVisibility = NameTagVisibility.ALWAYS;
	private final Set<String> entries = new LinkedHashSet<String>();

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = displayName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public String getPrefix() { return prefix; }
	/**
	 * Bukkit refuses prefixes longer than 16 characters, but this stub does not check the length.
	 */
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public boolean allowFriendlyFire() { return allowFriendlyFire; }
	public void setAllowFriendlyFire(boolean enabled) { allowFriendlyFire = enabled; }
	public void setCanSeeFriendlyInvisibles(boolean enabled) { canSeeFriendlyInvisibles = enabled; }
	public NameTagVisibility getNameTagVisibility() { return nameTagVisibility; }
	public void setNameTagVisibility(NameTagVisibility visibility) { nameTagVisibility = visibility; }
	public Set<String> getEntries() { return new LinkedHashSet<String>(entries); }
	public boolean hasPlayer(OfflinePlayer player) { return entries.contains(player.getName()); }

	// Un joueur n'est que dans une équipe d'un scoreboard
	public void addPlayer(OfflinePlayer player) {
		for (Team team : scoreboard.teams.values())
			team.entries.remove(player.getName());
		entries.add(player.getName());
	}

	public boolean removePlayer(OfflinePlayer player) {
		return entries.remove(player.getName());
	}

	/**
	 * Unlike Bukkit, which makes an unregistered team's methods throw IllegalStateException, this
	 * team stays usable afterwards.
	 */
	public void unregister() {
		scoreboard.teams.remove(name);
	}
}
