/*
 * Holds the whole state of one UHC match on a Bukkit server and the helpers that read and change
 * it: settings flags, team rosters, per-player maps, menu inventories and one shared scoreboard.
 * onEnable gives every registered command its own CommandUhc and the events a UhcListener, each
 * built on this object, so those classes work on these same fields. Before the start, each fill
 * method rebuilds a fresh menu Inventory from the current fields, and the team methods keep
 * tabteams, playerteams and the scoreboard teams in step. startGame moves the state to 1, places
 * players in teams, scatters them on a circle, draws the random loot and craft tables and starts a
 * UhcRdmTimer every 20 ticks. During play, breakBlock and destroyTimbVein break blocks by hand so
 * drops pass through rdmLoots and the scenario rules.
 */
package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

/**
 * Deprecation warnings are silenced for the whole class because it leans on numeric block and item
 * data values, name-based player lookups and other deprecated Bukkit calls.
 */
@SuppressWarnings("deprecation")
public class Mainuhc extends JavaPlugin{
	
	/**
	 * Chat prefix put before broadcasts such as the pregeneration notice; startGame swaps it for a
	 * plain one when mode 0 is chosen and writes this value back in every other mode.
	 */
	String uhc = "§f§l[UHC §aR§6a§dn§9d§co§em§f§l]";
		 
	/**
	 * Game phase: 0 while configuring, 1 once startGame has run. changeGameState accepts only
	 * these two values, and the start and death kit menus show their edit and back buttons only
	 * while it is 0.
	 */
	int etat = 0;
	/**
	 * fillConfig bolds the chosen mode in its lore; at start, modes 1 and 3 draw rdmLoots and
	 * modes 2 and 3 draw rdmCrafts.
	 */
	int uhcrdmstate = 1; // mode de gamestate 0 = aucun, 1 = Random Loots (defaut), 2 = Random Crafts, 3 = Double Random
	
	boolean bypass = false; // bypass operator actif ou non
	/**
	 * updateCenterArrow stops refreshing the sidebar arrow as soon as this turns true.
	 */
	boolean partieterminee = false; // est à true seulement quand la partie est finie
	boolean lancement = false; // passe à true au lancement de la partie
	
	boolean nether = true; // le nether est actif ou non
	/**
	 * Members per team. It sizes tabteams as teamsize + 1 rows, so initTabTeams has to run again
	 * after it changes; 1 means solo play, where createTeams registers no scoreboard teams and
	 * startGame scatters players one by one.
	 */
	int teamsize = 2; // team size autorisée
	boolean friendlyfire = false; // friendly fire actif ou non
	boolean pregen = false; // une prégénération est en cours ou non
	int pregenset = 4;
	/**
	 * Initial border side length in blocks. Menus show it as N x N with corners at N/2 and -N/2,
	 * and startGame scatters players on a circle of radius 0.45 × N, 450 blocks for the default
	 * 1000.
	 */
	int borderInit = 1000;
	/**
	 * Final border side length, displayed the same way as borderInit on the third row of the
	 * border menu.
	 */
	int borderFin = 300;
	/**
	 * Border speed in blocks per second; here it is only displayed in the border menu.
	 */
	double vitesseBorder = 1.0;
	/**
	 * Minutes before PvP starts, shown on the game options menu next to the border delay below.
	 */
	int pvptime = 20;
	int bordertime = 60;
	boolean pvpenabled = false;
	boolean borderenabled = false;
	
	boolean lvl2 = false; // potions de niveau II autorisées ou non
	boolean allonge = true; // potions allongées autorisées ou non
	boolean splash = true; // potions splash autorisées ou non
	boolean regeneration = true; // potions de regen autorisées ou non
	boolean speed = true; // potions de speed autorisées ou non
	boolean fireresi = true; // potions de résistances au feu autorisées ou non
	boolean poison = true; // potions de poison autorisées ou non
	boolean instanthealth = true; // potions de soin instantané autorisées ou non
	boolean nightvision = true; // potions de vision nocturne autorisées ou non
	/**
	 * Strength potion boost in percent: 0 is shown as disabled, 130 as the vanilla value, any
	 * other number as +n%; the Nether menu icon glows for every value but 0.
	 */
	int nerfstrength = 130;
	boolean jumpboost = true; // potions de jump boost autorisées ou non
	boolean waterbreath = true; // potions de respi aquatique autorisées ou non
	
	boolean maudites = true; // potions fermentées (lenteur, dégâts, invisibilité, faiblesse) autorisées ou non
	boolean hpvisibles = false; // la vie des joueurs s'affiche-t-elle au dessus d'eux ? 
	boolean armorstandrdm = true; // l'armure d'un armor stand cassé est-elle randomisée ou non
	boolean mobpassifs = false;
	boolean regennaturelle = false;
	boolean notchapple = false;
	boolean goldenhead = false;
	
	/**
	 * Day cycle choice shown in the special settings menu: 0 keeps the normal cycle, 1 eternal
	 * day, 2 eternal night; any other value leaves slot 6 of that menu empty.
	 */
	int gestionjour = 0;
	/**
	 * Private message rule shown in the same menu: 0 forbidden, 1 the middle option listed there,
	 * 2 allowed; any other value leaves slot 7 empty.
	 */
	int gestionmp = 1;
	
	List<UUID> players = new ArrayList<UUID>(); // liste des joueurs connectés
	List<UUID> answer = new ArrayList<UUID>(); // à qui répond le /r de chaque joueur (même indice que players)
	List<UUID> playersleft = new ArrayList<UUID>(); // liste des joueurs encore en vie
	/**
	 * Teams with at least one living member, rebuilt by updateTeamsLeft; it stays empty in solo
	 * play.
	 */
	List<Team> teamsleft = new ArrayList<Team>();
	/**
	 * Entries are display strings carrying colour codes; fillTabKills strips two fixed prefixes to
	 * recover the name for getStatKill and gives the PvE entry the nbmortspve count instead.
	 */
	List<String> kills_list = new ArrayList<String>(); // classement des kills affiché en fin de partie
	
	Map<UUID, String> playerteams = new HashMap<UUID, String>(); // la teams de chaque joueur
	Map<String, Integer> kills = new HashMap<String, Integer>(); // kills de chaque joueur, par pseudo
	
	Map<UUID, Integer> armorstandhealth = new HashMap<UUID, Integer>();
		
	/**
	 * Portal block remembered per player; in the Nether updateCenterArrow points toward it, or
	 * shows question marks when the player has none.
	 */
	public Map<UUID, Block> portail = new HashMap<UUID, Block>();
	public Map<UUID, Boolean> isInvi = new HashMap<UUID, Boolean>();
	
	public Map<Block, Integer> doubleblocktimer = new HashMap<Block, Integer>();
	public Map<Block, List<Material>> doubleblockloots = new HashMap<Block, List<Material>>();
	
	public Map<UUID, ItemStack> reviveHelm = new HashMap<UUID, ItemStack>();
	public Map<UUID, ItemStack> reviveChes = new HashMap<UUID, ItemStack>();
	public Map<UUID, ItemStack> reviveLegg = new HashMap<UUID, ItemStack>();
	public Map<UUID, ItemStack> reviveBoot = new HashMap<UUID, ItemStack>();
	public Map<UUID, List<ItemStack>> reviveInv = new HashMap<UUID, List<ItemStack>>();
	public Map<UUID, Location> reviveLoc = new HashMap<UUID, Location>();
	
	
	/**
	 * Loot replacement table mapping each item material to another. startGame fills it through
	 * randomize only in modes 1 and 3; breakBlock and destroyTimbVein swap any drop whose type is
	 * a key.
	 */
	public Map<Material, Material> rdmLoots = new HashMap<Material, Material>();
	/**
	 * Craft replacement table, filled by randomize in modes 2 and 3.
	 */
	public Map<Material, Material> rdmCrafts = new HashMap<Material, Material>();
	/**
	 * After fillRdmTpList(n) it holds 0..n-1 in random order; startGame reads entry i as the spawn
	 * slot of team or player i.
	 */
	List<Integer> rdmtp = new ArrayList<Integer>();
	
	// ligne 0 : nom de chaque équipe, lignes suivantes vides au départ
	String[][] tabteams = new String[teamsize + 1][15];
	
	/**
	 * Menu inventories. Each fill method replaces its field with a brand new Inventory, so a
	 * reference kept from before a refill keeps showing the old contents.
	 */
	public Inventory config;
	public Inventory teams;
	public Inventory border;
	public Inventory gameoptions;
	public Inventory netherinv;
	public Inventory scenarios;
	public Inventory parametres;
	public Inventory menufastsmelting;
	
	String plaInvDepart = "";	
	/**
	 * Start kit: four armour pieces plus a 36-slot array where 0-8 is the hotbar and 9-35 the main
	 * inventory, the same indexing the player inventory uses.
	 */
	ItemStack helmet;
	ItemStack chestplate;
	ItemStack leggings;
	ItemStack boots;
	ItemStack[] inv_depart = new ItemStack[36];
	
	String plaInvMort = "";
	/**
	 * Death kit items; fillInvMort shows at most the first 45.
	 */
	List<ItemStack> inv_mort = new ArrayList<ItemStack>();
	
	/**
	 * One scoreboard shared by all players; the colour teams, the invisible-name team, the kills
	 * sidebar and the health objectives are all registered on it.
	 */
	Scoreboard board;
	Objective obj;
	/**
	 * Team whose name tags are set never to show, created in onEnable.
	 */
	Team invi;
	Map<UUID, ScoreboardSign> scboard = new HashMap<UUID, ScoreboardSign>();
	
	/**
	 * Active scenarios as rows of [name, description]; updateScenarList rebuilds it and always
	 * leaves at least one row, blank when nothing is active.
	 */
	String[][] scenarList = new String[1][2];
	
	boolean mysteryTeams = false;
	
	boolean fastSmelting = false;
	/**
	 * Smelting time in seconds for Fast Smelting; 10 is labelled as the vanilla value in its menu.
	 */
	int fastsmelting = 10;
	boolean cutClean = false;
	/**
	 * Multiplier for the Vanilla+ scenario; 1.0 means off. breakBlock turns it into the leaf apple
	 * chance vanillaplus / 200, so 2.0 gives 1 %.
	 */
	double vanillaplus = 1.0;
	boolean fireless = false;
	boolean cateyes = false;
	boolean hasteyboys = false;
	boolean veinminer = false;
	boolean timber = false;
	boolean backpack = false;
	boolean unbreakable = false;
	boolean fireenchantless = false;
	boolean nofall = false;
	boolean rodless = false;
	/**
	 * Shared backpack inventories made by startGame, keyed by team name in team play or by player
	 * name otherwise, plus one under a fixed key.
	 */
	Map<String,Inventory> sacados = new HashMap<String,Inventory>();
	/**
	 * Number shown on the PvE line of the kills sidebar.
	 */
	int nbmortspve = 0;
	String recapfin = "";

	
	/**
	 * Each command name gets its own CommandUhc built on this plugin, so all of them work on the
	 * same fields. The order below matters: the scoreboard must exist and initTabTeams must have
	 * filled row 0 of tabteams before createTeams registers one team per name found there.
	 */
	@Override
	public void onEnable() {	
		
		getCommand("tabteams").setExecutor(new CommandUhc(this));
		getCommand("bypass").setExecutor(new CommandUhc(this));
		getCommand("uhcreload").setExecutor(new CommandUhc(this));
		getCommand("uhckill").setExecutor(new CommandUhc(this));
		getCommand("uhcrdm").setExecutor(new CommandUhc(this));
		getCommand("say").setExecutor(new CommandUhc(this));
		getCommand("revive").setExecutor(new CommandUhc(this));
		getCommand("finish").setExecutor(new CommandUhc(this));
		getCommand("inv").setExecutor(new CommandUhc(this));
		getCommand("invmort").setExecutor(new CommandUhc(this));
		getCommand("mp").setExecutor(new CommandUhc(this));
		getCommand("msg").setExecutor(new CommandUhc(this));
		getCommand("tell").setExecutor(new CommandUhc(this));
		getCommand("r").setExecutor(new CommandUhc(this));
		getCommand("force").setExecutor(new CommandUhc(this));
		getCommand("heal").setExecutor(new CommandUhc(this));
		getCommand("feed").setExecutor(new CommandUhc(this));
		getCommand("info").setExecutor(new CommandUhc(this));
		getCommand("bp").setExecutor(new CommandUhc(this));
		getCommand("coords").setExecutor(new CommandUhc(this));
		getCommand("coord").setExecutor(new CommandUhc(this));
		getCommand("pregen").setExecutor(new CommandUhc(this));
		
		getServer().getPluginManager().registerEvents(new UhcListener(this), this);
		
		// A new scoreboard, separate from the server's main one, holds every team and objective
		// this plugin registers.
		board = Bukkit.getScoreboardManager().getNewScoreboard();		
		// Dummy objective that fillTabKills later fills with kill counts and places in the
		// sidebar.
		obj = board.registerNewObjective("obj", "dummy");
		invi = board.registerNewTeam("Invi");
		invi.setDisplayName("");
		invi.setPrefix("");
		invi.setNameTagVisibility(NameTagVisibility.NEVER);	
		
		// Every loaded world starts with a reset border and its time set back to tick 0.
		for(World wd : Bukkit.getWorlds()) {
			wd.getWorldBorder().reset();
			wd.setFullTime(0);
		}	
		
		initTabTeams();
		createTeams();
		
		// recette de la Golden Head : 8 lingots d'or autour d'une tête de joueur
		ItemStack head = new ItemStack(Material.GOLDEN_APPLE);
		// Durability 0 keeps the result a plain golden apple; only the display name below sets it
		// apart.
		head.setDurability((short) 0);
		ItemMeta headmeta = head.getItemMeta();
		headmeta.setDisplayName("§9Golden Head");
		head.setItemMeta(headmeta);

		ShapedRecipe recipehead = new ShapedRecipe(head);
		recipehead.shape("OOO", "OTO", "OOO");
		recipehead.setIngredient('O', Material.GOLD_INGOT);
		// The centre ingredient must be a skull with data 3, the player head value also used for
		// the heads built in fillSpecInv and fillSpecTp.
		recipehead.setIngredient('T', Material.SKULL_ITEM, 3);

		Bukkit.addRecipe(recipehead);
		
	}
	
	public void onDisable() {

	}
	
	
	/**
	 * Rebuilds tabteams for the current teamsize: 15 columns, one per colour, with row 0 holding
	 * the name from intToStringTeam and rows 1..teamsize holding empty strings, not null. With
	 * teamsize 2 the array is 3 × 15. Any earlier member names are lost.
	 */
	public void initTabTeams() {
		tabteams = new String[teamsize+1][15];
		
		for(int i = 0; i <= 14; i++) {
			for(int j = 0; j <= tabteams.length-1; j++) {
				
				if(j == 0) {
					tabteams[j][i] = intToStringTeam(i);
				}
				else {
					tabteams[j][i] = "";
				}			
					
			}		
		}
		
	}
	
	/**
	 * Maps a column index 0-14 to its team name; any other index gives an empty string.
	 */
	public String intToStringTeam(int n) {
		String result = "";
		
		switch(n) {

		case(0): result = "BLACK"; break;
		case(1): result = "RED"; break;	
		case(2): result = "GREEN"; break;
		case(3): result = "BROWN"; break;
		case(4): result = "BLUE"; break;
		case(5): result = "PURPLE"; break;
		case(6): result = "CYAN"; break;
		case(7): result = "LIGHT_GRAY"; break;
		case(8): result = "GRAY"; break;
		case(9): result = "PINK"; break;
		case(10): result = "LIME"; break;
		case(11): result = "YELLOW"; break;
		case(12): result = "AQUA"; break;
		case(13): result = "MAGENTA"; break;
		case(14): result = "ORANGE"; break;
		}
		return result;
	}
	
