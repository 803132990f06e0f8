// Stand-in of a Bukkit server for GameParty's build and tests: the server behind the org.bukkit types.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: plugins, commands, events, players, inventories and a tick clock, driven by console
 * lines (see the README's console section). The newest instance is the current server that Bukkit uses.
 */
public final class StandInServer implements Server, PluginManager, BukkitScheduler, ItemFactory {
	private static StandInServer current;
	private final File folder, playersFile;
	private final String ip;
	private final Map<UUID, String> known = new LinkedHashMap<>();
	final Map<UUID, StandInPlayer> online = new LinkedHashMap<>();
	final Set<UUID> ops = new HashSet<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Set<Plugin> enabled = new LinkedHashSet<>();
	private final Map<String, Cmd> commands = new HashMap<>();
	private final Map<String, Object> permissions = new HashMap<>();
	private final List<Handler_> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private PluginDescriptionFile loadingDescription;
	private URLClassLoader loadingJar;
	private final Logger logger = newLogger("");

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }
		// The console passes every permission check in this stub; on Bukkit it is an operator, so
		// a permission whose default is false or not op is refused to it.
		public boolean hasPermission(String permission) { return true; }
	};

	/** A server whose folder holds server.properties, standin-players.txt and plugins/. */
	public StandInServer(File folder) {
		this.folder = folder.getAbsoluteFile();
		playersFile = new File(this.folder, "standin-players.txt");
		Properties props = new Properties();
		File propsFile = new File(this.folder, "server.properties");
		try {
			if (propsFile.exists())
				try (InputStream in = new FileInputStream(propsFile)) {
					props.load(in);
				}
			if (playersFile.exists())
				for (String name : Files.readAllLines(playersFile.toPath(), StandardCharsets.UTF_8))
					if (!name.trim().isEmpty())
						known.put(uuid(name.trim()), name.trim());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		ip = props.getProperty("server-ip", "").trim();
		current = this;
	}

	/** The server that Bukkit's static methods use. */
	public static StandInServer current() {
		if (current == null)
			throw new IllegalStateException("No StandInServer has been created");
		return current;
	}

	/** Loads a plugin jar or classes folder and enables it; returns what was printed. */
	public String load(File plugin) { return capture(() -> loadPlugin(plugin)); }

	/** Handles one console line (see the README); returns what was printed. */
	public String execute(String line) { return capture(() -> handle(line.replaceFirst("^\\s+", ""))); }

	/** Disables every plugin; returns what was printed. */
	public String stop() { return capture(() -> stopAll()); }

	/** The console: java -jar bukkit-server-1.0.jar PLUGIN.jar, then lines on standard input. */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: java -jar bukkit-server-1.0.jar PLUGIN.jar|CLASSES_DIR ...");
			System.exit(2);
		}
		StandInServer server = new StandInServer(new File(""));
		for (String a : args)
			System.out.print(server.load(new File(a)));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop")) {
			System.out.print(server.execute(line));
			System.out.flush();
		}
		System.out.print(server.stop());
		System.out.flush();
		System.exit(0);
	}

	// --- hooks for the org.bukkit stand-ins (Bukkit, JavaPlugin, ItemStack) ---

	public File getFolder() { return folder; }

	public PluginDescriptionFile loadingDescription() {
		if (loadingDescription == null)
			throw new IllegalStateException("A JavaPlugin can only be created by StandInServer.load");
		return loadingDescription;
	}

	public URLClassLoader loadingJar() { return loadingJar; }

	public PluginCommand getPluginCommand(Plugin plugin, String name) {
		Cmd c = commands.get(name.toLowerCase());
		return c != null && c.plugin == plugin ? c : null;
	}

	/** A logger printing "[LEVEL] PREFIX message" to the current System.out. */
	public Logger newLogger(String name) {
		final String prefix = name.isEmpty() ? "" : "[" + name + "] ";
		Logger l = Logger.getAnonymousLogger();
		l.setUseParentHandlers(false);
		l.addHandler(new Handler() {
			public void publish(LogRecord r) {
				System.out.println("[" + r.getLevel() + "] " + prefix + ChatColor.stripColor(new SimpleFormatter().formatMessage(r)));
				if (r.getThrown() != null)
					r.getThrown().printStackTrace(System.out);
			}

			public void flush() {}
			public void close() {}
		});
		return l;
	}

	public Logger getLogger() { return logger; }
	public String getVersion() { return "standin-1.0 (MC: 1.10.2)"; }
	public String getIp() { return ip; }
	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(online.values()); }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return this; }
	public ItemFactory getItemFactory() { return this; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public Player getPlayer(UUID id) { return online.get(id); }

	public OfflinePlayer getOfflinePlayer(final UUID id) {
		if (online.containsKey(id))
			return online.get(id);
		final String name = known.get(id);
		return new OfflinePlayer() {
			public UUID getUniqueId() { return id; }
			public String getName() { return name; }
			public boolean isOnline() { return online.containsKey(id); }
			public Player getPlayer() { return online.get(id); }
		};
	}

	public OfflinePlayer[] getOfflinePlayers() {
		List<OfflinePlayer> all = new ArrayList<>();
		for (UUID id : known.keySet())
			all.add(getOfflinePlayer(id));
		return all.toArray(new OfflinePlayer[0]);
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inv(holder, size, title);
	}

	public ItemMeta getItemMeta(Material material) {
		return material == Material.SKULL_ITEM ? new Meta.Skull() : new Meta();
	}

	// --- commands and permissions ---

	private final class Cmd extends PluginCommand {
		final Plugin plugin;
		final String permission, permissionMessage, usage;
		CommandExecutor executor;
		TabCompleter completer;

		Cmd(String name, Plugin plugin, Map<?, ?> yml) {
			super(name);
			this.plugin = plugin;
			permission = str(yml.get("permission"));
			permissionMessage = str(yml.get("permission-message"));
			usage = str(yml.get("usage"));
		}

		public void setExecutor(CommandExecutor executor) { this.executor = executor; }
		public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

		/** Null when the sender may run it; otherwise the message to send. */
		String refusal(CommandSender sender) {
			if (!isPluginEnabled(plugin))
				return "Cannot execute command '" + getName() + "': " + plugin.getName() + " is disabled.";
			if (permission != null && !sender.hasPermission(permission))
				return permissionMessage != null ? permissionMessage : "You do not have permission to use this command.";
			return null;
		}
	}

	/** Runs a command line without a leading "/"; false when there is no such command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Cmd c = commands.get(words[0].toLowerCase());
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		String refusal = c.refusal(sender);
		if (refusal != null) {
			sender.sendMessage(refusal);
			return true;
		}
		try {
			// A command with no executor does nothing here, whereas Bukkit defaults a plugin
			// command's executor to its owning plugin and calls that plugin's onCommand.
			if (c.executor != null && !c.executor.onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length))
					&& c.usage != null)
				sender.sendMessage(c.usage.replace("<command>", words[0]));
		} catch (Throwable e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace(System.out);
		}
		return true;
	}

	private List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +", -1);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Cmd c = commands.get(words[0].toLowerCase());
		List<String> out = null;
		if (c == null || c.refusal(sender) != null)
			return new ArrayList<>();
		TabCompleter t = c.completer != null ? c.completer
				: c.executor instanceof TabCompleter ? (TabCompleter) c.executor : null;
		if (t != null)
			out = t.onTabComplete(sender, c, words[0], args);
		if (out == null) {
			out = new ArrayList<>();
			for (StandInPlayer p : online.values())
				out.add(p.getName());
		}
		return out;
	}

	/**
	 * Only the default declared in a loaded plugin.yml decides; unlike Bukkit, child permissions
	 * and permission attachments are not consulted.
	 */
	boolean permits(boolean op, String permission) {
		Object d = permissions.get(permission.toLowerCase());
		String def = d == null ? "op" : d.toString().toLowerCase();
		return def.equals("true") || def.equals("op") && op || def.matches("not ?op|!op") && !op;
	}

	// --- plugins and events ---

	private void loadPlugin(File file) throws Exception {
		URLClassLoader jar = new URLClassLoader(new URL[] { file.getAbsoluteFile().toURI().toURL() },
				StandInServer.class.getClassLoader());
		URL ymlUrl = jar.findResource("plugin.yml");
		if (ymlUrl == null)
			throw new Bad("no plugin.yml in " + file);
		Map<?, ?> yml;
		try (InputStream in = ymlUrl.openStream()) {
			yml = (Map<?, ?>) new Yaml().load(in);
		}
		PluginDescriptionFile d = new PluginDescriptionFile(yml);
		JavaPlugin plugin;
		loadingDescription = d;
		loadingJar = jar;
		try {
			plugin = (JavaPlugin) Class.forName(d.getMain(), true, jar).getDeclaredConstructor().newInstance();
		} finally {
			loadingDescription = null;
			loadingJar = null;
		}
		for (Map.Entry<?, ?> e : map(yml.get("commands")).entrySet()) {
			Map<?, ?> spec = map(e.getValue());
			Cmd c = new Cmd(e.getKey().toString(), plugin, spec);
			List<Object> names = new ArrayList<>(Arrays.asList(c.getName(), d.getName() + ":" + c.getName()));
			Object aliases = spec.get("aliases");
			names.addAll(aliases instanceof List ? (List<?>) aliases : aliases == null ? Arrays.asList() : Arrays.asList(aliases));
			for (Object n : names)
				commands.put(n.toString().toLowerCase(), c);
		}
		for (Map.Entry<?, ?> e : map(yml.get("permissions")).entrySet())
			permissions.put(e.getKey().toString().toLowerCase(), map(e.getValue()).get("default"));
		enabled.add(plugin);
		plugin.getLogger().info("Enabling " + d.getName() + " v" + d.getVersion());
		try {
			// Unlike Bukkit, which calls onLoad before enabling and orders plugins by their
			// dependencies, this stub enables each plugin at once, in the order the files are
			// loaded.
			plugin.onEnable();
		} catch (Throwable e) {
			System.out.println("Error occurred while enabling " + d.getName());
			e.printStackTrace(System.out);
			disable(plugin, true);
		}
	}

	private void stopAll() {
		for (Plugin p : new ArrayList<>(enabled))
			disable(p, true);
	}

	public boolean isPluginEnabled(Plugin plugin) { return enabled.contains(plugin); }

	/** What JavaPlugin.getPluginLoader returns: as on a server, it leaves the plugin's tasks and listeners registered. */
	public final PluginLoader loader = new PluginLoader() {
		public void disablePlugin(Plugin plugin) { disable(plugin, false); }
	};

	private void disable(Plugin plugin, boolean unregister) {
		if (!enabled.remove(plugin))
			return;
		if (plugin instanceof JavaPlugin) {
			((JavaPlugin) plugin).getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				((JavaPlugin) plugin).onDisable();
			} catch (Throwable e) {
				e.printStackTrace(System.out);
			}
		}
		if (unregister) {
			tasks.removeIf(t -> t.plugin == plugin);
			handlers.removeIf(h -> h.plugin == plugin);
		}
	}

	private static final class Handler_ {
		final Plugin plugin;
		final Object listener;
		final Method method;
		final EventPriority priority;

		Handler_(Plugin plugin, Object listener, Method method, EventPriority priority) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!isPluginEnabled(plugin))
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getDeclaredMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getMethods()));
		for (Method m : methods) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h == null || m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				continue;
			m.setAccessible(true);
			// The handler's ignoreCancelled flag is not kept, so unlike Bukkit a handler still
			// receives events that an earlier handler cancelled.
			handlers.add(new Handler_(plugin, Modifier.isStatic(m.getModifiers()) ? null : listener, m, h.priority()));
		}
		handlers.sort((a, b) -> a.priority.compareTo(b.priority));
	}

	/** Calls the matching handlers in priority order. */
	void fire(Event event) {
		for (Handler_ h : new ArrayList<>(handlers))
			if (isPluginEnabled(h.plugin) && h.method.getParameterTypes()[0].isInstance(event))
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
					e.getCause().printStackTrace(System.out);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}

	// --- scheduler ---

	private final class Task implements BukkitTask {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			if (!isPluginEnabled(plugin))
				throw new IllegalStateException("Plugin attempted to register task while disabled");
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = tick + Math.max(0, delay);
			this.period = period;
			tasks.add(this);
		}

		public void cancel() { tasks.remove(this); }
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) { return new Task(plugin, task, 0, 0); }

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return new Task(plugin, task, delay, 0);
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		// The task runs on the calling thread from the tick clock, not asynchronously as on
		// Bukkit.
		return new Task(plugin, task, delay, Math.max(1, period));
	}

	/** Runs the tasks due by the current tick, earliest first. */
	private void runDue() {
		while (true) {
			Task next = null;
			for (Task t : tasks)
				if (t.due <= tick && (next == null || t.due < next.due))
					next = t;
			if (next == null)
				return;
			if (next.period > 0)
				next.due += next.period;
			else
				tasks.remove(next);
			try {
				next.runnable.run();
			} catch (Throwable e) {
				System.out.println("Task of " + next.plugin.getName() + " threw an exception");
				e.printStackTrace(System.out);
			}
		}
	}

	// --- console lines ---

	/** A bad console line: printed as "error: ..." */
	private static final class Bad extends RuntimeException {
		Bad(String message) {
			super(message);
		}
	}

	private interface Action {
		void run() throws Exception;
	}

	private String capture(Action action) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(buf, true, "UTF-8"));
			try {
				action.run();
			} catch (Bad e) {
				System.out.println("error: " + e.getMessage());
			} catch (Throwable e) {
				e.printStackTrace(System.out);
			}
			runDue();
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		} finally {
			System.out.flush();
			System.setOut(old);
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}

	private void handle(String line) throws Bad {
		String[] w = line.split(" +");
		String cmd = w[0].toLowerCase();
		if (line.isEmpty())
			return;
		if (cmd.equals("join") && (w.length == 2 || w.length == 6))
			join(w);
		else if (cmd.equals("quit") && w.length == 2) {
			StandInPlayer p = player(w[1]);
			p.close(false);
			online.remove(p.getUniqueId());
		} else if (cmd.equals("op") && w.length == 2)
			ops.add(uuid(nameOf(w[1])));
		else if (cmd.equals("click") && w.length == 3)
			click(player(w[1]), (int) num(w[2]));
		else if (cmd.equals("close") && w.length == 2)
			player(w[1]).close(true);
		else if (cmd.equals("hit") && w.length == 4)
			hit(entity(w[1]), entity(w[2]), num(w[3]));
		else if (cmd.equals("tab") && w.length >= 3)
			System.out.println("tab: " + String.join(", ", tabComplete(player(w[1]), line.split(" +", 3)[2])));
		else if (cmd.equals("wait") && w.length == 2)
			for (long n = (long) num(w[1]); n > 0; n--) {
				tick++;
				runDue();
			}
		else if (cmd.equals("stop"))
			stopAll();
		else if (w[0].endsWith(":") && w[0].length() > 1)
			say(player(w[0].substring(0, w[0].length() - 1)), line.substring(w[0].length()).trim());
		else if (cmd.matches("join|quit|op|click|close|hit|tab|wait"))
			throw new Bad("usage: join NAME [WORLD X Y Z] | quit NAME | op NAME | click NAME SLOT | close NAME"
					+ " | hit ATTACKER VICTIM DAMAGE | tab NAME LINE | wait TICKS");
		else
			dispatchCommand(console, line.replaceFirst("^/", ""));
	}

	private void join(String[] w) {
		String name = nameOf(w[1]);
		UUID id = uuid(name);
		if (online.containsKey(id))
			throw new Bad(name + " is already online");
		if (!known.containsKey(id)) {
			known.put(id, name);
			try (FileOutputStream out = new FileOutputStream(playersFile, true)) {
				out.write((name + "\n").getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		final String worldName = w.length == 6 ? w[2] : "world";
		World world = worlds.get(worldName);
		if (world == null)
			worlds.put(worldName, world = new World() {});
		Location at = w.length == 6 ? new Location(world, num(w[3]), num(w[4]), num(w[5])) : new Location(world, 0, 64, 0);
		online.put(id, new StandInPlayer(this, name, id, at));
	}

	private void say(StandInPlayer p, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, text);
			fire(e);
			// The command runs even if a listener cancelled the event, unlike Bukkit, which skips
			// a cancelled command.
			p.performCommand(e.getMessage().substring(1));
		} else {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
			fire(e);
			if (!e.isCancelled())
				for (StandInPlayer to : new ArrayList<>(online.values()))
					to.print("<" + p.getName() + "> " + e.getMessage());
		}
	}

	private void click(StandInPlayer p, int slot) {
		Inv inv = p.open;
		if (inv == null)
			throw new Bad(p.getName() + " has no open inventory");
		InventoryClickEvent e = new InventoryClickEvent(p, slot);
		fire(e);
		if (!e.isCancelled() && p.open == inv && slot >= 0 && slot < inv.getSize() && inv.getItem(slot) != null) {
			p.print("takes " + describe(inv.getItem(slot), false));
			inv.setItem(slot, null);
		}
	}

	private void hit(Entity attacker, Entity victim, double damage) {
		EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(attacker, victim, damage);
		fire(e);
		System.out.println("damage " + e.getDamage());
		// Health drops even when a listener cancelled the event, unlike Bukkit, where a cancelled
		// damage event deals no damage.
		if (victim instanceof StandInPlayer)
			((StandInPlayer) victim).health = Math.max(0, ((StandInPlayer) victim).health - e.getDamage());
	}

	/** MATERIAL "name" | lore | lore, colours stripped. */
	static String describe(ItemStack item, boolean lore) {
		ItemMeta m = item.getItemMeta();
		StringBuilder s = new StringBuilder(item.getType().name());
		if (m.getDisplayName() != null)
			s.append(" \"").append(m.getDisplayName()).append('"');
		if (lore && m.getLore() != null)
			for (String l : m.getLore())
				s.append(" | ").append(l);
		return ChatColor.stripColor(s.toString());
	}

	private StandInPlayer player(String name) {
		StandInPlayer p = online.get(uuid(nameOf(name)));
		if (p == null)
			throw new Bad("no player " + name + " online");
		return p;
	}

	private Entity entity(String name) {
		if (online.containsKey(uuid(nameOf(name))))
			return player(name);
		for (final EntityType t : EntityType.values())
			if (t != EntityType.PLAYER && t.name().equalsIgnoreCase(name))
				return (LivingEntity) () -> t;
		throw new Bad("no player " + name + " online and no entity type " + name);
	}

	private String nameOf(String name) {
		for (String n : known.values())
			if (n.equalsIgnoreCase(name))
				return n;
		return name;
	}

	private static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new Bad("bad number " + s);
		}
	}

	private static Map<?, ?> map(Object o) { return o instanceof Map ? (Map<?, ?>) o : new HashMap<>(); }
	private static String str(Object o) { return o == null ? null : o.toString(); }
}
