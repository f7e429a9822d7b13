/*
 * Plays whole games from startGame to their result, checking titles, sidebar lines, kits, deaths,
 * revives and the end recap. The team game follows one Mainuhc through the countdown, a forced
 * PvP, a kill, a revive and two final deaths. The solo game forces the border and checks the pull
 * back from the Nether. Shorter tests cover the scoreboard after an invisibility, a draw with a
 * late spectator and the spread of fifteen teams.
 */
package fr.zalnotro.pluginuhcrdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

// Une partie en équipes et une partie solo, du lancement à leur gagnant
class GameTest {

	@Test
	void teamGamePlaysToItsWinner() {
		StandIn uhc = new StandIn();
		Mainuhc main = uhc.main;
		// The kits are set on Mainuhc before anyone joins. The helmet and start slot 0 are handed
		// out at the start, inv_mort is dropped at a death, and goldenhead adds the victim's head.
		main.helmet = new ItemStack(Material.IRON_HELMET);
		main.inv_depart[0] = new ItemStack(Material.STONE_SWORD);
		main.inv_mort.add(new ItemStack(Material.GOLDEN_APPLE));
		main.goldenhead = true;
		Player alice = uhc.join("Alice", true), bob = uhc.join("Bob", false), carl = uhc.join("Carl", false);
		main.joinTeam(alice, "RED");
		main.joinTeam(bob, "BLUE");
		main.joinTeam(carl, "BLUE");
		main.startGame(alice);
		// 101 ticks cover the five countdown titles, one a second.
		uhc.tick(101);

		assertEquals(List.of("§2§l5", "§a§l4", "§6§l3", "§e§l2", "§c§l1"), bob.titles);
		assertTrue(bob.messages.contains("§aLancement de la partie en cours..."));
		assertEquals(Material.IRON_HELMET, bob.getInventory().getHelmet().getType());
		assertEquals(Material.STONE_SWORD, bob.getInventory().getItem(0).getType());
		List<String> sidebar = uhc.server.sidebar(bob);
		assertEquals("§6-- §f§lUHC §eRa§dnd§4om§6 --", sidebar.get(0));
		assertEquals("§7Episode §f§l1", sidebar.get(1));
		// Entries 4 and 5 show the default timers, 20:00 for PvP and 1:00:00 for the border.
		// Entries 7 and 8 count 3 players in 2 teams.
		assertEquals(List.of("§aPvp : §2§l20§a:§2§l00", "§aBordure : §2§l1§a:§2§l00§a:§2§l00"), sidebar.subList(4, 6));
		assertEquals(List.of("§6Joueurs : §e§l3", "§aTeams : §2§l2"), sidebar.subList(7, 9));

		// /force pvp : le PvP dans la minute
		uhc.type("Alice", "/force pvp");
		// /force pvp sets pvptime to 1, so 1200 ticks, one minute, are enough.
		uhc.tick(1200);
		assertTrue(main.pvpenabled);
		assertEquals("§aPvp : §2§lActivé", uhc.server.sidebar(bob).get(4));

		// Bob tué par Alice : spectateur là où il est mort, ses items gardés, le kit de mort et sa tête au sol
		Location there = bob.getLocation();
		// 30 damage exceeds Bob's 20 health, so this single hit kills him.
		uhc.server.perform("Bob hurt ENTITY_ATTACK 30 by Alice");
		assertTrue(carl.messages.contains("§9Bob§r§f§l a été tué(e)"));
		// Chat gets the plugin's kill line instead of the vanilla death message, which is kept for
		// the recap instead.
		assertFalse(carl.messages.contains("Bob was slain by Alice"));
		assertTrue(carl.sounds.contains(Sound.WITHER_SPAWN));
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertEquals("§9Menu de téléportation", bob.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals(there.getX(), bob.getLocation().getX());
		// reviveHelm and reviveInv keep what he had, the helmet apart from the rest, so /revive
		// can hand it back.
		assertEquals(Material.IRON_HELMET, main.reviveHelm.get(bob.getUniqueId()).getType());
		assertEquals(List.of(new ItemStack(Material.STONE_SWORD)), main.reviveInv.get(bob.getUniqueId()));
		List<ItemStack> dropped = bob.getWorld().getEntities().stream().filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack()).toList();
		assertTrue(dropped.contains(new ItemStack(Material.GOLDEN_APPLE)));
		// A player head is a SKULL_ITEM with durability 3 whose meta names Bob as owner.
		assertTrue(dropped.stream().anyMatch(i -> i.getType() == Material.SKULL_ITEM && i.getDurability() == 3 && "Bob".equals(((SkullMeta) i.getItemMeta()).getOwner())));

		// /revive : il revient avec ses items
		uhc.type("Alice", "/revive Bob");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertEquals(Material.IRON_HELMET, bob.getInventory().getHelmet().getType());
		assertEquals(Material.STONE_SWORD, bob.getInventory().getItem(0).getType());
		assertTrue(main.playersleft.contains(bob.getUniqueId()));

		// Bob retué, Carl dans la lave : les RED gagnent
		uhc.server.perform("Bob die by Alice");
		uhc.server.perform("Carl hurt LAVA 30");
		// 40 ticks let the end check run after the last death.
		uhc.tick(40);
		assertTrue(bob.titles.contains("§6§lVictoire de l'équipe "));
		assertTrue(bob.messages.contains("§6§lVictoire de l'équipe §cRED§6§l !"));
		// Each recap entry pairs the coloured name with the vanilla death message and a newline.
		assertTrue(main.recapfin.contains("§9Bob§f§l est mort.§r\nBob was slain by Alice\n"));
		assertTrue(main.recapfin.contains("§9Carl§f§l est mort.§r\nCarl died\n"));
		assertTrue(bob.messages.contains(main.recapfin));
		// Carl's lava death is the one PvE death. Alice's score of 2 counts her two kills of Bob.
		assertEquals(1, main.nbmortspve);
		assertEquals(List.of("§a§r§f§lAlice", "§c§r§5§l§oPvE"), main.kills_list);
		assertEquals(2, main.obj.getScore("§a§r§f§lAlice").getScore());
		assertEquals(main.board, bob.getScoreboard());
		// After the end, the sidebar shows only the kills board.
		assertEquals(List.of(" §0--- §1§l§oKills §0--- ", "§a§r§f§lAlice", "§c§r§5§l§oPvE"), uhc.server.sidebar(bob));
	}

