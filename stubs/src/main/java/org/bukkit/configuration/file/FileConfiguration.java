// Stand-in of the Bukkit API for GameParty's build and tests: only the members the plugin calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> values, defaults;

	/** Built by JavaPlugin from the parsed config.yml and the jar's config.yml (either may be null). */
	public FileConfiguration(Map<?, ?> values, Map<?, ?> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			Object next = null;
			if (node instanceof Map)
				for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet())
					if (String.valueOf(e.getKey()).equals(key))
						next = e.getValue();
			if ((node = next) == null)
				return null;
		}
		return node;
	}

	private Object get(String path) {
		Object v = find(values, path);
		return v != null ? v : find(defaults, path);
	}

	public boolean getBoolean(String path) {
		Object v = get(path);
		return v instanceof Boolean && (Boolean) v;
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null || v instanceof Map || v instanceof List ? null : v.toString();
	}

	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List)
			for (Object o : (List<?>) v)
				if (o != null && !(o instanceof Map) && !(o instanceof List))
					out.add(o.toString());
		return out;
	}
}
