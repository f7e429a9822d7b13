// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

// Le score d'une entrée dans un objectif, ou (score null) son retrait
public class PacketPlayOutScoreboardScore implements Packet {
	final String entry, objective;
	final Integer score;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		entry = score.entry;
		objective = score.objective.getName();
		this.score = score.score;
	}

	public PacketPlayOutScoreboardScore(String entry, ScoreboardObjective objective) {
		this.entry = entry;
		this.objective = objective.getName();
		score = null;
	}
}
