// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
	void setDisplayName(String name);
	String getDisplayName();
	void setLore(List<String> lore);
	List<String> getLore();
}
