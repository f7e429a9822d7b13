// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Sound {
	ORB_PICKUP, WITHER_SPAWN, WITHER_DEATH, DRINK, EAT, WOOD_CLICK
}
