// Stand-in of the outside servers for GameParty's build and tests: remote settings (GET) and metrics (POST).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Serves the files of a folder to GET and prints each POST body, on 127.0.0.1. */
public final class HttpStandIn {
	private final HttpServer server;

	private HttpStandIn(HttpServer server) { this.server = server; }

	/** Starts on 127.0.0.1:port (0 = a free port). */
	public static HttpStandIn start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, folder);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return new HttpStandIn(server);
	}

	private static void handle(HttpExchange exchange, File folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("POST")) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			System.out.println("POST " + path + ": " + new String(body.toByteArray(), StandardCharsets.UTF_8));
			System.out.flush();
			send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = new File(folder, path);
		if (!exchange.getRequestMethod().equals("GET") || path.contains("..") || !file.isFile())
			send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
		else
			send(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public int getPort() { return server.getAddress().getPort(); }
	public void stop() { server.stop(0); }

	/** java -cp bukkit-server-1.0.jar standin.HttpStandIn PORT FOLDER */
	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java -cp bukkit-server-1.0.jar standin.HttpStandIn PORT FOLDER");
			System.exit(2);
		}
		File folder = new File(args[1]).getAbsoluteFile();
		HttpStandIn http = start(Integer.parseInt(args[0]), folder);
		System.out.println("HttpStandIn listening on http://127.0.0.1:" + http.getPort() + "/ serving " + folder);
	}
}
