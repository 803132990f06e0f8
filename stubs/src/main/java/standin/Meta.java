// Stand-in of a Bukkit server for GameParty's build and tests: the server behind the org.bukkit types.
package standin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Item meta: display name and lore; copied on every get and set, as on a server. */
public class Meta implements ItemMeta, Cloneable {
	private String name;
	private List<String> lore;

	public void setDisplayName(String name) { this.name = name; }
	public String getDisplayName() { return name; }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

	public Meta copy() {
		try {
			Meta m = (Meta) clone();
			m.setLore(lore);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public static class Skull extends Meta implements SkullMeta {
		private String owner;

		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}
	}
}
