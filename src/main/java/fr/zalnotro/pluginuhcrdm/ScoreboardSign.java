package fr.zalnotro.pluginuhcrdm;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

// Scoreboard latéral propre à un joueur : lignes 0 à 14 depuis le haut
public class ScoreboardSign {

	private Player player;
	private Scoreboard scoreboard;
	private Objective objective;
	private String[] lines = new String[15];

	public ScoreboardSign(Player player, String title) {
		this.player = player;
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = scoreboard.registerNewObjective("sidebar", "dummy");
		objective.setDisplayName(title);
		Arrays.fill(lines, "");
	}

	// Affiche le scoreboard au joueur
	public void create() {
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(scoreboard);
	}

	// Retire le scoreboard du joueur
	public void destroy() {
		objective.unregister();
		player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
	}

	// Une ligne vaut le score 14 - son numéro, pour rester dans l'ordre
	public void setLine(int line, String value) {
		if(!lines[line].equals(""))
			scoreboard.resetScores(lines[line]);
		lines[line] = value;
		objective.getScore(value).setScore(14 - line);
	}

	public String getLine(int line) {
		return lines[line];
	}
}
