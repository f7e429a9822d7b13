// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

// Un joueur du serveur en mémoire ; ce qu'il reçoit est gardé (messages, titres, sons) et affiché
public class Player extends Entity implements OfflinePlayer, CommandSender {
	private final String name;
	private boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<Statistic, Integer> statistics = new EnumMap<Statistic, Integer>(Statistic.class);
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	public final List<String> messages = new ArrayList<String>();
	public final List<String> titles = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openInventory;
	private ItemStack cursor;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20, level;
	private float saturation = 5;
	private String displayName, playerListName;
	private Player killer;
	private Location bedSpawn;
	private boolean dead;

	protected Player(String name, boolean op, Location location) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
		this.displayName = this.playerListName = name;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public boolean isOnline() { return Bukkit.getPlayer(getUniqueId()) == this; }
	public Location getBedSpawnLocation() { return bedSpawn; }
	public void setBedSpawnLocation(Location location) { bedSpawn = location; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public Inventory getOpenInventory() { return openInventory; }
	public ItemStack getItemOnCursor() { return cursor; }
	public void setItemOnCursor(ItemStack item) { cursor = item; }
	public GameMode getGameMode() { return gameMode; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	public double getHealth() { return health; }
	/**
	 * Any value is stored here, while Bukkit throws IllegalArgumentException when health is below
	 * 0 or above the maximum health.
	 */
	public void setHealth(double health) { this.health = health; }
	/**
	 * Current health is left unchanged here, while Bukkit lowers it to the new maximum when it is
	 * above it.
	 */
	public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
	/**
	 * Always 20 in this stub, while Bukkit returns the scale set with setHealthScale, which is 20
	 * by default.
	 */
	public double getHealthScale() { return 20; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public void setSaturation(float saturation) { this.saturation = saturation; }
	public void giveExpLevels(int levels) { level = Math.max(0, level + levels); }
	public int getExpToLevel() { return level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setPlayerListName(String playerListName) { this.playerListName = playerListName; }
	public Player getKiller() { return killer; }

	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(statistic, 0);
	}

	public void setStatistic(Statistic statistic, int value) {
		statistics.put(statistic, value);
	}

	public void incrementStatistic(Statistic statistic) {
		setStatistic(statistic, getStatistic(statistic) + 1);
	}

	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void sendTitle(String title, String subtitle) {
		titles.add(title);
		Bukkit.getServer().print("[title " + name + "] " + title + (subtitle == null ? "" : " " + subtitle));
	}

	/**
	 * Only the sound is recorded here, and the location, volume and pitch are ignored, while
	 * Bukkit plays the sound to the player at that place, volume and pitch.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public void setGameMode(GameMode mode) {
		if (mode == gameMode)
			return;
		PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled())
			gameMode = mode;
	}

	// Affiche le menu ouvert : son titre, puis chaque case remplie, son nom et sa description (couleurs en &, elles disent l'option choisie)
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.getServer().print("[view " + name + "] " + inventory.getTitle());
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item == null)
				continue;
			ItemMeta meta = item.getItemMeta();
			String shown = !meta.hasDisplayName() ? item.getType() + " x" + item.getAmount()
					: meta.getDisplayName() + (meta.hasLore() ? " : " + String.join(", ", meta.getLore()) : "");
			Bukkit.getServer().print(("  " + i + " " + shown).replace('\u00a7', '&'));
		}
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().print("[kick " + name + "] " + message);
		Bukkit.getServer().quit(this);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	// Comme le serveur, un effet déjà présent n'est pas remplacé
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.putIfAbsent(effect.getType(), effect) == null;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	// Un tick du serveur : les effets s'écoulent
	public void tickEffects() {
		for (PotionEffect effect : getActivePotionEffects()) {
			if (effect.getDuration() <= 1)
				effects.remove(effect.getType());
			else
				effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier(), effect.isAmbient()));
		}
	}

	// Mort : ses items tombent là où il est, le tueur compte un kill, puis il réapparaît
	public void die(Player killer) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : inventory.getContents())
			if (item != null)
				drops.add(item);
		for (ItemStack item : inventory.getArmorContents())
			if (item != null)
				drops.add(item);
		this.killer = killer;
		health = 0;
		dead = true;
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, killer == null ? name + " died" : name + " was slain by " + killer.getName());
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty())
			Bukkit.broadcastMessage(event.getDeathMessage());
		for (ItemStack drop : event.getDrops())
			getWorld().dropItemNaturally(getLocation(), drop);
		inventory.clear();
		effects.clear();
		if (killer != null)
			killer.incrementStatistic(Statistic.PLAYER_KILLS);
		respawn();
	}

	public void respawn() {
		if (!dead)
			return;
		// The event always starts from the first world's spawn and ignores the bed spawn, while
		// the server offers the bed spawn when one is set and valid.
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, Bukkit.getWorlds().get(0).getSpawnLocation());
		Bukkit.getServer().getPluginManager().callEvent(event);
		dead = false;
		health = maxHealth;
		foodLevel = 20;
		teleport(event.getRespawnLocation());
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void respawn() {
			Player.this.respawn();
		}
	}
}
