// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/*
 * Le serveur en mémoire qui tient lieu du serveur Minecraft 1.8.8 : ses mondes, ses joueurs
 * (en ligne ou non), le plug-in chargé depuis plugin.yml, ses commandes, ses événements et ses tâches.
 * main lit une action par ligne sur l'entrée standard (voir perform) et affiche ce que chacun reçoit.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final List<World> worlds = Arrays.asList(new World("world", World.Environment.NORMAL),
			new World("world_nether", World.Environment.NETHER), new World("world_the_end", World.Environment.THE_END));
	private final Map<UUID, Player> known = new LinkedHashMap<UUID, Player>();
	private final Map<UUID, Player> online = new LinkedHashMap<UUID, Player>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final List<Object[]> tasks = new ArrayList<Object[]>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private long currentTick;
	private ClassLoader loader;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			server.print("> " + line);
			try {
				server.perform(line);
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
	}

	// Charge plugin.yml, crée la classe principale et appelle onEnable
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		this.loader = loader;
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands.clear();
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, options) ->
				commands.put(name.toLowerCase(), new PluginCommand(name, options == null ? null : options.get("usage"))));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name));
		print("[Server] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	// "rl" : onDisable, puis une nouvelle instance (d'un nouveau jar chargé) et onEnable
	public void reload() {
		plugin.onDisable();
		tasks.removeIf(task -> task[0] == plugin);
		pluginManager.unregisterAll(plugin);
		recipes.clear();
		if (loader instanceof URLClassLoader && loader.getParent() == Server.class.getClassLoader())
			loader = new URLClassLoader(((URLClassLoader) loader).getURLs(), loader.getParent());
		try {
			load(loader);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Reload failed", e);
		}
		print("[Server] Reload complete.");
	}

	/*
	 * Une action : join NOM [op], quit NOM, tick N, console /commande, ou NOM suivi de
	 * /commande, hold CASE, use [JOUEUR], click CASE [right], break X Y Z, die [by TUEUR], hurt CAUSE DEGATS [by TUEUR], portal, sidebar
	 */
	public void perform(String line) {
		String[] w = line.trim().split(" ");
		if (w[0].equals("join")) {
			join(w[1], w.length > 2 && w[2].equals("op"));
		} else if (w[0].equals("tick")) {
			tick(Integer.parseInt(w[1]));
		} else if (w[0].equals("console") && w[1].startsWith("/")) {
			dispatchCommand(console, line.trim().substring(line.indexOf('/') + 1));
		} else {
			Player player = getPlayerExact(w[0]);
			if (player == null || w.length < 2)
				throw new IllegalArgumentException("Unknown action or player: " + line);
			if (w[1].startsWith("/"))
				dispatchCommand(player, line.trim().substring(line.indexOf('/') + 1));
			else if (w[1].equals("quit"))
				quit(player);
			else if (w[1].equals("hold"))
				player.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			else if (w[1].equals("use") && w.length > 2)
				pluginManager.callEvent(new PlayerInteractEntityEvent(player, getPlayerExact(w[2])));
			else if (w[1].equals("use"))
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
			else if (w[1].equals("click"))
				click(player, Integer.parseInt(w[2]), w.length > 3 && w[3].equals("right"));
			else if (w[1].equals("break"))
				breakBlock(player, player.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
			else if (w[1].equals("die"))
				player.die(w.length > 3 ? getPlayerExact(w[3]) : null);
			else if (w[1].equals("hurt"))
				damage(player, DamageCause.valueOf(w[2]), Double.parseDouble(w[3]), w.length > 5 ? getPlayerExact(w[5]) : null);
			else if (w[1].equals("portal"))
				portal(player);
			else if (w[1].equals("sidebar"))
				print("[sidebar " + player.getName() + "] " + String.join("\n  ", sidebar(player)));
			else
				throw new IllegalArgumentException("Unknown action: " + line);
		}
	}

	public Player join(String name, boolean op) {
		Player player = getOfflinePlayer(name);
		player.setOp(op);
		((CraftPlayer) player).getHandle().playerConnection = new PlayerConnection(player); // un client neuf à chaque connexion
		online.put(player.getUniqueId(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null)
			broadcastMessage(event.getJoinMessage());
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		player.closeInventory();
		online.remove(player.getUniqueId());
		if (event.getQuitMessage() != null)
			broadcastMessage(event.getQuitMessage());
	}

	// Un clic que le plug-in n'annule pas échange l'item de la case et celui du curseur
	public void click(Player player, int slot, boolean right) {
		Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, right);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// A right click swaps the whole stack too, whereas in the game it takes half or places
			// one item.
			ItemStack taken = inventory.getItem(slot);
			inventory.setItem(slot, player.getItemOnCursor());
			player.setItemOnCursor(taken);
		}
	}

	public void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		if (player.getGameMode() != GameMode.CREATIVE)
			for (ItemStack drop : block.getDrops())
				block.getWorld().dropItemNaturally(block.getLocation(), drop);
		block.setType(Material.AIR);
	}

	/*
	 * Un coup (d'une entité, ou de l'environnement sans damager) que le plug-in n'annule pas ôte sa vie ; à 0, il meurt.
	 * Comme en 1.8.8, le coup d'un joueur (ou de son projectile) ne fait rien quand, sur le scoreboard de l'attaquant,
	 * son équipe tient aussi la victime sans permettre le friendly fire.
	 */
	public void damage(Player player, DamageCause cause, double damage, Entity damager) {
		Entity killer = damager instanceof Projectile ? ((Projectile) damager).getShooter() : damager;
		if (killer instanceof Player attacker && attacker != player)
			for (Team team : attacker.getScoreboard().getTeams())
				if (team.hasPlayer(attacker) && team.hasPlayer(player) && !team.allowFriendlyFire())
					return;
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(player, cause, damage) : new EntityDamageByEntityEvent(damager, player, cause, damage);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		// The damage is taken in full here, unlike the game, where armour, resistance and
		// no-damage ticks lessen it.
		player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
		if (player.getHealth() == 0)
			player.die(killer instanceof Player ? (Player) killer : null);
	}

	// Ce que le joueur voit dans sa barre latérale : l'objectif reçu par paquets, sinon celui de son scoreboard
	public List<String> sidebar(Player player) {
		List<String> lines = ((CraftPlayer) player).getHandle().playerConnection.getSidebar();
		Objective objective = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		return lines != null ? lines : objective != null ? objective.getSidebar() : List.of();
	}

	// Un portail du Nether : du monde principal au Nether aux coordonnées / 8, et retour x 8
	public void portal(Player player) {
		Location from = player.getLocation();
		boolean toNether = from.getWorld().getEnvironment() != World.Environment.NETHER;
		double f = toNether ? 1 / 8.0 : 8;
		PlayerPortalEvent event = new PlayerPortalEvent(player, new Location(worlds.get(toNether ? 1 : 0), from.getX() * f, from.getY(), from.getZ() * f));
		pluginManager.callEvent(event);
		if (!event.isCancelled())
			player.teleport(event.getTo());
	}

	// Des feuilles loin de tout tronc se décomposent : elles tombent comme cassées, si LeavesDecayEvent n'est pas annulé
	public void decay(Block leaves) {
		LeavesDecayEvent event = new LeavesDecayEvent(leaves);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		for (ItemStack drop : leaves.getDrops())
			leaves.getWorld().dropItemNaturally(leaves.getLocation(), drop);
		leaves.setType(Material.AIR);
	}

	// L'eau (ou la lave) de from coule dans to : ce qui y était tombe, si BlockFromToEvent n'est pas annulé
	public void flow(Block from, Block to) {
		BlockFromToEvent event = new BlockFromToEvent(from, to);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return;
		for (ItemStack drop : to.getDrops())
			to.getWorld().dropItemNaturally(to.getLocation(), drop);
		to.setType(from.getType());
	}

	// Neuf cases posées dans l'établi : le résultat de la recette posée en haut à gauche qui leur correspond, puis PrepareItemCraftEvent
	public CraftingInventory craft(ItemStack... matrix) {
		CraftingInventory inventory = new CraftingInventory();
		for (int i = 0; i < 9; i++)
			inventory.setItem(i + 1, matrix[i]);
		for (ShapedRecipe recipe : recipes) {
			String[] shape = recipe.getShape();
			boolean match = true;
			for (int i = 0; i < 9; i++) {
				// Only an unmirrored fit from the top-left corner matches here, whereas the game
				// also accepts shifted or mirrored layouts.
				ItemStack need = i / 3 < shape.length && i % 3 < shape[i / 3].length() ? recipe.getIngredientMap().get(shape[i / 3].charAt(i % 3)) : null;
				match &= need == null ? matrix[i] == null
						: matrix[i] != null && matrix[i].getType() == need.getType() && matrix[i].getDurability() == need.getDurability();
			}
			if (match) {
				inventory.setResult(recipe.getResult());
				break;
			}
		}
		pluginManager.callEvent(new PrepareItemCraftEvent(inventory));
		return inventory;
	}

	// Le joueur mange ou boit l'item qu'il tient : il en a un de moins, si PlayerItemConsumeEvent n'est pas annulé
	public boolean eat(Player player) {
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, player.getItemInHand());
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return false;
		// Only the count drops here, with no food, saturation or potion effect, unlike in the
		// game.
		if (event.getItem().getAmount() > 1)
			event.getItem().setAmount(event.getItem().getAmount() - 1);
		else
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
		return true;
	}

	// Le joueur lance un projectile (flèche, hameçon, boule de neige, oeuf) : il entre dans le monde si ProjectileLaunchEvent n'est pas annulé
	public Projectile launch(Player player, EntityType type) {
		Projectile projectile = new Projectile(type, player.getEyeLocation(), player);
		ProjectileLaunchEvent event = new ProjectileLaunchEvent(projectile);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return null;
		player.getWorld().getEntities().add(projectile);
		return projectile;
	}

	// Un item enchanté à la table avec cette offre : il reçoit ce que l'offre garde après EnchantItemEvent
	public void enchant(ItemStack item, Map<Enchantment, Integer> offer) {
		EnchantItemEvent event = new EnchantItemEvent(new LinkedHashMap<Enchantment, Integer>(offer));
		pluginManager.callEvent(event);
		if (event.isCancelled() || event.getEnchantsToAdd().isEmpty())
			return;
		ItemMeta meta = item.getItemMeta();
		event.getEnchantsToAdd().forEach((enchantment, level) -> meta.addEnchant(enchantment, level, true));
		item.setItemMeta(meta);
	}

	// L'item du joueur s'use : il perd damage points de durabilité, si PlayerItemDamageEvent n'est pas annulé
	public void damageItem(Player player, ItemStack item, int damage) {
		PlayerItemDamageEvent event = new PlayerItemDamageEvent(player, damage);
		pluginManager.callEvent(event);
		// Durability may pass the item's maximum here without the item breaking, unlike in the
		// game.
		if (!event.isCancelled())
			item.setDurability((short) (item.getDurability() + event.getDamage()));
	}

	// Le serveur avance de n ticks : les tâches dues tournent, les effets s'écoulent
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			for (Object[] task : new ArrayList<Object[]>(tasks)) {
				BukkitRunnable runnable = (BukkitRunnable) task[1];
				if (!runnable.isCancelled() && currentTick >= (long) task[2]) {
					runnable.run();
					task[2] = (long) task[2] + (long) task[3];
				}
				if (runnable.isCancelled())
					tasks.remove(task);
			}
			for (Player player : getOnlinePlayers())
				player.tickEffects();
		}
	}

	public void schedule(JavaPlugin plugin, BukkitRunnable runnable, long delay, long period) {
		// A period below 1 repeats every tick here, whereas Bukkit runs a task with period -1 only
		// once.
		tasks.add(new Object[] { plugin, runnable, currentTick + Math.max(1, delay), Math.max(1, period) });
	}

	public void print(String message) {
		out.println(message.replaceAll("\u00a7.", ""));
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command != null)
			return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		if (sender == console && parts[0].equals("effect")) { // la commande vanilla : effect JOUEUR EFFET [SECONDES], 30 s par défaut
			getPlayerExact(parts[1]).addPotionEffect(new PotionEffect(PotionEffectType.getByName(parts[2]), 20 * (parts.length > 3 ? Integer.parseInt(parts[3]) : 30), 0));
			return true;
		}
		if (sender == console && parts[0].equals("rl")) {
			reload();
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public int broadcastMessage(String message) {
		for (Player player : online.values())
			player.messages.add(message);
		print("[broadcast] " + message);
		return online.size();
	}

	public Player getPlayer(UUID id) {
		return online.get(id);
	}

	public Player getPlayerExact(String name) {
		for (Player player : online.values())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	// Le nom exact, sinon le joueur en ligne dont le nom commence ainsi, le plus court
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found != null)
			return found;
		for (Player player : online.values())
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length()))
				found = player;
		return found;
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		return known.get(id);
	}

	// Un joueur déjà vu garde son état (inventaire, lieu, mode) ; sinon il est créé au spawn
	public Player getOfflinePlayer(String name) {
		for (Player player : known.values())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		Player player = new CraftPlayer(name, false, worlds.get(0).getSpawnLocation());
		known.put(player.getUniqueId(), player);
		return player;
	}

	public Collection<Player> getOnlinePlayers() { return new ArrayList<Player>(online.values()); }
	public List<World> getWorlds() { return worlds; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	/**
	 * This is always true here, whereas a real server reads allow-nether from server.properties.
	 */
	public boolean getAllowNether() { return true; }
	public JavaPlugin getPlugin() { return plugin; }
}
