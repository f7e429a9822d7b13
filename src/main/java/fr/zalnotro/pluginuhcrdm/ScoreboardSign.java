package fr.zalnotro.pluginuhcrdm;

import java.util.Arrays;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

// Scoreboard latéral propre à un joueur, envoyé par paquets à son seul client (son scoreboard Bukkit n'est pas touché) : lignes 0 à 14 depuis le haut
public class ScoreboardSign {

	private Player player;
	private Scoreboard scoreboard = new Scoreboard();
	private ScoreboardObjective objective;
	private String[] lines = new String[15];

	public ScoreboardSign(Player player, String title) {
		this.player = player;
		objective = new ScoreboardObjective(scoreboard, "sidebar", IScoreboardCriteria.b);
		objective.setDisplayName(title);
		// An empty string marks an unused line. create skips it, and setLine sends no removal when
		// it overwrites one.
		Arrays.fill(lines, "");
	}

	// Affiche le scoreboard au joueur, avec les lignes déjà posées (à son retour, son client n'a plus rien)
	public void create() {
		send(new PacketPlayOutScoreboardObjective(objective, 0));
		// Display slot 1 is the sidebar.
		send(new PacketPlayOutScoreboardDisplayObjective(1, objective));
		for(int i = 0; i <= 14; i++)
			if(!lines[i].equals(""))
				sendLine(i);
	}

	// Retire le scoreboard du joueur
	public void destroy() {
		// Mode 1 removes the objective from the client; mode 0 above creates it.
		send(new PacketPlayOutScoreboardObjective(objective, 1));
	}

	public void setLine(int line, String value) {
		// line must be 0 to 14, or the array throws before any packet is sent.
		String old = lines[line];
		lines[line] = value;
		if(!old.equals("")) {
			// A score is keyed by its text, so removing the old text also hides every other line
			// that shares it. The loop below sends those lines again.
			send(new PacketPlayOutScoreboardScore(old, objective));
			// une autre ligne au même texte, retirée avec l'ancienne, est renvoyée
			for(int i = 0; i <= 14; i++)
				if(lines[i].equals(old))
					sendLine(i);
		}
		sendLine(line);
	}

	public String getLine(int line) {
		return lines[line];
	}

	// Une ligne vaut le score 14 - son numéro, pour rester dans l'ordre
	private void sendLine(int line) {
		ScoreboardScore score = new ScoreboardScore(scoreboard, objective, lines[line]);
		score.setScore(14 - line);
		send(new PacketPlayOutScoreboardScore(score));
	}

	private void send(Packet packet) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
