/*
 * Stand-in for the newsletter server, which can't be had here: a small working one on this machine
 * (the JDK's HttpServer). POST /subscribe with the form fields name, email and app keeps the
 * subscription and answers 200; it prints each one it keeps.
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=com.welberex.newsletter.NewsletterServer
 * (the port is the first argument, 8765 by default, as the manifest's newsletter_url says).
 */
package com.welberex.newsletter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsletterServer {
	private final HttpServer server;
	private final List<Map<String, String>> subscriptions = new ArrayList<Map<String, String>>();

	public NewsletterServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/subscribe", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int status = 405;
				if ("POST".equals(exchange.getRequestMethod())) {
					Map<String, String> form = parseForm(exchange.getRequestBody());
					status = form.containsKey("email") ? 200 : 400;
					if (status == 200) {
						synchronized (subscriptions) {
							subscriptions.add(form);
						}
						System.out.println("NewsletterServer: subscribed " + form);
					}
				}
				exchange.sendResponseHeaders(status, -1);
				exchange.close();
			}
		});
	}

	private static Map<String, String> parseForm(InputStream body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The subscriptions kept so far, each with its name, email and app. */
	public List<Map<String, String>> subscriptions() {
		synchronized (subscriptions) {
			return new ArrayList<Map<String, String>>(subscriptions);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		new NewsletterServer(port).start();
		System.out.println("NewsletterServer: listening on 127.0.0.1:" + port);
	}
}
