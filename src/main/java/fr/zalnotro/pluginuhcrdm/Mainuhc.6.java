package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

@SuppressWarnings("deprecation")
public class Mainuhc extends JavaPlugin {

	//Variables de la partie
	String uhc = "§f§l[UHC §aR§6a§dn§9d§co§em§f§l]";
	int uhcrdmstate = 1;
	int teamsize = 2;
	int borderInit = 1000;
	boolean hpvisibles = false;

	//Liste des joueurs
	List<UUID> players = new ArrayList<UUID>();
	List<UUID> playersleft = new ArrayList<UUID>();

	//Map du uhcrdm
	public Map<Material, Material> rdmLoots = new HashMap<Material, Material>();
	public Map<Material, Material> rdmCrafts = new HashMap<Material, Material>();

	//Liste des entiers candidats au tp de départ des joueurs
	List<Integer> rdmtp = new ArrayList<Integer>();

	//Liste des joueurs dans chaque équipe
	String[][] tabteams = new String[teamsize + 1][15];

	//Scoreboard variables and functions
	Scoreboard board;

	boolean mysteryTeams = false;

	boolean backpack = false;

	Map<String, Inventory> sacados = new HashMap<String, Inventory>();

	//Tables de correspondance des switch sur les enums
	private static volatile int[] $SWITCH_TABLE$org$bukkit$Material;
	private static volatile int[] $SWITCH_TABLE$org$bukkit$entity$EntityType;


	//Fonction pour randomiser le vanilla
	public void randomize(Map<Material, Material> rdmizer) {
		//Liste des matériaux du jeu
		Material[] values = Material.values();
		
		//Liste des matériaux possibles
		List<Material> keys = new ArrayList<Material>(); 

		List<Material> finalloots = new ArrayList<Material>();

		for(int i = 0 ; i <= values.length-1 ; i++) {
			if(isItem(values[i])) {
				keys.add(values[i]);
				finalloots.add(values[i]);
			}
		}//Ajoute tous les items possibles à la liste

		int size = keys.size();

		for(int i = 0 ; i <= size-1 ; i ++) {

			int rdm = new Random().nextInt(keys.size());

			rdmizer.put(keys.get(0), finalloots.get(rdm));

			keys.remove(0);
			finalloots.remove(rdm);

		}//Fin de la boucle for

	}


	//Fonction pour récuperer l'adjacent supérieure
	public Block getAdjacent(Block block) {
		Block result;
		switch($SWITCH_TABLE$org$bukkit$Material()[block.getType().ordinal()]) {

		case 27:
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

		case 65:
		case 72:
		case 194:
		case 195:
		case 196:
		case 197:
		case 198:
			if(block.getData()>5) result = block.getWorld().getBlockAt(block.getX(), block.getY()-1, block.getZ());
			else result = block.getWorld().getBlockAt(block.getX(), block.getY()+1, block.getZ());
			break;

		case 176:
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

		intx = (int) x;
		intz =(int) z;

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

		int x = getConfig().getInt("pregen.center.x");
		int z = getConfig().getInt("pregen.center.z");

		if(n == 0) {
			list.add(new Location(world, x, 100d, z));
			return list;
		}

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
		Bukkit.broadcastMessage(uhc+" §7Prégénération de la map en cours.");
		new ChunkPregenTimer(this, world).runTaskTimer(this, 0, 1);
	}

	//Lance la partie
	//Téléporte les joueurs + crée les invés de sac à dos
	public void startGame(Player player) {
		changeGameState(1);

		if(mysteryTeams) {
			players = randomizeList(players);
			for(int i = 0 ; i <= 14 ; i++) {
				board.getTeam(tabteams[0][i]).setAllowFriendlyFire(true);
			}
		}

		if(uhcrdmstate == 0) uhc = "§f§l[UHC]";
		else uhc = "§f§l[UHC §aR§6a§dn§9d§co§em§f§l]";

		if(hpvisibles) {

			Objective hpsname = board.registerNewObjective("§c♥", "health");
			Objective hpstab = board.registerNewObjective("HPs", "health");
			hpstab.setDisplaySlot(DisplaySlot.PLAYER_LIST);
			hpsname.setDisplaySlot(DisplaySlot.BELOW_NAME);
			displayTeams();

		}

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

			if(!isInSomeTeam(all)&&teamsize>1) {
				for(int j = 0 ; j <= 14 ; j++) {
					if(!isTeamFull(tabteams[0][j])) {
						joinTeam(all, tabteams[0][j]);
						j=15;
					}
				}
			}

			playersleft.add(all.getUniqueId());
		}

		int size = -1;

		if(teamsize>6) size = 54;
		else size = 9*teamsize;

		if(backpack) sacados.put("Défenseurs", Bukkit.createInventory(null, size, "§8Sac à dos"));

		if(teamsize>1&&!mysteryTeams) {

			fillRdmTpList(15);
			for(int i = 0 ; i <= 14 ; i++) {

				int rdm = rdmtp.get(i);

				if(backpack) sacados.put(tabteams[0][i], Bukkit.createInventory(null, size, "§8Sac à dos"));

				for(int j = 1 ; j <= tabteams.length-1 ; j++) {

					double x = 0.5d*borderInit*0.9d*Math.cos(rdm*(Math.PI*2d/14d));
					double z = 0.5d*borderInit*0.9d*Math.sin(rdm*(Math.PI*2d/14d));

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
			fillRdmTpList(playersleft.size());
			for(int i = 0 ; i<=playersleft.size()-1 ; i++) {

				int rdm = rdmtp.get(i);

				if(backpack) sacados.put(playersleft.get(i).toString(), Bukkit.createInventory(null, 9, "§8Sac à dos"));

				double x = 0.5d*borderInit*0.9d*Math.cos(rdm*(Math.PI*2d/playersleft.size()));
				double z = 0.5d*borderInit*0.9d*Math.sin(rdm*(Math.PI*2d/playersleft.size()));

				Player all = Bukkit.getPlayer(playersleft.get(i));

				Location loc = new Location(player.getWorld(), 	x, 
						getHighestBlock(x, z, player.getWorld()).getY()+20,
						z);

				all.teleport(loc);
			}
		}

		updateTeamsLeft();

		if(uhcrdmstate == 1 || uhcrdmstate == 3) randomize(rdmLoots);
		if(uhcrdmstate == 2 || uhcrdmstate == 3) randomize(rdmCrafts);

		new UhcRdmTimer(this).runTaskTimer(this, 0, 20);			

	}

	public boolean isHostile(Entity ent) {
		boolean result = false;
		switch($SWITCH_TABLE$org$bukkit$entity$EntityType()[ent.getType().ordinal()]) {

		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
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
		boolean result = false;

		if(damager instanceof Player) result = true;
		else if(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {

			Projectile proj =(Projectile) damager;

			switch($SWITCH_TABLE$org$bukkit$entity$EntityType()[proj.getType().ordinal()]) {

			case 5:
			case 6:
			case 60:
			case 61:
				result = true;
				break;

			default :
				break;

			}

		}
		return result;
	}

	public Player getHitByPlayer(Entity damager) {
		Player result = null;

		if(damager instanceof Player) result =(Player) damager;
		else if(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {

			Projectile proj =(Projectile) damager;

			switch($SWITCH_TABLE$org$bukkit$entity$EntityType()[proj.getType().ordinal()]) {

			case 5:
			case 6:
			case 60:
			case 61:
				result =(Player) proj.getShooter();
				break;

			default :
				break;

			}

		}

		return result;
	}

}
