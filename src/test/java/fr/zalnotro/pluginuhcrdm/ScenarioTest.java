/*
 * Checks that the plug-in's modes, scenarios and settings change several things: what broken,
 * decayed or washed-away blocks drop, and what crafting, eating, brewing, smelting, launching,
 * enchanting and tool wear give. It also checks that timber does nothing in the lobby or for a
 * creative player. Most tests start a game through game, place blocks with set, drive one server
 * action, and toggle Mainuhc fields between steps. Drops are read through drops, which clears the
 * world of items on each call, so every assertion sees only what fell since the previous one. As
 * these tests use it, uhcrdmstate 1 maps loot through rdmLoots, 2 maps crafts through rdmCrafts,
 * and 0 uses neither.
 */
package fr.zalnotro.pluginuhcrdm;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Furnace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

// Ce que les modes, les scénarios et les paramètres changent en jeu, dans le serveur stand-in
class ScenarioTest {

	// Une partie lancée comme par le bouton du menu, Alice seule (bypass : elle n'a pas gagné d'emblée)
	static StandIn game(int uhcrdmstate) {
		StandIn uhc = new StandIn();
		uhc.main.uhcrdmstate = uhcrdmstate;
		uhc.main.bypass = true;
		uhc.main.startGame(uhc.join("Alice", false));
		return uhc;
	}

	/**
	 * Places a block of the given type and data in the first world and returns it; data is cast to
	 * byte, so values over 127 wrap to negative.
	 */
	static Block set(StandIn uhc, int x, int y, int z, Material type, int data) {
		Block block = uhc.server.getWorlds().get(0).getBlockAt(x, y, z);
		block.setType(type);
		block.setData((byte) data);
		return block;
	}

	/**
	 * Always breaks as Alice, so Alice must be online, or getPlayerExact hands null to breakBlock.
	 */
	static void breaks(StandIn uhc, Block block) {
		uhc.server.breakBlock(uhc.server.getPlayerExact("Alice"), block);
	}

	// Les items tombés depuis la dernière fois (breakBlock les fait tomber quelques ticks après), triés
	static List<Material> drops(StandIn uhc) {
		uhc.tick(5);
		List<Material> types = new ArrayList<>();
		// types.add always returns true, so removeIf deletes every Item entity while recording its
		// type and leaves other entities in place.
		uhc.server.getWorlds().get(0).getEntities().removeIf(e -> e instanceof Item && types.add(((Item) e).getItemStack().getType()));
		Collections.sort(types);
		return types;
	}

	static List<Material> sorted(Material... types) {
		// List.of gives an immutable list, so it is copied into an ArrayList that Collections.sort
		// can reorder.
		List<Material> list = new ArrayList<>(List.of(types));
		Collections.sort(list);
		return list;
	}

	@Test
	void randomLootsDropTheCounterpartOfTheBlockAndOfWhatItHolds() {
		StandIn uhc = game(1);
		Map<Material, Material> loots = uhc.main.rdmLoots;
		Block stone = set(uhc, 0, 100, 0, STONE, 0);
		// The torch stands on the stone, and breaking the stone must also remove it and drop the
		// rdmLoots counterpart of both blocks.
		Block torch = set(uhc, 0, 101, 0, TORCH, 5);
		breaks(uhc, stone);
		assertEquals(sorted(loots.get(STONE), loots.get(TORCH)), drops(uhc));
		assertEquals(AIR, torch.getType());

		// In mode 2 the same stone drops itself.
		uhc.main.uhcrdmstate = 2;
		breaks(uhc, set(uhc, 0, 100, 0, STONE, 0));
		assertEquals(List.of(STONE), drops(uhc));
	}

	@Test
	void decayedLeavesAndBlocksWashedAwayGoThroughBreakBlock() {
		StandIn uhc = game(1);
		// At vanillaplus 200 the decayed leaves are expected to give an apple.
		uhc.main.vanillaplus = 200;
		// Only the torch keeps a counterpart, so the flow below must drop DIAMOND.
		uhc.main.rdmLoots.clear();
		uhc.main.rdmLoots.put(TORCH, DIAMOND);
		uhc.server.decay(set(uhc, 0, 100, 0, LEAVES, 0));
		assertTrue(drops(uhc).contains(APPLE));

		Block water = set(uhc, 0, 100, 0, STATIONARY_WATER, 0);
		// Water from (0,100,0) flowing into the torch at (1,100,0) washes it away through
		// BlockFromToEvent.
		uhc.server.flow(water, set(uhc, 1, 100, 0, TORCH, 5));
		assertEquals(List.of(DIAMOND), drops(uhc));

		uhc.main.uhcrdmstate = 0;
		uhc.server.flow(water, set(uhc, 1, 100, 0, TORCH, 5));
		assertEquals(List.of(TORCH), drops(uhc));
	}

