/*
 * Stands in for the app's web sites, all plain http on port 80, one server for all of them (their paths
 * differ): www.goboard.example (/Downloads/AndrNews.txt, /asp/Sound/*.wav), www.gostudy.example
 * (/asp/ShowNews.asp?page=N and the ?NewsID=N pages its list links to), www.go-study.example
 * (/sys-data/member.txt) and www.appserver.example (/downloads/FendeTro.apk, a placeholder).
 */
package com.fendetro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

final class WebStub {
	private static final Charset GB2312 = Charset.forName("GB2312");
	private static final int NEWS_PER_PAGE = 10;

	private final StubData data;
	private HttpServer listening;

	WebStub(StubData data) {
		this.data = data;
	}

	void start(String host, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread t = new Thread(task, "web-stub");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		listening = server;
	}

	/** Stops listening: connections to the port are refused until start() is called again. */
	void stop() {
		listening.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		byte[] body = null;
		String type = "text/plain; charset=UTF-8";
		if (path.equals("/Downloads/AndrNews.txt")) {
			body = newsNotice().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/asp/ShowNews.asp") && query.containsKey("NewsID")) {
			body = newsItem(query.get("NewsID"));
			type = "text/html; charset=GB2312";
		} else if (path.equals("/asp/ShowNews.asp")) {
			body = newsPage(query.getOrDefault("page", "1")).getBytes(GB2312);
			type = "text/html; charset=GB2312";
		} else if (path.equals("/sys-data/member.txt")) {
			body = data.member;
		} else if (path.startsWith("/asp/Sound/") && path.endsWith(".wav")) {
			body = silentWav();
			type = "audio/wav";
		} else if (path.equals("/downloads/FendeTro.apk")) {
			body = "FendeTro.apk placeholder from the web stand-in; not an installable package.\n".getBytes(StandardCharsets.UTF_8);
			type = "application/vnd.android.package-archive";
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * "N,M" then the text WelcomeActivity shows: N is the newest news id, shown once (M = 1) when it is
	 * above the NewsNumber the app saved, so only a news item added since the last start brings it up.
	 */
	private String newsNotice() {
		if (data.news.isEmpty()) return "0,0\n";
		StringBuilder text = new StringBuilder(data.news.get(0)[0] + ",1\n");
		for (String[] n : data.news.subList(0, Math.min(3, data.news.size())))
			text.append(n[1]).append("  ").append(n[3]).append('\n');
		return text.toString();
	}

	/** The rows NewsListActivity scans: >[<a ...>category</a>]&nbsp;date ... href=link target...>title</a>. */
	private String newsPage(String page) {
		int p;
		try {
			p = Math.min(Math.max(Integer.parseInt(page), 1), 20);
		} catch (NumberFormatException e) {
			p = 1;
		}
		StringBuilder html = new StringBuilder("<html><head><title>新闻</title></head><body>\n<table>\n");
		for (String[] n : data.news.subList(Math.min((p - 1) * NEWS_PER_PAGE, data.news.size()), Math.min(p * NEWS_PER_PAGE, data.news.size())))
			html.append("<tr><td>[<a href=\"ShowClass.asp\">").append(n[2]).append("</a>]&nbsp;").append(n[1])
					.append("</td><td><a href=ShowNews.asp?NewsID=").append(n[0]).append(" target=_blank>").append(n[3])
					.append("</a></td></tr>\n");
		html.append("</table>\n<!--");
		char[] pad = new char[Math.max(1024, 10240 - html.length())];
		Arrays.fill(pad, ' ');
		return html.append(pad).append("-->\n</body></html>\n").toString();
	}

	private byte[] newsItem(String id) {
		for (String[] n : data.news)
			if (n[0].equals(id))
				return ("<html><head><title>" + n[3] + "</title></head><body>\n<h3>" + n[3] + "</h3>\n<p>" + n[2] + "&nbsp;" + n[1]
						+ "</p>\n</body></html>\n").getBytes(GB2312);
		return null;
	}

	/** 0.1 s of silence, 8 kHz 8-bit mono PCM. */
	private static byte[] silentWav() {
		int samples = 800;
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
		wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
				.putShort((short) 1).putShort((short) 8);
		wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
		while (wav.hasRemaining()) wav.put((byte) 0x80);
		return wav.array();
	}
}
