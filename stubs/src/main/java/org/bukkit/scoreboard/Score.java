// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

public class Score {
	private int score;

	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
}