	/**
	 * Inverse of intToStringTeam using exact, case-sensitive matches; a name that matches no case
	 * returns 0, the same value as BLACK.
	 */
	public int StringTeamToInt(String s) {
		int result = 0;
		
		switch(s) {

		case("BLACK"): result = 0; break;
		case("RED"): result = 1; break;	
		case("GREEN"): result = 2; break;
		case("BROWN"): result = 3; break;
		case("BLUE"): result = 4; break;
		case("PURPLE"): result = 5; break;
		case("CYAN"): result = 6; break;
		case("LIGHT_GRAY"): result = 7; break;
		case("GRAY"): result = 8; break;
		case("PINK"): result = 9; break;
		case("LIME"): result = 10; break;
		case("YELLOW"): result = 11; break;
		case("AQUA"): result = 12; break;
		case("MAGENTA"): result = 13; break;
		case("ORANGE"): result = 14; break;
		}
		return result;
	}
	
	/**
	 * Colour code prefix for a team name, used for scoreboard team prefixes and coloured names in
	 * menus. Any other input, including the empty string of a player without team, falls back to
	 * white.
	 */
	public String StringTeamToPrefix(String s) {
		String result = "";
		
		switch(s) {

		case("BLACK"): result = "§8§l§o§n"; break;
		case("RED"): result = "§c"; break;	
		case("GREEN"): result = "§2"; break;
		case("BROWN"): result = "§6§l§o§n"; break;
		case("BLUE"): result = "§9"; break;
		case("PURPLE"): result = "§5"; break;
		case("CYAN"): result = "§3"; break;
		case("LIGHT_GRAY"): result = "§7"; break;
		case("GRAY"): result = "§8"; break;
		case("PINK"): result = "§d"; break;
		case("LIME"): result = "§a"; break;
		case("YELLOW"): result = "§e"; break;
		case("AQUA"): result = "§b"; break;
		case("MAGENTA"): result = "§d§l§o§n"; break;
		case("ORANGE"): result = "§6"; break;
		default: result = "§f";
		}
		return result;
	}
	
