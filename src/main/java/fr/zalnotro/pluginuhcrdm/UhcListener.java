package fr.zalnotro.pluginuhcrdm;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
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

	// Bloc cassé pendant la partie : Timber, Vein Miner, Random Loots (et les feuilles), Cut Clean, Vanilla +
	// le plug-in fait tomber le loot lui-même : l'événement est annulé pour que ses propres drops ne tombent pas en plus
	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		Material type = block.getType();
		if(main.etat != 1 || player.getGameMode().equals(GameMode.CREATIVE))
			return;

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
			main.breakBlock(event.getBlock(), null, 0);
		}
	}

	// Random Loots : un bloc que l'eau emporte donne son loot aléatoire
	@EventHandler
	public void onFlow(BlockFromToEvent event) {
		Material from = event.getBlock().getType();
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
		if(!main.notchapple && item.getType().equals(Material.GOLDEN_APPLE) && item.getDurability() == 1) {
			event.setCancelled(true);
			event.getPlayer().sendMessage("§cLes pommes de Notch sont désactivées.");
		}
		else if(!main.goldenhead && item.hasItemMeta() && "§9Golden Head".equals(item.getItemMeta().getDisplayName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage("§cLes Golden Heads sont désactivées.");
		}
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
				if(ticks++ >= duree) {
					cancel();
				}
				else if(furnace.getCookTime() > 0) {
					// le four avance de 1 par tick jusqu'à 200 : il faut 200 en fastsmelting*20 ticks
					avance += 10.0 / main.fastsmelting - 1;
					int pas = (int) avance;
					avance -= pas;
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
				if(!drop.getType().equals(Material.ARMOR_STAND) && main.rdmLoots.containsKey(drop.getType()))
					drop.setType(main.rdmLoots.get(drop.getType()));
			}
		}
	}

}