	@Test
	void timberTakesTheTreeAndVeinMinerTheVein() {
		StandIn uhc = game(0);
		uhc.main.timber = uhc.main.veinminer = true;
		// Logs fill y 100 to 103 at x 0, and a LOG_2 at (1,104,1) touches the top log only by a
		// corner; all five must drop, so timber follows diagonals and both log kinds.
		for (int y = 100; y < 104; y++)
			set(uhc, 0, y, 0, LOG, 0);
		set(uhc, 1, 104, 1, LOG_2, 0);
		breaks(uhc, uhc.server.getWorlds().get(0).getBlockAt(0, 100, 0));
		assertEquals(sorted(LOG, LOG, LOG, LOG, LOG_2), drops(uhc));

		set(uhc, 10, 100, 0, IRON_ORE, 0);
		set(uhc, 11, 101, 0, IRON_ORE, 0);
		// The iron ores at (10,100,0) and (11,101,0) touch by an edge, and the coal beside the
		// first must stay, so the vein keeps to one ore type.
		Block coal = set(uhc, 9, 100, 0, COAL_ORE, 0);
		set(uhc, 20, 100, 0, GLOWING_REDSTONE_ORE, 0);
		// Breaking this redstone ore must also take the glowing one below it.
		breaks(uhc, set(uhc, 20, 101, 0, REDSTONE_ORE, 0));
		breaks(uhc, uhc.server.getWorlds().get(0).getBlockAt(10, 100, 0));
		assertEquals(sorted(IRON_ORE, IRON_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE), drops(uhc));
		assertEquals(COAL_ORE, coal.getType());

		// With both off, the log above stays and only the two broken blocks drop.
		uhc.main.timber = uhc.main.veinminer = false;
		Block top = set(uhc, 0, 101, 0, LOG, 0);
		breaks(uhc, set(uhc, 0, 100, 0, LOG, 0));
		set(uhc, 10, 101, 0, IRON_ORE, 0);
		breaks(uhc, set(uhc, 10, 100, 0, IRON_ORE, 0));
		assertEquals(sorted(LOG, IRON_ORE), drops(uhc));
		assertEquals(LOG, top.getType());
	}

	@Test
	void aDoubleBlockComesBackWithItsData() {
		StandIn uhc = game(0);
		// Server.schedule raises delay 0 to 1, so the task runs from the first tick, once per
		// tick; four ticks later the block must be wool with data 14.
		new DoubleBlockTimer(uhc.server.getWorlds().get(0), 0, 100, 0, WOOL, (byte) 14).runTaskTimer(uhc.main, 0, 1);
		uhc.tick(4);
		Block block = uhc.server.getWorlds().get(0).getBlockAt(0, 100, 0);
		assertEquals(WOOL, block.getType());
		assertEquals(14, block.getData());
	}

	@Test
	void cutCleanSmeltsIronAndGoldButNotInRandomLoots() {
		StandIn uhc = game(0);
		uhc.main.cutClean = true;
		breaks(uhc, set(uhc, 0, 100, 0, IRON_ORE, 0));
		breaks(uhc, set(uhc, 1, 100, 0, GOLD_ORE, 0));
		assertEquals(List.of(IRON_INGOT, GOLD_INGOT), drops(uhc));
		uhc.main.veinminer = true;
		// In mode 2 with vein miner, the two-block gold vein gives two ingots, so cut clean also
		// reaches blocks the vein takes.
		uhc.main.uhcrdmstate = 2;
		set(uhc, 0, 101, 0, GOLD_ORE, 0);
		breaks(uhc, set(uhc, 0, 100, 0, GOLD_ORE, 0));
		assertEquals(List.of(GOLD_INGOT, GOLD_INGOT), drops(uhc));
		uhc.main.veinminer = false;

		uhc.main.uhcrdmstate = 1;
		// With iron ore mapped to diamond in mode 1, the broken ore drops DIAMOND rather than an
		// ingot, even with cut clean on.
		uhc.main.rdmLoots.put(IRON_ORE, DIAMOND);
		breaks(uhc, set(uhc, 0, 100, 0, IRON_ORE, 0));
		uhc.main.cutClean = false;
		uhc.main.uhcrdmstate = 0;
		breaks(uhc, set(uhc, 1, 100, 0, IRON_ORE, 0));
		assertEquals(sorted(DIAMOND, IRON_ORE), drops(uhc));
	}

