/*
 * Drives the lobby hotbar items, the chest menus and the start and death kit editors by clicking
 * as players through StandIn. host joins Alice as an operator and uses her slot 0 item, which
 * opens the Configuration menu. clicks then sends left or right clicks, always as Alice, to
 * whatever inventory she has open, so each run of slots depends on the menu the previous click
 * opened. title and lore read the open view back, and the asserts check the Mainuhc fields each
 * menu changes.
 */
package fr.zalnotro.pluginuhcrdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

// La barre d'action du lobby, les menus de configuration et les inventaires de départ et de mort
class LobbyMenuTest {

	// L'hôte Alice (opérateur) prend l'item de la case 0 de sa barre, la Configuration, et l'utilise
	static Player host(StandIn uhc) {
		Player alice = uhc.join("Alice", true);
		uhc.use("Alice");
		return alice;
	}

	/**
	 * The held slot is changed before the use, so the item in that hotbar slot is the one used.
	 */
	static void use(StandIn uhc, Player player, int hotbar) {
		player.getInventory().setHeldItemSlot(hotbar);
		uhc.use(player.getName());
	}

	static void clicks(StandIn uhc, boolean right, int... slots) {
		for (int slot : slots)
			uhc.click("Alice", slot, right);
	}

	static String title(Player player) {
		// title gives null when no inventory is open, as after a kit editor hands the player over
		// to creative.
		return player.getOpenInventory() == null ? null : player.getOpenInventory().getTitle();
	}

	static String lore(Player player, int slot) {
		// Every lore line is joined with commas, so an assert compares the whole lore as one
		// string.
		return String.join(",", player.getOpenInventory().getItem(slot).getItemMeta().getLore());
	}

	@Test
	void hotbarOpensTheMenusGoesToSpawnAndSwitchesCreative() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		assertEquals("§8Configuration", title(alice));
		// Hotbar slot 2 opens the team choice.
		use(uhc, alice, 2);
		assertEquals("§8Choix des équipes", title(alice));