	/**
	 * Builds one menu icon and places it in slot placeInv. The data byte picks the variant, such
	 * as banner or wool colour. isEnchanted adds an efficiency enchantment at level 0 with the
	 * level check ignored, hidden from the tooltip, only to make the icon glow as a selection
	 * mark; potion and attribute lines are hidden on every icon.
	 */
	public void fillItem(Inventory inv, int placeInv, Material mat, int nb, byte data, String displayName, List<String> lore, boolean isEnchanted) {
		
		ItemStack it = new ItemStack(mat, nb, data);
		ItemMeta itMeta = it.getItemMeta();
		itMeta.setDisplayName(displayName);
		itMeta.setLore(lore);
		if(isEnchanted) {
			itMeta.addEnchant(Enchantment.DIG_SPEED, 0, true);
			itMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		itMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		itMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		it.setItemMeta(itMeta);
		inv.setItem(placeInv, it);
		
	}

	/**
	 * Same as fillItem, but the stack comes from the Potion API so the icon shows the potion type;
	 * isSplash switches it to the thrown variant before it becomes a stack of nb items.
	 */
	public void fillPotion(Inventory inv, int placeInv, PotionType potiontype, boolean isSplash, int nb, String displayName, List<String> lore, boolean isEnchanted) {
		Potion potion = new Potion(potiontype);
		if(isSplash) potion = potion.splash();
		ItemStack it = potion.toItemStack(nb);
		ItemMeta itMeta = it.getItemMeta();
		itMeta.setDisplayName(displayName);
		itMeta.setLore(lore);
		
		itMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		itMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		
		if(isEnchanted) {
			itMeta.addEnchant(Enchantment.DIG_SPEED, 0, true);
			itMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		it.setItemMeta(itMeta);
		inv.setItem(placeInv, it);
	}
	
	
	/**
	 * Clears the inventory and also sets each of the four armour slots to null with its own call.
	 */
	public void fullClear(Player player) {
		player.getInventory().clear();
		player.getInventory().setHelmet(null);
		player.getInventory().setChestplate(null);
		player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
	}

	
	/**
	 * Lobby hotbar: configuration at slot 0, team choice at 2, spawn teleport at 4 and creative
	 * mode at 8; slots in between are left untouched.
	 */
	public void fillHotbarConfig(Player player) {	
		fillItem(player.getInventory(), 0, Material.DIODE, 1, (byte) 0, "§9Configuration", Arrays.asList("§3Configurer les options de la partie"), true);		
		fillItem(player.getInventory(), 2, Material.BANNER, 1, (byte) 7, "§9Choisir une équipe", Arrays.asList("§3Choisir l'équipe à rejoindre"), false);						
		fillItem(player.getInventory(), 4, Material.COMPASS, 1, (byte) 0, "§9Spawn", Arrays.asList("§3Se téléporter au spawn"), true);							
		fillItem(player.getInventory(), 8, Material.STICK, 1, (byte) 0, "§9Mode créatif", Arrays.asList("§3Se mettre en mode créatif"), true);		
	}

	/**
	 * Spectator hotbar with a single teleport compass in slot 0.
	 */
	public void fillHotbarSpec(Player player) {		
		fillItem(player.getInventory(), 0, Material.COMPASS, 1, (byte) 0, "§9Menu de téléportation", Arrays.asList("§3Se téléporter à un joueur"), true);			
	}

	/**
	 * Creative hotbar adds only the exit barrier in slot 8.
	 */
	public void fillHotbarCrea(Player player) {								
		fillItem(player.getInventory(), 8, Material.BARRIER, 1, (byte) 0, "§9Quitter le mode créatif", Arrays.asList("§3Repasser sur la configuration"), true);
	}

	/**
	 * Teleports to the spawn point of the player's current world, not a fixed world, and confirms
	 * in chat.
	 */
	public void tpSpawn(Player player) {
		player.teleport(player.getWorld().getSpawnLocation());
		player.sendMessage("Teleported " + player.getName() + " to Spawn");
	}
	
	
	/**
	 * Rebuilds the 45-slot configuration menu. The mode item lists the four modes and bolds the
	 * one in uhcrdmstate; a value outside 0-3 leaves slot 3 empty.
	 */
	public void fillConfig() {
		config = Bukkit.createInventory(null, 45, "§8Configuration");
		
		fillItem(config, 8, Material.NETHERRACK, 1, (byte) 0, "§9Nether", Arrays.asList("§3Cliquez pour modifier", "§3les options du Nether"), false);			
		fillItem(config, 18, Material.THIN_GLASS, 1, (byte) 0, "§9Bordure", Arrays.asList("§3Cliquez pour changer", "§3la bordure"), false);	
		
		switch(uhcrdmstate) {

		case(0): fillItem(config, 3, Material.PAPER, 1, (byte) 0, "§9Mode de jeu", Arrays.asList("§3§lAucun", "§8§oRandom Loots", "§8§oRandom Crafts", "§8§oDouble Random"), false);;	
		break;
		
		case(1): fillItem(config, 3, Material.PAPER, 1, (byte) 0, "§9Mode de jeu", Arrays.asList("§8§oAucun", "§3§lRandom Loots", "§8§oRandom Crafts", "§8§oDouble Random"), false);			
		break;
		
		case(2): fillItem(config, 3, Material.PAPER, 1, (byte) 0, "§9Mode de jeu", Arrays.asList("§8§oAucun", "§8§oRandom Loots", "§3§lRandom Crafts", "§8§oDouble Random"), false);		
		break;
		
		case(3): fillItem(config, 3, Material.PAPER, 1, (byte) 0, "§9Mode de jeu", Arrays.asList("§8§oAucun", "§8§oRandom Loots", "§8§oRandom Crafts", "§3§lDouble Random"), false);		
		break;
		
		}
		
		fillItem(config, 5, Material.SEEDS, 1, (byte) 0, "§dPrégénération", Arrays.asList("§5Cliquez pour lancer la", "§5prégénération de la map"), true);	
		
		fillItem(config, 26, Material.BOOK, 1, (byte) 0, "§9Scénarios", Arrays.asList("§3Cliquez pour modifier", "§3les scénarios"), false);				
		fillItem(config, 0, Material.IRON_SWORD, 1, (byte) 0, "§9Options de la partie", Arrays.asList("§3Cliquez pour changer", "§3les options de la partie"), false);				
		fillItem(config, 31, Material.STAINED_CLAY, 1, (byte) 5, "§2Commencer la partie", Arrays.asList("§aCliquez pour démarrer", "§ala partie"), false);		
		fillItem(config, 36, Material.ITEM_FRAME, 1, (byte) 0, "§9Inventaire de départ", Arrays.asList("§3Cliquez pour voir", "§3l'inventaire de départ"), false);
		fillItem(config, 37, Material.CHEST, 1, (byte) 0, "§9Inventaire de mort", Arrays.asList("§3Cliquez pour voir", "§3l'inventaire de mort"), false);		
		fillItem(config, 42, Material.NETHER_STAR, 1, (byte) 0, "§9Paramètres spéciaux", Arrays.asList("§3Cliquez pour modifier", "§3les paramètres spéciaux"), false);			
		fillItem(config, 44, Material.BARRIER, 1, (byte) 0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
        	
	}
		

	/**
	 * Rebuilds the 54-slot team menu for the player who opened it. Each of the 15 banners takes
	 * its column index as colour data, lists its members (empty rows as a free marker) when
	 * teamsize > 1, and glows when clicker's name is among them.
	 */
	public void fillTeamsMenu(Player clicker)
	{
		teams = Bukkit.createInventory(null, 54, "§8Choix des équipes");
		// placeInv moves two slots at a time but only one after 17, 26 and 35, giving 9, 11, 13,
		// 15, 17, 18, 20, 22, 24, 26, 27, 29, 31, 33, 35: exactly 15 slots, one per team.
		int placeInv = 9;
		for(int i=0; i<=14; i++)
		{
			boolean enchant=false;
			List<String> membresTeam = new ArrayList<String>();
			if(teamsize>1)
			{
				for(int j=1; j<=tabteams.length-1; j++)
				{
					// A null or empty member row counts as a free place.
					if(tabteams[j][i]==null||tabteams[j][i].equalsIgnoreCase(""))
						membresTeam.add("§8[Vide]");
					else
					{
						if(tabteams[j][i].equalsIgnoreCase(clicker.getName()))
							enchant = true;
						membresTeam.add("§e" + tabteams[j][i]);
					}
				}
			}
			fillItem(teams, placeInv, Material.BANNER, 1, (byte)i, "§3Equipe", membresTeam, enchant);
			if(placeInv == 17 || placeInv == 26 || placeInv == 35)
				placeInv++;
			else
				placeInv+=2;
		}
		
		// The bottom row holds the size control, the random team banner and the close button,
		// clear of the banners above.
		fillItem(teams, 45, Material.WOOL, 1, (byte)7, "§9Taille des équipes : §b§l" + teamsize, Arrays.asList("§3Clic gauche pour augmenter", "§3Clic droit pour réduire"), false);
		fillItem(teams, 49, Material.BANNER, 1, (byte)15, "§7Equipe aléatoire", Arrays.asList(), false);
		fillItem(teams, 53, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
	}
	
	/**
	 * Rebuilds the 36-slot border menu: the top row changes borderInit and the third row, with
	 * glowing buttons, changes borderFin, each with -500, -100, -50, +50, +100 and +500 steps.
	 * Each button's stack amount follows its step, negative for decreases and larger for bigger
	 * steps.
	 */
	public void fillBorderMenu()
	{
		border = Bukkit.createInventory(null, 36, "§8Options de la bordure");
		fillItem(border, 0, Material.BANNER, -3, (byte)1, "§c-500", Arrays.asList(), false);
		fillItem(border, 1, Material.BANNER, -2, (byte)4, "§c-100", Arrays.asList(), false);
		fillItem(border, 2, Material.BANNER, -1, (byte)10, "§c-50", Arrays.asList(), false);
		fillItem(border, 6, Material.BANNER, 1, (byte)10, "§a+50", Arrays.asList(), false);
		fillItem(border, 7, Material.BANNER, 2, (byte)4, "§a+100", Arrays.asList(), false);
		fillItem(border, 8, Material.BANNER, 3, (byte)1, "§a+500", Arrays.asList(), false);
		// The corner label uses integer division, so 1000 shows (500;-500) and 301 shows
		// (150;-150).
		fillItem(border, 4, Material.THIN_GLASS, 1, (byte)0, "§9Bordure initiale", Arrays.asList("§b§l" + borderInit +"§3x§b§l"+borderInit + "  §1§o(§9§o" + borderInit/2 + "§1§o;§9§o" + (-borderInit/2) + "§1§o)"),false);
		fillItem(border, 13, Material.WATCH, 1, (byte)0, "§9Vitesse de la bordure", Arrays.asList("§b§l"+vitesseBorder+"§3 blocs/sec"),false);
		
		fillItem(border, 18, Material.BANNER, -3, (byte)1, "§c-500", Arrays.asList(), true);
		fillItem(border, 19, Material.BANNER, -2, (byte)4, "§c-100", Arrays.asList(), true);
		fillItem(border, 20, Material.BANNER, -1, (byte)10, "§c-50", Arrays.asList(), true);
		fillItem(border, 24, Material.BANNER, 1, (byte)10, "§a+50", Arrays.asList(), true);
		fillItem(border, 25, Material.BANNER, 2, (byte)4, "§a+100", Arrays.asList(), true);
		fillItem(border, 26, Material.BANNER, 3, (byte)1, "§a+500", Arrays.asList(), true);
		fillItem(border, 22, Material.THIN_GLASS, 1, (byte)0, "§9Bordure finale", Arrays.asList("§b§l" + borderFin +"§3x§b§l"+borderFin + "  §1§o(§9§o" + borderFin/2 + "§1§o;§9§o" + (-borderFin/2) + "§1§o)"),false);
		fillItem(border, 31, Material.ARROW, 1, (byte)0, "§fRetour", Arrays.asList(), false);
		fillItem(border, 35, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
	}
	
	/**
	 * Rebuilds the 36-slot game options menu in the same layout as the border menu: the top row
	 * changes pvptime and the glowing third row bordertime, in steps of 1, 5 and 10 minutes, with
	 * the friendly fire toggle between them.
	 */
	public void fillGameOptionsMenu()
	{

		gameoptions = Bukkit.createInventory(null, 36, "§8Options de la partie");
		fillItem(gameoptions, 0, Material.BANNER, -3, (byte)1, "§c-10mn", Arrays.asList(), false);
		fillItem(gameoptions, 1, Material.BANNER, -2, (byte)4, "§c-5mn", Arrays.asList(), false);
		fillItem(gameoptions, 2, Material.BANNER, -1, (byte)10, "§c-1mn", Arrays.asList(), false);
		fillItem(gameoptions, 6, Material.BANNER, 1, (byte)10, "§a+1mn", Arrays.asList(), false);
		fillItem(gameoptions, 7, Material.BANNER, 2, (byte)4, "§a+5mn", Arrays.asList(), false);
		fillItem(gameoptions, 8, Material.BANNER, 3, (byte)1, "§a+10mn", Arrays.asList(), false);
		fillItem(gameoptions, 4, Material.IRON_SWORD, 1, (byte)0, "§9Activation du PvP", Arrays.asList("§b§l"+pvptime+"§3mn"), false);
		if(!friendlyfire)
			fillItem(gameoptions, 13, Material.BLAZE_POWDER, 1, (byte)0, "§9Friendly fire", Arrays.asList("§cDésactivé"), false);
		else
			fillItem(gameoptions, 13, Material.BLAZE_POWDER, 1, (byte)0, "§9Friendly fire", Arrays.asList("§aActivé"), true);
		
		fillItem(gameoptions, 18, Material.BANNER, -3, (byte)1, "§c-10mn", Arrays.asList(), true);
		fillItem(gameoptions, 19, Material.BANNER, -2, (byte)4, "§c-5mn", Arrays.asList(), true);
		fillItem(gameoptions, 20, Material.BANNER, -1, (byte)10, "§c-1mn", Arrays.asList(), true);
		fillItem(gameoptions, 24, Material.BANNER, 1, (byte)10, "§a+1mn", Arrays.asList(), true);
		fillItem(gameoptions, 25, Material.BANNER, 2, (byte)4, "§a+5mn", Arrays.asList(), true);
		fillItem(gameoptions, 26, Material.BANNER, 3, (byte)1, "§a+10mn", Arrays.asList(), true);
		fillItem(gameoptions, 22, Material.THIN_GLASS, 1, (byte)0, "§9Activation de la bordure", Arrays.asList("§b§l" + bordertime + "§3mn"), false);
		fillItem(gameoptions, 31, Material.ARROW, 1, (byte)0, "§fRetour", Arrays.asList(), false);
		fillItem(gameoptions, 35, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
	}
	
	/**
	 * One-line lore for an on/off flag, green when on and red when off.
	 */
	public List<String> str(boolean valeur)
	{
		if(valeur)
			return Arrays.asList("§aActivé");
		else
			return Arrays.asList("§cDésactivé");
	}
	
	/**
	 * Rebuilds the 54-slot Nether menu. Each icon glows exactly when its flag is on, except
	 * strength, which glows for any non-zero nerfstrength.
	 */
	public void fillNetherMenu()
	{
		netherinv = Bukkit.createInventory(null, 54, "§8Options du Nether");

		fillItem(netherinv, 4, Material.NETHERRACK, 1, (byte)0, "§9Nether", str(nether), nether);
		List<String> md = new ArrayList<String>();
		md.addAll(str(maudites));
		md.add("(Lenteur, Dégâts,");
		md.add("Invisibilité, Faiblesse)");
		fillItem(netherinv, 13, Material.FERMENTED_SPIDER_EYE, 1, (byte)0, "§9Potions fermentées", md, maudites);
		fillItem(netherinv, 21, Material.GLOWSTONE_DUST, 1, (byte)0, "§9Potions Niveau II", str(lvl2), lvl2);
		fillPotion(netherinv, 22, PotionType.NIGHT_VISION, true, 1, "§9Potions Splash", str(splash), splash);
		fillItem(netherinv, 23, Material.REDSTONE, 1, (byte)0, "§9Potions allongées", str(allonge), allonge);
		if(nerfstrength==0)
			fillPotion(netherinv, 31, PotionType.STRENGTH, false, 1,"§9Potions de Force", Arrays.asList("§cDésactivé", "Clic gauche pour augmenter", "Clic droit pour réduire"), false);
		else if(nerfstrength==130)
			fillPotion(netherinv, 31, PotionType.STRENGTH, false, 1,"§9Potions de Force", Arrays.asList("§aVanilla (+130%)", "Clic gauche pour augmenter", "Clic droit pour réduire"), true);
		else
			fillPotion(netherinv, 31, PotionType.STRENGTH, false, 1,"§9Potions de Force", Arrays.asList("§a+"+nerfstrength+"%", "Clic gauche pour augmenter", "Clic droit pour réduire"), true);
		fillPotion(netherinv, 9, PotionType.REGEN, false, 1, "§9Potions de Régénération", str(regeneration), regeneration);
		fillPotion(netherinv, 10, PotionType.SPEED, false, 1, "§9Potions de Vitesse", str(speed), speed);
		fillPotion(netherinv, 18, PotionType.FIRE_RESISTANCE, false, 1, "§9Potions de Résistance au feu", str(fireresi), fireresi);
		fillPotion(netherinv, 19, PotionType.POISON, false, 1, "§9Potions de Poison", str(poison), poison);
		fillPotion(netherinv, 16, PotionType.INSTANT_HEAL, false, 1, "§9Potions de Soin", str(instanthealth), instanthealth);
		fillPotion(netherinv, 17, PotionType.NIGHT_VISION, false, 1, "§9Potions de Vision Nocturne", str(nightvision), nightvision);
		fillPotion(netherinv, 25, PotionType.JUMP, false, 1, "§9Potions de Sauts améliorés", str(jumpboost), jumpboost);
		fillPotion(netherinv, 26, PotionType.WATER_BREATHING, false, 1, "§9Potions de Respiration", str(waterbreath), waterbreath);
		


		fillItem(netherinv, 49, Material.ARROW, 1, (byte)0, "§fRetour", Arrays.asList(), false);
		fillItem(netherinv, 53, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
		
	}
	
	/**
	 * Shows the start kit in a 54-slot chest: armour in slots 0-3, main inventory 9-35 at the same
	 * indexes, and hotbar entries 0-8 moved down to 36-44 so they sit under the rest as in the
	 * player inventory screen. The menu is opened for player and also returned to the caller.
	 */
	public Inventory fillInvDepart(Player player)
	{
		Inventory menuInvDepart = Bukkit.createInventory(null, 54, "§8Inventaire de départ");
		menuInvDepart.setItem(0, helmet);
		menuInvDepart.setItem(1, chestplate);
		menuInvDepart.setItem(2, leggings);
		menuInvDepart.setItem(3, boots);
		for(int i=9; i<=35; i++)
			menuInvDepart.setItem(i, inv_depart[i]);
		for(int i=36; i<=44; i++)
			menuInvDepart.setItem(i, inv_depart[i-36]);
		// Edit and back buttons only for operators, and only before the game has started.
		if(player.isOp()&&etat==0)
		{
			fillItem(menuInvDepart, 46, Material.REDSTONE_COMPARATOR, 1, (byte)0, "§2Modifier", Arrays.asList("§aCliquez pour modifier","§al'inventaire de départ"), false);
			fillItem(menuInvDepart, 51, Material.ARROW, 1, (byte)0, "§fRetour", Arrays.asList(), false);
		}
		fillItem(menuInvDepart, 53, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
		player.openInventory(menuInvDepart);
		return menuInvDepart;
	}
	
	/**
	 * Copies inv_mort into the first 45 slots; a shorter list leaves the rest empty and a longer
	 * one is cut at 45. Buttons follow the same operator and etat rule as fillInvDepart.
	 */
	public Inventory fillInvMort(Player player)
	{
		Inventory menuInvMort = Bukkit.createInventory(null, 54, "§8Inventaire de mort");
		for(int i=0; i<=44; i++)
		{
			if(i<=inv_mort.size()-1)
				menuInvMort.setItem(i, inv_mort.get(i));
		}
		if(player.isOp()&&etat==0)
		{
			fillItem(menuInvMort, 46, Material.REDSTONE_COMPARATOR, 1, (byte)0, "§2Modifier", Arrays.asList("§aCliquez pour modifier","§al'inventaire de mort"), false);
			fillItem(menuInvMort, 51, Material.ARROW, 1, (byte)0, "§fRetour", Arrays.asList(), false);
		}
		fillItem(menuInvMort, 53, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
		player.openInventory(menuInvMort);
		return menuInvMort;
	}
	
	/**
	 * Builds a 54-slot view of clique's inventory for spec, laid out like fillInvDepart, with a
	 * head in slot 8 whose lore lists the team (team play only), kills, damage dealt divided by 10
	 * and each active effect with level and time left.
	 */
	public Inventory fillSpecInv(Player spec, Player clique)
	{
		List<String> lore = new ArrayList<String>();

		if(teamsize>1)
			lore.add("§f§lEquipe : " + StringTeamToPrefix(getTeam(clique)) + getTeam(clique));
		lore.add("§f§lKills : §8" + clique.getStatistic(Statistic.PLAYER_KILLS));
		lore.add("§f§lDégâts : §8" + clique.getStatistic(Statistic.DAMAGE_DEALT)/10);
		lore.add("§f§lEffets : ");
		if(clique.getActivePotionEffects().size()>0)
		{
			for(int i=0; i<=clique.getActivePotionEffects().size()-1; i++)
			{
				PotionEffect potion = (PotionEffect) clique.getActivePotionEffects().toArray()[i];
				// Durations are in ticks, so / 20 gives seconds. For 3725 s: hour 1, min 62 - 60 =
				// 2, sec 5, shown as 1:02:05; under an hour, 90 s shows as 01:30.
				int dureePotion = potion.getDuration()/20;
				int hour = dureePotion/60/60;
				int min = (dureePotion/60-hour*60);
				int sec = dureePotion%60;
				String aff = "";
				String minstring;
				if(min<10)
					minstring = "0"+Integer.toString(min);
				else
					minstring = Integer.toString(min);
				String secstring;
				if(sec<10)
					secstring = "0"+Integer.toString(sec);
				else
					secstring=Integer.toString(sec);
				
				if(hour>0)
				{
					aff = Integer.toString(hour) + ":" + minstring + ":" + secstring;
				}
				else
					aff = minstring + ":" + secstring;
				// Amplifier 0 is level I, hence the + 1; the line takes the team colour of the
				// watched player.
				lore.add(StringTeamToPrefix(getTeam(clique)) + potion.getType().getName() + " x" + (potion.getAmplifier()+1) + " (" + aff + ")");

			}
		}
		else
			lore.add("§8§o(Aucun)");
		Inventory menuInvSpec = Bukkit.createInventory(null, 54, "§8Inventaire de §8§l" + clique.getName());
		menuInvSpec.setItem(0, clique.getInventory().getHelmet());
		menuInvSpec.setItem(1, clique.getInventory().getChestplate());
		menuInvSpec.setItem(2, clique.getInventory().getLeggings());
		menuInvSpec.setItem(3, clique.getInventory().getBoots());
		for(int i=9; i<=35; i++)
			menuInvSpec.setItem(i,clique.getInventory().getItem(i));
		for(int i=36; i<=44; i++)
			menuInvSpec.setItem(i, clique.getInventory().getItem(i-36));
		
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); // 3 est l'ID data des têtes de joueur
		SkullMeta skull_meta = (SkullMeta)skull.getItemMeta();
		skull_meta.setDisplayName("§e" + clique.getName());
		skull_meta.setLore(lore);
		skull_meta.setOwner(clique.getName());
		skull.setItemMeta(skull_meta);
		menuInvSpec.setItem(8,skull);
		spec.openInventory(menuInvSpec);
		return menuInvSpec;
	}
	
	/**
	 * Teleport menu with one head per player found in both players and playersleft, in players
	 * order, named in the team colour when teamsize > 1.
	 */
	public Inventory fillSpecTp(Player player)
	{
		List<UUID> playersonlineleft = new ArrayList<UUID>(); // La liste des joueurs encore en vie
		for(int i=0; i<=players.size()-1; i++)
		{
			if(playersleft.contains(players.get(i)))
				playersonlineleft.add(players.get(i));
		}
		int size;
		// The menu grows by rows of 9 and keeps one spare row for the close button: 1-9 players
		// give 18 slots, 10-18 give 27, 45 gives 54. Above 45 it is capped at 54, and with nobody
		// left it stays at 18.
		if(playersonlineleft.size()>45)
			size=54;
		else if(playersonlineleft.size()==0)
			size=18;
		else
			size = 9*(2+(playersonlineleft.size()-1)/9);

		Inventory menuSpecTp = Bukkit.createInventory(null, size, "§8Menu de téléportation");
		for(int i=0; i<=playersonlineleft.size()-1; i++)
		{
			ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta skmeta = (SkullMeta)skull.getItemMeta();
			if(teamsize>1)
				skmeta.setDisplayName(StringTeamToPrefix(getTeam(Bukkit.getPlayer(playersonlineleft.get(i)))) + Bukkit.getPlayer(playersonlineleft.get(i)).getName());
			else
				skmeta.setDisplayName("§f"+Bukkit.getPlayer(playersonlineleft.get(i)).getName());
			skmeta.setLore(Arrays.asList("Cliquez pour vous téléporter à ce joueur"));
			skmeta.setOwner(Bukkit.getPlayer(playersonlineleft.get(i)).getName());
			skull.setItemMeta(skmeta);
			menuSpecTp.setItem(i, skull);
		}
		// size - 5 is the middle of the last row, for example slot 13 in an 18-slot menu.
		fillItem(menuSpecTp, size-5, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
		player.openInventory(menuSpecTp);
		return menuSpecTp;
	}

    /**
     * Rebuilds the 36-slot scenario menu: slots 0-13 hold one toggle each, glowing when on;
     * Vanilla+ counts as on whenever vanillaplus differs from 1.0 and then shows the multiplier.
     */
    public void fillScenarios(){
    	scenarios = Bukkit.createInventory(null, 36, "§8Menu des scénarios");
    	if(mysteryTeams == false){
    		fillItem(scenarios, 0, Material.FIREWORK, 1, (byte) 0, "§9Mode Mystery Teams", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 0, Material.FIREWORK, 1, (byte) 0, "§9Mode Mystery Teams", Arrays.asList("§aActivé"), true);
    	}
    	if(cutClean == false){
    		fillItem(scenarios, 1, Material.IRON_ORE, 1, (byte) 0, "§9Cut Clean", Arrays.asList("§cDésactivé", "Incompatible avec Random Loots"), false);
    	} else {
    		fillItem(scenarios, 1, Material.IRON_ORE, 1, (byte) 0, "§9Cut Clean", Arrays.asList("§aActivé", "Incompatible avec Random Loots"), true);
    	}
    	if(fastSmelting == false){
    		fillItem(scenarios, 2, Material.FURNACE, 1, (byte) 0, "§9Fast Smelting", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 2, Material.FURNACE, 1, (byte) 0, "§9Fast Smelting", Arrays.asList("§aActivé"), true);
    	}
    	if(vanillaplus == 1.0D){
    		fillItem(scenarios, 3, Material.APPLE, 1, (byte) 0, "§9Vanilla +", Arrays.asList("§cDésactivé", "Incompatible avec Random Loots"), false);
    	} else {
    		fillItem(scenarios, 3, Material.APPLE, 1, (byte) 0, "§9Vanilla +", Arrays.asList("§a" + vanillaplus + "x", "Incompatible avec Random Loots"), true);
    	}
    	if(fireless == false){
    		fillItem(scenarios, 4, Material.FIREBALL, 1, (byte) 0, "§9Fireless", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 4, Material.FIREBALL, 1, (byte) 0, "§9Fireless", Arrays.asList("§aActivé"), true);
    	}
    	if(cateyes == false){
    		fillItem(scenarios, 5, Material.EYE_OF_ENDER, 1, (byte) 0, "§9Cat Eyes", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 5, Material.EYE_OF_ENDER, 1, (byte) 0, "§9Cat Eyes", Arrays.asList("§aActivé"), true);
    	}
    	if(hasteyboys == false){
    		fillItem(scenarios, 6, Material.GOLD_PICKAXE, 1, (byte) 0, "§9Hastey Boys", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 6, Material.GOLD_PICKAXE, 1, (byte) 0, "§9Hastey Boys", Arrays.asList("§aActivé"), true);
    	}
    	if(veinminer == false){
    		fillItem(scenarios, 7, Material.COAL_ORE, 1, (byte) 0, "§9Vein Miner", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 7, Material.COAL_ORE, 1, (byte) 0, "§9Vein Miner", Arrays.asList("§aActivé"), true);
    	}
    	if(timber == false){
    		fillItem(scenarios, 8, Material.LOG, 1, (byte) 0, "§9Timber", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 8, Material.LOG, 1, (byte) 0, "§9Timber", Arrays.asList("§aActivé"), true);
    	}
    	if(backpack == false){
    		fillItem(scenarios, 9, Material.CHEST, 1, (byte) 0, "§9Backpack", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 9, Material.CHEST, 1, (byte) 0, "§9Backpack", Arrays.asList("§aActivé"), true);
    	}
    	if(unbreakable == false){
    		fillItem(scenarios, 10, Material.OBSIDIAN, 1, (byte) 0, "§9Unbreakable", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 10, Material.OBSIDIAN, 1, (byte) 0, "§9Unbreakable", Arrays.asList("§aActivé"), true);
    	}
    	if(fireenchantless == false){
    		fillItem(scenarios, 11, Material.FLINT_AND_STEEL, 1, (byte) 0, "§9FireEnchantless", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 11, Material.FLINT_AND_STEEL, 1, (byte) 0, "§9FireEnchantless", Arrays.asList("§aActivé"), true);
    	}
    	if(nofall == false){
    		fillItem(scenarios, 12, Material.CHAINMAIL_BOOTS, 1, (byte) 0, "§9No Fall", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 12, Material.CHAINMAIL_BOOTS, 1, (byte) 0, "§9No Fall", Arrays.asList("§aActivé"), true);
    	}
    	if(rodless == false){
    		fillItem(scenarios, 13, Material.FISHING_ROD, 1, (byte) 0, "§9Rodless", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(scenarios, 13, Material.FISHING_ROD, 1, (byte) 0, "§9Rodless", Arrays.asList("§aActivé"), true);
    	}
		fillItem(scenarios, 31, Material.ARROW, 1, (byte) 0, "§fRetour", Arrays.asList(), false);
		fillItem(scenarios, 35, Material.BARRIER, 1, (byte) 0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
    }
    
    /**
     * Rebuilds the 18-slot special settings menu: six flag toggles in slots 0-5, then the day
     * cycle in slot 6 and private messages in slot 7, each lore marking the current choice in
     * green.
     */
    public void fillParametres(){
    	parametres = Bukkit.createInventory(null, 18, "§8Menu des paramètres");
    	if(mobpassifs == false){
    		fillItem(parametres, 0, Material.MONSTER_EGG, 1, (byte) 0, "§9Mobs passifs", Arrays.asList("§cDésactivé",
					"Détermine si les mobs hostiles", "seront inoffensifs envers", "les joueurs ou pas."), false);
    	} else {
    		fillItem(parametres, 0, Material.MONSTER_EGG, 1, (byte) 0, "§9Mobs passifs", Arrays.asList("§aActivé",
					"Détermine si les mobs hostiles", "seront inoffensifs envers", "les joueurs ou pas."), true);
    	}
    	if(armorstandrdm == false){
    		fillItem(parametres, 1, Material.ARMOR_STAND, 1, (byte) 0, "§9Randomisation des armor stand", Arrays.asList("§cDésactivé",
					"Détermine si en cassant un", "Armor Stand équipé d'une armure,", "le drop de l'armure sera randomisé",
					"ou pas."), false);
    	} else {
    		fillItem(parametres, 1, Material.ARMOR_STAND, 1, (byte) 0, "§9Randomisation des armor stand", Arrays.asList("§aActivé",
					"Détermine si en cassant un", "Armor Stand équipé d'une armure,", "le drop de l'armure sera randomisé",
					"ou pas."), true);
    	}
    	if(hpvisibles == false){
    		fillItem(parametres, 2, Material.APPLE, 1, (byte) 0, "§9HPs visibles", Arrays.asList("§cDésactivé",
					"Détermine si les Hps des", "joueurs sont visibles ou pas."), false);
    	} else {
    		fillItem(parametres, 2, Material.APPLE, 1, (byte) 0, "§9HPs visibles", Arrays.asList("§aActivé",
					"Détermine si les Hps des", "joueurs sont visibles ou pas."), true);
    	}
    	if(regennaturelle == false){
    		fillItem(parametres, 3, Material.POTION, 1, (byte) 1, "§9Régénération naturelle", Arrays.asList("§cDésactivée",
					"Détermine si la vie peut", "se régénérer sans l'aide", "de potions ou pommes d'or."), false);
    	} else {
    		fillItem(parametres, 3, Material.POTION, 1, (byte) 1, "§9Régénération naturelle", Arrays.asList("§aActivée",
					"Détermine si la vie peut", "se régénérer sans l'aide", "de potions ou pommes d'or."), true);
    	}
    	if(notchapple == false){
    		fillItem(parametres, 4, Material.GOLDEN_APPLE, 1, (byte) 1, "§9Pommes de Notch", Arrays.asList("§cDésactivées",
					"Détermine si les pommes", "d'or enchantées sont", "utilisables ou non."), false);
    	} else {
    		fillItem(parametres, 4, Material.GOLDEN_APPLE, 1, (byte) 1, "§9Pommes de Notch", Arrays.asList("§aActivées",
					"Détermine si les pommes", "d'or enchantées sont", "utilisables ou non."), true);
    	}
    	if(goldenhead == false){
    		fillItem(parametres, 5, Material.SKULL_ITEM, 1, (byte) 3, "§9Golden Head", Arrays.asList("§cDésactivées",
					"Détermine si les golden head", " sont utilisables ou non."), false);
    	} else {
    		fillItem(parametres, 5, Material.SKULL_ITEM, 1, (byte) 3, "§9Golden Head", Arrays.asList("§aActivées",
					"Détermine si les golden head", " sont utilisables ou non."), true);
    	}
    	switch(gestionjour){
    	case 0:
    		fillItem(parametres, 6, Material.WATCH, 1, (byte) 0, "§9Cycle Jour/Nuit", Arrays.asList("§aActivé",
					"§cEternal Day", "§cEternal Night", "Détermine le cycle jour/nuit."), true);
    		break;
		case 1:
			fillItem(parametres, 6, Material.WATCH, 1, (byte) 0, "§9Cycle Jour/Nuit", Arrays.asList("§cActivé",
					"§aEternal Day", "§cEternal Night", "Détermine le cycle jour/nuit."), false);
			break;
		case 2:
			fillItem(parametres, 6, Material.WATCH, 1, (byte) 0, "§9Cycle Jour/Nuit", Arrays.asList("§cActivé",
					"§cEternal Day", "§aEternal Night", "Détermine le cycle jour/nuit."), false);
			break;
		default:
    		break;
    	}
    	switch(gestionmp){
    	case 0:
    		fillItem(parametres, 7, Material.NAME_TAG, 1, (byte) 0, "§9Messages Privés", Arrays.asList("§aInterdits",
					"§cJoueurs oppés", "§cAutorisés", "Détermine les autorisations."), false);
    		break;
		case 1:
			fillItem(parametres, 7, Material.NAME_TAG, 1, (byte) 0, "§9Messages Privés", Arrays.asList("§cInterdits",
					"§aJoueurs oppés", "§cAutorisés", "Détermine les autorisations."), false);
			break;
		case 2:
			fillItem(parametres, 7, Material.NAME_TAG, 1, (byte) 0, "§9Messages Privés", Arrays.asList("§cInterdits",
					"§cJoueurs oppés", "§aAutorisés", "Détermine les autorisations."), true);
			break;
		default:
    		break;
    	}
		fillItem(parametres, 13, Material.ARROW, 1, (byte) 0, "§fRetour", Arrays.asList(), false);
		fillItem(parametres, 17, Material.BARRIER, 1, (byte) 0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
    }
    
	/**
	 * Rebuilds the Fast Smelting menu: the furnace shows the state and, when on, the duration in
	 * seconds, with the -1 and +1 banners on either side.
	 */
	public void fillFastSmelting(){
    	menufastsmelting = Bukkit.createInventory(null, 18, "§8Options de Fast Smelting");
    	String duration = "";
    	if(fastsmelting == 10){
    		duration = "§bVanilla (10s)";
    	} else{
    		duration = "§b(" + fastsmelting + "s)";
    	}
    	if(fastSmelting == false){
    		fillItem(menufastsmelting, 4, Material.FURNACE, 1, (byte) 0, "§9Fast Smelting", Arrays.asList("§cDésactivé"), false);
    	} else {
    		fillItem(menufastsmelting, 4, Material.FURNACE, 1, (byte) 0, "§9Fast Smelting", Arrays.asList("§aActivé", duration), true);
    	}
    	fillItem(menufastsmelting, 2, Material.BANNER, -1, (byte) 10, "§c-1", Arrays.asList(), false);
    	fillItem(menufastsmelting, 6, Material.BANNER, 1, (byte) 10, "§a+1", Arrays.asList(), false);
    	fillItem(menufastsmelting, 13, Material.ARROW, 1, (byte) 0, "§fRetour", Arrays.asList(), false);
    	fillItem(menufastsmelting, 17, Material.BARRIER, 1, (byte) 0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
    }
    
    /**
     * Alive means the UUID is still in playersleft.
     */
    public boolean isAlive(Player player){
    	if(playersleft.contains(player.getUniqueId())){
    		return true;
    	} else {
    		return false;
    	}
    }
    /**
     * Online means the UUID is in players, the list this class treats as connected players.
     */
    public boolean isOnline(Player player){
    	if(players.contains(player.getUniqueId())){
    		return true;
    	} else {
    		return false;
    	}
    }
    /**
     * Online but not alive; before startGame fills playersleft, every online player passes this
     * test.
     */
    public boolean isSpec(Player player){
		if(!isAlive(player) && isOnline(player)){
			return true;
		} else {
			return false;
		}
    }
    public String getTeam(Player player){
    	if(playerteams.containsKey(player.getUniqueId())){
    		return playerteams.get(player.getUniqueId());
    	} else {
    		return ""; // sans équipe, comme après leaveTeam
    	}
    }
    /**
     * Both null and the empty string mean no team.
     */
    public boolean isInSomeTeam(Player player){
    	if(getTeam(player) == null){
    		return false;
    	} else if(getTeam(player).equalsIgnoreCase("")){
    		return false;
    	}
    	return true;
    }
    /**
     * Case-insensitive match against getTeam, so a player without team matches only an empty team
     * name.
     */
    public boolean isInThisTeam(Player player, String team){
    	if(getTeam(player).equalsIgnoreCase(team)){
    		return true;
    	} else {
    		return false;
    	}
    }
    /**
     * Finds the column named team and reports it full unless one of its member rows holds an empty
     * string. A name that matches no column also returns true.
     */
    public boolean isTeamFull(String team){
    	for(int i = 0; i <= 14; i++){
    		if(tabteams[0][i].equalsIgnoreCase(team)){
    			for(int j = 1; j <= tabteams.length-1; j++){
    				if(tabteams[j][i].equalsIgnoreCase("")){
    					return false;
    				}
    			}
    		}
    	}
    	return true;
    }
    /**
     * Registers one scoreboard team per column name, but only when teamsize > 1. Bukkit rejects a
     * team name that is already registered on the board, so eraseTeams has to run before this is
     * called again. With Mystery Teams every prefix is white, hiding the colours, and friendly
     * fire is forced on; otherwise the colour prefix and the friendlyfire flag apply.
     */
    public void createTeams(){
    	if(teamsize > 1){
    		for(int i = 0; i <= 14; i++){
    			Team newTeam = board.registerNewTeam(tabteams[0][i]);
    			if(mysteryTeams == false){
    				newTeam.setPrefix(StringTeamToPrefix(tabteams[0][i]));
    			} else {
    				newTeam.setPrefix("§f");
    			}
    			newTeam.setDisplayName(tabteams[0][i]);
    			if(mysteryTeams == false){
    				newTeam.setAllowFriendlyFire(friendlyfire);
    			} else {
    				newTeam.setAllowFriendlyFire(true);
    			}
    			newTeam.setCanSeeFriendlyInvisibles(true);
    		}
    	}
    	displayTeams();
    }
    /**
     * Unregisters the 15 colour teams; it expects them to exist, as they do after createTeams with
     * teamsize > 1.
     */
    public void eraseTeams(){
    	for(int i = 0; i <= 14; i++){
    		board.getTeam(tabteams[0][i]).unregister();
    	}
    	displayTeams();
    }
    /**
     * Adds the player to the board team, writes the name into the first empty member row of that
     * column (the set flag stops after one write) and records the team in playerteams. startGame
     * checks isTeamFull before calling this.
     */
    public void joinTeam(Player player, String team){
		for(int i = 0; i <= 14; i++){
			if(tabteams[0][i].equalsIgnoreCase(team)){
				board.getTeam(tabteams[0][i]).addPlayer(player);
				boolean set = false;
				for(int j = 1; j <= tabteams.length-1; j++){
					if(set == false){
						if(tabteams[j][i].equalsIgnoreCase("")){
							tabteams[j][i] = player.getName();
							playerteams.put(player.getUniqueId(), tabteams[0][i]);
							set = true;
						}
					}
				}
			}
		}
    	displayTeams();
    }
    /**
     * Mirror of joinTeam: clears the first member row holding the player's name and stores an
     * empty team in playerteams, which getTeam and isInSomeTeam read as no team.
     */
    public void leaveTeam(Player player, String team){
		for(int i = 0; i <= 14; i++){
			if(tabteams[0][i].equalsIgnoreCase(team)){
				board.getTeam(tabteams[0][i]).removePlayer(player);
				boolean set = false;
				for(int j = 1; j <= tabteams.length-1; j++){
					if(set == false){
						if(tabteams[j][i].equalsIgnoreCase(player.getName())){
							tabteams[j][i] = "";
							playerteams.put(player.getUniqueId(), "");
							set = true;
						}
					}
				}
			}
		}
    	displayTeams();
    }
    /**
     * Applies the shared board to each UUID in players; each is resolved with Bukkit.getPlayer, so
     * the list is expected to hold online players only.
     */
    public void displayTeams(){
    	for(int i = 0; i <= players.size()-1; i++){
    		Bukkit.getPlayer(players.get(i)).setScoreboard(board);
    	}
    }
    /**
     * Single-player version, used when one player needs the board again.
     */
    public void displayTeams(Player player){
    	player.setScoreboard(board);
    }

	/**
	 * Puts the kill ranking in the sidebar and shows it to player. Scores are reread on each call
	 * from the kills map, or from nbmortspve for the PvE line.
	 */
	public void fillTabKills(Player player) {
		obj.setDisplayName(" §0--- §1§l§oKills §0--- ");
		// Only the first 15 entries get a score, the most lines a sidebar shows.
		for(int j = 0; j <= 14; j++) {
			if(j <= kills_list.size()-1) {
				Score score = obj.getScore(kills_list.get(j));
				if(kills_list.get(j).equalsIgnoreCase("§c§r§5§l§oPvE")) {
					score.setScore(nbmortspve);
				} else {
					// Strip the colour codes to get back the player's name
					score.setScore(getStatKill(kills_list.get(j).replace("§a§r§f§l", "").replace("§b§r§8", "")));
				}
			}
		}
		// With an empty ranking a placeholder line with score 0 is added instead.
		if(kills_list.size() == 0) {
			Score score = obj.getScore("§8 ------- ");
			score.setScore(0);
		}
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(board);
	}

	// Table de correspondance des Material pour les switch
	private static volatile int[] $SWITCH_TABLE$org$bukkit$Material;

	/**
	 * 
	 * Remplir la liste des TP rdm, dans un ordre aleatoire
	 */
	public void fillRdmTpList(int size) {
		// Builds 0..size-1, then moves a random remaining entry to tri until none is left, a draw
		// without replacement that gives a uniform shuffle. Example for size 3: [0,1,2], r = 2
		// takes 2, r = 0 takes 0, then 1 is left, giving [2,0,1]. rdmtp.get(r) is an Integer, so
		// remove(Object) drops that value, which occurs only once.
		rdmtp.clear();
		List<Integer> tri = new ArrayList<Integer>();

		for (int i = 0; i <= size -1; i++) {
			rdmtp.add(i);
		}

		// on vide rdmtp element par element au hasard
		while (rdmtp.size() > 0) {
			int r = new Random().nextInt(rdmtp.size());
			tri.add(rdmtp.get(r));
			rdmtp.remove(rdmtp.get(r));
		}

		// rdmtp now points to the shuffled list; the emptied one is dropped.
		rdmtp = tri;
	}

	/**
	 * 
	 * Changement d'etat du jeu
	 */
	public void changeGameState(int etat) {
		// Only 0 and 1 are accepted; any other value changes nothing. The parameter shadows the
		// field, hence this.etat, and the state is written to the plugin config under the path
		// shown and saved at once.
		if (etat == 0 || etat == 1) {
			this.etat = etat;
			getConfig().set("skydefender.etat", etat);
			saveConfig();
		}
	}

	/**
	 * 
	 * Calcul de la distance entre 2 points
	 */
	public double distance(int x1, int y1, int z1, int x2, int y2, int z2) {
		// Euclidean distance with the differences and squares computed in int before the square
		// root: (0,0,0) to (3,4,0) gives 5.0.
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
	}
	
	
	/**
	 * Reduit un double a sa partie entiere;
	 */
	public int partEnt(double x){
		// The cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2, not -3.
		return (int) x;
	}
	
	
	/**
	 * Reduit un double a sa partie decimale;
	 */
	public double partDec(double x){
		// Keeps the sign of x: 2.7 gives about 0.7 and -2.7 about -0.7.
		return (x - partEnt(x));
	}

	/**
	 * 
	 * Vide les effets d'un joueur
	 */
	public void clearEffects(Player p) {
		// Each active effect is removed by its type.
		for (PotionEffect e : p.getActivePotionEffects()) {
			p.removePotionEffect(e.getType());
		}
	}

	/**
	 * Affichage du TabBoard (corps vide)
	 */
	public void displayTabBoard(Player p) {

	}

	/**
	 * Regarde si le joueur a des kills et les retournes si oui
	 */
	public int getStatKill(String s) {
		// Kills recorded for a player name, or 0 for a name with no entry.
		if (kills.containsKey(s)) {
			return kills.get(s);
		} else {
			return 0;
		}
	}

	/**
	 * Met a jour la liste des scenarios et leurs descriptions
	 * scenarList[#Scenar][0] Nom du scenario
	 * scenarList[#Scenar][1] Description du scenario
	 */
	public void updateScenarList() {

		// Active scenario names are collected in a fixed order, which becomes the row order of
		// scenarList.
		List<String> temp = new ArrayList<String>();

		// Mystery teams
		if (mysteryTeams) {
			temp.add("Mystery Teams");
		}

		// Cut Clean
		if (cutClean) {
			temp.add("Cut Clean");
		}

		// Fast smelting
		if (fastSmelting) {
			temp.add("Fast Smelting");
		}

		// Vanilla+
		if (vanillaplus != 1.0) {
			temp.add("Vanilla +");
		}

		// Fireless
		if (fireless) {
			temp.add("Fireless");
		}

		// CatEyes
		if (cateyes) {
			temp.add("Cat Eyes");
		}

		// HasteyBoys
		if (hasteyboys) {
			temp.add("Hastey Boys");
		}

		// Vein miner
		if (veinminer) {
			temp.add("Vein Miner");
		}

		// Timber
		if (timber) {
			temp.add("Timber");
		}

		// BackPack
		if (backpack) {
			temp.add("Backpack");
		}

		// Unbreakable
		if (unbreakable) {
			temp.add("Unbreakable");
		}
		
		// No fire enchantments
		if (fireenchantless) {
			temp.add("FireEnchantless");
		}
		
		// No Fall
		if (nofall) {
			temp.add("No Fall");
		}
		
		// Rodless
		if (rodless) {
			temp.add("Rodless");
		}
		

		// Utilisation des Strings
		if (temp.size() > 0) {

			// Each row pairs a name with getScenarDescription(name), so every name added above
			// must match one of its case labels exactly or the description comes back empty.
			scenarList = new String[temp.size()][2];

			for (int i = 0; i <= scenarList.length - 1; i++) {
				scenarList[i][0] = temp.get(i);
				scenarList[i][1] = getScenarDescription(scenarList[i][0]);
			}

		} else {
			// With nothing active one blank row is kept, so code reading row 0 still finds one.
			scenarList = new String[1][2];
			scenarList[0][0] = "";
			scenarList[0][1] = "";
		}
	}

	/**
	 * Renvoie la description du scenario
	 */
	public String getScenarDescription(String scenar) {

		// Any name without a case gives an empty string. The Vanilla+ text embeds the current
		// vanillaplus, so updateScenarList has to run again after the multiplier changes.
		String result = "";

		switch (scenar) {
		case "Mystery Teams":
			result = "Les \u00e9quipes sont cach\u00e9es, il faudra s'aider des banni\u00e8res de couleurs pour retrouver ses co\u00e9quipiers.";
			break;
		case "Cut Clean":
			result = "Les minerais s'obtiennent directement cuits en minant.";
			break;
		case "Fast Smelting":
			result = "Les fours sont d\u00e9sormais plus efficaces.";
			break;
		case "Vanilla +":
			result = "Les pommes et le silex drop " + vanillaplus + "x plus";
			break;
		case "Fireless":
			result = "Les d\u00e9g\u00e2ts du feu sont d\u00e9sactiv\u00e9s.";
			break;
		case "Cat Eyes":
			result = "La vision nocturne est augment\u00e9e.";
			break;
		case "Hastey Boys":
			result = "Les outils fabriqu\u00e9s sont directement enchant\u00e9s avec Efficacit\u00e9 2 et Solidit\u00e9 1.";
			break;
		case "Vein Miner":
			result = "Les filons de minerais se minent automatiquement.";
			break;
		case "Timber":
			result = "Les troncs d'arbres se cassent automatiquement.";
			break;
		case "Backpack":
			result = "Un sac \u00e0 dos commun \u00e0 l'\u00e9quipe est disponible avec la commande /bp.";
			break;
		case "Unbreakable":
			result = "Les armes, armures et outils sont incassables.";
			break;
		case "FireEnchantless":
			result = "Les enchantements Fire Aspect et Flame sont impossibles \u00e0 obtenir.";
			break;
		case "No Fall":
			result = "Les d\u00e9g\u00e2ts de chute sont d\u00e9sactiv\u00e9s.";
			break;
		case "Rodless":
			result = "Les cannes \u00e0 p\u00eache, boules de neige, et oeufs sont d\u00e9sactiv\u00e9s.";
			break;

		}

		return result;
	}

	/**
	 * 
	 * Casse les blocs en donnant les items correspondant
	 */
	public void destroyTimbVein(Block main, List<Material> list, ItemStack handitem) {

		// ========== SCAN ========== //

		if (list.contains(main.getType())) {

			// ========== Drop & cassage ========== //

			// VEINMINER
			if (veinminer
					&& (main.getType().equals(Material.COAL_ORE) || main.getType().equals(Material.IRON_ORE)
							|| main.getType().equals(Material.GOLD_ORE) || main.getType().equals(Material.DIAMOND_ORE)
							|| main.getType().equals(Material.LAPIS_ORE) || main.getType().equals(Material.QUARTZ_ORE)
							|| main.getType().equals(Material.EMERALD_ORE)
							|| main.getType().equals(Material.REDSTONE_ORE)
							|| main.getType().equals(Material.GLOWING_REDSTONE_ORE))) {
				// min and maj bound the experience orbs spawned for this ore and are set from its
				// drop type; a drop with no case, such as an iron ore block, leaves both at 0 and
				// no orb spawns.
				int min = 0;
				int maj = 0;
				for (ItemStack it : main.getDrops()) {
					// Bornes d'xp selon le type du drop
					switch (it.getType()) {
					case COAL:
						min = 0;
						maj = 2;
						break;
					case DIAMOND:
						min = 3;
						maj = 7;
						break;
					case REDSTONE:
						min = 1;
						maj = 5;
						break;
					case INK_SACK:
						min = 2;
						maj = 5;
						break;
					case EMERALD:
						min = 3;
						maj = 7;
						break;
					case QUARTZ:
						min = 2;
						maj = 5;
						break;
					default:
						break;
					}

					// RDM break
					if ((uhcrdmstate == 1||uhcrdmstate == 3) && rdmLoots.containsKey(it.getType())) {
						it.setType(rdmLoots.get(it.getType()));
					}
				}
				// breakBlock turns this block into air, which is what keeps the recursive calls
				// below from visiting it again; xp 0 leaves orb spawning to the lines that follow.
				breakBlock(main, handitem, 0);
				// nextInt(maj - min + 1) gives 0..maj - min, so the orb count runs from min to
				// maj: 3-7 orbs for diamond, 0-2 for coal, each orb worth 1 point.
				int rdm = new Random().nextInt(maj - min + 1);
				for (int i = 0; i < rdm + min; i++) {
					ExperienceOrb xp = main.getWorld().spawn(main.getLocation(),
							ExperienceOrb.class);
					xp.setExperience(1);
				}
			}

			// TIMBER
			else if (timber && (main.getType().equals(Material.LOG) || main.getType().equals(Material.LOG_2))) {
				for (ItemStack it : main.getDrops()) {

					// RDM break
					if ((uhcrdmstate == 1||uhcrdmstate == 3) && rdmLoots.containsKey(it.getType())) {
						it.setType(rdmLoots.get(it.getType()));
					}
				}
				breakBlock(main, handitem, 0);
			}

			// AUTRES
			else {
				// A listed material that is neither a vein ore nor a log is simply broken, drops
				// coming from breakBlock alone.
				breakBlock(main, handitem, 0);
			}

			// Coordonnees du bloc central
			int x = main.getX();
			int y = main.getY();
			int z = main.getZ();

			// Recherche dans les 26 blocs adjacents
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y - 1, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y - 1, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y - 1, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y - 1, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y - 1, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y - 1, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y - 1, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y - 1, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y - 1, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y + 1, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y + 1, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x - 1, y + 1, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y + 1, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y + 1, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x, y + 1, z + 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y + 1, z - 1), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y + 1, z), list, handitem);
			destroyTimbVein(main.getWorld().getBlockAt(x + 1, y + 1, z + 1), list, handitem);
		}
	}

	/**
	 * Calcule l'angle entre la direction du regard du joueur et la direction
	 * du centre choisi, en radians
	 */
	public double playerToAngle(Player p, double xc, double zc) {
		// Only the horizontal plane counts: x and z of the feet and of the look vector.
		double x = p.getLocation().getX();
		double z = p.getLocation().getZ();

		Vector dir = p.getEyeLocation().getDirection();

		// atan2 gives the direction from the centre to the player, and adding π turns it around,
		// so ucen is the direction from the player toward (xc, zc) and udir that of the gaze.
		// Their difference lies in ]-π, 3π[, which valPrinc folds back into range.
		double ucen = Math.atan2((z - zc), (x - xc)) + Math.PI;
		double udir = Math.atan2(dir.getZ(), dir.getX());

		return ucen - udir;
	}

	// Ramene l'angle dans ]-pi, pi]
	public double valPrinc(double angle) {
		// Adds or subtracts 2π until the angle lies in ]-π, π]; for example 4.0 becomes 4.0 - 2π,
		// about -2.28.
		double a = angle;
		while (a <= -Math.PI || a > Math.PI) {
			if (a <= -Math.PI) {
				a += 2 * Math.PI;
			} else if (a > Math.PI) {
				a += -2 * Math.PI;
			}
		}
		return a;
	}

	/**
	 * Renvoie la fleche correspondant a l'angle recu, entre -pi et pi
	 */
	public String angleToDirection(double angle) {

		if (angle < -7 * Math.PI / 8) angle += 2 * Math.PI; // plus proche de pi que de -3pi/4 : pi est dans la table, pas -pi
		// The eight targets are multiples of π/4, 0 meaning the target lies straight along the
		// gaze, and the loop keeps the closest, earlier index on ties. Example: -0.9π is shifted
		// above to 1.1π, whose nearest entry is π (index 4); unshifted, -3π/4 would win with index
		// 5, since -π is not in the table.
		Double[] tab = new Double[8];
		tab[0] = 0D;
		tab[1] = Math.PI / 4;
		tab[2] = Math.PI / 2;
		tab[3] = 3 * Math.PI / 4;
		tab[4] = Math.PI;
		tab[5] = -3 * Math.PI / 4;
		tab[6] = -Math.PI / 2;
		tab[7] = -Math.PI / 4;
		double min = Math.abs(angle % (2 * Math.PI) - tab[0]);
		int n = 0;

		// Recherche de l'angle le plus proche
		for (int i = 0; i <= tab.length - 1; i++) {
			if (min > Math.abs(angle % (2 * Math.PI) - tab[i])) {
				min = Math.abs(angle % (2 * Math.PI) - tab[i]);
				n = i;
			}
		}

		// Retourne la fleche
		String result = "";
		// Index n selects one of eight arrow characters, one per π/4 sector.
		switch (n) {
		case 0:
			result = "\u2B06";
			break;
		case 1:
			result = "\u2B08";
			break;
		case 2:
			result = "\u27A1";
			break;
		case 3:
			result = "\u2B0A";
			break;
		case 4:
			result = "\u2B07";
			break;
		case 5:
			result = "\u2B0B";
			break;
		case 6:
			result = "\u2B05";
			break;
		case 7:
			result = "\u2B09";
			break;
		}
		return result;
	}

	/**
	 * Mise a jour de la fleche
	 */
	public void updateCenterArrow(Player player, int intdistance) {

		// Only players in the overworld or the Nether get the line; in any other environment it is
		// left as it is.
		if (!partieterminee) {

			// Centre
			if (player.getWorld().getEnvironment().equals(World.Environment.NORMAL)) {

				// In the overworld the arrow points to (0, 0) and the distance is the one the
				// caller passes. The line is rewritten only when its text changes, sparing a
				// sidebar update on each call, and players with no scboard entry are skipped.
				if (scboard.containsKey(player.getUniqueId()) && !scboard.get(player.getUniqueId()).getLine(12)
						.equalsIgnoreCase("\u00a77Centre : \u00a7c" + angleToDirection(valPrinc(playerToAngle(player, 0, 0))) + " \u00a7f("
								+ intdistance + ")")) {
					scboard.get(player.getUniqueId())
							.setLine(12, "\u00a77Centre : \u00a7c" + angleToDirection(valPrinc(playerToAngle(player, 0, 0))) + " \u00a7f("
									+ intdistance + ")");
				}

				// Portail
			} else if (player.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
				// In the Nether the target is the stored portal block and the horizontal distance
				// is computed here and rounded: dx 3 and dz 4 give 5.
				if (portail.containsKey(player.getUniqueId())) {
					double x = portail.get(player.getUniqueId()).getX();
					double z = portail.get(player.getUniqueId()).getZ();
					double dx = x - player.getLocation().getX();
					double dz = z - player.getLocation().getZ();
					double realdistance = Math.sqrt(dx * dx + dz * dz);
					int realintdistance = (int) Math.round(realdistance);

					if (scboard.containsKey(player.getUniqueId()) && !scboard.get(player.getUniqueId()).getLine(12)
							.equalsIgnoreCase("\u00a77Portail : \u00a7c" + angleToDirection(valPrinc(playerToAngle(player, x, z))) + " \u00a7f("
									+ realintdistance + ")")) {
						scboard.get(player.getUniqueId())
								.setLine(12, "\u00a77Portail : \u00a7c" + angleToDirection(valPrinc(playerToAngle(player, x, z))) + " \u00a7f("
										+ realintdistance + ")");
					}

				} else {
					// With no stored portal the line shows question marks, again written only when
					// it differs.
					if (scboard.containsKey(player.getUniqueId()) && !scboard.get(player.getUniqueId()).getLine(12)
							.equalsIgnoreCase("\u00a77Portail : \u00a7e????? \u00a7f(???)")) {
						scboard.get(player.getUniqueId()).setLine(12, "\u00a77Portail : \u00a7e????? \u00a7f(???)");
					}
				}
			}
		}

	}

	/**
	 * 
	 * Droppe un item via une tache repetee a chaque tick
	 */
	public void dropItem(World world, Location location, ItemStack drop, boolean isBlock) {
		// Scheduling with delay 0 and period 1 runs the DropOreTimer on each server tick; the
		// isBlock flag is passed on with the world, location and stack.
		DropOreTimer task = new DropOreTimer(world, location, drop, isBlock);
		task.runTaskTimer(this, 0, 1);
	}

	/**
	 * 
	 * MAJ de la liste d'equipes restantes
	 */
	public void updateTeamsLeft() {

		// Collects, once each, the board team of every player who has a team entry and is still in
		// playersleft; solo play (teamsize 1) leaves the list empty. The new list replaces
		// teamsleft, so a reference to the old one keeps the old contents.
		List<Team> temp = new ArrayList<Team>();

		// Si taille des equipes plus grande que 1
		if (teamsize > 1) {
			for (UUID s : playerteams.keySet()) {
				String team = playerteams.get(s);
				if (playersleft.contains(s) && !temp.contains(board.getTeam(team))) {
					temp.add(board.getTeam(team));
				}
			}
		}
		teamsleft = temp;
	}
	
	
	/**
	 * Verifie si le materiau peut etre un item
	 */
	public boolean isItem (Material mat) {
		
		// Starts true and turns false for the listed case values. The table maps each constant to
		// its ordinal + 1, so case k matches the Material whose ordinal is k - 1, tying this list
		// to the declaration order of Material. randomize keeps only materials for which this
		// returns true.
		boolean result = true;
		
		switch ($SWITCH_TABLE$org$bukkit$Material()[mat.ordinal()]) {
		
		case 1:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 27:
		case 35:
		case 37:
		case 44:
		case 52:
		case 53:
		case 56:
		case 60:
		case 61:
		case 63:
		case 64:
		case 69:
		case 72:
		case 75:
		case 76:
		case 84:
		case 91:
		case 93:
		case 94:
		case 95:
		case 105:
		case 106:
		case 116:
		case 118:
		case 119:
		case 120:
		case 125:
		case 126:
		case 128:
		case 133:
		case 138:
		case 141:
		case 142:
		case 143:
		case 145:
		case 150:
		case 151:
		case 167:
		case 177:
		case 178:
		case 179:
		case 182:
		case 194:
		case 195:
		case 196:
		case 197:
		case 198:
		case 365:
		
			result = false;
		
		break;
		}
		return result;
	}


	/**
	 * Verifie si le bloc est tenu par un bloc (selon son type et sa data)
	 */
	public boolean isHoldingBlock (Block block) {
		// breakBlock uses this to find the blocks above, and the one below, that go down with the
		// broken block. Non-block materials return false; plants, rails, doors, plates and the
		// other first-group types count for any data value, and the branches below decide by data.
		Material mat = block.getType();
		Byte d = block.getData();
		boolean result = false;
		
		
		if (!mat.isBlock()){
			return false;
		}
		
		switch (mat) {
		
		case SAPLING:
		case BED_BLOCK:
		case POWERED_RAIL:
		case DETECTOR_RAIL:
		case LONG_GRASS:
		case DEAD_BUSH:
		case YELLOW_FLOWER:
		case RED_ROSE:
		case BROWN_MUSHROOM:
		case RED_MUSHROOM:
		case REDSTONE_WIRE:
		case CROPS:
		case SIGN_POST:
		case WOODEN_DOOR:
		case RAILS:
		case STONE_PLATE:
		case IRON_DOOR_BLOCK:
		case WOOD_PLATE:
		case SNOW:
		case CACTUS:
		case SUGAR_CANE_BLOCK:
		case CAKE_BLOCK:
		case DIODE_BLOCK_OFF:
		case DIODE_BLOCK_ON:
		case PUMPKIN_STEM:
		case MELON_STEM:
		case WATER_LILY:
		case NETHER_WARTS:
		case TRIPWIRE:
		case FLOWER_POT:
		case CARROT:
		case POTATO:
		case GOLD_PLATE:
		case IRON_PLATE:
		case REDSTONE_COMPARATOR_OFF:
		case REDSTONE_COMPARATOR_ON:
		case ACTIVATOR_RAIL:
		case CARPET:
		case DOUBLE_PLANT:
		case STANDING_BANNER:
		case SPRUCE_DOOR:
		case BIRCH_DOOR:
		case JUNGLE_DOOR:
		case ACACIA_DOOR:
		case DARK_OAK_DOOR:
		case IRON_DOOR:
		
			result = true;
		
		break;
		
		case TORCH:
		case REDSTONE_TORCH_OFF:
		case REDSTONE_TORCH_ON:
		
		// Data 0 and 5 are the values divisible by 5 here, so they count and 1-4 do not;
		// isHoldingWall gives the exact opposite.
		if (d % 5 == 0){
			result = true;
		} else {
			result = false;
		}
		
		break;
		
		case LEVER:
		case STONE_BUTTON:
		case WOOD_BUTTON:
		
		// Levers and buttons count for data 0, 5-8 and 13-15.
		if (d == 0 || d == 5 || d == 6 || d == 7 || d == 8 || d == 13 || d == 14 || d == 15){
			result = true;
		} else {
			result = false;
		}
		
		break;
		
		case TRAP_DOOR:
		case IRON_TRAPDOOR:
		
		// d / 4 % 2 tests the bit worth 4: data 3 gives 0 and counts, data 4 gives 1 and does not,
		// data 8 gives 2 and counts again.
		if (d / 4 % 2 == 0){
			result = true;
		} else {
			result = false;
		}
		
		break;
		}
		return result;
	}
	
	
	
	/**
	 * Verifie si le bloc est tenu par un mur (selon son type et sa data)
	 */
	public boolean isHoldingWall (Block block) {
		// Counterpart of isHoldingBlock for the four side neighbours in breakBlock. Its torch,
		// lever/button and trapdoor branches return the exact opposite of isHoldingBlock's, so for
		// those types each data value belongs to one check only; stems appear in both lists and
		// count in both.
		Material mat = block.getType();
		Byte d = block.getData();
		boolean result = false;
		
		
		if (!mat.isBlock()){
			return false;
		}
		
		switch (mat) {
		
		case LADDER:
		case WALL_SIGN:
		case PUMPKIN_STEM:
		case MELON_STEM:
		case VINE:
		case ENDER_PORTAL:
		case COCOA:
		case TRIPWIRE_HOOK:
		case WALL_BANNER:
			
			result = true;
		
		break;
		
		case TORCH:
		case REDSTONE_TORCH_OFF:
		case REDSTONE_TORCH_ON:
		
		if (d % 5 == 0){
			result = false;
		} else {
			result = true;
		}
		
		break;
		
		case LEVER:
		case STONE_BUTTON:
		case WOOD_BUTTON:
		
		if (d == 0 || d == 5 || d == 6 || d == 7 || d == 8 || d == 13 || d == 14 || d == 15){
			result = false;
		} else {
			result = true;
		}
		
		break;
		
		case TRAP_DOOR:
		case IRON_TRAPDOOR:
		
		if (d / 4 % 2 == 0){
			result = false;
		} else {
			result = true;
		}
		
		break;
		
		}
		
		return result;
	}

	
	/**
	 * Material detruit par l'eau
	 */
	public boolean isWaterDestructible (Material mat){
		// True only for the listed materials, false for every other one.
		boolean result = false;
		
		switch (mat) {
		
		case SAPLING:
		case POWERED_RAIL:
		case DETECTOR_RAIL:
		case WEB:
		case LONG_GRASS:
		case DEAD_BUSH:
		case YELLOW_FLOWER:
		case RED_ROSE:
		case BROWN_MUSHROOM:
		case RED_MUSHROOM:
		case TORCH:
		case REDSTONE_WIRE:
		case CROPS:
		case RAILS:
		case LEVER:
		case REDSTONE_TORCH_OFF:
		case REDSTONE_TORCH_ON:
		case STONE_BUTTON:
		case SNOW:
		case DIODE_BLOCK_OFF:
		case DIODE_BLOCK_ON:
		case PUMPKIN_STEM:
		case MELON_STEM:
		case VINE:
		case WATER_LILY:
		case NETHER_WARTS:
		case TRIPWIRE:
		case CARROT:
		case POTATO:
		case WOOD_BUTTON:
		case SKULL:
		case REDSTONE_COMPARATOR_OFF:
		case REDSTONE_COMPARATOR_ON:
		case ACTIVATOR_RAIL:
		case CARPET:
		case DOUBLE_PLANT:
		case STRING:
		
			result = true;
		break;
		}
		
		return result;
	}
	
	


	/*
	 * Breaks a block together with the blocks that depend on it, works out what each one drops
	 * (leaves, nether wart, crops, snow, silk touch and shears are handled by hand),
	 * replaces the drops by their random loot, then removes the blocks and spawns the loot and experience.
	 */
	public void breakBlock(Block block, ItemStack tool, int xp) {
		int x = block.getX();
		int y = block.getY();
		int z = block.getZ();

		// drops collects what each broken block yields; finaldrops receives the same stacks after
		// cut clean and random loot have changed them.
		List<ItemStack> drops = new ArrayList<>();
		List<ItemStack> finaldrops = new ArrayList<>();

		// The target block is first; dependent blocks found around it are appended below.
		List<Block> blockstobreak = new ArrayList<>();
		blockstobreak.add(block);
		if(block.getType().equals(Material.LEAVES)||block.getType().equals(Material.LEAVES_2)) {

			// One roll serves every leaf chance, so they are nested rather than independent: with
			// vanillaplus 1.0 the apple chance is 0.005, and any roll under that also passes the
			// 1/40 and 1/20 sapling checks. Each chance is capped at 1, which the apple reaches
			// once vanillaplus is 200 or more.
			double probaapple = vanillaplus/200.0;
			double probajungle = 1/40.0;
			double probaleaves = 1/20.0;

			if(probaapple>1)
				probaapple=1;
			if(probajungle>1)
				probajungle=1;
			if(probaleaves>1)
				probaleaves=1;

			double rdm = new Random().nextDouble();
			if(rdm<probaapple) {
				drops.add(new ItemStack(Material.APPLE));
			}
			// The variant with data % 4 == 3 gets the 1/40 chance and sapling data 3.
			if(rdm<probajungle&&block.getData()%4==3) {
				drops.add(new ItemStack(Material.SAPLING,1,(short)3));
			}
			// Other LEAVES variants drop a sapling with data % 4; LEAVES_2 drops sapling data 4 or
			// 5 from data % 2.
			if(rdm<probaleaves&&block.getType().equals(Material.LEAVES)&&block.getData()%4!=3) {
				drops.add(new ItemStack(Material.SAPLING,1,(short)(block.getData()%4)));
			}
			if(rdm<probaleaves&&block.getType().equals(Material.LEAVES_2)) {
				drops.add(new ItemStack(Material.SAPLING,1,(short)(4+block.getData()%2)));	
			}
			// Shears or silk touch add the leaf block itself, with its data reduced by % 4, or for
			// LEAVES_2 by % 2 and offset by 4.
			if(tool!=null&&(tool.getType().equals(Material.SHEARS)||tool.containsEnchantment(Enchantment.SILK_TOUCH))) {
				if(block.getType().equals(Material.LEAVES)) {
					drops.add(new ItemStack(Material.LEAVES,1,(short)(block.getData()%4)));
				}
				if(block.getType().equals(Material.LEAVES_2)) {
					drops.add(new ItemStack(Material.LEAVES_2,1,(short)(4+block.getData()%2)));
				}
			}
		}

		//Définit up
		if(isHoldingBlock(block.getWorld().getBlockAt(x,y+1,z))) {
			// Walks up the column while each next block passes isHoldingBlock. Levers and buttons
			// join only with data 5, 6, 13 or 14 and trapdoors only with data 0-7; any other
			// qualifying block joins. The climb goes on past a block that was not added.
			for(int ytemp = y;isHoldingBlock(block.getWorld().getBlockAt(x,ytemp+1,z));ytemp++) {
				Block rep = block.getWorld().getBlockAt(x, ytemp+1, z);
				Byte data = rep.getData();
				switch(rep.getType()) {
				case LEVER : case STONE_BUTTON : case WOOD_BUTTON :
					if(data==5||data==6||data==13||data==14)
						blockstobreak.add(rep);
					break;
				case TRAP_DOOR : case IRON_TRAPDOOR :
					if(data<=7)
						blockstobreak.add(rep);
					break;
				default: blockstobreak.add(rep); break;
				}
			}
		}
		//Définit down
		if(isHoldingBlock(block.getWorld().getBlockAt(x,y-1,z))) {
			// Only the single block below is checked: levers and buttons join with data 0, 7, 8 or
			// 15 and trapdoors with data 8-11, while any other type below, such as a plant, is
			// left in place.
			Block rep = block.getWorld().getBlockAt(x, y-1, z);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case LEVER : case STONE_BUTTON : case WOOD_BUTTON :
				if(
						data==0||data==7||data==8||data==15)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR : case IRON_TRAPDOOR :
				if(
						data==8||data==9||data==10||data==11)
					blockstobreak.add(rep);
				break;
			default:break;
			}
		}
		//Définit West
		if(isHoldingWall(block.getWorld().getBlockAt(x-1, y, z))) {
			// A side neighbour joins when isHoldingWall accepts it and its data faces this block's
			// side; for the west one that is torch 2, ladder, sign or banner 4 or 10, lever or
			// button 2 or 10, and so on. Vines and ENDER_PORTAL do not join from any side, and any
			// other type isHoldingWall accepts joins whatever its data.
			Block rep = block.getWorld().getBlockAt(x-1, y, z);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==2)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==4||data==10)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==2||data==10)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==2||data==6||data==10||data==14)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==3||data==7||data==11)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==1||data==5||data==9||data==13)
					blockstobreak.add(rep);
				break;
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Définit East
		if(isHoldingWall(block.getWorld().getBlockAt(x+1, y, z))) {
			// Same checks as on the west side, with the data values for the east side.
			Block rep = block.getWorld().getBlockAt(x+1, y, z);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==1)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==5||data==11)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==1||data==9)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==3||data==7||data==11||data==15)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==1||data==5||data==9)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==3||data==7||data==11||data==15)
					blockstobreak.add(rep);
				break;
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Définit North
		if(isHoldingWall(block.getWorld().getBlockAt(x, y, z-1))) {
			// Same checks for the north neighbour at z - 1.
			Block rep = block.getWorld().getBlockAt(x, y, z-1);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==4)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==1||data==7)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==4||data==12)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==0||data==4||data==8||data==12)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==0||data==4||data==8)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==2||data==6||data==10||data==14)
					blockstobreak.add(rep);
				break;
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Définit South
		if(isHoldingWall(block.getWorld().getBlockAt(x, y, z+1))) {
			// Same checks for the south neighbour at z + 1.
			Block rep = block.getWorld().getBlockAt(x, y, z+1);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==3)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==3||data==9)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==3||data==11)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==1||data==5||data==9||data==13)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==2||data==6||data==10)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==0||data==4||data==8||data==12)
					blockstobreak.add(rep);
				break;
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Gestion des doors, des hautes fleurs, des lits, des cannes à sucre et des cactus
		int size = blockstobreak.size();
		// size is read before the loop, so blocks appended here (the other half of a door, tall
		// plant or bed, and the cane or cactus column above) are not expanded a second time.
		for(int j=0;j<=size-1;j++) {
			Block tempblock = blockstobreak.get(j);
			if(tempblock.getType().equals(Material.ACACIA_DOOR)|| 
					tempblock.getType().equals(Material.BIRCH_DOOR)||
					tempblock.getType().equals(Material.DARK_OAK_DOOR)||
					tempblock.getType().equals(Material.IRON_DOOR_BLOCK)||
					tempblock.getType().equals(Material.JUNGLE_DOOR)||
					tempblock.getType().equals(Material.SPRUCE_DOOR)||
					tempblock.getType().equals(Material.WOODEN_DOOR)||
					tempblock.getType().equals(Material.DOUBLE_PLANT)||
					tempblock.getType().equals(Material.BED_BLOCK)) {
				Block adja = getAdjacent(tempblock);
				blockstobreak.add(adja);
			}
			if(tempblock.getType().equals(Material.SUGAR_CANE_BLOCK)||tempblock.getType().equals(Material.CACTUS)) {
				List<Block> adja = getAdjacents(tempblock);
				for(Block adjablocs: adja) {
					blockstobreak.add(adjablocs);
				}
			}
		}

		//On remove les doublons
		blockstobreak = enlevedoublons(blockstobreak);

		// A block can be reached twice, such as an upper door half found both by the upward walk
		// and by getAdjacent, which is why the list was deduplicated before drops are counted
		// here.
		for(Block tempblock: blockstobreak) {
			// naturaldrops starts true, and each special case below clears it when it supplies the
			// drops itself.
			boolean naturaldrops = true;

			//Drops des Nether Warts
			if(tempblock.getType().equals(Material.NETHER_WARTS)){
				naturaldrops=false;
				// Data 3 or more counts as fully grown. Fortune counts only on the block actually
				// broken: level 1 gives 2-5 evenly, level 2 gives 2-6, level 3 and up 2-7, and
				// without it 2-4. Example: roll 0.45 at level 2 fails < 0.4 and passes < 0.6,
				// giving 4. Younger wart gives 1.
				if(tempblock.getData()>=3) {
					double rdm = new Random().nextDouble();
					int amount = -1;
					if(block.equals(tempblock)&&tool!=null&&tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
						int lvl = tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
						if(lvl>0) {
							if(lvl==1) {
								if(rdm<1/4.0) {
									amount=2;
								}
								else if(rdm<2/4.0) {
									amount=3;
								}
								else if(rdm<3/4.0) {
									amount=4;
								}
								else {
									amount=5;
								}
							}

							else if(lvl==2) {
								if(rdm<1/5.0) {
									amount=2;
								}
								else if(rdm<2/5.0) {
									amount=3;
								}
								else if(rdm<3/5.0) {
									amount=4;
								}
								else if(rdm<4/5.0) {
									amount=5;
								}
								else {
									amount=6;
								}
							}

							else if(lvl>=3) {
								if(rdm<1/6.0) {
									amount=2;
								}
								else if(rdm<2/6.0) {
									amount=3;
								}
								else if(rdm<3/6.0) {
									amount = 4;
								}
								else if(rdm<4/6.0) {
									amount = 5;
								}
								else if(rdm<5/6.0) {
									amount=6;
								}
								else {
									amount=7;
								}
							}
						}
					}
					else {
						if(rdm<1/3.0) {
							amount = 2;
						}
						else if(rdm<2/3.0) {
							amount=3;
						}
						else {
							amount=4;
						}
					}
					if(amount!=-1) {
							drops.add(new ItemStack(Material.NETHER_STALK,amount));
					}
				}
				else {
					drops.add(new ItemStack(Material.NETHER_STALK,1));
				}
			}

			//Drops des cultures
			if(tempblock.getType().equals(Material.CROPS)||tempblock.getType().equals(Material.POTATO)||tempblock.getType().equals(Material.CARROT)) {
				// Wheat, potato and carrot blocks build their own drop. At data 7 or more, wheat
				// yields 0-3 seeds from nextInt(4), widened by the Fortune level on the broken
				// block, plus one wheat; carrots and potatoes yield 1-4, widened the same way, and
				// potatoes add a poisonous one with chance 1/50. Below data 7 a single seed,
				// carrot or potato drops.
				naturaldrops=false;
				ItemStack it;
				switch(tempblock.getType()) {
				case CROPS :
					it = new ItemStack(Material.SEEDS);
					break;
				case POTATO :
					it = new ItemStack(Material.POTATO_ITEM);
					break;
				default :
					it = new ItemStack(Material.CARROT_ITEM);
					break;
				}
				switch(it.getType()) {
				case SEEDS :
					if(tempblock.getData()>=7) {
						if(block.equals(tempblock)&&tool!=null&&tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
							it.setAmount(new Random().nextInt(4+tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)));
						}
						else{it.setAmount(new Random().nextInt(4));}
						drops.add(new ItemStack(Material.WHEAT));
					}
					else{ it.setAmount(1);}
					break;
				case CARROT_ITEM: case POTATO_ITEM:
					if(tempblock.getData()>=7) {
						if(block.equals(tempblock)&&tool!=null&&tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
							it.setAmount(1+new Random().nextInt(4+tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)));
						}
						else{it.setAmount(1+new Random().nextInt(4));}
						if(it.getType().equals(Material.POTATO_ITEM)&&new Random().nextDouble()<1/50.0) {
							drops.add(new ItemStack(Material.POISONOUS_POTATO));
						}
					}
					else{it.setAmount(1);}
					break;
				default:break;
				}
				drops.add(it);
			}

			// Tool-dependent rules below apply only to the block actually broken, not to the
			// blocks pulled down with it.
			if(block.equals(tempblock)) {

				//Apparence de la neige au sol
				if(tempblock.getType().equals(Material.SNOW)) { 
					// A snow layer broken with any shovel gives the snow item with silk touch or
					// two snowballs otherwise; with any other tool its natural drops apply.
					if(tool!=null) {
						if(tool.getType().equals(Material.WOOD_SPADE)||
								tool.getType().equals(Material.STONE_SPADE)||
								tool.getType().equals(Material.IRON_SPADE)||
								tool.getType().equals(Material.GOLD_SPADE)||
								tool.getType().equals(Material.DIAMOND_SPADE)) {
							naturaldrops=false;
							if(tool.containsEnchantment(Enchantment.SILK_TOUCH))
								drops.add(new ItemStack(Material.SNOW));
							else drops.add(new ItemStack(Material.SNOW_BALL,2));
						}
					}
				}

				//Apparence de Silk Touch
				if(tool!=null&&tool.containsEnchantment(Enchantment.SILK_TOUCH)) {
					// Silk touch replaces natural drops with the block itself for the listed
					// types. Stone qualifies only with data 0 and dirt only with data 2, which the
					// new stack keeps; other data values fall through to natural drops.
					switch(tempblock.getType()) {
					case STONE :
						if(block.getData()==0) {
							naturaldrops = false;
							drops.add(new ItemStack(block.getType()));
						}
						break;
					case DIRT :
						if(block.getData()==2) {
							naturaldrops = false;
							drops.add(new ItemStack(block.getType(),1,(short)0,(byte)2));
						}
						break;
					case GRASS : case MYCEL :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case GLASS : case STAINED_GLASS : case THIN_GLASS : case STAINED_GLASS_PANE : case ENDER_CHEST : case SEA_LANTERN :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case HUGE_MUSHROOM_1 : case HUGE_MUSHROOM_2 :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case MELON_BLOCK :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case COAL_ORE : case LAPIS_ORE : case DIAMOND_ORE : case REDSTONE_ORE : case GLOWING_REDSTONE_ORE : case EMERALD_ORE : case QUARTZ_ORE :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case BOOKSHELF : case CLAY :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case ICE : case PACKED_ICE: case SNOW_BLOCK :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case GLOWSTONE :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					default: break;
					}
				}

				// Drops des Shears
				if(!block.getType().equals(Material.LEAVES)&&!block.getType().equals(Material.LEAVES_2)&&tool!=null&&tool.getType().equals(Material.SHEARS)) { //Les feuilles sont déjà gérées plus haut
					// Shears give a dead bush, tall grass, vine or web as the block itself.
					switch(block.getType()) {
					case DEAD_BUSH : 
						naturaldrops = false;
						drops.add(new ItemStack(Material.DEAD_BUSH));
						break;
					case LONG_GRASS : 
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case VINE :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case WEB :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					default : break;
					}
				}
			}
			if(!tempblock.getType().equals(Material.LEAVES)&&!tempblock.getType().equals(Material.LEAVES_2)) { //Les loots des feuilles sont déjà gérés plus haut
				// Leaf blocks do not add natural drops, their loot having been worked out at the
				// top; every other block adds getDrops() unless a special case above cleared
				// naturaldrops.
				if(naturaldrops)
					drops.addAll(tempblock.getDrops());
			}
		}

		//Appliquage des drops
		for(int i=0;i<=drops.size()-1;i++) {
			// Cut clean turns iron and gold ore drops into ingots only outside modes 1 and 3, the
			// modes in which rdmLoots is drawn.
			ItemStack it = drops.get(i);
			if(cutClean && uhcrdmstate != 1 && uhcrdmstate != 3 && (it.getType().equals(Material.IRON_ORE) || it.getType().equals(Material.GOLD_ORE))) //Cut Clean hors Random Loots (Vein Miner)
				it.setType(it.getType().equals(Material.IRON_ORE) ? Material.IRON_INGOT : Material.GOLD_INGOT);
			if(this.rdmLoots.containsKey(it.getType())) { //Si jamais l'item a un item de remplacement
				// The replacement keeps the stack amount. With Hastey Boys on, a replacement that
				// is a pickaxe, axe or shovel gets Efficiency 2 and Unbreaking 1; drops left
				// unchanged are not enchanted.
				it.setType(rdmLoots.get(it.getType()));
				boolean isTool = false;
				if(it.getType().equals(Material.WOOD_PICKAXE)||
						it.getType().equals(Material.STONE_PICKAXE)||
						it.getType().equals(Material.GOLD_PICKAXE)||
						it.getType().equals(Material.IRON_PICKAXE)||
						it.getType().equals(Material.DIAMOND_PICKAXE)){
					isTool = true;
				}
				else if(it.getType().equals(Material.WOOD_AXE)||
						it.getType().equals(Material.STONE_AXE)||
						it.getType().equals(Material.GOLD_AXE)||
						it.getType().equals(Material.IRON_AXE)||
						it.getType().equals(Material.DIAMOND_AXE)){
					isTool = true;
				}
				else if(it.getType().equals(Material.WOOD_SPADE)||
						it.getType().equals(Material.STONE_SPADE)||
						it.getType().equals(Material.GOLD_SPADE)||
						it.getType().equals(Material.IRON_SPADE)||
						it.getType().equals(Material.DIAMOND_SPADE)){
					isTool = true;
				}
				if(isTool&&hasteyboys) {
					ItemMeta pickmeta = it.getItemMeta();
					pickmeta.addEnchant(Enchantment.DIG_SPEED, 2, true);
					pickmeta.addEnchant(Enchantment.DURABILITY, 1, true);
					it.setItemMeta(pickmeta);
				}
			}
			finaldrops.add(it);
		}

		//Breaking des blocks
		for(Block allblocks : blockstobreak) {
			// Every block is first set to air without physics, so no dependant pops off and drops
			// its own vanilla item before all of them are gone.
			allblocks.setType(Material.AIR,false);
		}
		for(Block allblocks : blockstobreak) {
			// Then each goes through bedrock back to air with physics on, so the final step is a
			// real type change and the neighbours receive block updates.
			allblocks.setType(Material.BEDROCK);
			allblocks.setType(Material.AIR);
		}

		//Drops des items
		for(ItemStack loot: finaldrops) {
			// Every drop is spawned through dropItem at the broken block's location, each with its
			// own scheduled task.
			dropItem(block.getLocation().getWorld(),block.getLocation(),loot,true);

		}
		//Drops des Xp
		if(xp>0) {
			// Only a positive xp spawns an orb; destroyTimbVein passes 0 and spawns its own orbs.
			ExperienceOrb orb = block.getWorld().spawn(block.getLocation(), ExperienceOrb.class);
			orb.setExperience(xp);
		}
	}

	//Fonction pour randomiser le vanilla
	public void randomize(Map<Material, Material> rdmizer) {
		//Liste des matériaux du jeu
		Material[] values = Material.values();
		
		//Liste des matériaux possibles
		List<Material> keys = new ArrayList<Material>(); 

		// keys and finalloots start as the same list of every material isItem accepts. Each pass
		// maps the first remaining key to a random remaining target and removes both, so the map
		// becomes a random permutation: each item is the target of exactly one key, possibly
		// itself. With A, B, C: A may get C, B then picks from A and B, and C takes what is left.
		// Existing entries are overwritten, not cleared first.
		List<Material> finalloots = new ArrayList<Material>();

		for(int i = 0 ; i <= values.length-1 ; i++) {
			if(isItem(values[i])) {
				keys.add(values[i]);
				finalloots.add(values[i]);
			}
		}//Ajoute tous les items possibles à la liste

		int size = keys.size();

		for(int i = 0 ; i <= size-1 ; i ++) {

			// keys.size() equals finalloots.size() on each pass because both lose one element per
			// pass.
			int rdm = new Random().nextInt(keys.size());

			rdmizer.put(keys.get(0), finalloots.get(rdm));

			keys.remove(0);
			finalloots.remove(rdm);

		}//Fin de la boucle for

	}


	//Fonction pour récuperer l'adjacent supérieure
	public Block getAdjacent(Block block) {
		// Returns the other half of a two-block object, or null for other types and unknown data.
		// Bed data points each half at its partner: data 0 looks at z + 1 and its head value 8
		// looks back at z - 1, and so on for 1/9, 2/10 and 3/11. Doors above data 7 and double
		// plants above data 5 look down; lower values look up.
		Block result;
		switch(block.getType()) {

		case BED_BLOCK:
			switch(block.getData()) {
			case 0:
				result = block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()+1);
				break;

			case 1:
				result = block.getWorld().getBlockAt(block.getX()-1, block.getY(), block.getZ());
				break;

			case 2:
				result = block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()-1);
				break;

			case 3:
				result = block.getWorld().getBlockAt(block.getX()+1, block.getY(), block.getZ());
				break;

			case 0x08:
				result = block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()-1);
				break;

			case 0x09:
				result = block.getWorld().getBlockAt(block.getX()+1, block.getY(), block.getZ());
				break;

			case 0x0A:
				result = block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()+1);
				break;

			case 0x0B:
				result = block.getWorld().getBlockAt(block.getX()-1, block.getY(), block.getZ());
				break;

			default:
				result = null;
				break;
			}
			break;

		case WOODEN_DOOR:
		case IRON_DOOR_BLOCK:
		case SPRUCE_DOOR:
		case BIRCH_DOOR:
		case JUNGLE_DOOR:
		case ACACIA_DOOR:
		case DARK_OAK_DOOR:
			if(block.getData()>7) result = block.getWorld().getBlockAt(block.getX(), block.getY()-1, block.getZ());
			else result = block.getWorld().getBlockAt(block.getX(), block.getY()+1, block.getZ());
			break;

		case DOUBLE_PLANT:
			if(block.getData()>5) result = block.getWorld().getBlockAt(block.getX(), block.getY()-1, block.getZ());
			else result = block.getWorld().getBlockAt(block.getX(), block.getY()+1, block.getZ());
			break;

		default:
			result = null; 
			break;

		}
		return result;
	}

	//Fonction pour récupérer tous les adjacents d'un bloc
	public List<Block> getAdjacents(Block block){
		// For sugar cane or cactus, returns the blocks of the same type stacked directly above,
		// nearest first; blocks below are not included. Breaking the bottom of a three-high cane
		// yields the two above it; any other material gives an empty list.
		List<Block> result = new ArrayList<Block>();
		if(block.getType().equals(Material.SUGAR_CANE_BLOCK)||block.getType().equals(Material.CACTUS)) {
			int x = block.getX();
			int y = block.getY();
			int z = block.getZ();
			while(block.getWorld().getBlockAt(x, y+1, z).getType().equals(block.getType())) {
				result.add(block.getWorld().getBlockAt(x, y+1, z));
				y++;
			}
			return result;
		}
		else return result;
	}

	//Mélange aléatoirement une liste
	public List<UUID> randomizeList(List<UUID> arg){
		// Shuffles a copy: each pass moves a random element from temp to result, so arg is left as
		// it was and an empty list gives an empty list.
		List<UUID> temp = new ArrayList<UUID>();
		List<UUID> result = new ArrayList<UUID>();

		temp.addAll(arg);

		for(int i = 0 ; i <= arg.size()-1 ; i++) {
			int rdm = new Random().nextInt(temp.size());
			result.add(temp.get(rdm));
			temp.remove(rdm);
		}

		return result;
	}

	//Permet d'avoir la datavalue max d'un matériau stackable
	public Byte maxDatavalue(Material mat) {
		// Looks up a per-material data bound through the same ordinal + 1 table as isItem; a
		// material with no listed case returns 0.
		byte result = 0;

		switch($SWITCH_TABLE$org$bukkit$Material()[mat.ordinal()]) {

		case 2:
			result = 6;
			break;

		case 4:
		case 25:
		case 32:
		case 146:
		case 156:
		case 169:
		case 180:
			result = 2;
			break;

		case 6:
		case 7:
		case 98:
		case 126:
		case 127:
		case 176:
			result = 5;
			break;

		case 13:
		case 20:
		case 140:
		case 162:
		case 163:
		case 206:
		case 265:
		case 293:
			result = 1;
			break;

		case 18:
		case 19:
		case 46:
		case 292:
		case 340:
			result = 3;
			break;

		case 36:
		case 96:
		case 160:
		case 161:
		case 172:
		case 294:
		case 368:
			result = 15;
			break;

		case 39:
			result = 8;
			break;

		case 44:
		case 45:
			result = 7;
			break;

		case 145:
			result = 4;
			break;

		case 199:
		case 200:
		case 201:
		case 202:
		case 204:
		case 210:
		case 211:
		case 212:
		case 213:
		case 214:
		case 215:
		case 216:
		case 217:
		case 218:
		case 219:
		case 220:
		case 221:
		case 222:
		case 226:
		case 227:
		case 228:
		case 229:
		case 233:
		case 234:
		case 235:
		case 236:
		case 237:
		case 241:
		case 242:
		case 243:
		case 244:
		case 245:
		case 246:
		case 247:
		case 248:
		case 249:
		case 250:
		case 251:
		case 252:
		case 253:
		case 254:
		case 255:
		case 256:
		case 257:
		case 258:
		case 259:
		case 260:
		case 289:
		case 302:
			result = 127;
			break;

		case 316:
		case 326:
			result = -1;
			break;

		default:
			break;

		}

		return result;
	}

	public List<Block> enlevedoublons(List<Block> arg){
		// Keeps the first occurrence of each block in the original order, compared with
		// Block.equals; the contains check makes it quadratic in the list length.
		List<Block> result = new ArrayList<Block>();

		for(Block block : arg) {
			if(!result.contains(block)) result.add(block);
		}

		return result;
	}

	//Fonction pour avoir la plus haute cooonnée sur le coord x z choisi
	public Block getHighestBlock(double x, double z, World world) {

		int intx;
		int intz;

		// Casting truncates toward zero, so -0.5 and 0.5 both use column 0.
		intx = (int) x;
		intz =(int) z;

		// Scans down from y 255 to the first non-air block and returns the block two above it: a
		// top block at y 64 gives the block at y 66. If only air is found down to y 1, h stops at
		// 0 and the block at y 2 is returned.
		int h = 255;

		while(h>0) {
			if(!world.getBlockAt(intx, h, intz).getType().equals(Material.AIR)) break;
			h--;
		}
		return world.getBlockAt(intx, h+2, intz);
	}

	//Renvoie une liste des locations à pregen autour du centre
	//n=0 : 1 chunk (le centre)
	//n>0 : anneau de 8n chunks à distance n du centre
	public List<Location> getLocations(int n, World world){

		List<Location> list = new ArrayList<Location>();

		// The centre comes from the pregen.center keys of the plugin config; a missing key reads
		// as 0.
		int x = getConfig().getInt("pregen.center.x");
		int z = getConfig().getInt("pregen.center.z");

		if(n == 0) {
			list.add(new Location(world, x, 100d, z));
			return list;
		}

		// The ring starts at the corner (x - 16n, z - 16n) and walks 2n steps of 16 blocks per
		// side, recording each position before moving: +z, then +x, then -z, then -x. For n = 1
		// that gives (x-16,z-16), (x-16,z), (x-16,z+16), (x,z+16), (x+16,z+16), (x+16,z),
		// (x+16,z-16), (x,z-16).
		int xi = x-16*n;
		int zi = z-16*n;
		int i;

		for(i=0;i<=8*n-1;i++) {
			list.add(new Location(world, xi, 100d, zi));
			if(i<2*n) zi = zi+16;
			else if(i>=2*n&&i<4*n) xi = xi+16;
			else if(i>=4*n&&i<6*n) zi = zi-16;
			else xi = xi-16;
		}

		return list;
	}

	//Fonction pour pregen la map
	public void pregenMap(World world) {
		// Announces the pregeneration, then runs a ChunkPregenTimer for this world on each tick.
		Bukkit.broadcastMessage(uhc+" §7Prégénération de la map en cours.");
		new ChunkPregenTimer(this, world).runTaskTimer(this, 0, 1);
	}

	//Lance la partie
	//Téléporte les joueurs + crée les invés de sac à dos
	public void startGame(Player player) {
		// Order matters: state 1 is stored first, team assignment fills tabteams before the
		// teleport reads it, and the random tables are drawn before UhcRdmTimer starts.
		changeGameState(1);

		// Mystery Teams shuffles players, which changes the order in which unteamed players are
		// placed below, and turns friendly fire on for all 15 colour teams.
		if(mysteryTeams) {
			players = randomizeList(players);
			for(int i = 0 ; i <= 14 ; i++) {
				board.getTeam(tabteams[0][i]).setAllowFriendlyFire(true);
			}
		}

		if(uhcrdmstate == 0) uhc = "§f§l[UHC]";
		else uhc = "§f§l[UHC §aR§6a§dn§9d§co§em§f§l]";

		// Health shows both in the tab list and below names through two health objectives;
		// displayTeams then applies the board to everyone again.
		if(hpvisibles) {

			Objective hpsname = board.registerNewObjective("§c♥", "health");
			Objective hpstab = board.registerNewObjective("HPs", "health");
			hpstab.setDisplaySlot(DisplaySlot.PLAYER_LIST);
			hpsname.setDisplaySlot(DisplaySlot.BELOW_NAME);
			displayTeams();

		}

		// Each player is reset in turn: inventory, health back to 20, levels, survival mode,
		// effects, and the kill and damage statistics, then blinded for 100 ticks (5 s) at
		// amplifier 255.
		for(int i = 0; i<= players.size()-1; i++) {
			Player all = Bukkit.getPlayer(players.get(i));

			fullClear(all);

			all.closeInventory();

			all.setMaxHealth(20);
			all.setHealth(20);
			all.giveExpLevels(-all.getExpToLevel());
			all.giveExpLevels(-1);

			all.setGameMode(GameMode.SURVIVAL);

			clearEffects(all);
			all.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20*5, 255, true));

			all.setStatistic(Statistic.PLAYER_KILLS, 0);
			all.setStatistic(Statistic.DAMAGE_DEALT, 0);

			// An unteamed player joins the first column isTeamFull reports as not full; setting j
			// to 15 ends the search after one join.
			if(!isInSomeTeam(all)&&teamsize>1) {
				for(int j = 0 ; j <= 14 ; j++) {
					if(!isTeamFull(tabteams[0][j])) {
						joinTeam(all, tabteams[0][j]);
						j=15;
					}
				}
			}

			// Every player in players becomes alive, team or not.
			playersleft.add(all.getUniqueId());
		}

		int size = -1;

		// Team backpacks get one row per member, capped at six rows: teamsize 3 gives 27 slots, 7
		// or more gives 54.
		if(teamsize>6) size = 54;
		else size = 9*teamsize;

		if(backpack) sacados.put("Défenseurs", Bukkit.createInventory(null, size, "§8Sac à dos"));

		if(teamsize>1&&!mysteryTeams) {

			// Team play: slots 0-14 are shuffled and team i spawns at angle slot × 2π/15 on a
			// circle of radius 0.45 × borderInit around (0, 0). With borderInit 1000, slot 0 is
			// (450, 0) and slot 5 about (-225, 390). All members share that point, dropped 20
			// blocks above the block getHighestBlock returns.
			fillRdmTpList(15);
			for(int i = 0 ; i <= 14 ; i++) {

				int rdm = rdmtp.get(i);

				if(backpack) sacados.put(tabteams[0][i], Bukkit.createInventory(null, size, "§8Sac à dos"));

				for(int j = 1 ; j <= tabteams.length-1 ; j++) {

					double x = 0.5d*borderInit*0.9d*Math.cos(rdm*(Math.PI*2d/15d));
					double z = 0.5d*borderInit*0.9d*Math.sin(rdm*(Math.PI*2d/15d));

					// Empty member rows are skipped; names are resolved with Bukkit.getPlayer, so
					// every listed member has to be online.
					if(tabteams[j][i] != null && !tabteams[j][i].equalsIgnoreCase("")) {
						Player all = Bukkit.getPlayer(tabteams[j][i]);

						Location loc = new Location(player.getWorld(), 	x,
								getHighestBlock(x, z, player.getWorld()).getY()+20,
								z);

						all.teleport(loc);
					}
				}

			}
		}
		else {
			// Solo play and Mystery Teams scatter each living player alone on the same circle,
			// split into playersleft.size() slots: 10 players with borderInit 1000 sit 36° apart
			// on the 450-block radius.
			fillRdmTpList(playersleft.size());
			for(int i = 0 ; i<=playersleft.size()-1 ; i++) {

				int rdm = rdmtp.get(i);

				// Solo backpacks are one row and keyed by player name.
				if(backpack) sacados.put(Bukkit.getPlayer(playersleft.get(i)).getName(), Bukkit.createInventory(null, 9, "§8Sac à dos"));

				double x = 0.5d*borderInit*0.9d*Math.cos(rdm*(Math.PI*2d/playersleft.size()));
				double z = 0.5d*borderInit*0.9d*Math.sin(rdm*(Math.PI*2d/playersleft.size()));

				Player all = Bukkit.getPlayer(playersleft.get(i));

				Location loc = new Location(player.getWorld(), 	x, 
						getHighestBlock(x, z, player.getWorld()).getY()+20,
						z);

				all.teleport(loc);
			}
		}

		// teamsleft is computed only after every player has been placed in a team.
		updateTeamsLeft();

		// Loot and craft tables are drawn fresh for each game according to the chosen mode.
		if(uhcrdmstate == 1 || uhcrdmstate == 3) randomize(rdmLoots);
		if(uhcrdmstate == 2 || uhcrdmstate == 3) randomize(rdmCrafts);

		// UhcRdmTimer runs every 20 ticks from here on, starting without delay.
		new UhcRdmTimer(this).runTaskTimer(this, 0, 20);			

	}

	public boolean isHostile(Entity ent) {
		// True for each listed entity type, a list that covers animals, golems and villagers as
		// well as monsters; any other type, such as a player or a dropped item, gives false.
		boolean result = false;
		switch(ent.getType()) {

		case CREEPER:
		case SKELETON:
		case SPIDER:
		case GIANT:
		case ZOMBIE:
		case SLIME:
		case GHAST:
		case PIG_ZOMBIE:
		case ENDERMAN:
		case CAVE_SPIDER:
		case SILVERFISH:
		case BLAZE:
		case MAGMA_CUBE:
		case ENDER_DRAGON:
		case WITHER:
		case BAT:
		case WITCH:
		case ENDERMITE:
		case GUARDIAN:
		case PIG:
		case SHEEP:
		case COW:
		case CHICKEN:
		case SQUID:
		case WOLF:
		case MUSHROOM_COW:
		case SNOWMAN:
		case OCELOT:
		case IRON_GOLEM:
		case HORSE:
		case RABBIT:
		case VILLAGER:
			result = true;
			break;

		default :
			result = false;
			break;
		}
		return result;

	}
	//Playerversus quand joueur |
	//Joueurversusjoueur quand joueur | Avec Projectile de player
	public boolean isHitByPlayer(Entity damager) {
		// True when the damager is a player, or an arrow, snowball, egg or fishing hook whose
		// shooter is a player; any other projectile, such as a thrown potion, gives false.
		boolean result = false;

		if(damager instanceof Player) result = true;
		else if(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {

			Projectile proj =(Projectile) damager;

			switch(proj.getType()) {

			case ARROW:
			case SNOWBALL:
			case EGG:
			case FISHING_HOOK:
				result = true;
				break;

			default :
				break;

			}

		}
		return result;
	}

	public Player getHitByPlayer(Entity damager) {
		// Returns the player behind the hit under the same rules as isHitByPlayer, or null
		// wherever those rules give false.
		Player result = null;

		if(damager instanceof Player) result =(Player) damager;
		else if(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {

			Projectile proj =(Projectile) damager;

			switch(proj.getType()) {

			case ARROW:
			case SNOWBALL:
			case EGG:
			case FISHING_HOOK:
				result =(Player) proj.getShooter();
				break;

			default :
				break;

			}

		}

		return result;
	}


	// Table des switch numériques (isItem, maxDatavalue) : chaque constante vaut son ordinal + 1
	static int[] $SWITCH_TABLE$org$bukkit$Material() {
		// Built on first use: entry [ordinal] holds ordinal + 1, so the case numbers in isItem and
		// maxDatavalue are one more than the Material ordinal. Two first calls at once would each
		// build an identical table, and volatile makes the finished array visible to other
		// threads.
		if($SWITCH_TABLE$org$bukkit$Material == null) {
			int[] table = new int[Material.values().length];
			for(Material mat : Material.values())
				table[mat.ordinal()] = mat.ordinal() + 1;
			$SWITCH_TABLE$org$bukkit$Material = table;
		}
		return $SWITCH_TABLE$org$bukkit$Material;
	}
}
