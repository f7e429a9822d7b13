package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class Mainuhc extends JavaPlugin {

	/**
	 * Etats des parties uhc
	 */

	// Etat du jeu (0 ou 1 via changeGameState)
	int etat = 0;

	// Mode de jeu (1 et 3 : loots rdm actifs)
	int uhcrdmstate = 1;

	// Partie terminee ?
	boolean partieterminee = false;

	// Taille des teams
	int teamsize = 2;

	// Listes de joueurs et equipes
	List<UUID> playersleft = new ArrayList<UUID>();
	List<Team> teamsleft = new ArrayList<Team>();
	// UUID joueur ; nom equipe
	Map<UUID, String> playerteams = new HashMap<UUID, String>();

	// Stats kills
	// nom joueur ; nb kills
	Map<String, Integer> kills = new HashMap<String, Integer>();

	// Portalmap pour tracker et afficher les portails overworld/nether
	// Player UUID ; lastPortalBlock
	public Map<UUID, Block> portail = new HashMap<UUID, Block>();

	// Map des transmutations pour le rdm
	// Ancien ; nouveau
	public Map<Material, Material> rdmLoots = new HashMap<Material, Material>();

	// Liste melangee des indices de TP rdm
	List<Integer> rdmtp = new ArrayList<Integer>();

	// Scoreboard
	Scoreboard board;

	// ScoreboardSign
	Map<UUID, ScoreboardSign> scboard = new HashMap<UUID, ScoreboardSign>();
	
	// Tableau des infos scenarios
	// Nom ; description
	String scenarList[][] = new String[1][2];

	/**
	 * Booleans scenarios
	 */

	// Mystery teams
	boolean mysteryTeams = false;

	// Fast smelting
	boolean fastSmelting = false;

	// Cut clean
	boolean cutClean = false;

	// Vanilla +
	double vanillaplus = 1.0;

	// Fireless
	boolean fireless = false;

	// CatEyes
	boolean cateyes = false;

	// Hastey Boys
	boolean hasteyboys = false;

	// Vein miner
	boolean veinminer = false;

	// Timber
	boolean timber = false;

	// Backpack
	boolean backpack = false;

	// Unbreakable
	boolean unbreakable = false;

	// No fire enchantments
	boolean fireenchantless = false;
	
	// No Fall
	boolean nofall = false;
	
	// Rodless
	boolean rodless = false;

	// Table de correspondance des Material pour les switch
	private static volatile int[] $SWITCH_TABLE$org$bukkit$Material;

	/**
	 * 
	 * Remplir la liste des TP rdm, dans un ordre aleatoire
	 */
	public void fillRdmTpList(int size) {
		rdmtp.clear();
		List<Integer> tri = new ArrayList<Integer>();

		for (int i = 0; i <= size -1; i++) {
			rdmtp.add(i);
		}

		// i reste a 0 : on vide rdmtp element par element au hasard
		for (int i = 0; i <= rdmtp.size() -1; i--, i++) {
			int r = new Random().nextInt(rdmtp.size());
			tri.add(rdmtp.get(r));
			rdmtp.remove(rdmtp.get(r));
		}

		rdmtp = tri;
	}

	/**
	 * 
	 * Changement d'etat du jeu
	 */
	public void changeGameState(int etat) {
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
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
	}
	
	
	/**
	 * Reduit un double a sa partie entiere;
	 */
	public int partEnt(double x){
		return (int) x;
	}
	
	
	/**
	 * Reduit un double a sa partie decimale;
	 */
	public double partDec(double x){
		return (x - partEnt(x));
	}

	/**
	 * 
	 * Vide les effets d'un joueur
	 */
	public void clearEffects(Player p) {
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

			scenarList = new String[temp.size()][2];

			for (int i = 0; i <= scenarList.length - 1; i++) {
				scenarList[i][0] = temp.get(i);
				scenarList[i][1] = getScenarDescription(scenarList[i][0]);
			}

		} else {
			scenarList = new String[1][2];
			scenarList[0][0] = "";
			scenarList[0][1] = "";
		}
	}

	/**
	 * Renvoie la description du scenario
	 */
	public String getScenarDescription(String scenar) {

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
				List<ItemStack> newdrops = new ArrayList<ItemStack>();
				int min = 0;
				int maj = 0;
				for (ItemStack it : main.getDrops()) {
					// Bornes d'xp selon le type du drop
					switch ($SWITCH_TABLE$org$bukkit$Material()[it.getType().ordinal()]) {
					case 206:
						min = 0;
						maj = 2;
						break;
					case 207:
						min = 3;
						maj = 7;
						break;
					case 274:
						min = 1;
						maj = 5;
						break;
					case 294:
						min = 2;
						maj = 5;
						break;
					case 331:
						min = 3;
						maj = 7;
						break;
					case 349:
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
					newdrops.add(it);
				}
				breakBlock(main, handitem, 0);
				int rdm = new Random().nextInt(maj - min + 1);
				for (int i = 0; i < rdm + 3; i++) {
					ExperienceOrb xp = (ExperienceOrb) main.getWorld().spawn(main.getLocation(),
							ExperienceOrb.class);
					xp.setExperience(1);
				}
			}

			// TIMBER
			else if (timber && (main.getType().equals(Material.LOG) || main.getType().equals(Material.LOG_2))) {
				List<ItemStack> newdrops = new ArrayList<ItemStack>();
				for (ItemStack it : main.getDrops()) {

					// RDM break
					if ((uhcrdmstate == 1||uhcrdmstate == 3) && rdmLoots.containsKey(it.getType())) {
						it.setType(rdmLoots.get(it.getType()));
					}
					newdrops.add(it);
				}
				breakBlock(main, handitem, 0);
			}

			// AUTRES
			else {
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
		double x = p.getLocation().getX();
		double z = p.getLocation().getZ();

		Vector dir = p.getEyeLocation().getDirection();

		double ucen = Math.atan2((z - zc), (x - xc)) + Math.PI;
		double udir = Math.atan2(dir.getZ(), dir.getX());

		return ucen - udir;
	}

	// Ramene l'angle dans ]-pi, pi]
	public double valPrinc(double angle) {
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

		if (!partieterminee) {

			// Centre
			if (player.getWorld().getEnvironment().equals(World.Environment.NORMAL)) {

				if (scboard.containsKey(player.getUniqueId()) && !scboard.get(player.getUniqueId()).getLine(12)
						.equalsIgnoreCase("\u00a77Centre : \u00a7c" + angleToDirection(valPrinc(playerToAngle(player, 0, 0))) + " \u00a7f("
								+ intdistance + ")")) {
					scboard.get(player.getUniqueId())
							.setLine(12, "\u00a77Centre : \u00a7c" + angleToDirection(valPrinc(playerToAngle(player, 0, 0))) + " \u00a7f("
									+ intdistance + ")");
				}

				// Portail
			} else if (player.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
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
		DropOreTimer task = new DropOreTimer(world, location, drop, isBlock);
		task.runTaskTimer(this, 0, 1);
	}

	/**
	 * 
	 * MAJ de la liste d'equipes restantes
	 */
	public void updateTeamsLeft() {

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
		Material mat = block.getType();
		Byte d = block.getData();
		boolean result = false;
		
		
		if (!mat.isBlock()){
			return false;
		}
		
		switch ($SWITCH_TABLE$org$bukkit$Material()[mat.ordinal()]) {
		
		case 7:
		case 27:
		case 28:
		case 29:
		case 32:
		case 33:
		case 38:
		case 39:
		case 40:
		case 41:
		case 56:
		case 60:
		case 64:
		case 65:
		case 67:
		case 71:
		case 72:
		case 73:
		case 79:
		case 82:
		case 84:
		case 93:
		case 94:
		case 95:
		case 105:
		case 106:
		case 112:
		case 116:
		case 133:
		case 141:
		case 142:
		case 143:
		case 148:
		case 149:
		case 150:
		case 151:
		case 158:
		case 172:
		case 176:
		case 177:
		case 194:
		case 195:
		case 196:
		case 197:
		case 198:
		case 273:
		
			result = true;
		
		break;
		
		case 51:
		case 76:
		case 77:
		
		if (d % 5 == 0){
			result = true;
		} else {
			result = false;
		}
		
		break;
		
		case 70:
		case 78:
		case 144:
		
		if (d == 0 || d == 5 || d == 6 || d == 7 || d == 8 || d == 13 || d == 14 || d == 15){
			result = true;
		} else {
			result = false;
		}
		
		break;
		
		case 97:
		case 168:
		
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
		Material mat = block.getType();
		Byte d = block.getData();
		boolean result = false;
		
		
		if (!mat.isBlock()){
			return false;
		}
		
		switch ($SWITCH_TABLE$org$bukkit$Material()[mat.ordinal()]) {
		
		case 66:
		case 69:
		case 105:
		case 106:
		case 107:
		case 120:
		case 128:
		case 132:
		case 178:
			
			result = true;
		
		break;
		
		case 51:
		case 76:
		case 77:
		
		if (d % 5 == 0){
			result = false;
		} else {
			result = true;
		}
		
		break;
		
		case 70:
		case 78:
		case 144:
		
		if (d == 0 || d == 5 || d == 6 || d == 7 || d == 8 || d == 13 || d == 14 || d == 15){
			result = false;
		} else {
			result = true;
		}
		
		break;
		
		case 97:
		case 168:
		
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
		boolean result = false;
		
		switch ($SWITCH_TABLE$org$bukkit$Material()[mat.ordinal()]) {
		
		case 7:
		case 28:
		case 29:
		case 31:
		case 32:
		case 33:
		case 38:
		case 39:
		case 40:
		case 41:
		case 51:
		case 56:
		case 60:
		case 67:
		case 70:
		case 76:
		case 77:
		case 78:
		case 79:
		case 94:
		case 95:
		case 105:
		case 106:
		case 107:
		case 112:
		case 116:
		case 133:
		case 142:
		case 143:
		case 144:
		case 145:
		case 150:
		case 151:
		case 158:
		case 172:
		case 176:
		case 230:
		
			result = true;
		break;
		}
		
		return result;
	}
	
	

}
