// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

// Un titre envoyé par paquet arrive au joueur comme par sendTitle
public class PlayerConnection {
	private final Player player;

	PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutTitle packet) {
		if (packet.action == PacketPlayOutTitle.EnumTitleAction.TITLE)
			player.sendTitle(packet.component.getText(), null);
	}
}
