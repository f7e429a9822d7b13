package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class UhcListener implements Listener {

	private Mainuhc main;

	// les minerais que destroyTimbVein mine en filon (Vein Miner)
	private List<Material> minerais = Arrays.asList(Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE, Material.DIAMOND_ORE,
			Material.LAPIS_ORE, Material.QUARTZ_ORE, Material.EMERALD_ORE, Material.REDSTONE_ORE, Material.GLOWING_REDSTONE_ORE);

	// les pioches, haches et pelles que Hastey Boys enchante, comme dans breakBlock
	private List<Material> outils = Arrays.asList(Material.WOOD_PICKAXE, Material.STONE_PICKAXE, Material.GOLD_PICKAXE, Material.IRON_PICKAXE, Material.DIAMOND_PICKAXE,
			Material.WOOD_AXE, Material.STONE_AXE, Material.GOLD_AXE, Material.IRON_AXE, Material.DIAMOND_AXE,
			Material.WOOD_SPADE, Material.STONE_SPADE, Material.GOLD_SPADE, Material.IRON_SPADE, Material.DIAMOND_SPADE);

	public UhcListener(Mainuhc main) {
		this.main = main;
	}

	// Connexion : le joueur entre dans players, et dans answer au même indice (lui-même tant que personne ne lui a écrit)
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// players and answer grow together so that one index points to the same player in both
		// lists.
		main.players.add(player.getUniqueId());
		main.answer.add(player.getUniqueId());
		main.displayTeams(player);

		if(main.etat == 0) {
			player.setGameMode(GameMode.ADVENTURE); // avant de vider : l'éditeur d'un kit parti avant /finish l'enregistre
			main.fullClear(player);
			main.fillHotbarConfig(player);
		}
		else if(main.playersleft.contains(player.getUniqueId())) {
			// il revient comme il était parti, avec son scoreboard
			if(main.scboard.containsKey(player.getUniqueId()))
				main.scboard.get(player.getUniqueId()).create();
		}
		else {
			player.setGameMode(GameMode.SPECTATOR);
			main.fullClear(player);
			main.fillHotbarSpec(player);
		}
	}

	// Déconnexion : il quitte players et answer au même indice, mais reste dans playersleft (voir /uhckill) ; au lobby, il quitte son équipe
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// i is -1 if the player was never added. Removing by the same index keeps players and
		// answer aligned.
		int i = main.players.indexOf(event.getPlayer().getUniqueId());
		if(i != -1) {
			main.players.remove(i);
			main.answer.remove(i);
		}
		if(main.etat == 0)
			main.leaveTeam(event.getPlayer(), main.getTeam(event.getPlayer()));
	}

	// Mort pendant la partie : le même bilan que /uhckill, avec ses vrais items et le lieu de sa mort
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player killed = event.getEntity();
		if(main.etat == 1) {
			// This is a copy, so removing the armour from it does not change what actually drops.
			// remove takes out only the first equal stack, so an identical copy stays in
			// reviveInv.
			List<ItemStack> drops = new ArrayList<ItemStack>(event.getDrops());
			main.reviveHelm.put(killed.getUniqueId(), killed.getInventory().getHelmet());
			drops.remove(main.reviveHelm.get(killed.getUniqueId()));
			main.reviveChes.put(killed.getUniqueId(), killed.getInventory().getChestplate());
			drops.remove(main.reviveChes.get(killed.getUniqueId()));
			main.reviveLegg.put(killed.getUniqueId(), killed.getInventory().getLeggings());
			drops.remove(main.reviveLegg.get(killed.getUniqueId()));
			main.reviveBoot.put(killed.getUniqueId(), killed.getInventory().getBoots());
			drops.remove(main.reviveBoot.get(killed.getUniqueId()));
			main.reviveInv.put(killed.getUniqueId(), drops);
			main.reviveLoc.put(killed.getUniqueId(), killed.getLocation());

			// After the game ends, or for someone already out of playersleft, the death is not
			// announced or counted again.
			if(main.playersleft.contains(killed.getUniqueId()) && !main.partieterminee) {
				String team = "";
				if(main.playerteams.containsKey(killed.getUniqueId()))
					team = main.playerteams.get(killed.getUniqueId());
				if(killed.getKiller() == null)
					main.nbmortspve++; // mort sans tueur : PvE
				main.recapfin = main.recapfin + main.StringTeamToPrefix(team) + killed.getName() + "§f§l est mort.§r\n";
				// The vanilla message is read here, before the next line clears it.
				main.recapfin = main.recapfin + event.getDeathMessage() + "\n";
				event.setDeathMessage(null); // seule l'annonce de sa mort est diffusée
				Bukkit.broadcastMessage(main.StringTeamToPrefix(team) + killed.getName() + "§r§f§l a été tué(e)");
				for(int i = 0; i <= main.players.size()-1; i++) {
					Player all = Bukkit.getPlayer(main.players.get(i));
					all.playSound(all.getLocation(), Sound.WITHER_SPAWN, 10, 1);
				}
				main.playersleft.remove(killed.getUniqueId());
			}
			// Runs on every death during the game, counted or not.
			main.updateTeamsLeft();

			// le kit de mort, et sa tête pour la recette de la Golden Head
			event.getDrops().addAll(main.inv_mort);
			if(main.goldenhead) {
				ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				SkullMeta headmeta = (SkullMeta) head.getItemMeta();
				headmeta.setOwner(killed.getName());
				head.setItemMeta(headmeta);
				event.getDrops().add(head);
			}
		}
	}

	// Réapparition d'un mort de la partie : spectateur là où il est mort (/revive le ramène avec ses items)
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		if(main.etat == 1 && !main.isAlive(player)) {
			// reviveLoc was set in onDeath for any death during the game.
			event.setRespawnLocation(main.reviveLoc.get(player.getUniqueId()));
			player.setGameMode(GameMode.SPECTATOR);
			main.fullClear(player);
			main.fillHotbarSpec(player);
		}
	}

	// Dégâts pendant la partie : Fireless (feu et lave), No Fall (chute)
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if(main.etat == 1 && event.getEntity() instanceof Player) {
			if(main.fireless && (event.getCause() == DamageCause.FIRE || event.getCause() == DamageCause.FIRE_TICK || event.getCause() == DamageCause.LAVA))
				event.setCancelled(true);
			if(main.nofall && event.getCause() == DamageCause.FALL)
				event.setCancelled(true);
		}
	}

	// Coups pendant la partie : pas de PvP avant son heure, mobs passifs, potions de Force selon nerfstrength
	@EventHandler
	public void onDamageByEntity(EntityDamageByEntityEvent event) {
		if(main.etat == 1) {
			// Uses the raw damager; isHitByPlayer decides for projectiles.
			if(event.getEntity() instanceof Player && !main.pvpenabled && main.isHitByPlayer(event.getDamager()))
				event.setCancelled(true);
			// le tir d'un squelette : c'est le tireur qui compte
			Entity damager = event.getDamager() instanceof Projectile && ((Projectile) event.getDamager()).getShooter() instanceof Entity ? (Entity) ((Projectile) event.getDamager()).getShooter() : event.getDamager();
			if(event.getEntity() instanceof Player && main.mobpassifs && main.isHostile(damager))
				event.setCancelled(true);
			// Only a direct hit by a player is scaled; arrows and other projectiles keep their
			// damage.
			if(event.getDamager() instanceof Player) {
				for(PotionEffect effect : ((Player) event.getDamager()).getActivePotionEffects()) {
					if(effect.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
						// on retire les 130 % par niveau du vanilla, on remet nerfstrength % par niveau
						int a = effect.getAmplifier() + 1;
						// Example: Strength II gives a = 2. With nerfstrength 30, a hit of 10
						// becomes 10 / 3.6 * 1.6 ≈ 4.44. With nerfstrength 130 the damage is
						// unchanged.
						event.setDamage(event.getDamage() / (1 + 1.3 * a) * (1 + main.nerfstrength / 100.0 * a));
					}
				}
			}
		}
	}

	// Portails : refusés quand le Nether est fermé ; sinon le portail d'arrivée dans le Nether est gardé pour la flèche du scoreboard
	@EventHandler
	public void onPortal(PlayerPortalEvent event) {
		// With the Nether closed, portals fail in both directions.
		if(!main.nether)
			event.setCancelled(true);
		else if(event.getTo().getWorld().getEnvironment().equals(World.Environment.NETHER))
			main.portail.put(event.getPlayer().getUniqueId(), event.getTo().getBlock());
	}

	// Clic droit avec un item de la barre d'action, reconnu par son nom
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack item = event.getItem();
		if((event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) || item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName())
			return;

		// Matched on exact display names with colour codes, so the names set by the fill methods
		// must stay identical.
		switch(item.getItemMeta().getDisplayName()) {

		case("§9Configuration"): main.fillConfig(); player.openInventory(main.config); break;
		case("§9Choisir une équipe"): main.fillTeamsMenu(player); player.openInventory(main.teams); break;
		case("§9Spawn"): main.tpSpawn(player); break;
		case("§9Mode créatif"):
			player.setGameMode(GameMode.CREATIVE);
			main.fullClear(player);
			main.fillHotbarCrea(player);
			break;
		case("§9Quitter le mode créatif"):
			player.setGameMode(GameMode.ADVENTURE);
			main.fullClear(player);
			main.fillHotbarConfig(player);
			break;
		case("§9Menu de téléportation"): main.fillSpecTp(player); break;
		default: return;
		}
		// Reached only for a recognised item; other right-clicks keep their vanilla effect.
		event.setCancelled(true);
	}

	// Clic droit d'un spectateur sur un joueur : il voit son inventaire
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent event) {
		if(event.getPlayer().getGameMode() == GameMode.SPECTATOR && event.getRightClicked() instanceof Player)
			main.fillSpecInv(event.getPlayer(), (Player) event.getRightClicked());
	}

	// Clic dans un menu du plug-in, reconnu par son titre : rien n'en sort, la case fait ce qu'elle dit
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		String titre = event.getInventory().getTitle();
		int slot = event.getRawSlot();
		ItemStack item = event.getCurrentItem();

		switch(titre) {

		case("§8Configuration"): clicConfig(player, slot); break;
		case("§8Choix des équipes"): clicEquipes(player, slot, item, event.isRightClick()); break;
		case("§8Options de la bordure"): clicBordure(player, slot, item); break;
		case("§8Options de la partie"): clicPartie(player, slot, item); break;
		case("§8Options du Nether"): clicNether(player, slot, event.isRightClick()); break;
		case("§8Menu des scénarios"): clicScenarios(player, slot, event.isRightClick()); break;
		case("§8Options de Fast Smelting"): clicFastSmelting(player, slot); break;
		case("§8Menu des paramètres"): clicParametres(player, slot); break;
		case("§8Inventaire de départ"): clicInventaire(player, slot, item, true); break;
		case("§8Inventaire de mort"): clicInventaire(player, slot, item, false); break;
		case("§8Menu de téléportation"):
			if(item != null && item.getType() == Material.SKULL_ITEM && Bukkit.getPlayer(((SkullMeta) item.getItemMeta()).getOwner()) != null)
				player.teleport(Bukkit.getPlayer(((SkullMeta) item.getItemMeta()).getOwner()).getLocation());
			else if(item != null && item.getType() == Material.BARRIER)
				player.closeInventory();
			break;
		default:
			// l'inventaire d'un joueur vu par un spectateur se regarde seulement ; sacs à dos et inventaire du joueur restent libres
			if(!titre.startsWith("§8Inventaire de §8§l"))
				return;
		}
		event.setCancelled(true);
	}

	private void clicConfig(Player player, int slot) {
		switch(slot) {

		case(0): main.fillGameOptionsMenu(); player.openInventory(main.gameoptions); break;
		case(3):
			// Cycles from 0 to 3. States 1 and 3 turn on Random Loots, 2 and 3 turn on Random
			// Crafts, and 3 turns on both.
			main.uhcrdmstate = (main.uhcrdmstate + 1) % 4;
			main.fillConfig();
			player.openInventory(main.config);
			break;
		case(5):
			// une seule prégénération à la fois, ChunkPregenTimer remet pregen à false
			if(!main.pregen) {
				main.pregen = true;
				main.pregenMap(player.getWorld());
			}
			break;
		case(8): main.fillNetherMenu(); player.openInventory(main.netherinv); break;
		case(18): main.fillBorderMenu(); player.openInventory(main.border); break;
		case(26): main.fillScenarios(); player.openInventory(main.scenarios); break;
		case(31): main.startGame(player); break;
		case(36): main.fillInvDepart(player); break;
		case(37): main.fillInvMort(player); break;
		case(42): main.fillParametres(); player.openInventory(main.parametres); break;
		case(44): player.closeInventory(); break;
		}
	}

	private void clicEquipes(Player player, int slot, ItemStack item, boolean droit) {
		if(slot >= 9 && slot <= 35 && item != null && item.getType() == Material.BANNER) {
			// la data de la bannière est l'indice de l'équipe
			String team = main.intToStringTeam(item.getDurability());
			// At size 1 the teams do not exist, so nobody can join one; a full team is refused.
			if(main.teamsize > 1 && !main.isTeamFull(team)) {
				main.leaveTeam(player, main.getTeam(player));
				main.joinTeam(player, team);
			}
		}
		else if(slot == 45) {
			// les équipes sont refaites à la nouvelle taille ; createTeams ne les a faites que si la taille dépassait 1
			if(main.teamsize > 1)
				main.eraseTeams();
			if(droit)
				main.teamsize = Math.max(1, main.teamsize - 1);
			else
				main.teamsize++;
			// Every assignment is dropped, so all players are teamless after a size change.
			main.playerteams.clear();
			main.initTabTeams();
			main.createTeams();
		}
		else if(slot == 49) {
			// équipe aléatoire : startGame le placera
			main.leaveTeam(player, main.getTeam(player));
		}
		else {
			if(slot == 53)
				player.closeInventory();
			return;
		}
		main.fillTeamsMenu(player);
		player.openInventory(main.teams);
	}

	// Le nom d'une bannière donne le pas : "§c-500", "§a+10mn"
	private int pas(ItemStack item) {
		// Skips the two-character colour code. "§c-500" gives -500 and "§a+10mn" gives 10. Any
		// other name throws NumberFormatException.
		return Integer.parseInt(item.getItemMeta().getDisplayName().substring(2).replace("mn", ""));
	}

	private void clicBordure(Player player, int slot, ItemStack item) {
		boolean banniere = item != null && item.getType() == Material.BANNER;
		if(banniere && slot <= 8)
			main.borderInit = Math.max(0, main.borderInit + pas(item));
		else if(banniere && slot >= 18 && slot <= 26)
			main.borderFin = Math.max(0, main.borderFin + pas(item));
		else {
			retourFermer(player, slot, 31, 35);
			return;
		}
		main.fillBorderMenu();
		player.openInventory(main.border);
	}

	private void clicPartie(Player player, int slot, ItemStack item) {
		boolean banniere = item != null && item.getType() == Material.BANNER;
		if(banniere && slot <= 8)
			main.pvptime = Math.max(0, main.pvptime + pas(item));
		else if(banniere && slot >= 18 && slot <= 26)
			main.bordertime = Math.max(0, main.bordertime + pas(item));
		else if(slot == 13) {
			main.friendlyfire = !main.friendlyfire;
			// comme createTeams : les équipes mystères gardent le friendly fire
			if(main.teamsize > 1 && !main.mysteryTeams) {
				// Column i of tabteams is team i. Row 0 holds its name, the rows below hold player
				// names, and "" marks an empty place.
				for(int i = 0; i <= 14; i++)
					main.board.getTeam(main.tabteams[0][i]).setAllowFriendlyFire(main.friendlyfire);
			}
		}
		else {
			retourFermer(player, slot, 31, 35);
			return;
		}
		main.fillGameOptionsMenu();
		player.openInventory(main.gameoptions);
	}

	private void clicNether(Player player, int slot, boolean droit) {
		switch(slot) {

		case(4): main.nether = !main.nether; break;
		case(13): main.maudites = !main.maudites; break;
		case(21): main.lvl2 = !main.lvl2; break;
		case(22): main.splash = !main.splash; break;
		case(23): main.allonge = !main.allonge; break;
		case(9): main.regeneration = !main.regeneration; break;
		case(10): main.speed = !main.speed; break;
		case(18): main.fireresi = !main.fireresi; break;
		case(19): main.poison = !main.poison; break;
		case(16): main.instanthealth = !main.instanthealth; break;
		case(17): main.nightvision = !main.nightvision; break;
		case(25): main.jumpboost = !main.jumpboost; break;
		case(26): main.waterbreath = !main.waterbreath; break;
		case(31):
			// de 0 (désactivée) à 130 (vanilla)
			if(droit)
				main.nerfstrength = Math.max(0, main.nerfstrength - 10);
			else
				main.nerfstrength = Math.min(130, main.nerfstrength + 10);
			break;
		default: retourFermer(player, slot, 49, 53); return;
		}
		main.fillNetherMenu();
		player.openInventory(main.netherinv);
	}

	private void clicScenarios(Player player, int slot, boolean droit) {
		switch(slot) {

		case(0):
			main.mysteryTeams = !main.mysteryTeams;
			// les équipes sont refaites pour que leurs préfixes suivent, avec les joueurs déjà placés
			if(main.teamsize > 1) {
				main.eraseTeams();
				main.createTeams();
				for(int i = 0; i <= 14; i++) {
					for(int j = 1; j <= main.tabteams.length-1; j++) {
						if(!main.tabteams[j][i].equalsIgnoreCase(""))
							main.board.getTeam(main.tabteams[0][i]).addPlayer(Bukkit.getOfflinePlayer(main.tabteams[j][i]));
					}
				}
			}
			break;
		case(1): main.cutClean = !main.cutClean; break;
		case(2): main.fillFastSmelting(); player.openInventory(main.menufastsmelting); return;
		case(3):
			// 1.0 : Vanilla + désactivé
			if(droit)
				main.vanillaplus = Math.max(1.0, main.vanillaplus - 1);
			else
				main.vanillaplus++;
			break;
		case(4): main.fireless = !main.fireless; break;
		case(5): main.cateyes = !main.cateyes; break;
		case(6): main.hasteyboys = !main.hasteyboys; break;
		case(7): main.veinminer = !main.veinminer; break;
		case(8): main.timber = !main.timber; break;
		case(9): main.backpack = !main.backpack; break;
		case(10): main.unbreakable = !main.unbreakable; break;
		case(11): main.fireenchantless = !main.fireenchantless; break;
		case(12): main.nofall = !main.nofall; break;
		case(13): main.rodless = !main.rodless; break;
		default: retourFermer(player, slot, 31, 35); return;
		}
		main.fillScenarios();
		player.openInventory(main.scenarios);
	}

	private void clicFastSmelting(Player player, int slot) {
		switch(slot) {

		case(4): main.fastSmelting = !main.fastSmelting; break;
		// Kept between 1 and 10 seconds.
		case(2): main.fastsmelting = Math.max(1, main.fastsmelting - 1); break;
		case(6): main.fastsmelting = Math.min(10, main.fastsmelting + 1); break; // 10 : vanilla
		case(13): main.fillScenarios(); player.openInventory(main.scenarios); return;
		default:
			if(slot == 17)
				player.closeInventory();
			return;
		}
		main.fillFastSmelting();
		player.openInventory(main.menufastsmelting);
	}

	private void clicParametres(Player player, int slot) {
		switch(slot) {

		case(0): main.mobpassifs = !main.mobpassifs; break;
		case(1): main.armorstandrdm = !main.armorstandrdm; break;
		case(2): main.hpvisibles = !main.hpvisibles; break;
		case(3): main.regennaturelle = !main.regennaturelle; break;
		case(4): main.notchapple = !main.notchapple; break;
		case(5): main.goldenhead = !main.goldenhead; break;
		// Cycles 0, 1, 2; gestionmp below does the same.
		case(6): main.gestionjour = (main.gestionjour + 1) % 3; break;
		case(7): main.gestionmp = (main.gestionmp + 1) % 3; break;
		default: retourFermer(player, slot, 13, 17); return;
		}
		main.fillParametres();
		player.openInventory(main.parametres);
	}

	// Retour à la configuration, ou fermeture
	private void retourFermer(Player player, int slot, int retour, int fermer) {
		if(slot == retour) {
			main.fillConfig();
			player.openInventory(main.config);
		}
		else if(slot == fermer)
			player.closeInventory();
	}

	// Inventaire de départ ou de mort : "Modifier" (opérateurs, avant la partie) le met dans l'inventaire du joueur jusqu'au /finish
	private void clicInventaire(Player player, int slot, ItemStack item, boolean depart) {
		// Slot 46 with the comparator is the "Modifier" button.
		if(slot == 46 && item != null && item.getType() == Material.REDSTONE_COMPARATOR) {
			player.closeInventory();
			main.fullClear(player);
			if(depart) {
				main.plaInvDepart = player.getName();
				player.getInventory().setHelmet(main.helmet);
				player.getInventory().setChestplate(main.chestplate);
				player.getInventory().setLeggings(main.leggings);
				player.getInventory().setBoots(main.boots);
				// inv_depart needs at least 36 entries.
				for(int i = 0; i <= 35; i++)
					player.getInventory().setItem(i, main.inv_depart[i]);
			}
			else {
				main.plaInvMort = player.getName();
				for(int i = 0; i <= main.inv_mort.size()-1; i++)
					player.getInventory().setItem(i, main.inv_mort.get(i));
			}
			player.setGameMode(GameMode.CREATIVE);
			player.sendMessage("§aModifiez votre inventaire, puis tapez §2/finish §apour l'enregistrer.");
		}
		else if(item != null && item.getType() != Material.AIR)
			retourFermer(player, slot, 51, 53);
	}

	// /finish remet le mode aventure : l'inventaire du joueur devient celui de départ ou de mort
	@EventHandler
	public void onGameModeChange(PlayerGameModeChangeEvent event) {
		Player player = event.getPlayer();
		if(event.getNewGameMode() != GameMode.ADVENTURE)
			return;

		// Any switch to adventure by the editor saves the kit, including the "Quitter le mode
		// créatif" item and a reconnect during the lobby. An empty name means nobody is editing.
		if(main.plaInvDepart.equalsIgnoreCase(player.getName())) {
			main.helmet = player.getInventory().getHelmet();
			main.chestplate = player.getInventory().getChestplate();
			main.leggings = player.getInventory().getLeggings();
			main.boots = player.getInventory().getBoots();
			// In 1.8 this holds the 36 main slots, which the loop in clicInventaire puts back by
			// index 0 to 35.
			main.inv_depart = player.getInventory().getContents();
			main.plaInvDepart = "";
		}
		else if(main.plaInvMort.equalsIgnoreCase(player.getName())) {
			// Empty slots are skipped, so inv_mort stays a compact list that is added to the drops
			// as is.
			main.inv_mort = new ArrayList<ItemStack>();
			for(ItemStack it : player.getInventory().getContents()) {
				if(it != null)
					main.inv_mort.add(it);
			}
			main.plaInvMort = "";
		}
		else
			return;
		main.fullClear(player);
		main.fillHotbarConfig(player);
	}

	// Bloc cassé pendant la partie : Timber, Vein Miner, Random Loots (et les feuilles), Cut Clean, Vanilla +
	// le plug-in fait tomber le loot lui-même : l'événement est annulé pour que ses propres drops ne tombent pas en plus
	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		Material type = block.getType();
		// Creative players break blocks with vanilla behaviour.
		if(main.etat != 1 || player.getGameMode().equals(GameMode.CREATIVE))
			return;

		// The order of these branches sets the priority. With Random Loots on, an ore that Vein
		// Miner does not take goes to breakBlock, and Cut Clean never applies to it.
		if(main.timber && (type.equals(Material.LOG) || type.equals(Material.LOG_2))) {
			event.setCancelled(true);
			main.destroyTimbVein(block, Arrays.asList(Material.LOG, Material.LOG_2), player.getItemInHand());
		}
		else if(main.veinminer && minerais.contains(type)) {
			event.setCancelled(true);
			// la redstone allumée et éteinte font un seul filon
			if(type.equals(Material.REDSTONE_ORE) || type.equals(Material.GLOWING_REDSTONE_ORE))
				main.destroyTimbVein(block, Arrays.asList(Material.REDSTONE_ORE, Material.GLOWING_REDSTONE_ORE), player.getItemInHand());
			else
				main.destroyTimbVein(block, Arrays.asList(type), player.getItemInHand());
		}
		else if(main.uhcrdmstate == 1 || main.uhcrdmstate == 3 || type.equals(Material.LEAVES) || type.equals(Material.LEAVES_2)) {
			event.setCancelled(true);
			// The cancelled event drops no experience, so the amount is passed on.
			main.breakBlock(block, player.getItemInHand(), event.getExpToDrop());
		}
		else if(main.cutClean && type.equals(Material.IRON_ORE)) {
			event.setCancelled(true);
			casser(block, new ItemStack(Material.IRON_INGOT));
		}
		else if(main.cutClean && type.equals(Material.GOLD_ORE)) {
			event.setCancelled(true);
			casser(block, new ItemStack(Material.GOLD_INGOT));
		}
		else if(main.vanillaplus != 1.0D && type.equals(Material.GRAVEL)) {
			event.setCancelled(true);
			// 1 chance sur 10 en vanilla, vanillaplus fois plus
			if(new Random().nextDouble() < main.vanillaplus / 10.0)
				casser(block, new ItemStack(Material.FLINT));
			else
				casser(block, new ItemStack(Material.GRAVEL));
		}
	}

	// Le bloc disparaît et son loot tombe, comme dans breakBlock
	private void casser(Block block, ItemStack loot) {
		block.setType(Material.AIR);
		main.dropItem(block.getWorld(), block.getLocation(), loot, true);
	}

	// Feuilles qui se décomposent : leur loot passe aussi par breakBlock
	@EventHandler
	public void onDecay(LeavesDecayEvent event) {
		if(main.etat == 1) {
			event.setCancelled(true);
			// Decay has no player, so there is no tool and no experience.
			main.breakBlock(event.getBlock(), null, 0);
		}
	}

	// Random Loots : un bloc que l'eau emporte donne son loot aléatoire
	@EventHandler
	public void onFlow(BlockFromToEvent event) {
		Material from = event.getBlock().getType();
		// Only water counts, not lava. The event is not cancelled, so the water still flows into
		// the emptied block.
		if(main.etat == 1 && (main.uhcrdmstate == 1 || main.uhcrdmstate == 3) && (from.equals(Material.WATER) || from.equals(Material.STATIONARY_WATER))
				&& main.isWaterDestructible(event.getToBlock().getType())) {
			main.breakBlock(event.getToBlock(), null, 0);
		}
	}

	// Random Crafts : le résultat devient son craft aléatoire ; Hastey Boys : pioches, haches et pelles en Efficacité 2 et Solidité 1
	@EventHandler
	public void onCraft(PrepareItemCraftEvent event) {
		ItemStack result = event.getInventory().getResult();
		if(main.etat != 1 || result == null)
			return;

		// Random Crafts runs first, so Hastey Boys tests the final type. A random result that is a
		// tool gets enchanted; a tool recipe turned into something else does not.
		if((main.uhcrdmstate == 2 || main.uhcrdmstate == 3) && main.rdmCrafts.containsKey(result.getType()))
			result.setType(main.rdmCrafts.get(result.getType()));
		if(main.hasteyboys && outils.contains(result.getType())) {
			ItemMeta meta = result.getItemMeta();
			meta.addEnchant(Enchantment.DIG_SPEED, 2, true);
			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			result.setItemMeta(meta);
		}
		event.getInventory().setResult(result);
	}

	// Pommes de Notch et Golden Heads : refusées quand le menu des paramètres les désactive
	@EventHandler
	public void onEat(PlayerItemConsumeEvent event) {
		if(main.etat != 1)
			return;

		ItemStack item = event.getItem();
		// Durability 1 is the enchanted golden apple.
		if(!main.notchapple && item.getType().equals(Material.GOLDEN_APPLE) && item.getDurability() == 1)
			event.setCancelled(true);
		else if(!main.goldenhead && item.hasItemMeta() && "§9Golden Head".equals(item.getItemMeta().getDisplayName()))
			event.setCancelled(true);
	}

	// Alambic : une potion que le menu du Nether désactive ne se fait pas
	@EventHandler
	public void onBrew(BrewEvent event) {
		if(main.etat != 1)
			return;

		ItemStack ingredient = event.getContents().getIngredient();
		boolean refuse = false;
		switch(ingredient.getType()) {
		case GLOWSTONE_DUST: refuse = !main.lvl2; break;
		case REDSTONE: refuse = !main.allonge; break;
		case SULPHUR: refuse = !main.splash; break;
		case FERMENTED_SPIDER_EYE: refuse = !main.maudites; break;
		case GHAST_TEAR: refuse = !main.regeneration; break;
		case SUGAR: refuse = !main.speed; break;
		case MAGMA_CREAM: refuse = !main.fireresi; break;
		case SPIDER_EYE: refuse = !main.poison; break;
		case SPECKLED_MELON: refuse = !main.instanthealth; break;
		case GOLDEN_CARROT: refuse = !main.nightvision; break;
		case RABBIT_FOOT: refuse = !main.jumpboost; break;
		case RAW_FISH: refuse = ingredient.getDurability() == 3 && !main.waterbreath; break; // le poisson-globe
		// Strength stays brewable at any nonzero level; onDamageByEntity scales its effect.
		case BLAZE_POWDER: refuse = main.nerfstrength == 0; break;
		default: break;
		}
		if(refuse)
			event.setCancelled(true);
	}

	// Fast Smelting : tant que brûle ce combustible, un item cuit en fastsmelting secondes au lieu de 10
	@EventHandler
	public void onFurnaceBurn(FurnaceBurnEvent event) {
		if(main.etat != 1 || !main.fastSmelting)
			return;

		final Furnace furnace = (Furnace) event.getBlock().getState();
		final int duree = event.getBurnTime();
		new BukkitRunnable() {
			int ticks = 0;
			double avance = 0;

			@Override
			public void run() {
				// Counts one run per tick and stops once the fuel's burn time in ticks has passed,
				// even if another fuel has since been lit.
				if(ticks++ >= duree) {
					cancel();
				}
				else if(furnace.getCookTime() > 0) {
					// le four avance de 1 par tick jusqu'à 200 : il faut 200 en fastsmelting*20 ticks
					avance += 10.0 / main.fastsmelting - 1;
					int pas = (int) avance;
					avance -= pas;
					// Held at 199 so that the furnace's own tick, not this task, takes it to 200.
					furnace.setCookTime((short) Math.min(199, furnace.getCookTime() + pas));
				}
			}
		}.runTaskTimer(main, 1, 1);
	}

	// Rodless : ni hameçons, ni boules de neige, ni oeufs
	@EventHandler
	public void onLaunch(ProjectileLaunchEvent event) {
		EntityType type = event.getEntity().getType();
		if(main.etat == 1 && main.rodless && (type.equals(EntityType.FISHING_HOOK) || type.equals(EntityType.SNOWBALL) || type.equals(EntityType.EGG)))
			event.setCancelled(true);
	}

	// FireEnchantless : la table d'enchantement ne donne ni Fire Aspect ni Flame
	@EventHandler
	public void onEnchant(EnchantItemEvent event) {
		if(main.etat == 1 && main.fireenchantless) {
			event.getEnchantsToAdd().remove(Enchantment.FIRE_ASPECT);
			event.getEnchantsToAdd().remove(Enchantment.ARROW_FIRE);
		}
	}

	// Unbreakable : les items ne s'usent pas
	@EventHandler
	public void onItemDamage(PlayerItemDamageEvent event) {
		if(main.etat == 1 && main.unbreakable)
			event.setCancelled(true);
	}

	// Randomisation des armor stand (avec Random Loots) : l'armure qu'un armor stand cassé lâche devient son loot aléatoire
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		if(main.etat == 1 && main.armorstandrdm && (main.uhcrdmstate == 1 || main.uhcrdmstate == 3) && event.getEntity().getType().equals(EntityType.ARMOR_STAND)) {
			for(ItemStack drop : event.getDrops()) {
				// The armour stand item itself is never swapped.
				if(!drop.getType().equals(Material.ARMOR_STAND) && main.rdmLoots.containsKey(drop.getType()))
					drop.setType(main.rdmLoots.get(drop.getType()));
			}
		}
	}

}
