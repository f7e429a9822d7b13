// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {
	// "dummy" : des scores que seul le plug-in pose
	IScoreboardCriteria b = new IScoreboardCriteria() {};
}
