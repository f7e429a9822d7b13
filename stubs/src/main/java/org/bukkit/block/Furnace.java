// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

/*
 * Un four ; comme en 1.8 son état est le four même (pas une copie). Chaque tick, quand il a de quoi cuire, il allume
 * un combustible (FurnaceBurnEvent) si le précédent est fini, et tant qu'il brûle la cuisson avance : un item est cuit à 200 (10 s).
 */
public class Furnace extends BlockState {
	// Les cuissons et les combustibles que le stand-in connaît
	private static final Map<Material, Material> SMELTS = Map.of(Material.IRON_ORE, Material.IRON_INGOT, Material.GOLD_ORE, Material.GOLD_INGOT);
	/**
	 * Only coal and wood light here. Bukkit's furnace burns many more fuels, lava buckets and
	 * sticks among them.
	 */
	private static final Map<Material, Integer> FUELS = Map.of(Material.COAL, 1600, Material.WOOD, 300);
	private final FurnaceInventory inventory = new FurnaceInventory();
	private short burnTime, cookTime;

	Furnace(Block block) {
		super(block);
		start();
	}

	public FurnaceInventory getInventory() { return inventory; }
	public short getCookTime() { return cookTime; }
	public void setCookTime(short cookTime) { this.cookTime = cookTime; }

	@Override
	protected void tick() {
		ItemStack smelting = inventory.getSmelting(), fuel = inventory.getFuel(), result = inventory.getResult();
		Material out = smelting == null ? null : SMELTS.get(smelting.getType());
		boolean canSmelt = out != null && (result == null || result.getType() == out && result.getAmount() < 64);
		if (burnTime > 0)
			burnTime--;
		if (burnTime == 0 && canSmelt && fuel != null && FUELS.containsKey(fuel.getType())) {
			FurnaceBurnEvent event = new FurnaceBurnEvent(getBlock(), FUELS.get(fuel.getType()));
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				burnTime = (short) event.getBurnTime();
				inventory.setFuel(take(fuel));
			}
		}
		if (burnTime > 0 && canSmelt) {
			if (++cookTime == 200) {
				cookTime = 0;
				inventory.setResult(new ItemStack(out, result == null ? 1 : result.getAmount() + 1));
				inventory.setSmelting(take(smelting));
			}
		} else
			cookTime = 0;
	}
}
