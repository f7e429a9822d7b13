// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

// Mode 0 : crée l'objectif chez le client, 1 : le retire, 2 : change son nom affiché
public class PacketPlayOutScoreboardObjective implements Packet {
	final String name, displayName;
	final int mode;

	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		name = objective.getName();
		displayName = objective.displayName;
		this.mode = mode;
	}
}
