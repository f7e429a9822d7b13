// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.HashMap;

// Un inventaire : des cases numérotées et un titre
public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public String getTitle() { return title; }
	public String getName() { return title; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack[] getContents() { return items.clone(); }

	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++)
			items[i] = i < contents.length ? contents[i] : null;
	}

	public void clear() {
		setContents(new ItemStack[0]);
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++)
			if (items[i] == null)
				return i;
		return -1;
	}

	// Complète les piles semblables jusqu'à 64, puis les cases vides ; rend ce qui n'a pas tenu
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int n = 0; n < stacks.length; n++) {
			if (stacks[n] == null)
				continue;
			ItemStack rest = stacks[n].clone();
			for (int i = 0; i < items.length && rest.getAmount() > 0; i++) {
				if (items[i] != null && items[i].isSimilar(rest)) {
					// Every stack is capped at 64; Bukkit uses the item's own limit, such as 16
					// for ender pearls or 1 for tools.
					int moved = Math.min(64 - items[i].getAmount(), rest.getAmount());
					items[i].setAmount(items[i].getAmount() + Math.max(moved, 0));
					rest.setAmount(rest.getAmount() - Math.max(moved, 0));
				}
			}
			int empty;
			while (rest.getAmount() > 0 && (empty = firstEmpty()) != -1) {
				items[empty] = rest.clone();
				items[empty].setAmount(Math.min(64, rest.getAmount()));
				rest.setAmount(rest.getAmount() - items[empty].getAmount());
			}
			if (rest.getAmount() > 0)
				left.put(n, rest);
		}
		return left;
	}
}