	@Test
	void vanillaPlusScalesFlintAndApples() {
		StandIn uhc = game(0);
		// At 10, all 20 gravel blocks must drop flint; at 200, all 5 leaves must drop an apple.
		uhc.main.vanillaplus = 10;
		for (int x = 0; x < 20; x++)
			breaks(uhc, set(uhc, x, 100, 0, GRAVEL, 0));
		assertEquals(Collections.nCopies(20, FLINT), drops(uhc));
		uhc.main.vanillaplus = 200;
		for (int x = 0; x < 5; x++)
			breaks(uhc, set(uhc, x, 100, 0, LEAVES, 0));
		assertEquals(5, Collections.frequency(drops(uhc), APPLE));

		// At 1 the test asks only for some gravel among the drops and fewer than 20 apples from 20
		// leaves, without pinning exact counts.
		uhc.main.vanillaplus = 1;
		for (int x = 0; x < 20; x++) {
			breaks(uhc, set(uhc, x, 100, 0, GRAVEL, 0));
			breaks(uhc, set(uhc, x, 101, 0, LEAVES, 0));
		}
		List<Material> drops = drops(uhc);
		assertTrue(drops.contains(GRAVEL) && Collections.frequency(drops, APPLE) < 20);
	}

	@Test
	void randomCraftsChangeTheResultAndHasteyBoysEnchantsTools() {
		StandIn uhc = game(2);
		// la recette vanilla de la pioche en fer, que le serveur stand-in n'a pas
		Bukkit.addRecipe(new ShapedRecipe(new ItemStack(IRON_PICKAXE)).shape("III", " S ", " S ").setIngredient('I', IRON_INGOT).setIngredient('S', STICK));
		ItemStack i = new ItemStack(IRON_INGOT), s = new ItemStack(STICK);
		uhc.main.hasteyboys = true;
		uhc.main.rdmCrafts.put(IRON_PICKAXE, DIAMOND_SPADE);
		// The nine items fill the grid row by row, matching the shape III / S / S with null where
		// the shape has spaces.
		ItemStack tool = uhc.server.craft(i, i, i, null, s, null, null, s, null).getResult();
		// Mode 2 swaps the pickaxe for its rdmCrafts result, and hastey boys puts efficiency 2 and
		// unbreaking 1 on it.
		assertEquals(DIAMOND_SPADE, tool.getType());
		assertEquals(2, tool.getEnchantmentLevel(Enchantment.DIG_SPEED));
		assertEquals(1, tool.getEnchantmentLevel(Enchantment.DURABILITY));

		uhc.main.uhcrdmstate = 0;
		uhc.main.hasteyboys = false;
		tool = uhc.server.craft(i, i, i, null, s, null, null, s, null).getResult();
		assertEquals(IRON_PICKAXE, tool.getType());
		assertTrue(tool.getEnchantments().isEmpty());
	}

	@Test
	void notchApplesAndGoldenHeadsAreRefusedUnlessAllowed() {
		StandIn uhc = game(0);
		ItemStack o = new ItemStack(GOLD_INGOT);
		// Eight gold ingots around a skull of durability 3 match the head recipe that onEnable
		// registers.
		ItemStack head = uhc.server.craft(o, o, o, o, new ItemStack(SKULL_ITEM, 1, (short) 3), o, o, o, o).getResult();
		Player alice = uhc.server.getPlayerExact("Alice");
		List<ItemStack> food = List.of(new ItemStack(GOLDEN_APPLE, 1, (short) 1), head);
		for (ItemStack item : food) {
			// Slot 0 is the slot held here; a refused meal returns false and leaves the item in
			// hand.
			alice.getInventory().setItem(0, item);
			assertFalse(uhc.server.eat(alice));
			assertEquals(item, alice.getItemInHand());
		}
		// A plain golden apple is eaten even with both options off.
		alice.getInventory().setItem(0, new ItemStack(GOLDEN_APPLE));
		assertTrue(uhc.server.eat(alice));

		uhc.main.notchapple = uhc.main.goldenhead = true;
		for (ItemStack item : food) {
			alice.getInventory().setItem(0, item);
			assertTrue(uhc.server.eat(alice));
		}
	}

