// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package net.minecraft.server.v1_8_R3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		private static final Pattern TEXT = Pattern.compile("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

		// Lit le "text" du JSON reçu
		public static IChatBaseComponent a(String json) {
			Matcher m = TEXT.matcher(json);
			// Only the first "text" is kept, while the real parser reads the whole JSON.
			String text = m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : "";
			return () -> text;
		}
	}
}
