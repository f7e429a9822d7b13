// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/*
 * Ce que le client du joueur a reçu pendant cette connexion : un titre lui arrive comme par sendTitle ;
 * les objectifs reçus par paquets restent, par nom, avec leur nom affiché, leurs scores et celui de la barre latérale.
 */
public class PlayerConnection {
	private final Player player;
	private final Map<String, String> titles = new HashMap<String, String>();
	private final Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
	private String sidebar;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutTitle title) {
			// A subtitle is dropped here, while a real client shows it under the title.
			if (title.action == PacketPlayOutTitle.EnumTitleAction.TITLE)
				player.sendTitle(title.component.getText(), null);
		} else if (packet instanceof PacketPlayOutScoreboardObjective objective) {
			if (objective.mode == 1) {
				titles.remove(objective.name);
				scores.remove(objective.name);
			} else {
				titles.put(objective.name, objective.displayName);
				scores.putIfAbsent(objective.name, new HashMap<String, Integer>());
			}
		} else if (packet instanceof PacketPlayOutScoreboardDisplayObjective display) {
			if (display.slot == 1)
				sidebar = display.name;
		} else if (packet instanceof PacketPlayOutScoreboardScore score && scores.containsKey(score.objective)) {
			if (score.score == null)
				scores.get(score.objective).remove(score.entry);
			else
				scores.get(score.objective).put(score.entry, score.score);
		}
	}

	// La barre latérale reçue par paquets (voir sidebar), null si aucun objectif reçu n'y est affiché
	public List<String> getSidebar() {
		return titles.containsKey(sidebar) ? sidebar(titles.get(sidebar), scores.get(sidebar)) : null;
	}

	// Ce qu'une barre latérale montre : son titre, puis ses entrées du score le plus haut au plus bas
	public static List<String> sidebar(String title, Map<String, Integer> scores) {
		List<String> lines = new ArrayList<String>(List.of(title));
		scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> lines.add(e.getKey()));
		return lines;
	}
}
