/*
 * Checks the metrics poster against a local HTTP server: it posts at startup and then every 18000
 * ticks, posts nothing while opted out, and logs errors only with debug on. serve has to run
 * before start, because it writes the URLs into the config.yml that start reads.
 */
package com.miromex.gameparty;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.HttpStandIn;

class MetricsTest extends ServerTest {

	/**
	 * Fixed start of the posted form; the player count and the ping flag follow, as in
	 * players=2&ping=true.
	 */
	static final String POST = "POST /metrics: plugin=GameParty&version=1.0&server=standin-1.0+%28MC%3A+1.10.2%29&players=";

	HttpStandIn http;

	/** Serves the sample remote files on a free loopback port and points config.yml's three URLs at it. */
	void serve() throws IOException {
		// Port 0 lets the server choose a free port, and getPort reports the one chosen.
		http = HttpStandIn.start(0, new File("stubs/remote"));
		for (String[] k : new String[][] { { "settings-url", "settings.txt" }, { "bans-url", "bans.txt" }, { "url", "metrics" } })
			config(k[0], "http://127.0.0.1:" + http.getPort() + "/" + k[1]);
	}

	@AfterEach
	void stopHttp() {
		http.stop();
	}

	@Test
	void figuresArePostedAtStartAndEveryInterval() throws IOException {
		serve();
		String out = start();
		assertTrue(out.contains(POST + "0&ping=false\n"), out);
		out = run("join Alice", "join Bob", "wait 17999");
		assertFalse(out.contains("POST"), out);
		// Nothing is posted up to tick 17999; the next post comes on tick 18000 and counts the two
		// players.
		out = run("wait 1");
		assertTrue(out.contains(POST + "2&ping=true\n"), out);
	}

	@Test
	void optingOutStopsTheTimerAndErrorsAreLoggedOnlyWithDebug() throws IOException {
		serve();
		config("opt-out", "true");
		String out = start() + run("wait 18000");
		assertFalse(out.contains("POST"), out);
		server.stop();

		config("opt-out", "false");
		assertTrue(start().contains(POST));
		config("opt-out", "true");
		// Turning opt-out on and reloading stops the running timer, so nothing is posted over the
		// next two intervals.
		run("party reload", "wait 18000");
		out = run("wait 36000");
		assertFalse(out.contains("POST"), out);
		server.stop();

		http.stop();
		config("opt-out", "false");
		out = start();
		// With the HTTP server down and debug off, the failure prints nothing.
		assertFalse(out.contains("Metrics"), out);
		server.stop();
		config("debug", "true");
		out = start();
		assertTrue(out.contains("[INFO] [Metrics] Connection refused"), out);
	}

}
