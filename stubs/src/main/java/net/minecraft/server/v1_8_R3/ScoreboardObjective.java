// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {
	private final String name;
	String displayName;

	public ScoreboardObjective(Scoreboard scoreboard, String name, IScoreboardCriteria criteria) {
		this.name = displayName = name;
	}

	public String getName() { return name; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
}
