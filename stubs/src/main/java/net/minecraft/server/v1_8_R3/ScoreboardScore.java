// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

public class ScoreboardScore {
	final ScoreboardObjective objective;
	final String entry;
	int score;

	public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public void setScore(int score) { this.score = score; }
}
