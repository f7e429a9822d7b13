// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

// L'objectif que le client affiche à un emplacement : 1 pour la barre latérale
public class PacketPlayOutScoreboardDisplayObjective implements Packet {
	final int slot;
	final String name;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.slot = slot;
		name = objective.getName();
	}
}
