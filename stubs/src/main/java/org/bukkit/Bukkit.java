// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Replaces any earlier server, so each new Server takes over; Bukkit throws when a server is
	 * already set.
	 */
	static void setServer(Server newServer) {
		server = newServer;
	}

	public static Server getServer() { return server; }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }
	public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static boolean addRecipe(ShapedRecipe recipe) { return server.recipes.add(recipe); }
	/**
	 * The owner is ignored here, whereas Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}