	@Test
	void aBrewIsRefusedByEachNetherOption() {
		StandIn uhc = game(0);
		Mainuhc m = uhc.main;
		// Every brewing option is set off, while lvl2 keeps its value.
		m.allonge = m.splash = m.maudites = m.regeneration = m.speed = m.fireresi = m.poison = m.instanthealth = m.nightvision = m.jumpboost = m.waterbreath = false;
		m.nerfstrength = 0;
		List<ItemStack> ingredients = new ArrayList<>(); // les 13 premiers refusés, puis deux permis
		// These twelve are indexes 0 to 11; raw fish of durability 3 is 12, plain raw fish 13 and
		// nether stalk 14.
		for (Material type : List.of(GLOWSTONE_DUST, REDSTONE, SULPHUR, FERMENTED_SPIDER_EYE, GHAST_TEAR, SUGAR, MAGMA_CREAM, SPIDER_EYE, SPECKLED_MELON,
				GOLDEN_CARROT, RABBIT_FOOT, BLAZE_POWDER))
			ingredients.add(new ItemStack(type));
		ingredients.addAll(List.of(new ItemStack(RAW_FISH, 1, (short) 3), new ItemStack(RAW_FISH), new ItemStack(NETHER_STALK)));
		List<BrewingStand> stands = new ArrayList<>();
		for (ItemStack ingredient : ingredients) {
			// Each stand takes its own x, from 0 to 14, with a potion in slot 0 and the ingredient
			// under test.
			BrewingStand stand = (BrewingStand) set(uhc, stands.size(), 100, 0, BREWING_STAND, 0).getState();
			stand.getInventory().setItem(0, new ItemStack(POTION));
			stand.getInventory().setIngredient(ingredient);
			stands.add(stand);
		}
		// After 401 ticks a permitted brew has used its ingredient and a refused one still holds
		// it, so index n must be non-null exactly when n < 13.
		uhc.tick(401);
		for (int n = 0; n < stands.size(); n++)
			assertEquals(n < 13, stands.get(n).getInventory().getIngredient() != null, ingredients.get(n).toString());

		// With every option on, lvl2 included, and nerfstrength at 130, all fifteen ingredients
		// must be used up.
		m.lvl2 = m.allonge = m.splash = m.maudites = m.regeneration = m.speed = m.fireresi = m.poison = m.instanthealth = m.nightvision = m.jumpboost = m.waterbreath = true;
		m.nerfstrength = 130;
		uhc.tick(401);
		for (BrewingStand stand : stands)
			assertNull(stand.getInventory().getIngredient());
	}

	/**
	 * Each furnace gets two iron ore and one coal at the given x.
	 */
	static Furnace furnace(StandIn uhc, int x) {
		Furnace furnace = (Furnace) set(uhc, x, 100, 0, FURNACE, 0).getState();
		furnace.getInventory().setSmelting(new ItemStack(IRON_ORE, 2));
		furnace.getInventory().setFuel(new ItemStack(COAL));
		return furnace;
	}

	@Test
	void fastSmeltingSmeltsInItsSeconds() {
		StandIn uhc = game(0);
		Furnace vanilla = furnace(uhc, 0);
		uhc.tick(45);
		assertNull(vanilla.getInventory().getResult());

		// Both the flag and fastsmelting at 2 are set; the furnace placed after them must hold one
		// ingot after its first 45 ticks.
		uhc.main.fastSmelting = true;
		uhc.main.fastsmelting = 2;
		Furnace fast = furnace(uhc, 1);
		uhc.tick(45);
		assertEquals(new ItemStack(IRON_INGOT), fast.getInventory().getResult());
		// The furnace placed before the flag keeps the vanilla pace: nothing at tick 90 and one
		// ingot by tick 205.
		assertNull(vanilla.getInventory().getResult());
		uhc.tick(115);
		assertEquals(new ItemStack(IRON_INGOT), vanilla.getInventory().getResult());
	}

	@Test
	void rodlessStopsHooksSnowballsAndEggs() {
		StandIn uhc = game(0);
		Player alice = uhc.server.getPlayerExact("Alice");
		uhc.main.rodless = true;
		// A launch the plug-in cancels comes back null and never enters the world.
		for (EntityType type : List.of(EntityType.FISHING_HOOK, EntityType.SNOWBALL, EntityType.EGG))
			assertNull(uhc.server.launch(alice, type));
		assertNotNull(uhc.server.launch(alice, EntityType.ARROW));
		uhc.main.rodless = false;
		assertNotNull(uhc.server.launch(alice, EntityType.FISHING_HOOK));
	}

