package fr.zalnotro.pluginuhcrdm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;

// Le serveur stand-in avec le plug-in chargé par plugin.yml et onEnable, et les gestes d'un joueur
class StandIn {

	final Server server;
	final Mainuhc main;

	StandIn() {
		try {
			// Each instance gets a fresh temporary folder, so plug-in files do not carry over
			// between tests. Output is discarded.
			server = new Server(Files.createTempDirectory("uhc").toFile(), new PrintStream(OutputStream.nullOutputStream()));
			UhcRdmTimer.timerSkyDef = 0; // statique : remis à zéro comme par un nouveau chargement du jar
			// The plug-in is loaded with the test class loader, so it is the same Mainuhc class
			// the tests cast to.
			main = (Mainuhc) server.load(getClass().getClassLoader());
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	Player join(String name, boolean op) {
		return server.join(name, op);
	}

	// Ce que le joueur tape, et les messages qu'il reçoit alors, un par ligne
	String type(String name, String command) {
		Player player = server.getPlayerExact(name);
		// Only the messages received after this command are returned.
		int before = player.messages.size();
		server.perform(name + " " + command);
		return String.join("\n", player.messages.subList(before, player.messages.size()));
	}

	void use(String name) {
		server.perform(name + " use");
	}

	void click(String name, int slot, boolean right) {
		server.perform(name + " click " + slot + (right ? " right" : ""));
	}

	void tick(int n) {
		server.tick(n);
	}
}
