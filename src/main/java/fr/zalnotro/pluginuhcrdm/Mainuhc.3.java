package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Mainuhc extends JavaPlugin {
	public Inventory parametres;
	public Inventory scenarios;
	public Inventory menufastsmelting;
	Scoreboard board;
	Objective obj;
	
	
	int teamsize = 2;
	boolean friendlyfire = false;
	boolean hpvisibles = false;
	boolean armorstandrdm = true;
	boolean mobpassifs = false;
	boolean regennaturelle = false;
	boolean notchapple = false;
	boolean goldenhead = false;
	int gestionjour = 0; // 0:actif ¦ 1:eternalday ¦ 2:eternalnight
	int gestionmp = 1; // 0:interdit ¦ 1:joueurs opposés ¦ 2:autorisé
	List<UUID> players = new ArrayList<>();
	List<UUID> playersleft = new ArrayList<>();
	List<String> kills_list = new ArrayList<>();
	Map<UUID, String> playerteams = new HashMap<UUID, String>();
	// Row 0 holds the team names, rows 1..teamsize the names of their members
	String[][] tabteams = new String[teamsize+1][15];
    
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
    
    public boolean isAlive(Player player){
    	if(playersleft.contains(player.getUniqueId())){
    		return true;
    	} else {
    		return false;
    	}
    }
    public boolean isOnline(Player player){
    	if(players.contains(player.getUniqueId())){
    		return true;
    	} else {
    		return false;
    	}
    }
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
    		return null;
    	}
    }
    public boolean isInSomeTeam(Player player){
    	if(getTeam(player) == null){
    		return false;
    	} else if(getTeam(player).equalsIgnoreCase("")){
    		return false;
    	}
    	return true;
    }
    public boolean isInThisTeam(Player player, String team){
    	if(getTeam(player).equalsIgnoreCase(team)){
    		return true;
    	} else {
    		return false;
    	}
    }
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
    public void eraseTeams(){
    	for(int i = 0; i <= 14; i++){
    		board.getTeam(tabteams[0][i]).unregister();
    	}
    	displayTeams();
    }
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
    public void displayTeams(){
    	for(int i = 0; i <= players.size()-1; i++){
    		Bukkit.getPlayer(players.get(i)).setScoreboard(board);
    	}
    }
    public void displayTeams(Player player){
    	player.setScoreboard(board);
    }

	public void fillTabKills(Player player) {
		obj.setDisplayName(" §0--- §1§l§oKills §0--- ");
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
		if(kills_list.size() == 0) {
			Score score = obj.getScore("§8 ------- ");
			score.setScore(0);
		}
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		player.setScoreboard(board);
	}

	boolean mysteryTeams = false;
	boolean fastSmelting = false;
	int fastsmelting = 10;
	boolean cutClean = false;
	double vanillaplus = 1;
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
	int nbmortspve = 0;

}