	@Test
	void afterAnInvisibilityEachKeepsHisSidebarOnTheTeamsBoard() {
		StandIn uhc = GameRulesTest.started(42, 2); // Paramètres : HP visibles
		// A 40-tick invisibility ends well within the 100 ticks that follow. Every player must
		// then be back on the shared board, with the teams sidebar and HPs in the player list.
		uhc.server.getPlayerExact("Carl").addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 40, 0));
		uhc.tick(100);
		for (Player player : uhc.server.getOnlinePlayers()) {
			assertTrue(uhc.server.sidebar(player).contains("§6Joueurs : §e§l3"), player.getName());
			assertEquals(uhc.main.board, player.getScoreboard());
		}
		assertEquals("HPs", uhc.main.board.getObjective(DisplaySlot.PLAYER_LIST).getName());
	}

	@Test
	void soloGamePlaysToItsWinner() {
		StandIn uhc = new StandIn();
		Mainuhc main = uhc.main;
		main.teamsize = 1;
		main.initTabTeams();
		Player alice = uhc.join("Alice", true), bob = uhc.join("Bob", false);
		main.startGame(alice);
		uhc.tick(101);
		// Solo counts players alone, two here.
		assertTrue(uhc.server.sidebar(alice).contains("§6Joueurs : §e§l2"));

		// /force border : la bordure se resserre et ramène du Nether
		uhc.server.perform("Alice portal");
		// Alice is in the Nether when /force border sets the border to 1 minute. After 1200 ticks
		// it has shrunk to 300 and she is back in world.
		uhc.type("Alice", "/force border");
		uhc.tick(1200);
		assertEquals(300, alice.getWorld().getWorldBorder().getSize());
		assertEquals("world", alice.getWorld().getName());

		uhc.server.perform("Bob hurt FALL 30");
		// The fall kills Bob, who becomes a spectator at once. The 40 ticks that follow let Alice,
		// the last one alive, be declared the winner.
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		uhc.tick(40);
		assertTrue(bob.messages.contains("§6§lVictoire de §r§fAlice§6§l !"));
		assertTrue(main.recapfin.contains("§fBob§f§l est mort.§r\nBob died\n"));

		// la partie finie, une mort n'est plus qu'un message
		uhc.server.perform("Alice die");
		assertTrue(bob.messages.contains("Alice died"));
		assertFalse(main.recapfin.contains("Alice"));
	}

	@Test
	void aDrawWhenNoneIsLeftWithASpectatorWhoCameLate() {
		StandIn uhc = GameRulesTest.started();
		// Dave joins after the start, so he only watches. All three players then die, leaving no
		// team, and the game ends in a draw.
		uhc.join("Dave", false);
		for (String name : List.of("Alice", "Bob", "Carl"))
			uhc.server.perform(name + " die");
		uhc.tick(40);
		assertTrue(uhc.server.getPlayerExact("Alice").messages.contains("§6§lEgalité ! §6§lPersonne ne gagne !"));
		// Carl, dead, still sees the shared board after the draw.
		assertEquals(uhc.main.board, uhc.server.getPlayerExact("Carl").getScoreboard());
	}

	@Test
	void fifteenTeamsStartAtFifteenPlaces() {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		// tabteams[0] gives the team names. Player i joins the i-th team, Alice the first, making
		// fifteen one-player teams.
		for (int i = 0; i <= 14; i++)
			uhc.main.joinTeam(i == 0 ? alice : uhc.join("P" + i, false), uhc.main.tabteams[0][i]);
		uhc.main.startGame(alice);
		// X and Z are rounded before being compared, so 15 distinct pairs mean each team starts at
		// its own place.
		assertEquals(15, uhc.server.getOnlinePlayers().stream().map(p -> Math.round(p.getLocation().getX()) + " " + Math.round(p.getLocation().getZ())).distinct().count());
	}
}
