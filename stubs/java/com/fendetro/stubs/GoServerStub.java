/*
 * Stands in for the app's socket server, www.go-server.example:3000 (SocketClient). One request per
 * connection, XOR-coded like SocketClient does it, read until the line has been idle 150 ms; one coded
 * reply, then the connection is closed. Answers are worked out from StubData and from what earlier
 * requests stored here in memory (accounts, uploaded records, advice, homework reports).
 */
package com.fendetro.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class GoServerStub {
	/** The client version this server takes as current: older clients are told to upgrade (EA). A test may release a newer one. */
	public static int currentVersion = 31;
	/** UserClass of a registered account with no paid plan (2 or less sets no plan flag). */
	static final int REGISTERED = 2;
	private static final String KEY = "<,da38X.&*t8vhjj65$(*@(CV#!@(*()Vj^%$VB";
	private static final Charset GB2312 = Charset.forName("GB2312");
	private static final int PAGE = 20;

	private final StubData data;
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, Map<String, String>> records = new HashMap<String, Map<String, String>>();
	private final List<String> advice = new ArrayList<String>();
	private final List<String> homeworkReports = new ArrayList<String>();
	private int logins;
	private ServerSocket listening;

	GoServerStub(StubData data) {
		this.data = data;
	}

	void start(String host, int port) throws IOException {
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(host, port));
		listening = server;
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					Thread worker = new Thread(() -> serve(socket), "go-server-stub");
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					if (server.isClosed()) return;
					e.printStackTrace();
				}
			}
		}, "go-server-stub-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Stops listening: connections to the port are refused until start() is called again. */
	void stop() throws IOException {
		listening.close();
	}

	/** SocketClient.send: swap the nibbles of (byte XOR key); decoding is (swapped byte) XOR key. */
	public static byte[] code(byte[] in, boolean encode) {
		byte[] out = new byte[in.length];
		for (int i = 0; i < in.length; i++) {
			int k = KEY.charAt(i % KEY.length());
			int b = in[i] & 0xff;
			if (encode) b ^= k;
			b = ((b & 0x0f) << 4) | (b >> 4);
			if (!encode) b ^= k;
			out[i] = (byte) b;
		}
		return out;
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(150);
			InputStream in = s.getInputStream();
			ByteArrayOutputStream request = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			long start = System.currentTimeMillis();
			while (true) {
				try {
					int n = in.read(chunk);
					if (n < 0) break;
					request.write(chunk, 0, n);
				} catch (SocketTimeoutException e) {
					if (request.size() > 0 || System.currentTimeMillis() - start > 10000) break;
				}
			}
			if (request.size() == 0) return;
			String reply;
			try {
				reply = answer(new String(code(request.toByteArray(), false), StandardCharsets.UTF_8));
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = "E0";
			}
			byte[] out = reply.getBytes(GB2312);
			if (out.length < 2 || out.length >= 64000) out = "E0".getBytes(GB2312);
			s.getOutputStream().write(code(out, true));
			s.getOutputStream().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Request: cmd + version, Language, UserID, Password, PassCode, MacCode, UserClass, then the arguments. */
	synchronized String answer(String request) {
		String cmd = request.length() >= 4 ? request.substring(0, 4) : "";
		if ("1004".equals(cmd)) return register(request.substring(4).split(",", -1));
		String[] f = request.split(",", 8);
		if (f.length < 7 || f[0].length() < 5 || number(f[0].substring(4)) < 0) return "E0";
		if (number(f[0].substring(4)) < currentVersion) return "EA";
		String user = f[2];
		String rest = f.length > 7 ? f[7] : "";
		switch (cmd) {
		case "1000":
			return login(user, f[3]);
		case "1006": {
			String reply = login(user, f[3]);
			if (reply.length() > 2 && !rest.isEmpty()) passwords.put(user, rest);
			return reply;
		}
		case "1010":
			return orElse(data.payment.get("fee"), "E0");
		case "1012": {
			StringBuilder banks = new StringBuilder();
			for (String line : data.payment.getOrDefault("banks", "").split("\n"))
				if (line.split(",", -1).length == 6) banks.append(line).append(',');
			return orElse(banks.toString(), "E0");
		}
		case "1014":
			return data.payment.getOrDefault("paypal", "") + "~" + data.payment.getOrDefault("westernunion", "");
		case "1030":
			return myRecords(user);
		case "1032":
			records.getOrDefault(user, new HashMap<String, String>()).remove(rest);
			return myRecords(user);
		case "1034": {
			String[] a = args(rest, 2);
			Map<String, String> mine = records.computeIfAbsent(user, k -> new LinkedHashMap<String, String>());
			if (mine.size() >= 128 || a[1].isEmpty()) return "E3";
			mine.put(a[0], a[1]);
			return "SU";
		}
		case "1036":
			return orElse(records.getOrDefault(user, new HashMap<String, String>()).get(rest), "E3");
		case "2000": {
			String[] a = args(rest, 2);
			String key = "Z".equals(a[0]) ? a[1] : a[0] + a[1];
			for (StubData.Game g : data.games)
				if (g.key.equals(key)) return g.sgf;
			return "E3";
		}
		case "2002": {
			String[] a = args(rest, 3);
			int b = number(a[1]), w = number(a[2]);
			return list(a[0], true, g -> g.black == b && g.white == w || g.black == w && g.white == b);
		}
		case "2010": {
			String[] a = args(rest, 3);
			return list(a[0], true, g -> g.fuseki.equals(a[1]));
		}
		case "2014": {
			String[] a = args(rest, 2);
			return list(a[0], true, g -> g.title == number(a[1]));
		}
		case "2016": {
			String[] a = args(rest, 2);
			return list(a[0], true, g -> g.black == number(a[1]) || g.white == number(a[1]));
		}
		case "2018":
		case "2021":
		case "2022":
			return list(rest, false, g -> true);
		case "2100": {
			String[] a = args(rest, 2);
			return nextMoves(9, a[0], a[1]);
		}
		case "2104":
		case "2108": {
			String[] a = args(rest, 3);
			return nextMoves(number(a[0]), a[1], a[2]);
		}
		case "2102": {
			String[] a = args(rest, 3);
			return puduList(9, a[0], a[1], a[2]);
		}
		case "2106":
		case "2110": {
			String[] a = args(rest, 4);
			return puduList(number(a[0]), a[1], a[2], a[3]);
		}
		case "2112":
			return shapeSearch(Arrays.asList(args(rest, 5)).subList(1, 5));
		case "2200":
		case "2202":
		case "2204": {
			String[] a = args(rest, 2);
			return orElse(data.problems.get(a[0] + "," + number(a[1])), "E2");
		}
		case "2212":
			return orElse(data.homework, "E2");
		case "2214":
		case "2216":
		case "2218":
			homeworkReports.add(user + " " + cmd + "," + rest);
			return "SU";
		case "2400": {
			String[] a = args(rest, 2);
			List<String> pieces = data.lessons.get(a[0] + "," + number(a[1]));
			return pieces == null ? "E2" : String.join("~", pieces) + "~";
		}
		case "2500":
			advice.add(user + " " + rest);
			return "SU";
		default:
			return "E0";
		}
	}

	/** 1004: account,pwHash,nickname,accessIdHash,email,verifyCode,first,birth,gender,depth,energy,option. */
	private String register(String[] r) {
		if (r.length < 2 || r[0].isEmpty() || r[1].isEmpty()) return "E0";
		if (passwords.containsKey(r[0])) return "E3";
		passwords.put(r[0], r[1]);
		return "SU";
	}

	/** passCode,userClass,memberDate: a registered account without a paid plan has no expiry date. */
	private String login(String user, String password) {
		if (!passwords.containsKey(user)) return "E3";
		if (!passwords.get(user).equals(password)) return "EC";
		logins++;
		return String.format("PC%04d,%d,", logins % 10000, REGISTERED);
	}

	/** name,summary per stored record, or E3 when there is none. */
	private String myRecords(String user) {
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, String> r : records.getOrDefault(user, new HashMap<String, String>()).entrySet()) {
			String sgf = r.getValue();
			int moves = sgf.split(";[BW]\\[", -1).length - 1;
			String players = StubData.property(sgf, "PB").isEmpty() ? "" : StubData.property(sgf, "PB") + " vs " + StubData.property(sgf, "PW") + " ";
			out.append(r.getKey()).append(',').append(clean(players + moves + "手")).append('\n');
		}
		return orElse(out.toString(), "E3");
	}

	/** One page of 20 records, with the total first (count prefix) for 2002/2010/2014/2016. */
	private String list(String page, boolean countPrefix, Predicate<StubData.Game> filter) {
		List<StubData.Game> found = new ArrayList<StubData.Game>();
		for (StubData.Game g : data.games)
			if (filter.test(g)) found.add(g);
		String rows = page(found, page, "");
		return rows.isEmpty() ? "E3" : (countPrefix ? found.size() + "\n" : "") + rows;
	}

	private String page(List<StubData.Game> found, String page, String head) {
		int from = (Math.max(number(page), 1) - 1) * PAGE;
		StringBuilder out = new StringBuilder();
		for (int i = from; i < found.size() && i < from + PAGE; i++) {
			StubData.Game g = found.get(i);
			String line = StubData.property(g.sgf, "DT") + " " + StubData.property(g.sgf, "PB") + " vs "
					+ StubData.property(g.sgf, "PW") + " (" + StubData.property(g.sgf, "RE") + ")";
			out.append(g.black).append(',').append(g.white).append(',').append(g.title).append(',').append(g.key).append(',')
					.append(clean(i == from ? head + line : line)).append(',').append(clean(StubData.property(g.sgf, "EV"))).append('\n');
		}
		return out.toString();
	}

	/** 2102/2106/2110: the games that reach the position; the total is read from chars 2..7 of the first line. */
	private String puduList(int side, String page, String black, String white) {
		List<StubData.Game> found = new ArrayList<StubData.Game>();
		for (StubData.Game g : data.games)
			if (reached(g, side, black, white) != null) found.add(g);
		StringBuilder head = new StringBuilder("共有" + found.size() + "局");
		while (head.length() < 8) head.append(' ');
		String rows = page(found, page, head.append(' ').toString());
		return rows.isEmpty() ? "E3" : rows;
	}

	/** 2100/2104/2108: colour,xy,games,blackWins for each move played next after the given stones. */
	private String nextMoves(int side, String black, String white) {
		Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
		for (StubData.Game g : data.games) {
			List<int[]> seq = reached(g, side, black, white);
			int n = (black.length() + white.length()) / 2;
			if (seq == null || seq.size() <= n) continue;
			int[] m = seq.get(n);
			int[] c = counts.computeIfAbsent(m[0] + "," + (char) ('a' + m[1]) + (char) ('a' + m[2]), k -> new int[2]);
			c[0]++;
			String result = StubData.property(g.sgf, "RE");
			if (result.startsWith("B") || result.startsWith("黑")) c[1]++;
		}
		List<Map.Entry<String, int[]>> sorted = new ArrayList<Map.Entry<String, int[]>>(counts.entrySet());
		sorted.sort((x, y) -> y.getValue()[0] - x.getValue()[0]);
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, int[]> e : sorted.subList(0, Math.min(100, sorted.size())))
			out.append(e.getKey()).append(',').append(e.getValue()[0]).append(',').append(e.getValue()[1]).append('\n');
		return orElse(out.toString(), "E3");
	}

	/**
	 * The game's moves inside the region, if its first moves there are exactly the given stones (in any
	 * order); null otherwise. Regions as PuduStartClickListener sorts them: 1..4 the 11x11 corners (upper
	 * left, upper right, lower left, lower right), 5..8 the left, right, top and bottom halves, else the board.
	 */
	private static List<int[]> reached(StubData.Game g, int side, String black, String white) {
		Set<String> wantBlack = stones(black), wantWhite = stones(white);
		if (wantBlack == null || wantWhite == null) return null;
		List<int[]> seq = new ArrayList<int[]>();
		for (int[] m : g.moves) {
			int x = m[1], y = m[2];
			boolean in;
			switch (side) {
			case 1: in = x <= 10 && y <= 10; break;
			case 2: in = x >= 8 && y <= 10; break;
			case 3: in = x <= 10 && y >= 8; break;
			case 4: in = x >= 8 && y >= 8; break;
			case 5: in = x <= 10; break;
			case 6: in = x >= 8; break;
			case 7: in = y <= 10; break;
			case 8: in = y >= 8; break;
			default: in = true;
			}
			if (in) seq.add(m);
		}
		int n = (black.length() + white.length()) / 2;
		if (seq.size() < n) return null;
		Set<String> playedBlack = new HashSet<String>(), playedWhite = new HashSet<String>();
		for (int[] m : seq.subList(0, n))
			(m[0] == 1 ? playedBlack : playedWhite).add("" + (char) ('a' + m[1]) + (char) ('a' + m[2]));
		return playedBlack.equals(wantBlack) && playedWhite.equals(wantWhite) ? seq : null;
	}

	/** Concatenated 2-letter points as a set, or null if the text is not such a list. */
	private static Set<String> stones(String points) {
		if (!points.matches("([a-s][a-s])*")) return null;
		Set<String> set = new HashSet<String>();
		for (int i = 0; i < points.length(); i += 2) set.add(points.substring(i, i + 2));
		return set.size() * 2 == points.length() ? set : null;
	}

	/**
	 * 2112: the problems one of whose setup colours has the drawn shape. Both sides are put in the four
	 * forms ProblemOneActivity sends (decodeCoords/encodeCoords types 1 and 2); a shared form is a match.
	 * Reply: the first match's SGF, then subCode,number per match.
	 */
	private String shapeSearch(List<String> drawn) {
		String first = null;
		StringBuilder found = new StringBuilder();
		for (Map.Entry<String, String> p : data.problems.entrySet()) {
			for (String colour : new String[] { "AB[", "AW[" }) {
				List<String> forms = forms(p.getValue(), colour);
				if (forms != null && !Collections.disjoint(forms, drawn)) {
					if (first == null) first = p.getValue();
					found.append(p.getKey()).append('\n');
					break;
				}
			}
		}
		return first == null ? "E2" : first + "\n" + found;
	}

	private static List<String> forms(String sgf, String colour) {
		int i = sgf.indexOf(colour);
		if (i < 0) return null;
		List<int[]> points = new ArrayList<int[]>();
		for (i += 2; i + 3 < sgf.length() && sgf.charAt(i) == '[' && sgf.charAt(i + 3) == ']'; i += 4)
			points.add(new int[] { sgf.charAt(i + 1) - 'a', sgf.charAt(i + 2) - 'a' });
		int maxX = 0, minY = 18, maxY = 0;
		for (int[] p : points) {
			maxX = Math.max(maxX, p[0]);
			minY = Math.min(minY, p[1]);
			maxY = Math.max(maxY, p[1]);
		}
		List<List<String>> forms = new ArrayList<List<String>>();
		for (int k = 0; k < 4; k++) forms.add(new ArrayList<String>());
		for (int[] p : points) {
			int x = p[0] + 18 - maxX, y1 = p[1] - minY, y3 = p[1] + 18 - maxY;
			forms.get(0).add(point(x, y1));
			forms.get(1).add(point(18 - y1, 18 - x));
			forms.get(2).add(point(x, 18 - y3));
			forms.get(3).add(point(y3, 18 - x));
		}
		List<String> out = new ArrayList<String>();
		for (List<String> form : forms) {
			Collections.sort(form);
			out.add(String.join("", form));
		}
		return out;
	}

	private static String point(int x, int y) {
		return "" + (char) ('a' + x) + (char) ('a' + y);
	}

	private static String[] args(String rest, int n) {
		String[] a = Arrays.copyOf(rest.split(",", n), n);
		for (int i = 0; i < n; i++) if (a[i] == null) a[i] = "";
		return a;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s == null ? "" : s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String orElse(String reply, String notFound) {
		return reply == null || reply.isEmpty() ? notFound : reply;
	}

	/** List fields may hold no comma or line break. */
	private static String clean(String field) {
		return field.replace(',', ' ').replace('\n', ' ').replace('\r', ' ');
	}
}
