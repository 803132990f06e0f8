// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit;

public enum Material {
	SIGN, WRITTEN_BOOK, BOWL, EMERALD, ENCHANTED_BOOK, STAINED_GLASS_PANE, BOOK_AND_QUILL, CAKE, BANNER, SKULL_ITEM
}
