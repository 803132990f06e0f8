// Stand-in of a Bukkit server for GameParty's build and tests: the server behind the org.bukkit types.
package standin;

import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/** One online session of a player; a new object each time the player joins. */
final class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final UUID id;
	private final Location location;
	double health = 20;
	Inv open;

	StandInPlayer(StandInServer server, String name, UUID id, Location location) {
		this.server = server;
		this.name = name;
		this.id = id;
		this.location = location;
	}

	void print(String text) {
		if (isOnline())
			System.out.println("[" + name + "] " + ChatColor.stripColor(text));
	}

	public EntityType getType() { return EntityType.PLAYER; }
	public UUID getUniqueId() { return id; }
	public String getName() { return name; }
	public boolean isOnline() { return server.online.get(id) == this; }
	public Player getPlayer() { return server.online.get(id); }
	public void sendMessage(String message) { print(message); }
	public boolean hasPermission(String permission) { return server.permits(isOp(), permission); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { print("sound " + sound); }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean performCommand(String line) { return server.dispatchCommand(this, line); }
	public boolean isOp() { return server.ops.contains(id); }

	public void setOp(boolean op) {
		if (op)
			server.ops.add(id);
		else
			server.ops.remove(id);
	}

	public double getHealth() { return health; }
	/**
	 * Both values are fixed in this stub, while Bukkit reports the player's actual maximum health
	 * and experience level.
	 */
	public double getMaxHealth() { return 20; }
	public int getLevel() { return 0; }

	public void openInventory(Inventory inventory) {
		if (!isOnline())
			return;
		// No InventoryOpenEvent is fired here, unlike Bukkit, so a listener cannot cancel the
		// opening.
		close(false);
		open = (Inv) inventory;
		print("opens \"" + open.title + "\" (" + open.getSize() + " slots)");
		for (int i = 0; i < open.getSize(); i++)
			if (open.getItem(i) != null)
				System.out.println("  " + i + ": " + StandInServer.describe(open.getItem(i), true));
	}

	public void closeInventory() { close(true); }

	/** Closes the open inventory, if any, firing InventoryCloseEvent. */
	void close(boolean print) {
		Inv inv = open;
		if (inv == null)
			return;
		open = null;
		if (print)
			print("closes \"" + inv.title + "\"");
		server.fire(new InventoryCloseEvent(this));
	}
}
