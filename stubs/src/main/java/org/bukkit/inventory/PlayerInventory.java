// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

// Les 36 cases du joueur (0 à 8 : barre d'action) et son armure
public class PlayerInventory extends Inventory {
	private ItemStack helmet, chestplate, leggings, boots;
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack getHelmet() { return helmet; }
	public ItemStack getChestplate() { return chestplate; }
	public ItemStack getLeggings() { return leggings; }
	public ItemStack getBoots() { return boots; }
	public void setHelmet(ItemStack item) { helmet = item; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	public void setLeggings(ItemStack item) { leggings = item; }
	public void setBoots(ItemStack item) { boots = item; }
	public ItemStack[] getArmorContents() { return new ItemStack[] { boots, leggings, chestplate, helmet }; }
	public int getHeldItemSlot() { return heldItemSlot; }
	/**
	 * No range check, unlike Bukkit, which throws outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
	public ItemStack getItemInHand() { return getItem(heldItemSlot); }

	// Vide aussi l'armure
	@Override
	public void clear() {
		super.clear();
		helmet = chestplate = leggings = boots = null;
	}
}
