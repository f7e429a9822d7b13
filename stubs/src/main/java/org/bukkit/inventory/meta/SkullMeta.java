// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public String getOwner() { return owner; }

	public boolean setOwner(String owner) {
		this.owner = owner;
		// Always true here; Bukkit fails past 16 characters.
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + " " + owner;
	}
}
