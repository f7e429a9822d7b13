/*
 * Drives the plugin's chat commands through StandIn: each test types a command as a player, then
 * checks the reply text that type returns, the state left in Mainuhc and what other players
 * received. Tests that need a running game build on game or gameWithoutBob. These join the
 * players, turn bypass on, call startGame as Alice and run the ticks past the countdown. Where a
 * command must be refused outside a game, a second StandIn kept in the lobby is typed into.
 */
package fr.zalnotro.pluginuhcrdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest {

	// Une partie lancée, décompte passé ; bypass : elle ne finit pas seule
	private StandIn game(String... names) {
		// Every name joins with true as the second argument, as an operator, so any of them may
		// type the host commands used below.
		StandIn uhc = new StandIn();
		for (String name : names)
			uhc.join(name, true);
		return start(uhc);
	}

	private StandIn start(StandIn uhc) {
		// bypass is set before startGame, so it already holds from the first tick the game runs.
		uhc.main.bypass = true;
		// startGame is given the player named Alice, so every caller must have joined an Alice
		// first.
		uhc.main.startGame(uhc.server.getPlayerExact("Alice"));
		// 20 * 6 is six seconds at 20 ticks a second, longer than the five countdown titles
		// GameTest expects.
		uhc.tick(20 * 6);
		return uhc;
	}

	@Test
	void bypassShowsAndSwitches() {
		StandIn uhc = new StandIn();
		uhc.join("Alice", true);
		// /bypass takes only the words true and false. With no argument it reports the current
		// value, the same value again gets the already reply, and any other word, such as oui,
		// gets the usage line.
		assertTrue(uhc.type("Alice", "/bypass true").contains("Bypass set to true"));
		assertTrue(uhc.main.bypass);
		assertTrue(uhc.type("Alice", "/bypass true").contains("already equals true"));
		assertTrue(uhc.type("Alice", "/bypass").contains("Bypass equals true"));
		assertTrue(uhc.type("Alice", "/bypass oui").contains("§cUsage: /bypass <false/true>"));
	}

	@Test
	void uhcreloadKicksEveryoneAndReloads() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		// After /uhcreload the old instance's players set is empty and Alice is offline. The
		// server holds a new plugin object, not the old main, whose info command is wired to
		// CommandUhc again.
		uhc.type("Alice", "/uhcreload");
		assertFalse(alice.isOnline());
		assertTrue(uhc.main.players.isEmpty());
		assertNotSame(uhc.main, uhc.server.getPlugin());
		assertTrue(uhc.server.getPlugin().getCommand("info").getExecutor() instanceof CommandUhc);
	}

	@Test
	void uhcrdmSetListsTheRandomLootsOfTheGame() {
		StandIn uhc = new StandIn();
		uhc.join("Alice", true);
		// Refused in the lobby. The test then swaps in a started game, where the answer has a
		// Random Loots section with item ==> result lines and no Random Crafts section.
		assertTrue(uhc.type("Alice", "/uhcrdm set").contains("que pendant une partie en cours"));
		uhc = game("Alice");
		String answer = uhc.type("Alice", "/uhcrdm set");
		assertTrue(answer.contains("Random Loots"));
		assertFalse(answer.contains("Random Crafts"));
		assertTrue(answer.contains("§oSTONE§r§f ==> "));
	}

	@Test
	void tabteamsListsTeamsAndPlayers() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		uhc.main.joinTeam(alice, "RED");
		String answer = uhc.type("Alice", "/tabteams");
		// The team line starts with RED's colour code and lists its places split by ' --- ', with
		// empty places after Alice. The player line pairs Alice with her team.
		assertTrue(answer.contains("§c§lRED --- Alice ---  --- "));
		assertTrue(answer.contains("§bAlice --- RED"));
	}

	@Test
	void pregenChoosesItsWorld() {
		StandIn uhc = new StandIn();
		uhc.join("Alice", true);
		// Choosing the nether stores 1 in pregenset. Choosing it again is reported as already set,
		// a bare /pregen repeats the current choice, and an unknown world such as mars gets the
		// usage line.
		assertTrue(uhc.type("Alice", "/pregen nether").contains("se fera sur le nether"));
		assertEquals(1, uhc.main.pregenset);
		assertTrue(uhc.type("Alice", "/pregen nether").contains("déjà sur le nether"));
		assertTrue(uhc.type("Alice", "/pregen").contains("se fera sur le nether"));
		assertTrue(uhc.type("Alice", "/pregen mars").contains("§cUsage: /pregen"));
	}

	// Bob quitte la partie, puis /uhckill l'élimine
	private StandIn gameWithoutBob() {
		StandIn uhc = game("Alice", "Bob", "Carol");
		Player bob = uhc.server.getPlayerExact("Bob");
		uhc.server.quit(bob); // il n'a jamais dormi : pas de lieu où revenir
		// Bob is offline when /uhckill is typed, the case uhckillEliminatesOnlyAPlayerWhoLeft
		// shows it accepts.
		uhc.type("Alice", "/uhckill Bob");
		return uhc;
	}

	@Test
	void uhckillEliminatesOnlyAPlayerWhoLeft() {
		StandIn uhc = gameWithoutBob();
		Player alice = uhc.server.getPlayerExact("Alice");
		// The elimination removes Bob from playersleft and adds a recap entry ending in Bob
		// disconnected. It announces the kill to the others with the wither sound as their last
		// sound, and counts one PvE death, since no player struck him.
		assertFalse(uhc.main.playersleft.contains(uhc.server.getOfflinePlayer("Bob").getUniqueId()));
		assertTrue(uhc.main.recapfin.contains("Bob§f§l est mort.§r\nBob disconnected"));
		assertTrue(alice.messages.contains("§8§l§o§nBob§r§f§l a été tué(e)"));
		assertEquals(Sound.WITHER_SPAWN, alice.sounds.get(alice.sounds.size() - 1));
		assertEquals(1, uhc.main.nbmortspve);

		// Refused: a name already dead, a player still connected, and any use while no game runs.
		assertTrue(uhc.type("Alice", "/uhckill Bob").contains("déjà mort ou n'existe pas"));
		assertTrue(uhc.type("Alice", "/uhckill Carol").contains("un joueur connecté"));
		StandIn lobby = new StandIn();
		lobby.join("Alice", true);
		assertTrue(lobby.type("Alice", "/uhckill Bob").contains("que pendant une partie en cours"));
	}

	@Test
	void reviveBringsBackAnEliminatedPlayer() {
		StandIn uhc = gameWithoutBob();
		// Bob rejoins without operator rights after his elimination and is made a spectator, the
		// state /revive is meant for.
		Player bob = uhc.join("Bob", false);
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertTrue(uhc.type("Alice", "/revive Bob").contains("Bob§f§l a été ressuscité d'entre les morts !"));
		// Revived, Bob is back among the living and in survival.
		assertTrue(uhc.main.isAlive(bob));
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertNull(bob.getInventory().getItem(0)); // ses items (aucun) à la place de ceux du spectateur

		// A living player and an unknown name are both refused with their own replies.
		assertTrue(uhc.type("Alice", "/revive Carol").contains("ressusciter un joueur en vie"));
		assertTrue(uhc.type("Alice", "/revive Zed").contains("n'existe pas ou n'est pas dans la partie"));
	}

	@Test
	void reviveAlsoInASoloGame() {
		StandIn uhc = new StandIn();
		// teamsize goes to 1 before initTabTeams and before anyone joins, so the team tables are
		// rebuilt for solo play.
		uhc.main.teamsize = 1;
		uhc.main.initTabTeams();
		uhc.join("Alice", true);
		uhc.join("Bob", false);
		start(uhc);
		uhc.server.perform("Bob die by Alice");
		// In solo the revive message shows Bob's name with the plain §f code instead of a team
		// colour.
		assertTrue(uhc.type("Alice", "/revive Bob").contains("§fBob§f§l a été ressuscité"));
	}

	@Test
	void invAndInvmortShowTheKitsAndFinishEndsTheEdit() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		uhc.type("Alice", "/inv");
		// /inv opens the start kit view, with a Modifier button at slot 46 for the editor.
		assertEquals("§8Inventaire de départ", alice.getOpenInventory().getTitle());
		assertEquals("§2Modifier", alice.getOpenInventory().getItem(46).getItemMeta().getDisplayName());
		uhc.type("Alice", "/invmort");
		assertEquals("§8Inventaire de mort", alice.getOpenInventory().getTitle());

		// /finish is refused while nobody edits a kit.
		assertTrue(uhc.type("Alice", "/finish").contains("que dans l'inventaire de départ ou de mort"));
		// plaInvDepart is set by hand to mark Alice as the start kit editor without the menu.
		// /finish then takes her from creative back to adventure.
		uhc.main.plaInvDepart = "Alice";
		alice.setGameMode(GameMode.CREATIVE);
		uhc.type("Alice", "/finish");
		assertEquals(GameMode.ADVENTURE, alice.getGameMode());
	}

	@Test
	void forceBringsPvpAndBorderForward() {
		StandIn uhc = game("Alice");
		Player alice = uhc.server.getPlayerExact("Alice");
		// /force pvp brings pvptime down to 1 minute, and /force border does the same for
		// bordertime. After 20 * 60 ticks, one minute, PvP is on and announced. A second /force
		// pvp is then refused, and /force with no argument gets the usage line.
		assertTrue(uhc.type("Alice", "/force pvp").contains("Le PvP a été forcé"));
		assertEquals(1, uhc.main.pvptime);
		uhc.type("Alice", "/force border");
		assertEquals(1, uhc.main.bordertime);
		uhc.tick(20 * 60);
		assertTrue(uhc.main.pvpenabled);
		assertTrue(alice.messages.contains(uhc.main.uhc + " §7Le PvP est désormais activé !"));
		assertTrue(uhc.type("Alice", "/force pvp").contains("déjà activé"));
		assertTrue(uhc.type("Alice", "/force").contains("§cUsage: /force <pvp/border>"));
	}

	@Test
	void mpMsgTellAndReply() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", false);
		Player bob = uhc.join("Bob", false);
		// The private message reaches Bob with Alice as sender. Words are rebuilt one by one with
		// a space after each, so the expected text ends in a space. /r answers the last sender,
		// and /msg and /tell give the same format as /mp.
		uhc.type("Alice", "/mp Bob salut toi");
		assertTrue(bob.messages.contains("§4§l[§4§lAlice §8--> §4§lVous] §f : §asalut toi "));
		uhc.type("Bob", "/r merci");
		assertTrue(alice.messages.contains("§4§l[§4§lBob §8--> §4§lVous] §f : §amerci "));
		uhc.type("Alice", "/msg Bob un");
		uhc.type("Alice", "/tell Bob deux");
		assertTrue(bob.messages.contains("§4§l[§4§lAlice §8--> §4§lVous] §f : §aun "));
		assertTrue(bob.messages.contains("§4§l[§4§lAlice §8--> §4§lVous] §f : §adeux "));

		// Refused: writing to yourself, an unknown name, and /tell with no message.
		assertTrue(uhc.type("Alice", "/mp Alice moi").contains("à vous-même"));
		assertTrue(uhc.type("Alice", "/mp Zed allo").contains("n'existe pas dans la partie"));
		assertTrue(uhc.type("Alice", "/tell Bob").contains("§cUsage: /tell"));
		// etat 1 with gestionmp 0, both set directly, is a state where /mp is refused.
		uhc.main.etat = 1;
		uhc.main.gestionmp = 0;
		assertTrue(uhc.type("Alice", "/mp Bob allo").contains("pas autorisé"));

		// personne ne lui a écrit, ou celui qui lui a écrit est parti
		uhc.join("Carl", false);
		assertTrue(uhc.type("Carl", "/r seul").contains("Vous n'avez personne à qui répondre."));
		// Once Alice has left, Bob's last sender cannot be reached, and /r answers as if no one
		// had written.
		uhc.server.quit(alice);
		assertTrue(uhc.type("Bob", "/r parti").contains("Vous n'avez personne à qui répondre."));
	}

	@Test
	void healAndFeedTheLivingPlayers() {
		StandIn uhc = game("Alice");
		Player alice = uhc.server.getPlayerExact("Alice");
		// Health and food are lowered first, so that /heal and /feed can be seen to raise both to
		// 20.
		alice.setHealth(4);
		alice.setFoodLevel(3);
		assertTrue(uhc.type("Alice", "/heal").contains("Vous avez été soigné."));
		assertEquals(20, alice.getHealth());
		assertTrue(uhc.type("Alice", "/feed").contains("Vous avez été nourri."));
		assertEquals(20, alice.getFoodLevel());

		StandIn lobby = new StandIn();
		lobby.join("Alice", true);
		assertTrue(lobby.type("Alice", "/heal").contains("que pendant une partie en cours"));
	}

	@Test
	void bpOpensTheBackpackOfTheTeamOrOfTheSoloPlayer() {
		StandIn uhc = new StandIn();
		uhc.join("Alice", true);
		// The checks come in order: first the option being off, then the absence of a running
		// game.
		assertTrue(uhc.type("Alice", "/bp").contains("\"Backpack\" est désactivé"));
		uhc.main.backpack = true;
		assertTrue(uhc.type("Alice", "/bp").contains("que pendant une partie en cours"));
		// Solo play, with Bob joining after initTabTeams, so /bp must find a backpack without any
		// team.
		uhc.main.teamsize = 1;
		uhc.main.initTabTeams();
		uhc.join("Bob", true);
		start(uhc);
		uhc.type("Alice", "/bp");
		assertEquals("§8Sac à dos", uhc.server.getPlayerExact("Alice").getOpenInventory().getTitle());
		// Taking Bob out of playersleft is enough for /bp to treat him as dead.
		uhc.main.playersleft.remove(uhc.server.getPlayerExact("Bob").getUniqueId());
		assertTrue(uhc.type("Bob", "/bp").contains("après être mort"));
	}

	@Test
	void sayBroadcastsAsTheGame() {
		StandIn uhc = new StandIn();
		Player bob = uhc.join("Bob", false);
		uhc.join("Alice", true);
		// The broadcast carries the UHC Random tag and the sender's name, and each word is
		// followed by a space.
		uhc.type("Alice", "/say bonjour tout");
		assertTrue(bob.messages.contains("§7§l[UHC Random] §6§oAlice : §e§lbonjour tout "));
		assertTrue(uhc.type("Alice", "/say").contains("§cUsage: /say <message>"));
	}

	@Test
	void coordsGoToTheTeamOnly() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		Player bob = uhc.join("Bob", false);
		Player carol = uhc.join("Carol", false);
		Player dave = uhc.join("Dave", false);
		uhc.main.teamsize = 3;
		uhc.main.initTabTeams();
		uhc.main.joinTeam(dave, "RED");
		uhc.main.joinTeam(alice, "RED");
		uhc.main.joinTeam(bob, "RED");
		uhc.main.joinTeam(carol, "BLUE");
		start(uhc);
		uhc.server.quit(dave); // un coéquipier hors ligne avant les autres
		// Bob, in RED with Alice, must get her coordinates although Dave of RED is offline. Carol,
		// in BLUE, must not get them.
		uhc.type("Alice", "/coord");
		// Only the start of the line is compared, up to the block X, so the Y and Z parts need not
		// be rebuilt.
		String coords = "§8§l[Coords] §r§cAlice :§r §4§l" + alice.getLocation().getBlockX();
		assertTrue(bob.messages.stream().anyMatch(m -> m.startsWith(coords)));
		assertFalse(carol.messages.stream().anyMatch(m -> m.startsWith(coords)));
		// An empty team name in playerteams counts as no team, so /coords is refused.
		uhc.main.playerteams.put(carol.getUniqueId(), "");
		assertTrue(uhc.type("Carol", "/coords").contains("être dans une équipe"));
	}
}