		// Alice is first moved away from the spawn so her return can be seen. The use of the slot
		// 4 item is cancelled, and her X becomes the spawn X.
		alice.teleport(new Location(alice.getWorld(), 300, 80, 300));
		PlayerInteractEvent spawn = new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR, alice.getInventory().getItem(4));
		uhc.server.getPluginManager().callEvent(spawn);
		assertTrue(spawn.isCancelled());
		assertEquals(alice.getWorld().getSpawnLocation().getX(), alice.getLocation().getX());

		// Slot 8 switches to creative and empties the hotbar. Using the same held slot again
		// brings adventure back, along with the lobby items, a DIODE in slot 0.
		use(uhc, alice, 8);
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertNull(alice.getInventory().getItem(0));
		uhc.use("Alice");
		assertEquals(GameMode.ADVENTURE, alice.getGameMode());
		assertEquals(Material.DIODE, alice.getInventory().getItem(0).getType());
	}

	@Test
	void duringTheGameAPlayerComesBackAsHeLeftAnyoneElseWatches() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		// bypass keeps this one-player game from ending at once.
		uhc.main.bypass = true;
		uhc.main.startGame(alice);
		uhc.tick(20 * 6);
		alice.getInventory().setItem(5, new ItemStack(Material.DIAMOND));
		// Alice leaves and rejoins mid-game, and gets back her mode, the diamond in slot 5 and the
		// game sidebar. Dave, never in the game, becomes a spectator with the teleport menu in
		// slot 0.
		uhc.server.perform("Alice quit");
		uhc.join("Alice", true);
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(Material.DIAMOND, alice.getInventory().getItem(5).getType());
		assertTrue(uhc.server.sidebar(alice).contains("§o§8by UhcHost"));

		Player dave = uhc.join("Dave", false);
		assertEquals(GameMode.SPECTATOR, dave.getGameMode());
		assertEquals("§9Menu de téléportation", dave.getInventory().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	void spectatorTeleportsByAHeadAndViewsAPlayersInventory() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		Player bob = uhc.join("Bob", false);
		uhc.main.joinTeam(alice, "RED");
		uhc.main.joinTeam(bob, "GREEN");
		uhc.main.startGame(alice);
		// Bob's apple is set after the start so his inventory view has something to show. Carl,
		// joining after the start, becomes a spectator.
		bob.getInventory().setItem(0, new ItemStack(Material.APPLE));
		Player carl = uhc.join("Carl", false);

		uhc.use("Carl");
		assertEquals("§8Menu de téléportation", title(carl));
		// Slot 0 of the teleport menu takes Carl to Alice's position.
		uhc.click("Carl", 0, false);
		assertEquals(alice.getLocation().getX(), carl.getLocation().getX());

		uhc.server.perform("Carl use Bob");
		assertEquals("§8Inventaire de §8§lBob", title(carl));
		// The view shows Bob's slot 0 at slot 36. The click there is cancelled: nothing reaches
		// Carl's cursor and the apple stays shown.
		uhc.click("Carl", 36, false);
		assertNull(carl.getItemOnCursor());
		assertEquals(Material.APPLE, carl.getOpenInventory().getItem(36).getType());
	}

	@Test
	void configurationCyclesTheModeRunsOnePregenerationAndStartsTheGame() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// Three clicks on slot 3 leave uhcrdmstate at 0 with Aucun as its lore, and one more moves
		// it to 1.
		clicks(uhc, false, 3, 3, 3);
		assertEquals(0, uhc.main.uhcrdmstate);
		assertTrue(lore(alice, 3).startsWith("§3§lAucun"));
		clicks(uhc, false, 3);
		assertEquals(1, uhc.main.uhcrdmstate);

		// A second click on slot 5 during the run starts no other pregeneration, so only one
		// message is sent. With borderInit at 100, the run is over within 300 ticks, leaving
		// pregen false, and a further click sets it again.
		uhc.main.borderInit = 100;
		clicks(uhc, false, 5, 5);
		assertEquals(1, alice.messages.stream().filter(m -> m.contains("Prégénération de la map en cours")).count());
		uhc.tick(300);
		assertFalse(uhc.main.pregen);
		clicks(uhc, false, 5);
		assertTrue(uhc.main.pregen);

		// Slot 31 starts the game, moving etat to 1.
		clicks(uhc, false, 31);
		assertEquals(1, uhc.main.etat);
	}

	@Test
	void teamBannersJoinAndTheRandomBannerLeaves() {
		StandIn uhc = new StandIn();
		// Alice joins without operator rights. Bob and Carl already hold both places of GREEN.
		Player alice = uhc.join("Alice", false);
		uhc.main.joinTeam(uhc.join("Bob", false), "GREEN");
		uhc.main.joinTeam(uhc.join("Carl", false), "GREEN");
		use(uhc, alice, 2);

		// Slot 11 puts Alice in RED, both in the plugin's record and in the scoreboard team. Its
		// lore lists members first, then [Vide] for each free place. The click on slot 13 then
		// leaves her team unchanged.
		clicks(uhc, false, 11);
		assertEquals("RED", uhc.main.getTeam(alice));
		assertTrue(uhc.main.board.getTeam("RED").hasPlayer(alice));
		assertEquals("§eAlice,§8[Vide]", lore(alice, 11));
		clicks(uhc, false, 13);
		assertEquals("RED", uhc.main.getTeam(alice));

		// Slot 49 removes her from any team, and a click on an empty grid slot does not put her
		// back.
		clicks(uhc, false, 49);
		assertFalse(uhc.main.isInSomeTeam(alice));
		assertEquals("§8[Vide],§8[Vide]", lore(alice, 11));
		clicks(uhc, false, 30); // une case vide de la grille
		assertFalse(uhc.main.isInSomeTeam(alice));

		// Bob quitte le lobby : il quitte son équipe, la partie se lance sans lui
		uhc.server.perform("Bob quit");
		assertFalse(uhc.main.isInSomeTeam(uhc.server.getOfflinePlayer("Bob")));
		uhc.main.startGame(alice);
		assertTrue(uhc.main.playersleft.contains(uhc.server.getPlayerExact("Carl").getUniqueId()));
	}

	@Test
	void teamSizeMakesTheTeamsAgainAndNeverGoesUnderOne() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", false);
		uhc.main.joinTeam(alice, "RED");
		use(uhc, alice, 2);
		// A left click on slot 45 raises teamsize to 3 and rebuilds the teams, so RED is empty and
		// Alice is in no team.
		clicks(uhc, false, 45);
		assertEquals(3, uhc.main.teamsize);
		assertEquals("§9Taille des équipes : §b§l3", alice.getOpenInventory().getItem(45).getItemMeta().getDisplayName());
		assertFalse(uhc.main.isInSomeTeam(alice));
		assertTrue(uhc.main.board.getTeam("RED").getEntries().isEmpty());

		// Three right clicks bring it to 1, where no RED team exists. A click on slot 11 in that
		// state joins nothing. Slot 45 then raises the size again and rebuilds RED with its §c
		// prefix, still without Alice.
		clicks(uhc, true, 45, 45, 45);
		assertEquals(1, uhc.main.teamsize);
		assertNull(uhc.main.board.getTeam("RED"));
		clicks(uhc, false, 11, 45);
		assertFalse(uhc.main.isInSomeTeam(alice));
		assertEquals("§c", uhc.main.board.getTeam("RED").getPrefix());
	}

	@Test
	void borderBannersChangeTheBorders() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// Slot 18 opens the border options. After the clicks on 1 and 26, the two sizes are 900
		// and 800, and slot 22's lore shows the final size first.
		clicks(uhc, false, 18, 1, 26);
		assertEquals("§8Options de la bordure", title(alice));
		assertEquals(900, uhc.main.borderInit);
		assertEquals(800, uhc.main.borderFin);
		assertTrue(lore(alice, 22).startsWith("§b§l800§3x"));
		// Slot 31 leads back to Configuration.
		clicks(uhc, false, 31);
		assertEquals("§8Configuration", title(alice));
	}

	@Test
	void gameOptionsChangeTheTimesAndFriendlyFireOnTheTeams() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// After this path PvP comes at 30 minutes and the border at 55. Friendly fire is on, on
		// the scoreboard teams as well. /info then reports both times in minutes.
		clicks(uhc, false, 0, 8, 19, 13);
		assertEquals(30, uhc.main.pvptime);
		assertEquals(55, uhc.main.bordertime);
		assertTrue(uhc.main.friendlyfire);
		assertTrue(uhc.main.board.getTeam("RED").allowFriendlyFire());
		assertEquals("§aActivé", lore(alice, 13));
		alice.messages.clear();
		uhc.type("Alice", "/info");
		assertTrue(alice.messages.stream().anyMatch(m -> m.contains("§5PvP : §930mn") && m.contains("§5Bordure : §955mn")));
	}

	@Test
	void netherMenuTogglesItsOptions() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// After this path, nether, splash and waterbreath are all false, and slot 4's lore reads
		// Désactivé.
		clicks(uhc, false, 8, 4, 22, 26);
		assertEquals("§8Options du Nether", title(alice));
		assertFalse(uhc.main.nether || uhc.main.splash || uhc.main.waterbreath);
		assertEquals("§cDésactivé", lore(alice, 4));
		// One right click on slot 31 gives 120. The bounds test below shows that left clicks there
		// stop at 130.
		clicks(uhc, true, 31);
		assertEquals(120, uhc.main.nerfstrength);
		clicks(uhc, false, 49);
		assertEquals("§8Configuration", title(alice));
	}

	@Test
	void scenariosToggleAndFastSmellingHasItsMenu() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// These clicks turn timber and rodless on and set vanillaplus to 2.0. Slot 8's lore reads
		// Activé.
		clicks(uhc, false, 26, 8, 13, 3);
		assertTrue(uhc.main.timber && uhc.main.rodless);
		assertEquals(2.0, uhc.main.vanillaplus);
		assertEquals("§aActivé", lore(alice, 8));

		// After these clicks the Fast Smelting options are open, fastSmelting is on and
		// fastsmelting is 9. The click on 13 returns to a view whose slot 2 lore reads Activé.
		clicks(uhc, false, 2, 4, 2);
		assertEquals("§8Options de Fast Smelting", title(alice));
		assertTrue(uhc.main.fastSmelting);
		assertEquals(9, uhc.main.fastsmelting);
		clicks(uhc, false, 13);
		assertEquals("§aActivé", lore(alice, 2));
	}

	@Test
	void mysteryTeamsMakesTheTeamsAgainWithTheirPlayers() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		uhc.main.joinTeam(alice, "RED");
		// Mystery teams rebuild the teams with the white §f prefix in place of the colour, and
		// Alice stays in RED.
		clicks(uhc, false, 26, 0);
		assertEquals("§f", uhc.main.board.getTeam("RED").getPrefix());
		assertTrue(uhc.main.board.getTeam("RED").hasPlayer(alice));
	}

	@Test
	void parametersToggleAndCycle() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// These clicks set mobpassifs and goldenhead on, gestionjour to 1 and gestionmp to 0. The
		// day option's lore then reads Eternal Day.
		clicks(uhc, false, 42, 0, 5, 6, 7, 7);
		assertTrue(uhc.main.mobpassifs && uhc.main.goldenhead);
		assertEquals(1, uhc.main.gestionjour);
		assertEquals(0, uhc.main.gestionmp);
		assertTrue(lore(alice, 6).contains("§aEternal Day"));
		clicks(uhc, false, 13);
		assertEquals("§8Configuration", title(alice));
	}

	@Test
	void noValueGoesPastItsBounds() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		// Each run pushes a value past its limit: the border sizes stop at 0, then the two timers
		// stop at 0.
		clicks(uhc, false, 18, 0, 0, 20, 20, 20, 20, 20, 20, 20, 31);
		assertEquals(0, uhc.main.borderInit);
		assertEquals(0, uhc.main.borderFin);
		clicks(uhc, false, 0, 0, 0, 18, 18, 18, 18, 18, 18, 18, 31);
		assertEquals(0, uhc.main.pvptime);
		assertEquals(0, uhc.main.bordertime);
		// nerfstrength stops at 130 going up. From 10, two right clicks stop at 0, not -10.
		clicks(uhc, false, 8, 31);
		assertEquals(130, uhc.main.nerfstrength);
		uhc.main.nerfstrength = 10;
		clicks(uhc, true, 31, 31);
		assertEquals(0, uhc.main.nerfstrength);
		clicks(uhc, false, 49, 26);
		// vanillaplus does not go below 1.0, and fastsmelting does not go above 10 or below 1.
		clicks(uhc, true, 3);
		assertEquals(1.0, uhc.main.vanillaplus);
		clicks(uhc, false, 2, 6);
		assertEquals(10, uhc.main.fastsmelting);
		uhc.main.fastsmelting = 1;
		clicks(uhc, false, 2);
		assertEquals(1, uhc.main.fastsmelting);
		uhc.main.teamsize = 1;
		use(uhc, alice, 2);
		// A right click at team size 1 leaves it at 1, the lowest size.
		clicks(uhc, true, 45);
		assertEquals(1, uhc.main.teamsize);
	}

	@Test
	void startKitEditedUntilFinishIsHandedOutAtTheStart() {
		StandIn uhc = new StandIn();
		uhc.main.teamsize = 1;
		Player alice = host(uhc);
		uhc.main.initTabTeams();
		// Slot 36 opens the start kit, and its Modifier button at 46 closes the view and puts
		// Alice in creative, where her own inventory becomes the kit.
		clicks(uhc, false, 36, 46);
		assertNull(alice.getOpenInventory());
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		alice.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		// /finish stores what she holds as the kit and clears plaInvDepart to an empty string. It
		// gives back adventure and the lobby hotbar, and /inv then shows the sword at slot 36 of
		// the view.
		uhc.type("Alice", "/finish");
		assertEquals(GameMode.ADVENTURE, alice.getGameMode());
		assertEquals("", uhc.main.plaInvDepart);
		assertEquals(Material.DIODE, alice.getInventory().getItem(0).getType());
		uhc.type("Alice", "/inv");
		assertEquals(Material.DIAMOND_SWORD, alice.getOpenInventory().getItem(36).getType());

		// The solo start hands the edited kit out: the sword in slot 0 and the helmet worn.
		uhc.main.startGame(alice);
		uhc.tick(120);
		assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
		assertEquals(Material.IRON_HELMET, alice.getInventory().getHelmet().getType());
	}

	@Test
	void deathItemsEditedUntilFinish() {
		StandIn uhc = new StandIn();
		Player alice = host(uhc);
		clicks(uhc, false, 37, 46);
		alice.getInventory().setItem(5, new ItemStack(Material.GOLDEN_APPLE, 2));
		uhc.type("Alice", "/finish");
		// The stack of two golden apples is one entry, since inv_mort holds item stacks.
		assertEquals(1, uhc.main.inv_mort.size());
		uhc.type("Alice", "/invmort");
		assertEquals(Material.GOLDEN_APPLE, alice.getOpenInventory().getItem(0).getType());

		// parti avant /finish : son retour enregistre ce qu'il avait
		uhc.click("Alice", 46, false);
		alice.getInventory().setItem(6, new ItemStack(Material.DIAMOND));
		uhc.server.perform("Alice quit");
		uhc.join("Alice", true);
		// After the rejoin, the diamond is a second entry.
		assertEquals(2, uhc.main.inv_mort.size());
	}

	@Test
	void aMenuGivesNothingAwayButBackpacksAndOwnInventoryAreLeftAlone() {
		StandIn uhc = new StandIn();
		uhc.main.helmet = new ItemStack(Material.IRON_HELMET);
		Player bob = uhc.join("Bob", false);
		// A non-operator's clicks in the kit view, on an item and on places that are empty for
		// him, take nothing and open no editor.
		uhc.type("Bob", "/inv");
		uhc.click("Bob", 0, false);
		uhc.click("Bob", 46, false); // ses cases vides : ni "Modifier" ni "Retour"
		uhc.click("Bob", 51, false);
		assertEquals("§8Inventaire de départ", title(bob));
		assertNull(bob.getItemOnCursor());
		assertEquals(Material.IRON_HELMET, bob.getOpenInventory().getItem(0).getType());
		assertEquals("", uhc.main.plaInvDepart);

		// A backpack is not a menu, so its apple can be picked up.
		Inventory sac = Bukkit.createInventory(null, 9, "§8Sac à dos");
		sac.setItem(0, new ItemStack(Material.APPLE));
		bob.openInventory(sac);
		uhc.click("Bob", 0, false);
		assertEquals(Material.APPLE, bob.getItemOnCursor().getType());
		// With no view open, a click on Bob's own slot 0 picks up his lobby item.
		bob.closeInventory();
		uhc.click("Bob", 0, false);
		assertEquals(Material.DIODE, bob.getItemOnCursor().getType());
	}
}
