package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class Mainuhc extends JavaPlugin {

	//0 = pre-lancement
	int etat = 0;
	
	
	//Options du Nether
	boolean nether = true;
	
	boolean maudites = true; //Options Nether pour les potions
	boolean lvl2 = false; //TRUE = apparition des potions niveau II dans le Nether
	boolean allonge = true; //TRUE = apparition des potions allongées dans le Nether
	boolean splash = true; //TRUE = apparition des potions splash dans le Nether
	boolean regeneration = true; //TRUE = apparition des potions de régénération dans le Nether
	boolean speed = true; //TRUE = apparition des potions de vitesse dans le Nether
	boolean fireresi = true; //TRUE = apparition des potions de résistance au feu dans le Nether
	boolean poison = true; //TRUE = apparition des potions de poison dans le Nether
	boolean instanthealth = true; //TRUE = apparition des potions de soin dans le Nether
	boolean nightvision = true; //TRUE = apparition des potions de vision nocturne dans le Nether
	boolean jumpboost = true; // TRUE = apparition des potions de jump boost dans le Nether
	boolean waterbreath = true; // TRUE = apparition des potions de Water breathing dans le Nether
	//Fin options du nether

	
	List<UUID> players = new ArrayList<UUID>(); //Joueurs de la partie
	List<UUID> playersleft = new ArrayList<UUID>(); //Ceux encore en vie

	// Menu Inventaires
	public Inventory teams;
	public Inventory border;
	public Inventory gameoptions;
	public Inventory netherinv;
	ItemStack helmet;
	ItemStack chestplate;
	ItemStack leggings;
	ItemStack boots;
	ItemStack[] inv_depart = new ItemStack[36];
	List<ItemStack> inv_mort = new ArrayList<ItemStack>();
	

	public void fillTeamsMenu(Player clicker)
	{
		teams = Bukkit.createInventory(null, 54, "§8Choix des équipes");
		int placeInv = 9;
		for(int i=0; i<=14; i++)
		{
			boolean enchant=false;
			List<String> membresTeam = new ArrayList<String>();
			if(teamsize>1)
			{
				for(int j=1; j<=tabteams.length-1; j++)
				{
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
		
		fillItem(teams, 45, Material.WOOL, 1, (byte)7, "§9Taille des équipes : §b§l" + teamsize, Arrays.asList("§3Clic gauche pour augmenter", "§3Clic droit pour réduire"), false);
		fillItem(teams, 49, Material.BANNER, 1, (byte)15, "§7Equipe aléatoire", Arrays.asList(), false);
		fillItem(teams, 53, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
	}
	
	public void fillBorderMenu()
	{
		border = Bukkit.createInventory(null, 36, "§8Options de la bordure");
		fillItem(border, 0, Material.BANNER, -3, (byte)1, "§c-500", Arrays.asList(), false);
		fillItem(border, 1, Material.BANNER, -2, (byte)4, "§c-100", Arrays.asList(), false);
		fillItem(border, 2, Material.BANNER, -1, (byte)10, "§c-50", Arrays.asList(), false);
		fillItem(border, 6, Material.BANNER, 1, (byte)10, "§a+50", Arrays.asList(), false);
		fillItem(border, 7, Material.BANNER, 2, (byte)4, "§a+100", Arrays.asList(), false);
		fillItem(border, 8, Material.BANNER, 3, (byte)1, "§a+500", Arrays.asList(), false);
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
	
	public List<String> str(boolean valeur)
	{
		if(valeur)
			return Arrays.asList("§aActivé");
		else
			return Arrays.asList("§cDésactivé");
	}
	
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
		if(player.isOp()&&etat==0)
		{
			fillItem(menuInvDepart, 46, Material.REDSTONE_COMPARATOR, 1, (byte)0, "§2Modifier", Arrays.asList("§aCliquez pour modifier","§al'inventaire de départ"), false);
			fillItem(menuInvDepart, 51, Material.ARROW, 1, (byte)0, "§fRetour", Arrays.asList(), false);
		}
		fillItem(menuInvDepart, 53, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
		player.openInventory(menuInvDepart);
		return menuInvDepart;
	}
	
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
	
	public Inventory fillSpecTp(Player player)
	{
		List<UUID> playersonlineleft = new ArrayList<UUID>(); // La liste des joueurs encore en vie
		for(int i=0; i<=players.size()-1; i++)
		{
			if(playersleft.contains(players.get(i)))
				playersonlineleft.add(players.get(i));
		}
		int size;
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
		fillItem(menuSpecTp, size-5, Material.BARRIER, 1, (byte)0, "§4Fermer", Arrays.asList("§cCliquez pour fermer", "§cla fenêtre"), false);
		player.openInventory(menuSpecTp);
		return menuSpecTp;
	}
	
	//Modifications menu
	int pvptime = 20,bordertime=60;
	int teamsize = 2;
	boolean friendlyfire = false;
	
	String tabteams[][] = new String[teamsize+1][15];
	
	//params
	int borderInit = 1000;
	int borderFin = 300;
	double vitesseBorder = 1;
	
	//Nerf potions
	int nerfstrength = 130;
	
}
