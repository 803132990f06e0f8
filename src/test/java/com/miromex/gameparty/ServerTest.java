package com.miromex.gameparty;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plugin built in target/classes on the server stand-in in a fresh server folder and
 * drives it with console lines, as a server owner and players do.
 */
abstract class ServerTest {

	@TempDir
	File folder;

	StandInServer server;

	/** Starts the server; the plugin's statics start empty, as in a new server process. */
	String start() {
		PartyDataStore.partyNames = new HashMap<>();
		PartyDataStore.memberRanks = new HashMap<>();
		PartyDataStore.applications = new HashMap<>();
		PartyDataStore.partyExp = new HashMap<>();
		PartyDataStore.partyLevels = new HashMap<>();
		PartyDataStore.playerParties = new HashMap<>();
		PartyDataStore.invitations = new HashMap<>();
		RemoteData.properties.clear();
		StartupChecker.valid = true;
		server = new StandInServer(folder);
		return server.load(new File("target/classes"));
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines) {
		StringBuilder output = new StringBuilder();
		for (String line : lines) {
			output.append(server.execute(line));
		}
		return output.toString();
	}

	/** Sets a key of plugins/GameParty/config.yml (the defaults otherwise) before start. */
	void config(String key, String value) throws IOException {
		File file = new File(folder, "plugins/GameParty/config.yml");
		file.getParentFile().mkdirs();
		String text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
				: new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), text.replaceAll("(?m)^(\\s*)" + key + ":.*$", "$1" + key + ": " + value).getBytes(StandardCharsets.UTF_8));
	}

	@AfterEach
	void stopServer() {
		if (server != null && Bukkit.getPluginManager().isPluginEnabled(GamePartyPlugin.instance)) {
			server.stop();
		}
	}

}
