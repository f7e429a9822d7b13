package fr.zalnotro.pluginuhcrdm;

import org.bukkit.plugin.java.JavaPlugin;

public class Mainuhc extends JavaPlugin {

}
