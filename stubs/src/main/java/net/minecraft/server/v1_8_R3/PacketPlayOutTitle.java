// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	public enum EnumTitleAction { TITLE, SUBTITLE }

	final EnumTitleAction action;
	final IChatBaseComponent component;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		this.action = action;
		this.component = component;
	}
}
