// Stand-in for the game's ad server: serves the ad list (adAll.json beside this class, with HOST
// standing for the server's own address), a placeholder picture for each ad (ad.png: its close and
// free buttons marked with a word), and 200 for every other /w/BasCount/ address. It prints and
// keeps each request line.
// Run by itself: java -cp target/classes com.LandeTo.server.AdServer PORT
package com.LandeTo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdServer implements HttpHandler {
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	public String adList = new String(read("adAll.json"), java.nio.charset.StandardCharsets.UTF_8);
	private final HttpServer server;

	public AdServer(InetSocketAddress address) throws IOException {
		server = HttpServer.create(address, 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
		System.out.println(line);
		requests.add(exchange.getRequestURI().toString());
		String path = exchange.getRequestURI().getPath();
		byte[] body = new byte[0];
		int code = 200;
		if (path.equals("/w/BasCount/adAll")) {
			body = adList.replace("HOST", exchange.getRequestHeaders().getFirst("Host")).getBytes("UTF-8");
		} else if (path.startsWith("/ads/")) {
			body = read("ad.png");
		} else if (!path.startsWith("/w/BasCount/")) {
			code = 404;
		}
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static byte[] read(String name) {
		try {
			InputStream is = AdServer.class.getResourceAsStream(name);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buff = new byte[4096];
			int readed;
			while ((readed = is.read(buff)) != -1) {
				bos.write(buff, 0, readed);
			}
			is.close();
			return bos.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		new AdServer(new InetSocketAddress(Integer.parseInt(args[0])));
	}
}
