/*
 * Checks startup against remote settings and ban files served by a local HTTP server. Matching
 * settings keep the plugin on and announce a newer version after 20 ticks. A ban, or a different
 * name, version or author, disables the plugin, and an unreachable server is logged and tolerated.
 * startAt restarts the server with a chosen server-ip so that the ban list can match it.
 */
package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.HttpStandIn;

class RemoteCheckTest extends ServerTest {

	HttpStandIn http;

	/** Serves the folder on a free loopback port and points config.yml's three URLs at it. */
	void serve(File remote) throws IOException {
		http = HttpStandIn.start(0, remote);
		for (String[] k : new String[][] { { "settings-url", "settings.txt" }, { "bans-url", "bans.txt" }, { "url", "metrics" } })
			config(k[0], "http://127.0.0.1:" + http.getPort() + "/" + k[1]);
	}

	@AfterEach
	void stopHttp() {
		http.stop();
	}

	void write(File dir, String name, String text) throws IOException {
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** (Re)starts the server with that server-ip, Alice joins, and it waits the 20 ticks of the notices. */
	String startAt(String ip) throws IOException {
		// Stops the previous run only while the plugin is enabled, the same guard the shared
		// teardown uses.
		if (server != null && enabled())
			server.stop();
		// server.properties is written before every start, so each restart picks up the new ip.
		write(folder, "server.properties", "server-ip=" + ip);
		return start() + run("join Alice", "wait 20");
	}

	boolean enabled() {
		return Bukkit.getPluginManager().isPluginEnabled(GamePartyPlugin.instance);
	}

	@Test
	void sampleSettingsMatchAndANewerVersionIsAnnounced() throws IOException {
		serve(new File("stubs/remote"));
		start();
		String out = run("join Alice", "Alice: /party create Dragons", "wait 19");
		assertTrue(out.contains("[Alice] [GameParty] You created the party Dragons"), out);
		assertFalse(out.contains("newer"), out);
		// The newer-version notice waits 20 ticks: nothing appears at 19, and the text appears on
		// tick 20.
		out = run("wait 1");
		assertTrue(out.contains("A newer version of GameParty is available!\n") && out.contains("Download it from the website:\n")
				&& out.contains("https://www.example.org/gameparty\n"), out);
		assertTrue(enabled());
	}

	@Test
	void banMismatchAndNoAnswer() throws IOException {
		File remote = new File(folder, "remote");
		serve(remote);
		// Bans are ip=reason pairs separated by semicolons; the settings file uses the same
		// key=value format.
		write(remote, "bans.txt", "192.0.2.10=Sharing the plugin;203.0.113.7=Other");
		String settings = "name=GameParty;version=v1.0;author=Jordan Vale;pluginVersion=1.0;website=w";
		write(remote, "settings.txt", settings);
		String out = startAt("203.0.113.8");
		assertTrue(enabled(), out);
		// An ip that is not on the list stays enabled, and no newer version is announced because
		// pluginVersion matches 1.0.
		assertFalse(out.contains("newer") || out.contains("Could not reach"), out);

		out = startAt("192.0.2.10");
		// A listed ip disables the plugin and prints the ban reason.
		assertTrue(out.contains("This server is banned from using GameParty. Reason: Sharing the plugin\n"), out);
		assertFalse(enabled());

		for (String differs : new String[] { "name=GameParty;", "version=v1.0;", "author=Jordan Vale;" }) {
			// Adding X to one value at a time shows that each of the three keys disables the
			// plugin on its own.
			write(remote, "settings.txt", settings.replace(differs, differs.replace("=", "=X")));
			out = startAt("") + run("Alice: /party");
			assertTrue(out.contains("Disabling GameParty") && out.contains("[Alice] GameParty-GameParty\n"), differs + out);
			// Once the plugin is disabled, the server itself refuses /party.
			assertTrue(out.contains("[Alice] Cannot execute command 'party': GameParty is disabled."), differs + out);
			assertFalse(enabled(), differs);
		}

		http.stop();
		out = startAt("");
		// With the HTTP server stopped, startup logs that the settings server could not be reached
		// and the plugin stays enabled.
		assertTrue(out.contains("Could not reach the remote settings server. GameParty will keep running.\n"), out);
		assertTrue(enabled());
	}

}
