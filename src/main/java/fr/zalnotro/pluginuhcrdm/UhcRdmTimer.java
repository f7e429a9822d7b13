package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

/**
 * Drives one game from countdown to the end screen. Every counter here treats one run as one
 * second, so the task must be scheduled once per second. timerSkyDef is static, so it is shared by
 * every instance and is never reset here.
 */
public class UhcRdmTimer extends BukkitRunnable{ //Ensemble des actions en lien avec le déroulement actuel de la partie Uhc Rdm (comptage de temps, défilement des évènements, affichage scoreboard ...)

private Mainuhc main;
 int preTimer=5; //décompte avant le lancement de la partie
 boolean lancement=false;
 ScoreboardSign scoreboard;
 boolean msgDefenseTombee=false;
 boolean invulnerabilite=false;
 static int timerSkyDef=0;
 boolean partiefinie=false;
 boolean egalite=false;
 boolean msgfin=false;

	public UhcRdmTimer(Mainuhc main){
		this.main=main;
	}

	
	
		public void run(){
			if(preTimer>0){ //décompte au lancement
				for(int i=0;i<=main.players.size()-1;i++){
					Player all=Bukkit.getPlayer(main.players.get(i));
					
					if(preTimer==5)
					{						
						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a( "{\"text\": \"§2§l"+preTimer+"\",color:"+ChatColor.GOLD.name().toLowerCase()+"}");
						PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
					    CraftPlayer cpla = (CraftPlayer) all;
					    cpla.getHandle().playerConnection.sendPacket(title);
					    // Five levels are given at 5, and one is removed at each of 4, 3, 2 and 1.
					    // The last level is removed at launch.
					    all.giveExpLevels(preTimer);
					}
					else if(preTimer==4)
					{						
						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a( "{\"text\": \"§a§l"+preTimer+"\",color:"+ChatColor.GOLD.name().toLowerCase()+"}");
						PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
					    CraftPlayer cpla = (CraftPlayer) all;
					    cpla.getHandle().playerConnection.sendPacket(title);
					    all.giveExpLevels(-1);
					}
					else if(preTimer==3)
					{						
						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a( "{\"text\": \"§6§l"+preTimer+"\",color:"+ChatColor.GOLD.name().toLowerCase()+"}");
						PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
					    CraftPlayer cpla = (CraftPlayer) all;
					    cpla.getHandle().playerConnection.sendPacket(title);
					    all.giveExpLevels(-1);
					}
					else if(preTimer==2)
					{						
						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a( "{\"text\": \"§e§l"+preTimer+"\",color:"+ChatColor.GOLD.name().toLowerCase()+"}");
						PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
					    CraftPlayer cpla = (CraftPlayer) all;
					    cpla.getHandle().playerConnection.sendPacket(title);
					    all.giveExpLevels(-1);
					}
					else if(preTimer==1)
					{						
						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a( "{\"text\": \"§c§l"+preTimer+"\",color:"+ChatColor.GOLD.name().toLowerCase()+"}");
						PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
					    CraftPlayer cpla = (CraftPlayer) all;
					    cpla.getHandle().playerConnection.sendPacket(title);
					    all.giveExpLevels(-1);
					}
				// Integer division sets the pitch: countdown 5 and 4 give 0, 3 and 2 give 1, and 1
				// gives 2.
				all.playSound(all.getLocation(), Sound.ORB_PICKUP, 10, (5-preTimer)/2);
				}
				// The launch branch runs on the next run after the count of 1, not in the same
				// run.
				preTimer--;
			}
			else
			{
				if(lancement==false) //marque le caractère unique du lancement
				{
							Bukkit.broadcastMessage("§aLancement de la partie en cours..."); //message de lacement de partie
			        	 	
							//initialisation des mondes
							 for ( World wd : Bukkit.getWorlds() ) {
				  			  if(main.regennaturelle==false){wd.setGameRuleValue("naturalRegeneration","false");} //régénération naturelle
			        	 	   else{wd.setGameRuleValue("naturalRegeneration","true");}
			        	 	  	// gestionjour 0 keeps the normal cycle, 1 freezes at 6000 (noon),
			        	 	  	// and any other value freezes at 18000 (midnight).
			        	 	  	if(main.gestionjour!=0){ //cycle jour/nuit si le joueur a voulu gérer le jour/nuit
			        	 	    wd.setGameRuleValue("doDaylightCycle","false");
			        	 	    if(main.gestionjour==1){wd.setFullTime(6000);} //jour plein en configuration de jour uniquement
			        	 	    else{wd.setFullTime(18000);} //affiche la lune et efface les effets visuels de jour plein
			        	 	    }
			        	 	else{wd.setGameRuleValue("doDaylightCycle","true");
			        	 	 	wd.setFullTime(0);} //lancement à un cycle classique si aucun état de jour/nuit fixe demandé
			        	 	  wd.getWorldBorder().setCenter(0.0,0.0); //le centre de bordure devient 0/0 de base
			        	 	  wd.getWorldBorder().setSize(main.borderInit); //taille de la bordure par défaut
			        	 	  wd.getWorldBorder().setDamageAmount(0.1); //moitié de dommages (0.2 par défaut)
			        	 	  wd.getWorldBorder().setWarningDistance(10); //double la distance de notification à l'approche d'un bord de zone (5 par défaut)
			                  
				  			 }
							 
							 //retrait des succès Minecraft de tous les joueurs
							 	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "achievement take * @a");
			        	 	  int i=0;
							  int j=0;
							  for(i=0;i<=main.playersleft.size()-1;i++){ //parcours des joueurs en début de partie
								  Player player=Bukkit.getPlayer(main.playersleft.get(i));
								  // Only players still in the game, online, and registered in
								  // players receive the kit and a scoreboard.
								  if(player!=null && main.players.contains(player.getUniqueId()))
								  {
									player.giveExpLevels(-1); //retire le dernier niveau laissé par le décompte
									player.getInventory().setHelmet(main.helmet); //casque de l'inventaire de départ
									player.getInventory().setChestplate(main.chestplate); //plastron de l'inventaire de départ
									player.getInventory().setLeggings(main.leggings); //jambières de l'inventaire de départ
									player.getInventory().setBoots(main.boots); //bottes de l'inventaire de départ
									// Slots 0 to 35 cover the main inventory and hotbar, so
									// inv_depart needs at least 36 entries.
									for(j=0;j<=35;j++){
										player.getInventory().setItem(j,main.inv_depart[j]); //une case de l'inventaire de départ, barre de raccourcis comprise
									}
									if(main.mysteryTeams) //pour les équipes mystères
									{
										if(player.getInventory().firstEmpty()==-1) //larguer le token si l'inventaire du joueur est entièrement occupé
										{
											// The banner's data value is the team index from
											// StringTeamToInt, narrowed to a byte.
											player.getWorld().dropItem(player.getLocation(), new ItemStack(Material.BANNER,1,(byte)main.StringTeamToInt(main.getTeam(player))));
										}
										else
										{
											player.getInventory().addItem(new ItemStack(Material.BANNER,1,(byte)main.StringTeamToInt(main.getTeam(player))));
										}
									}
									
									 if(main.uhcrdmstate==0){scoreboard = new ScoreboardSign(player, ChatColor.GOLD+"-- "+ChatColor.WHITE+"§lUHC"+ChatColor.GOLD+" --");} //scoreboard de l'uhc
									 else{scoreboard = new ScoreboardSign(player, ChatColor.GOLD+"-- "+ChatColor.WHITE+"§lUHC "+ChatColor.YELLOW+"Ra"+ChatColor.LIGHT_PURPLE+"nd"+ChatColor.DARK_RED+"om"+ChatColor.GOLD+" --");} //scoreboard de l'uhc rdm
									 scoreboard.create();
									 
									 main.isInvi.put(player.getUniqueId(), false);
									main.scboard.put(player.getUniqueId(),scoreboard); //rappel d'affichage du scoreboard, actif jusqu'à la fin de partie
								  }  
							  }
				
							 lancement=true; //la partie est lancée, on retient cet état par le bool lancement
							 main.lancement=true;
				}
				
				if(partiefinie==false) //en cours de partie
				{
	        	 	// && binds tighter than ||, so each side is a complete case: one team left in
	        	 	// team mode, or one player left in solo mode. bypass disables both end checks.
	        	 	if(!main.bypass && main.teamsleft.size()==1 && main.teamsize>1  || !main.bypass &&main.playersleft.size()==1 && main.teamsize==1){ //si une équipe vient à gagner
	          		  	partiefinie=true; //fin de partie
	          		  	main.partieterminee=true;
	         			}
	         		 else if(!main.bypass && main.teamsleft.size()<=0 && main.teamsize>1  || !main.bypass &&main.playersleft.size()<=0 && main.teamsize==1){ //si une équipe vient à égalité
		          		  partiefinie=true; //fin de partie
		         		  main.partieterminee=true;
		        		  egalite=true; //raison de l'égalité
	         		}
	         		
	         		 
	         		//avec le scoreboard vient un défilement d'état de la partie
	         		 for(int i=0;i<=main.players.size()-1;i++){ //bloc concernant le scoreboard
	        	   		 Player player=Bukkit.getPlayer(main.players.get(i));
	        	   		 
	        	   		 // Resistance level V with a very long duration is reapplied each second
	        	   		 // through timerSkyDef 29, then stripped once at 30.
	        	   		 if(timerSkyDef<=29){player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, 4,true));} //résistance permanente pendant les 30 premières secondes
	        	   		main.kills.put(player.getName(),player.getStatistic(Statistic.PLAYER_KILLS));
	        	   		 if(main.scboard.containsKey(player.getUniqueId()))
	        	   		 {
	        	   			 // An episode lasts 1200 seconds (20 minutes). For example,
	        	   			 // timerSkyDef 2500 gives episode 3. Each line is rewritten only when
	        	   			 // its text changed, to avoid resending every second.
	        	   			 if(!(main.scboard.get(player.getUniqueId()).getLine(0).equalsIgnoreCase("§7Episode §f§l"+Integer.toString(timerSkyDef/1200+1)))){main.scboard.get(player.getUniqueId()).setLine(0,"§7Episode §f§l"+Integer.toString(timerSkyDef/1200+1));}
	        	   			 if(!(main.scboard.get(player.getUniqueId()).getLine(1).equalsIgnoreCase("§0 "))){main.scboard.get(player.getUniqueId()).setLine(1,"§0 ");} //saut
		
							 if(!main.scboard.get(player.getUniqueId()).getLine(2).equalsIgnoreCase("§6Durée : §e§l"+displayTimer(timerSkyDef,true))){main.scboard.get(player.getUniqueId()).setLine(2,"§6Durée : §e§l"+displayTimer(timerSkyDef,true));}
							 if(main.pvptime*60>timerSkyDef)
							 {
								 // pvptime is in minutes. For example, pvptime 20 at second 1100
								 // leaves 100 seconds and shows 01:40.
								 if(!(main.scboard.get(player.getUniqueId()).getLine(3).equalsIgnoreCase("§aPvp : §2§l"+displayTimer(main.pvptime*60-timerSkyDef,false)))){main.scboard.get(player.getUniqueId()).setLine(3,"§aPvp : §2§l"+displayTimer(main.pvptime*60-timerSkyDef,false));} //temps restant avant activation du pvp
							 }
							 else
							 {
								 if(!(main.scboard.get(player.getUniqueId()).getLine(3).equalsIgnoreCase("§aPvp : §2§lActivé")))
								 {
									 main.scboard.get(player.getUniqueId()).setLine(3,"§aPvp : §2§lActivé");
									// The flag is only reached from inside the scoreboard refresh,
									// so it is set through a player who has a scoreboard entry.
									if(!main.pvpenabled){main.pvpenabled=true;} //activation du pvp (une seule fois)
								 }
							 }
							 if(main.bordertime*60>timerSkyDef)
							 {
								 if(!(main.scboard.get(player.getUniqueId()).getLine(4).equalsIgnoreCase("§aBordure : §2§l"+displayTimer(main.bordertime*60-timerSkyDef,false)))){main.scboard.get(player.getUniqueId()).setLine(4,"§aBordure : §2§l"+displayTimer(main.bordertime*60-timerSkyDef,false));} //de même
							 }
							 else
							 {
								 if(!(main.scboard.get(player.getUniqueId()).getLine(4).equalsIgnoreCase("§aBordure : §2§lActivée")))
								 {
									 main.scboard.get(player.getUniqueId()).setLine(4,"§aBordure : §2§lActivée");
									 // Same rule as pvpenabled: it is set only through a player
									 // who has a scoreboard entry.
									 if(!main.borderenabled){main.borderenabled=true;} //activation de la bordure (une seule fois)
								 }
							 }
							if(!(main.scboard.get(player.getUniqueId()).getLine(5).equalsIgnoreCase("§8 "))){main.scboard.get(player.getUniqueId()).setLine(5,"§8 ");}
								
							if(!(main.scboard.get(player.getUniqueId()).getLine(6).equalsIgnoreCase("§6Joueurs : §e§l"+main.playersleft.size()))){main.scboard.get(player.getUniqueId()).setLine(6,"§6Joueurs : §e§l"+main.playersleft.size());} //affiche le nombre de joueurs restants
							if(main.teamsize>1 && !main.mysteryTeams)
							{
								if(!(main.scboard.get(player.getUniqueId()).getLine(7).equalsIgnoreCase("§aTeams : §2§l"+main.teamsleft.size()))){main.scboard.get(player.getUniqueId()).setLine(7,"§aTeams : §2§l"+main.teamsleft.size());} //affiche le nombre d'équipes restantes
							}
								if(!(main.scboard.get(player.getUniqueId()).getLine(8).equalsIgnoreCase("§7 "))){main.scboard.get(player.getUniqueId()).setLine(8,"§7 ");} //décoration
								if(!(main.scboard.get(player.getUniqueId()).getLine(9).equalsIgnoreCase("§6Kills : §e§l"+player.getStatistic(Statistic.PLAYER_KILLS)))){main.scboard.get(player.getUniqueId()).setLine(9,"§6Kills : §e§l"+player.getStatistic(Statistic.PLAYER_KILLS));} //affiche les kills propres à chaque joueur
								
								int killteam=0; //kills de l'équipe affichés dans le scoreboard
								if(main.teamsize>1 && !main.mysteryTeams)
								{
									if(main.isInSomeTeam(player))
									{
										int teamint=main.StringTeamToInt(main.getTeam(player));
										
										 // Row 0 of tabteams is skipped, and players are read down
										 // the column of this team's index.
										 for(int j=1;j<=main.tabteams.length-1;j++){
											 String pseudo= main.tabteams[j][teamint];
											 OfflinePlayer joueur=null;
											 if(pseudo!=null && !pseudo.equalsIgnoreCase(""))
											 {
												 joueur=Bukkit.getOfflinePlayer(pseudo);
											 }
											
												if(joueur!=null && !pseudo.equalsIgnoreCase("")) //si joueur ou case du joueur non nulle (pas de joueur complémentaire dans l'équipe)
													killteam=killteam + main.getStatKill(joueur.getName()); //la valeur d'équipe résulte de la valeur des kills individuels associés
										 }
									}
								}
								
								 if(main.teamsize>1 && !main.mysteryTeams && main.isInSomeTeam(player))
								 {
									 if(!(main.scboard.get(player.getUniqueId()).getLine(11).equalsIgnoreCase("§aEquipe : §2§l"+killteam))){main.scboard.get(player.getUniqueId()).setLine(10,"§aEquipe : §2§l"+killteam);} //affiche les kills de l'équipe du joueur (si équipes activées)
								 }
								if(!(main.scboard.get(player.getUniqueId()).getLine(11).equalsIgnoreCase("§5 "))){main.scboard.get(player.getUniqueId()).setLine(11,"§5 ");} //décoration
								//convertit une longueur et une largeur en distance par rapport au centre de la map
								double x=player.getLocation().getX();
								double z=player.getLocation().getZ();
								// Horizontal distance from 0/0, which is the border centre set at
								// launch.
								double distance=Math.sqrt(x*x+z*z);
								long intdistance=Math.round(distance);
								
								main.updateCenterArrow(player,(int)intdistance); //actualise la boussole
								
								//de fin : crédits
								if(!(main.scboard.get(player.getUniqueId()).getLine(13).equalsIgnoreCase("§r "))){main.scboard.get(player.getUniqueId()).setLine(13,"§r ");}
								if(!(main.scboard.get(player.getUniqueId()).getLine(14).equalsIgnoreCase("§o§8by UhcHost"))){main.scboard.get(player.getUniqueId()).setLine(14,"§o§8by UhcHost");}
								
						}
	        	   		 main.displayTabBoard(player);
					}
	          	 	 
