package fr.zalnotro.pluginuhcrdm;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class UhcListener implements Listener {

	private Mainuhc main;

	public UhcListener(Mainuhc main) {
		this.main = main;
	}

	// Connexion : le joueur entre dans players, et dans answer au même indice (lui-même tant que personne ne lui a écrit)
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		main.players.add(player.getUniqueId());
		main.answer.add(player.getUniqueId());
		main.displayTeams(player);

		if(main.etat == 0) {
			main.fullClear(player);
			player.setGameMode(GameMode.ADVENTURE);
			main.fillHotbarConfig(player);
		}
		else if(main.playersleft.contains(player.getUniqueId())) {
			// il revient comme il était parti, avec son scoreboard
			if(main.scboard.containsKey(player.getUniqueId()))
				main.scboard.get(player.getUniqueId()).create();
		}
		else {
			player.setGameMode(GameMode.SPECTATOR);
			main.fullClear(player);
			main.fillHotbarSpec(player);
		}
	}

	// Déconnexion : il quitte players et answer au même indice, mais reste dans playersleft (voir /uhckill)
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		int i = main.players.indexOf(event.getPlayer().getUniqueId());
		if(i != -1) {
			main.players.remove(i);
			main.answer.remove(i);
		}
	}

}
