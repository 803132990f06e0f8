// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PluginDescriptionFile {
	private final String name, version, main, website;
	private final List<String> authors = new ArrayList<>();

	/** Built by the server from the parsed plugin.yml. */
	public PluginDescriptionFile(Map<?, ?> yml) {
		name = str(yml.get("name"));
		version = str(yml.get("version"));
		main = str(yml.get("main"));
		website = str(yml.get("website"));
		if (yml.get("author") != null)
			authors.add(str(yml.get("author")));
		if (yml.get("authors") instanceof List)
			for (Object o : (List<?>) yml.get("authors"))
				authors.add(str(o));
	}

	private static String str(Object o) { return o == null ? null : o.toString(); }
	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
	public List<String> getAuthors() { return authors; }
	public String getWebsite() { return website; }
}
