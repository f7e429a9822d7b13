/*
 * Checks how damage is filtered during a running game, cause by cause, and how Nether portals and
 * the sidebar behave. started builds a three-player game, after optional menu clicks by Alice, and
 * runs it past the countdown. hurt sends one damage event to Bob, returns the health he lost, then
 * heals him. Every call therefore starts him at 20, and one test can try many causes in a row.
 */
package fr.zalnotro.pluginuhcrdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

// Les règles de dégâts et du Nether pendant la partie
class GameRulesTest {

	// Une partie lancée : Alice (op) chez les RED, Bob et Carl chez les BLUE, après ces clics d'Alice depuis la Configuration, le décompte passé
	static StandIn started(int... configuration) {
		StandIn uhc = new StandIn();
		Player alice = uhc.join("Alice", true);
		// The Configuration menu is opened only when clicks are given. clicks always act as Alice,
		// so her use of the item must come first.
		if (configuration.length > 0) {
			uhc.use("Alice");
			LobbyMenuTest.clicks(uhc, false, configuration);
		}
		uhc.main.joinTeam(alice, "RED");
		for (String name : List.of("Bob", "Carl"))
			uhc.main.joinTeam(uhc.join(name, false), "BLUE");
		uhc.main.startGame(alice);
		// 101 ticks at 20 a second take the game past its five-second countdown.
		uhc.tick(101);
		return uhc;
	}

	// Ce que Bob perd de vie sous ce coup, puis il est soigné
	static double hurt(StandIn uhc, DamageCause cause, double damage, Entity damager) {
		Player bob = uhc.server.getPlayerExact("Bob");
		uhc.server.damage(bob, cause, damage, damager);
		// The loss is read as 20 minus what is left, which holds only if Bob starts at 20. Healing
		// him right after keeps that true for the next call.
		double lost = 20 - bob.getHealth();
		bob.setHealth(20);
		return lost;
	}

	@Test
	void pvpRefusedBeforeItsTimeAllowedAfter() {
		StandIn uhc = started();
		Player alice = uhc.server.getPlayerExact("Alice");
		// Before pvpenabled, both Alice's melee hit and her arrow are fully cancelled. After it,
		// the full 4 points pass.
		assertEquals(0, hurt(uhc, DamageCause.ENTITY_ATTACK, 4, alice));
		assertEquals(0, hurt(uhc, DamageCause.PROJECTILE, 4, new Projectile(EntityType.ARROW, alice.getLocation(), alice)));
		uhc.main.pvpenabled = true;
		assertEquals(4, hurt(uhc, DamageCause.ENTITY_ATTACK, 4, alice));
		assertEquals(4, hurt(uhc, DamageCause.PROJECTILE, 4, new Projectile(EntityType.ARROW, alice.getLocation(), alice)));
	}

	@Test
	void teamMatesHurtEachOtherOnlyWithFriendlyFireOnInTheGameOptions() {
		for (boolean on : List.of(false, true)) {
			// The clicks 0 then 13 are the ones LobbyMenuTest shows turning friendly fire on. Carl
			// hits Bob, his BLUE teammate, so the damage passes only in that run.
			StandIn uhc = on ? started(0, 13) : started();
			Player carl = uhc.server.getPlayerExact("Carl");
			uhc.main.pvpenabled = true;
			assertEquals(on ? 4 : 0, hurt(uhc, DamageCause.ENTITY_ATTACK, 4, carl));
			assertEquals(on ? 4 : 0, hurt(uhc, DamageCause.PROJECTILE, 4, new Projectile(EntityType.ARROW, carl.getLocation(), carl)));
		}
	}

	@Test
	void eachDamageOptionCancelsItsDamage() {
		StandIn uhc = started();
		Mainuhc main = uhc.main;
		LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, uhc.server.getPlayerExact("Bob").getLocation());
		// With every option off, mob, lava and fall damage pass in full.
		assertEquals(3, hurt(uhc, DamageCause.ENTITY_ATTACK, 3, zombie));
		assertEquals(3, hurt(uhc, DamageCause.LAVA, 3, null));
		assertEquals(3, hurt(uhc, DamageCause.FALL, 3, null));

		// Each option covers its own sources: mobpassifs stops mob hits and a skeleton's arrows,
		// fireless stops fire, fire tick and lava, and nofall stops falls.
		main.mobpassifs = true;
		main.fireless = true;
		main.nofall = true;
		assertEquals(0, hurt(uhc, DamageCause.ENTITY_ATTACK, 3, zombie));
		LivingEntity skeleton = new LivingEntity(EntityType.SKELETON, zombie.getLocation());
		assertEquals(0, hurt(uhc, DamageCause.PROJECTILE, 3, new Projectile(EntityType.ARROW, skeleton.getLocation(), skeleton)));
		for (DamageCause cause : List.of(DamageCause.FIRE, DamageCause.FIRE_TICK, DamageCause.LAVA, DamageCause.FALL))
			assertEquals(0, hurt(uhc, cause, 3, null), cause.name());
	}

	@Test
	void strengthScaledByNerfstrength() {
		StandIn uhc = started();
		Player alice = uhc.server.getPlayerExact("Alice");
		uhc.main.pvpenabled = true;
		// Strength level II, amplifier 1, is active for Alice's hits.
		alice.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 1));
		assertEquals(7.2, hurt(uhc, DamageCause.ENTITY_ATTACK, 7.2, alice), 1e-9);
		uhc.main.nerfstrength = 50;
		// The three expected losses fit a 2-point hit raised by nerfstrength percent for each of
		// the two levels. With 50 that gives 2 × (1 + 2 × 0.5) = 4, with 0 it gives 2, and 7.2 is
		// 2 × 3.6.
		assertEquals(4, hurt(uhc, DamageCause.ENTITY_ATTACK, 7.2, alice), 1e-9);
		uhc.main.nerfstrength = 0;
		assertEquals(2, hurt(uhc, DamageCause.ENTITY_ATTACK, 7.2, alice), 1e-9);
	}

	@Test
	void netherRefusedWhenOffItsPortalRecordedWhenOn() {
		StandIn uhc = started();
		Player alice = uhc.server.getPlayerExact("Alice");
		// With nether off, the portal event leaves Alice in world and records nothing in portail.
		uhc.main.nether = false;
		uhc.server.perform("Alice portal");
		assertEquals("world", alice.getWorld().getName());
		assertTrue(uhc.main.portail.isEmpty());

		uhc.main.nether = true;
		uhc.server.perform("Alice portal");
		assertEquals("world_nether", alice.getWorld().getName());
		// portail maps Alice's id to the block she stands on after the crossing, in world_nether.
		assertEquals(alice.getLocation().getBlock(), uhc.main.portail.get(alice.getUniqueId()));
		uhc.tick(20);
		// A second later, index 13 of her sidebar shows the portal line.
		assertTrue(uhc.server.sidebar(alice).get(13).startsWith("§7Portail : §c"));
	}

	@Test
	void theSidebarArrowPointsBehindWhenTheCentreIsBehind() {
		StandIn uhc = started();
		Player alice = uhc.server.getPlayerExact("Alice");
		// Her distance to the centre is √(16² + 100²) = √10256 ≈ 101.3, shown as 101. Facing south
		// with the centre to the north-west, the arrow points down, meaning behind.
		alice.teleport(new Location(alice.getWorld(), -16, 100, 100, 0, 0)); // face au sud
		uhc.tick(20);
		assertEquals("§7Centre : §c\u2B07 §f(101)", uhc.server.sidebar(alice).get(13));
	}
}
