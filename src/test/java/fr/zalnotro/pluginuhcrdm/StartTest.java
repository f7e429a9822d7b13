/*
 * Checks what onEnable sets up on a fresh server: every listed command goes to CommandUhc, the
 * golden head recipe exists, and the board has its teams. It also checks that /info reports the
 * current settings, with times over an hour shown as hours and minutes.
 */
package fr.zalnotro.pluginuhcrdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scoreboard.NameTagVisibility;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enablesWithItsCommandsRecipeAndBoard() {
		StandIn uhc = new StandIn();
		for (String name : List.of("tabteams", "bypass", "uhcreload", "uhckill", "uhcrdm", "say", "revive", "finish", "inv", "invmort", "mp",
				"msg", "tell", "r", "force", "heal", "feed", "info", "bp", "coords", "coord", "pregen"))
			assertTrue(uhc.main.getCommand(name).getExecutor() instanceof CommandUhc, name);

		// The head recipe must be the first one added, since a new Server starts with no recipes.
		ShapedRecipe head = uhc.server.recipes.get(0);
		assertEquals("§9Golden Head", head.getResult().getItemMeta().getDisplayName());
		assertEquals(Material.SKULL_ITEM, head.getIngredientMap().get('T').getType());
		assertEquals(3, head.getIngredientMap().get('T').getDurability());

		assertEquals(NameTagVisibility.NEVER, uhc.main.board.getTeam("Invi").getNameTagVisibility());
		assertEquals("§c", uhc.main.board.getTeam("RED").getPrefix());
		assertEquals(16, uhc.main.board.getTeams().size());
	}

	@Test
	void infoAnswersFromTheSettings() {
		StandIn uhc = new StandIn();
		uhc.join("Alice", false);
		assertTrue(uhc.type("Alice", "/info").contains("§5PvP : §920mn§r\n§5Bordure : §91h0mn§r\n§5Equipes : §9TO2"));
		// 90 minutes must read 1h30mn, just as the default border reads 1h0mn.
		uhc.main.pvptime = 90;
		assertTrue(uhc.type("Alice", "/info").contains("§5PvP : §91h30mn"));
	}
}