	@Test
	void fireEnchantlessTakesFireAspectAndFlameOut() {
		StandIn uhc = game(0);
		ItemStack sword = new ItemStack(DIAMOND_SWORD), bow = new ItemStack(BOW), other = new ItemStack(DIAMOND_SWORD);
		uhc.main.fireenchantless = true;
		// The sword keeps unbreaking 3 but loses fire aspect; the bow's offer holds only flame, so
		// it is left bare.
		uhc.server.enchant(sword, Map.of(Enchantment.FIRE_ASPECT, 2, Enchantment.DURABILITY, 3));
		uhc.server.enchant(bow, Map.of(Enchantment.ARROW_FIRE, 1));
		assertEquals(Map.of(Enchantment.DURABILITY, 3), sword.getEnchantments());
		assertTrue(bow.getEnchantments().isEmpty());
		uhc.main.fireenchantless = false;
		uhc.server.enchant(other, Map.of(Enchantment.FIRE_ASPECT, 2));
		assertEquals(Map.of(Enchantment.FIRE_ASPECT, 2), other.getEnchantments());
	}

	@Test
	void unbreakableItemsDoNotWear() {
		StandIn uhc = game(0);
		Player alice = uhc.server.getPlayerExact("Alice");
		ItemStack sword = new ItemStack(IRON_SWORD);
		uhc.main.unbreakable = true;
		// With unbreakable on, the wear is cancelled and durability stays 0; with it off, one
		// point is taken.
		uhc.server.damageItem(alice, sword, 1);
		assertEquals(0, sword.getDurability());
		uhc.main.unbreakable = false;
		uhc.server.damageItem(alice, sword, 1);
		assertEquals(1, sword.getDurability());
	}

	@Test
	void aBrokenArmorStandDropsRandomArmourWithRandomLoots() {
		StandIn uhc = game(1);
		Map<Material, Material> loots = uhc.main.rdmLoots;
		for (int c = 0; c < 3; c++) { // le paramètre avec Random Loots, puis sans le paramètre, puis sans Random Loots
			uhc.main.armorstandrdm = c != 1;
			uhc.main.uhcrdmstate = c == 2 ? 2 : 1;
			World world = uhc.server.getWorlds().get(0);
			ArmorStand stand = world.spawn(world.getSpawnLocation(), ArmorStand.class);
			stand.setHelmet(new ItemStack(LEATHER_HELMET));
			stand.setChestplate(new ItemStack(IRON_CHESTPLATE));
			stand.setLeggings(new ItemStack(GOLD_LEGGINGS));
			stand.setBoots(new ItemStack(DIAMOND_BOOTS));
			// One point of damage is expected to break the stand, dropping the stand item and its
			// four armour pieces, mapped through rdmLoots only when c is 0.
			stand.damage(1);
			assertEquals(c == 0 ? sorted(ARMOR_STAND, loots.get(LEATHER_HELMET), loots.get(IRON_CHESTPLATE), loots.get(GOLD_LEGGINGS), loots.get(DIAMOND_BOOTS))
					: sorted(ARMOR_STAND, LEATHER_HELMET, IRON_CHESTPLATE, GOLD_LEGGINGS, DIAMOND_BOOTS), drops(uhc));
		}
	}

	@Test
	void nothingChangesInTheLobbyNorForACreativePlayer() {
		StandIn uhc = new StandIn();
		// Alice joins but no game starts, so with timber on, breaking the bottom log leaves the
		// top one.
		uhc.join("Alice", false);
		uhc.main.timber = true;
		Block top = set(uhc, 0, 101, 0, LOG, 0);
		breaks(uhc, set(uhc, 0, 100, 0, LOG, 0));
		assertEquals(LOG, top.getType());

		uhc.main.bypass = true;
		uhc.main.startGame(uhc.server.getPlayerExact("Alice"));
		// Once the game runs, a creative player still does not fell the tree; Server.breakBlock
		// also gives no drops in creative.
		uhc.server.getPlayerExact("Alice").setGameMode(GameMode.CREATIVE);
		breaks(uhc, set(uhc, 0, 100, 0, LOG, 0));
		assertEquals(LOG, top.getType());
	}
}
