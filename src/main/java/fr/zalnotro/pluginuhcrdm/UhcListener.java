package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class UhcListener implements Listener {

	private Mainuhc main;

	public UhcListener(Mainuhc main) {
		this.main = main;
	}

	// Connexion : le joueur entre dans players, et dans answer au même indice (lui-même tant que personne ne lui a écrit)
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		main.players.add(player.getUniqueId());
		main.answer.add(player.getUniqueId());
		main.displayTeams(player);

		if(main.etat == 0) {
			main.fullClear(player);
			player.setGameMode(GameMode.ADVENTURE);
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

	// Déconnexion : il quitte players et answer au même indice, mais reste dans playersleft (voir /uhckill)
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		int i = main.players.indexOf(event.getPlayer().getUniqueId());
		if(i != -1) {
			main.players.remove(i);
			main.answer.remove(i);
		}
	}

	// Mort pendant la partie : le même bilan que /uhckill, avec ses vrais items et le lieu de sa mort
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player killed = event.getEntity();
		if(main.etat == 1) {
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

			if(main.playersleft.contains(killed.getUniqueId()) && !main.partieterminee) {
				String team = "";
				if(main.playerteams.containsKey(killed.getUniqueId()))
					team = main.playerteams.get(killed.getUniqueId());
				if(killed.getKiller() == null)
					main.nbmortspve++; // mort sans tueur : PvE
				main.recapfin = main.recapfin + main.StringTeamToPrefix(team) + killed.getName() + "§f§l est mort.§r\n";
				main.recapfin = main.recapfin + event.getDeathMessage() + "\n";
				event.setDeathMessage(null); // seule l'annonce de sa mort est diffusée
				Bukkit.broadcastMessage(main.StringTeamToPrefix(team) + killed.getName() + "§r§f§l a été tué(e)");
				for(int i = 0; i <= main.players.size()-1; i++) {
					Player all = Bukkit.getPlayer(main.players.get(i));
					all.playSound(all.getLocation(), Sound.WITHER_SPAWN, 10, 1);
				}
				main.playersleft.remove(killed.getUniqueId());
			}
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
			if(event.getEntity() instanceof Player && !main.pvpenabled && main.isHitByPlayer(event.getDamager()))
				event.setCancelled(true);
			if(event.getEntity() instanceof Player && main.mobpassifs && main.isHostile(event.getDamager()))
				event.setCancelled(true);
			if(event.getDamager() instanceof Player) {
				for(PotionEffect effect : ((Player) event.getDamager()).getActivePotionEffects()) {
					if(effect.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
						// on retire les 130 % par niveau du vanilla, on remet nerfstrength % par niveau
						int a = effect.getAmplifier() + 1;
						event.setDamage(event.getDamage() / (1 + 1.3 * a) * (1 + main.nerfstrength / 100.0 * a));
					}
				}
			}
		}
	}

	// Portails : refusés quand le Nether est fermé ; sinon le portail d'arrivée dans le Nether est gardé pour la flèche du scoreboard
	@EventHandler
	public void onPortal(PlayerPortalEvent event) {
		if(!main.nether)
			event.setCancelled(true);
		else if(event.getTo().getWorld().getEnvironment().equals(World.Environment.NETHER))
			main.portail.put(event.getPlayer().getUniqueId(), event.getTo().getBlock());
	}

}
