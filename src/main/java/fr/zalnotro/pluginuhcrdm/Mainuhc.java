package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Mainuhc extends JavaPlugin{
	
	String uhc = "§f§l[UHC §aR§6a§dn§9d§co§em§f§l]";
		 
	int etat = 0;
	int uhcrdmstate = 1; // mode de gamestate 0 = aucun, 1 = Random Loots (defaut), 2 = Random Crafts, 3 = Double Random
	
	boolean bypass = false; // bypass operator actif ou non
	boolean partieterminee = false; // est à true seulement quand la partie est finie
	boolean lancement = false; // passe à true au lancement de la partie
	
	boolean nether = true; // le nether est actif ou non
	int teamsize = 2; // team size autorisée
	boolean friendlyfire = false; // friendly fire actif ou non
	boolean pregen = false; // false = petite pregen, true = grande pregen
	int pregenset = 4;
	int borderInit = 1000;
	int borderFin = 300;
	double vitesseBorder = 1.0;
	int pvptime = 20;
	int bordertime = 60;
	boolean pvpenabled = false;
	boolean borderenabled = false;
	
	boolean lvl2 = false; // les enchants d'orbes sont-ils deja en lvl 2
	boolean allonge = true; // la flèche d'allonge est-elle donnée en default ou non 
	boolean splash = true; // potions splash autorisées ou non
	boolean regeneration = true; // potions de regen autorisées ou non
	boolean speed = true; // potions de speed autorisées ou non
	boolean fireresi = true; // potions de résistances au feu autorisées ou non
	boolean poison = true; // potions de poison autorisées ou non
	boolean instanthealth = true; // potions de soin instantané autorisées ou non
	boolean nightvision = true; // potions de vision nocturne autorisées ou non
	int nerfstrength = 130;
	boolean jumpboost = true; // potions de jump boost autorisées ou non
	boolean waterbreath = true; // potions de respi aquatique autorisées ou non
	
	boolean maudites = true; // potions de la mort et d'effets secondaires négatifs enlevées ou non
	boolean hpvisibles = false; // la vie des joueurs s'affiche-t-elle au dessus d'eux ? 
	boolean armorstandrdm = true; // doit on gérer le retour des joueurs déco/reco via un armor stand rdm
	boolean mobpassifs = false;
	boolean regennaturelle = false;
	boolean notchapple = false;
	boolean goldenhead = false;
	
	int gestionjour = 0;
	int gestionmp = 1;
	
	List<UUID> players = new ArrayList<UUID>(); // liste des joueurs autorisés à rejoindre
	List<UUID> answer = new ArrayList<UUID>(); // liste des joueurs qui ont répondu lors du /say
	List<UUID> playersleft = new ArrayList<UUID>(); // liste des joueurs dans le current game
	List<Team> teamsleft = new ArrayList<Team>();
	List<String> kills_list = new ArrayList<String>(); // kill list version saine
	
	Map<UUID, String> playerteams = new HashMap<UUID, String>(); // la teams de chaque joueur
	Map<String, Integer> kills = new HashMap<String, Integer>(); // version saine killlist
	
	Map<UUID, Integer> armorstandhealth = new HashMap<UUID, Integer>();
		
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
	
	
	public Map<Material, Material> rdmLoots = new HashMap<Material, Material>();
	public Map<Material, Material> rdmCrafts = new HashMap<Material, Material>();
	List<Integer> rdmtp = new ArrayList<Integer>();
	
	// ligne 0 : nom de chaque équipe, lignes suivantes vides au départ
	String[][] tabteams = new String[teamsize + 1][15];
	
	public Inventory config;
	public Inventory teams;
	public Inventory border;
	public Inventory gameoptions;
	public Inventory netherinv;
	public Inventory scenarios;
	public Inventory parametres;
	public Inventory menufastsmelting;
	
	String plaInvDepart = "";	
	ItemStack helmet;
	ItemStack chestplate;
	ItemStack leggings;
	ItemStack boots;
	ItemStack[] inv_depart = new ItemStack[36];
	
	String plaInvMort = "";
	List<ItemStack> inv_mort = new ArrayList<ItemStack>();
	
	Scoreboard board;
	Objective obj;
	Team invi;
	Map<UUID, ScoreboardSign> scboard = new HashMap<UUID, ScoreboardSign>();
	
	String[][] scenarList = new String[1][2];
	
	boolean mysteryTeams = false;
	
	boolean fastSmelting = false;
	int fastsmelting = 10;
	boolean cutClean = false;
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
	Map<String,Inventory> sacados = new HashMap<String,Inventory>();
	int nbmortspve = 0;
	String recapfin = "";

	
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
		
		board = Bukkit.getScoreboardManager().getNewScoreboard();		
		obj = board.registerNewObjective("obj", "dummy");
		invi = board.registerNewTeam("Invi");
		invi.setDisplayName("");
		invi.setPrefix("");
		invi.setNameTagVisibility(NameTagVisibility.NEVER);	
		
		for(World wd : Bukkit.getWorlds()) {
			wd.getWorldBorder().reset();
			wd.setFullTime(0);
		}	
		
		initTabTeams();
		createTeams();
		
		// recette de la Golden Head : 8 lingots d'or autour d'une tête de joueur
		ItemStack head = new ItemStack(Material.GOLDEN_APPLE);
		head.setDurability((short) 0);
		ItemMeta headmeta = head.getItemMeta();
		headmeta.setDisplayName("§9Golden Head");
		head.setItemMeta(headmeta);

		ShapedRecipe recipehead = new ShapedRecipe(head);
		recipehead.shape(new String[] { "OOO", "OTO", "OOO" });
		recipehead.setIngredient('O', Material.GOLD_INGOT);
		recipehead.setIngredient('T', Material.SKULL_ITEM, 3);

		Bukkit.addRecipe(recipehead);
		
	}
	
	public void onDisable() {

	}
	
	
	public void initTabTeams() {
		tabteams = new String[teamsize+1][15];
		
		for(int i = 0; i <= 14; i++) {
			for(int j = 0; j <= tabteams.length-1; j++) {
				
				if(j == 0) {
					tabteams[j][i] = intToStringTeam(i).toString();
				}
				else {
					tabteams[j][i] = "";
				}			
					
			}		
		}
		
	}
	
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
	
	
	public void fullClear(Player player) {
		player.getInventory().clear();
		player.getInventory().setHelmet(null);
		player.getInventory().setChestplate(null);
		player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
	}

	
	public void fillHotbarConfig(Player player) {	
		fillItem(player.getInventory(), 0, Material.DIODE, 1, (byte) 0, "§9Configuration", Arrays.asList("§3Configurer les options de la partie"), true);		
		fillItem(player.getInventory(), 2, Material.BANNER, 1, (byte) 7, "§9Choisir une équipe", Arrays.asList("§3Choisir l'équipe à rejoindre"), false);						
		fillItem(player.getInventory(), 4, Material.COMPASS, 1, (byte) 0, "§9Spawn", Arrays.asList("§3Se téléporter au spawn"), true);							
		fillItem(player.getInventory(), 8, Material.STICK, 1, (byte) 0, "§9Mode créatif", Arrays.asList("§3Se mettre en mode créatif"), true);		
	}

	public void fillHotbarSpec(Player player) {		
		fillItem(player.getInventory(), 0, Material.COMPASS, 1, (byte) 0, "§9Menu de téléportation", Arrays.asList("§3Se téléporter à un joueur"), true);			
	}

	public void fillHotbarCrea(Player player) {								
		fillItem(player.getInventory(), 8, Material.BARRIER, 1, (byte) 0, "§9Quitter le mode créatif", Arrays.asList("§3Repasser sur la configuration"), true);
	}

	public void tpSpawn(Player player) {
		player.teleport(player.getWorld().getSpawnLocation());
		player.sendMessage("Teleported " + player.getName() + " to Spawn");
	}
	
	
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
		
}
