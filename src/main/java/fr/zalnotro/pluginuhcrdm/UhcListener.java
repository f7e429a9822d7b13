package fr.zalnotro.pluginuhcrdm;

import org.bukkit.event.Listener;

public class UhcListener implements Listener {

	private Mainuhc main;

	public UhcListener(Mainuhc main) {
		this.main = main;
	}

}
