// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit;

public class WorldBorder {
	private double size, centerX, centerZ, damageAmount, warningDistance;

	public WorldBorder() {
		reset();
	}

	public void reset() {
		size = 60000000;
		centerX = 0;
		centerZ = 0;
		damageAmount = 0.2;
		warningDistance = 5;
	}

	public double getSize() { return size; }
	public double getDamageAmount() { return damageAmount; }
	public double getWarningDistance() { return warningDistance; }
	public void setDamageAmount(double damageAmount) { this.damageAmount = damageAmount; }
	public void setWarningDistance(double warningDistance) { this.warningDistance = warningDistance; }

	public void setCenter(double x, double z) {
		centerX = x;
		centerZ = z;
	}

	public void setSize(double size) {
		this.size = size;
	}

	// La bordure du stand-in prend sa taille finale tout de suite
	public void setSize(double size, long seconds) {
		this.size = size;
	}
}