					//défilement des activations de gameplay
							 for(int i=0;i<=main.players.size()-1;i++) //ce bloc gère la vision nocturne et l'invisibilité
							 {
								if(main.cateyes && main.playersleft.contains(main.players.get(i)) && !Bukkit.getPlayer(main.players.get(i)).hasPotionEffect(PotionEffectType.NIGHT_VISION))
								{
									Bukkit.getPlayer(main.players.get(i)).addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0)); //mise en place permanente de la vision nocturne
								}
								Player invi= Bukkit.getPlayer(main.players.get(i));
								
								// Gives a default for spectators who joined after launch, so the
								// lookup further down never unboxes a missing value.
								if(!main.isInvi.containsKey(invi.getUniqueId())){main.isInvi.put(invi.getUniqueId(), false);} //joueur potentiellemnt pas en cours de partie si une invisibilité est activée sans que le joueur soit en cours de partie

								if(invi.hasPotionEffect(PotionEffectType.INVISIBILITY) ){
										main.invi.addPlayer(invi);
										main.isInvi.put(invi.getUniqueId(),true);
										if(!main.mysteryTeams)
										{
											invi.setPlayerListName(main.StringTeamToPrefix(main.getTeam(invi))+invi.getName());
											invi.setDisplayName(main.StringTeamToPrefix(main.getTeam(invi))+invi.getName());
											main.displayTabBoard(Bukkit.getPlayer(main.players.get(i)));
										}
										else
										{
											invi.setPlayerListName("§f"+invi.getName());
											invi.setDisplayName("§f"+invi.getName());
											main.displayTabBoard(Bukkit.getPlayer(main.players.get(i)));
										}
									}
								else
								{
									if(main.isInvi.get(invi.getUniqueId())){
										main.invi.removePlayer(invi);
										main.isInvi.put(invi.getUniqueId(),false);
										if(main.isInSomeTeam(invi))
										{
											// Leaving and rejoining the same team restores the
											// team display after invisibility ends.
											String team=main.getTeam(invi);
											main.leaveTeam(invi,team);
											main.joinTeam(invi,team);
										}
										
									}
								}

							 }
				  			 
				  		// Runs once, at the first second past 29, and ends the spawn protection.
				  		if(timerSkyDef>29 && invulnerabilite==false){ //30 secondes de non-dommages au lancement
				  			Bukkit.broadcastMessage("§aL'invulnérabilité est terminée.");
				  			
				  				for(int i=0;i<=main.players.size()-1;i++){ //retrait de la résistance à la fin de l'invulnérabilité
			  						Player all=Bukkit.getPlayer(main.players.get(i));
			  						all.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
			  					}

				  			invulnerabilite=true;
				  				}
					  
							// timerSkyDef starts at 0, so episode 1 is announced on the first run,
							// then every 1200 seconds.
							if(timerSkyDef%1200==0){ //début d'un nouvel épisode
								Bukkit.broadcastMessage(main.uhc+" §7Début de l'épisode "+ Integer.toString(timerSkyDef/1200+1)+" !");

								if(main.gestionjour==0) //si gestion de jour/nuit désactivé, le monde passe sur un mode à cycles
								{
								  for(World wd : Bukkit.getWorlds())
								  {
								  	wd.setTime(0);
								  }
								
								}
								for(int i=0;i<=main.players.size()-1;i++)
								{
									Player all=Bukkit.getPlayer(main.players.get(i));
									all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10, 1);
								}
							}


							if(timerSkyDef==main.pvptime*60-60){ //rappel une minute avant activation PvP
								Bukkit.broadcastMessage(main.uhc+" §7Le PvP s'activera dans 1 minute !");
								for(int i=0;i<=main.players.size()-1;i++)
								{
									Player all=Bukkit.getPlayer(main.players.get(i));
									all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10, 1);
								}
								
							}
			  	
							if(timerSkyDef==main.pvptime*60){
							  
							  Bukkit.broadcastMessage(main.uhc+" §7Le PvP est désormais activé !");
							  for(int i=0;i<=main.players.size()-1;i++)
								{
									Player all=Bukkit.getPlayer(main.players.get(i));
									all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10, 1);
								}
							}
					  
					  
							  if(timerSkyDef==main.bordertime*60-60){ //rappel une minute avant activation bordure
								  Bukkit.broadcastMessage(main.uhc+" §7La Bordure s'activera dans 1 minute !");
								  for(int i=0;i<=main.players.size()-1;i++)
									{
										Player all=Bukkit.getPlayer(main.players.get(i));
										all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10, 1);
									}
							  }
					  
							  //la résistance n'est tolérée que pendant les 15 secondes suivant l'activation de la bordure
							  if(invulnerabilite && (timerSkyDef<main.bordertime*60 || timerSkyDef>=main.bordertime*60+15)){
								  for(int i=0;i<=main.players.size()-1;i++){
			  						Player all=Bukkit.getPlayer(main.players.get(i));
			  						if(all.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)){all.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);}
			  					  }
							  }
	  			
							if(timerSkyDef==main.bordertime*60){ //phase de bordure

								  Bukkit.broadcastMessage(main.uhc+" §7La Bordure se rapproche du centre !"); //rapprochement bordure
							 	int rdm=0;
	          				 	// rdmtp is filled for the current number of survivors and read by
	          				 	// the same index i as playersleft.
	          				 	main.fillRdmTpList(main.playersleft.size());

	          				 	for(int i=0;i<=main.playersleft.size()-1;i++){

	          				 	if(main.players.contains(main.playersleft.get(i)))
	          				 	{
	          				 		
	          				 		rdm=main.rdmtp.get(i);
	          				 		Player all=Bukkit.getPlayer(main.playersleft.get(i));

	          				 		//les joueurs restés dans le Nether sont ramenés dans le monde principal, protégés pendant le transfert
	          				 		if(all.getWorld().getEnvironment().equals(World.Environment.NETHER))
	          				 		{
		        		 				// Potion durations are in ticks: 300 is 15 seconds.
		        		 				// Weakness 254 prevents dealing damage during the
		        		 				// transfer.
		        		 				all.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 4,true));
		        		 				all.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 300,254,true));
	          				 			
	          				 			 double x;
	          				 			 double z;

							                  // Places players on a circle of radius 0.45 ×
							                  // borderInit, evenly spaced by rdm. For example,
							                  // borderInit 2000 with 4 players and rdm 1 gives
							                  // x≈0, z=900. Only players in the Nether are moved,
							                  // to the first world at y 200.
							                  x=(0.5*main.borderInit*0.9*Math.cos(rdm*(2*Math.PI/(main.playersleft.size()))));
							                  z=(0.5*main.borderInit*0.9*Math.sin(rdm*(2*Math.PI/(main.playersleft.size()))));
							                  Location loc=new Location(Bukkit.getWorlds().get(0),x,200,z);
							                  all.teleport(loc);
									}
								}
	          				 	}

							  for(World wd : Bukkit.getWorlds())
							  {
								// The second argument is the shrink time in seconds. For example,
								// 2000 to 200 at speed 1 takes 1800 seconds. The long cast drops
								// any fraction.
								wd.getWorldBorder().setSize(main.borderFin,(long) ((main.borderInit-main.borderFin)/main.vitesseBorder));
							  }
							  for(int i=0;i<=main.players.size()-1;i++)
								{
									Player all=Bukkit.getPlayer(main.players.get(i));
									all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10, 1);
								}
							}

			// The increment comes after all checks, so every threshold is tested against the
			// second just shown.
			timerSkyDef++; //le jeu continue jusqu'à ce que la condition de fin soit remplie
			}
		else //en cas de fin de partie
		{
			// The end screen is built only once, while the task keeps running.
			if(msgfin==false) //une fois
			{
				Bukkit.broadcastMessage("\n");//informations de fin
				Bukkit.broadcastMessage("\n");
				Bukkit.broadcastMessage("\n");
				String title="";
				String subtitle="";
	              if(egalite)
	              {
	            	  title="§6§lEgalité ! ";
	            	  subtitle="§6§lPersonne ne gagne !";
	            	  Bukkit.broadcastMessage(title+subtitle); //en cas d'égalité
	              }
	              else if(main.teamsize>1)
	              {
	            	  
	            	  // Reached only in team mode without a draw, so the end check left exactly
	            	  // one team.
	            	  Team team=main.teamsleft.get(0);
	            	  String teamname=team.getDisplayName();
	     
	            	  title="§6§lVictoire de l'équipe ";
	            	  subtitle=main.StringTeamToPrefix(teamname)+teamname+"§6§l !";
	            	  Bukkit.broadcastMessage(title+subtitle); //en cas de victoire normale (équipes activées et une seule restante)
	              }
	              else if(Bukkit.getPlayer(main.playersleft.get(0))!=null && main.isOnline(Bukkit.getPlayer(main.playersleft.get(0))) )
	              {
				    title="§6§lVictoire de ";
				    subtitle="§r§f"+Bukkit.getPlayer(main.playersleft.get(0)).getName()+"§6§l !";
				    Bukkit.broadcastMessage(title+subtitle); //en cas de victoire normale (équipes désactivées et une seule restante)
	              }
	              else
	              {
				  title="§6§lVictoire de ";
				  subtitle="§r§f"+Bukkit.getOfflinePlayer(main.playersleft.get(0)).getName()+"§6§l !";
				  Bukkit.broadcastMessage(title+subtitle); //en cas de victoire hors-jeu et hors-équipes
	              }
		          Bukkit.broadcastMessage("\n"); //saut
		          Bukkit.broadcastMessage(main.recapfin);
          	  	for(int i=0;i<=main.players.size()-1;i++){ //désactivation scoreboard
          	  	  Player player=Bukkit.getPlayer(main.players.get(i));
          	  	 // Dead players are respawned first so they can receive the title.
          	  	 player.spigot().respawn(); //faire réapparaître un joueur
        		  player.sendTitle(title, subtitle); //affiche les informations de fin
	              // Scoreboards are destroyed before the map is cleared. The shared board is shown
	              // instead.
	              if(main.scboard.containsKey(player.getUniqueId())) main.scboard.get(player.getUniqueId()).destroy(); // un spectateur venu en cours de partie n'en a pas
	              player.setScoreboard(main.board);
				 main.kills.put(player.getName(),player.getStatistic(Statistic.PLAYER_KILLS)); //ses kills, pour le classement de fin
          	     }
	          main.scboard.clear();
	          
		      // Only players with at least one kill enter the ranking.
		      for(String pseudo:main.kills.keySet()) //initialise un tableau d'affichage des morts de la partie (pour le meilleur tueur)
				 {
		    	  if(main.getStatKill(pseudo)>0)
		    	  {
		    		  main.kills_list.add(pseudo);
		    	  }
				 }
		  if(main.nbmortspve>0)
		  {
			  main.kills_list.add("§5§l§oPvE"); //le pve peut remplacer un joueur au sommet de l'affichage de kills
		  }
		  // Sorting happens before prefixing because triKills looks up kills by the bare name.
		  main.kills_list=addPrefix( triKills(main.kills_list) ); //ajoute un préfixe qui est totalement invisible pour assurer la position à la liste
		for(int i=0;i<=main.players.size()-1;i++)
		  {
			Player player=Bukkit.getPlayer(main.players.get(i));
			main.fillTabKills(player); //affichage des kills sur la liste des joueurs en linéaire pour tous
		  }
		  msgfin=true;
			}


		}
	}
	}


		

	/**
	 * Formats a count of seconds as mm:ss, or h:mm:ss once it reaches an hour. The hour is not
	 * padded. For example, 3725 gives 1, 02, 05 and 125 gives 02, 05. colorTimer picks gold/yellow
	 * separators instead of green.
	 */
	public String displayTimer(int timer,boolean colorTimer){
		String minstring,secstring;
		int hour=timer/60/60;
		int min=timer/60-hour*60;
		int sec=timer%60;
		if(min<10){minstring="0"+Integer.toString(min);}
		else{minstring=Integer.toString(min);}
		if(sec<10){secstring="0"+Integer.toString(sec);}
		else{secstring=Integer.toString(sec);}
		if(!(colorTimer)){
			if(hour>0){
			return Integer.toString(hour)+"§a:§2§l"+minstring+"§a:§2§l"+secstring;
			}
		else{
			return minstring+"§a:§2§l"+secstring;
				
			}
		}
		else{
		if(hour>0){
		return Integer.toString(hour)+"§6:§e§l"+minstring+"§6:§e§l"+secstring;
			}
			else{
			return minstring+"§6:§e§l"+secstring;
				
			}
		}
	}
	
	/**
	 * Sorts names by kill count, highest first, as a selection sort. Ties keep their input order
	 * because only a strictly greater value replaces the max. For example, a=2, b=5, c=5 gives b,
	 * c, a. The PvE entry is ranked by nbmortspve. The list passed in is emptied.
	 */
	public List<String> triKills(List<String> listkills)
	{
		List<String> newlist=new ArrayList<String>();
		int cpt=0;
		int max=0;
		int j=0 ;
		int i=0;
		int size=listkills.size();
		for(i=0;i<=size-1;i++)
		{
			if(listkills.get(0).equalsIgnoreCase("§5§l§oPvE"))
			{
				max=main.nbmortspve;
			}
			else
			{
				max=main.getStatKill(listkills.get(0));
			}
			cpt=0;
			for(j=0;j<=listkills.size()-1;j++)
			{
				int value;
				if(listkills.get(j).equalsIgnoreCase("§5§l§oPvE"))
				{
					value=main.nbmortspve;
				}
				else
				{
					value=main.getStatKill(listkills.get(j));
				}
				if(max<value)
				{
					max=value;
					cpt=j;
				}
			}
			newlist.add(listkills.get(cpt));
			listkills.remove(cpt);
		}
		
		listkills=newlist;
		return listkills;
	}
	
	/**
	 * Rewrites entries in place. Each leading colour code is cancelled at once by §r, so it does
	 * not show but still sets the text order. PvE gets §c, living players get a white bold name,
	 * and eliminated players get a dark grey name.
	 */
	public List<String> addPrefix(List<String> listkills)
	{
		for(int i=0;i<=listkills.size()-1;i++)
		{
			if(listkills.get(i).equalsIgnoreCase("§5§l§oPvE"))
			{
				listkills.set(i,"§c§r§5§l§oPvE");
			}
			else if(main.playersleft.contains(Bukkit.getOfflinePlayer(listkills.get(i)).getUniqueId()))
			{
				listkills.set(i,"§a§r§f§l"+listkills.get(i));
			}
			else
			{
				listkills.set(i,"§b§r§8"+listkills.get(i));
			}
		}
		return listkills;
	}

}
