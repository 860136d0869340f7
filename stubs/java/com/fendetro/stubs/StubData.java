/*
 * Stands in for the data behind the app's servers: the game records, problems, lessons, homework,
 * payment instructions, news and member list that the go server and the web sites would hold. It reads
 * them from the plain files in stubs/data/ (see the comments at the top of each file).
 */
package com.fendetro.stubs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubData {

	/** One game record: its list codes, the SGF, and its main line as {colour (1 Black, 2 White), x, y}. */
	static final class Game {
		String key;
		int black;
		int white;
		int title;
		String fuseki;
		String sgf;
		List<int[]> moves = new ArrayList<int[]>();
	}

	final List<Game> games = new ArrayList<Game>();
	final Map<String, String> problems = new LinkedHashMap<String, String>();
	final Map<String, List<String>> lessons = new LinkedHashMap<String, List<String>>();
	final Map<String, String> payment = new LinkedHashMap<String, String>();
	final List<String[]> news = new ArrayList<String[]>();
	String homework;
	byte[] member;

	/** stubs/data: -Dstubs.data, else beside the hosts file the JVM was given, else relative to the working dir. */
	static File dir() {
		String path = System.getProperty("stubs.data");
		if (path != null) return new File(path);
		String hosts = System.getProperty("jdk.net.hosts.file");
		if (hosts != null) {
			File beside = new File(new File(hosts).getAbsoluteFile().getParentFile(), "data");
			if (beside.isDirectory()) return beside;
		}
		return new File("stubs/data");
	}

	static StubData load(File dir) {
		StubData d = new StubData();
		for (String line : lines(new File(dir, "games.txt"))) {
			String[] f = line.split(",", 6);
			Game g = new Game();
			g.key = f[0];
			g.black = Integer.parseInt(f[1]);
			g.white = Integer.parseInt(f[2]);
			g.title = Integer.parseInt(f[3]);
			g.fuseki = f[4];
			g.sgf = f[5];
			for (int i = g.sgf.indexOf(';'); i >= 0; i = g.sgf.indexOf(';', i + 1)) {
				if (i + 5 < g.sgf.length() && g.sgf.charAt(i + 2) == '[' && g.sgf.charAt(i + 5) == ']'
						&& (g.sgf.charAt(i + 1) == 'B' || g.sgf.charAt(i + 1) == 'W'))
					g.moves.add(new int[] { g.sgf.charAt(i + 1) == 'B' ? 1 : 2, g.sgf.charAt(i + 3) - 'a', g.sgf.charAt(i + 4) - 'a' });
			}
			d.games.add(g);
		}
		d.games.sort(Comparator.comparing((Game g) -> property(g.sgf, "DT")).reversed());
		for (String line : lines(new File(dir, "problems.txt"))) {
			String[] f = line.split(",", 3);
			d.problems.put(f[0] + "," + Integer.parseInt(f[1]), f[2]);
		}
		for (String line : lines(new File(dir, "course.txt"))) {
			String[] f = line.split(",", 3);
			d.lessons.computeIfAbsent(f[0] + "," + Integer.parseInt(f[1]), k -> new ArrayList<String>()).add(f[2]);
		}
		String section = "";
		for (String line : lines(new File(dir, "payment.txt"))) {
			if (line.startsWith("[") && line.endsWith("]")) {
				section = line.substring(1, line.length() - 1);
				d.payment.put(section, "");
			} else {
				String text = d.payment.get(section);
				d.payment.put(section, text.isEmpty() ? line : text + "\n" + line);
			}
		}
		for (String line : lines(new File(dir, "news.txt")))
			d.news.add(line.split("\\|", 4));
		d.news.sort(Comparator.comparing((String[] n) -> Integer.parseInt(n[0])).reversed());
		d.homework = String.join("\n", lines(new File(dir, "homework.txt"))) + "\n";
		try {
			d.member = Files.readAllBytes(new File(dir, "member.txt").toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return d;
	}

	/** The file's lines, UTF-8, without blank lines and '#' comments. */
	static List<String> lines(File file) {
		List<String> out = new ArrayList<String>();
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) out.add(line.trim());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out;
	}

	/** The value of the first PROP[...] in an SGF text, or "". */
	static String property(String sgf, String prop) {
		int i = sgf.indexOf(prop + "[");
		if (i < 0) return "";
		int end = sgf.indexOf(']', i);
		return end < 0 ? "" : sgf.substring(i + prop.length() + 1, end);
	}
}
