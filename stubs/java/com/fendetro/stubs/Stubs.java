/*
 * Starts the stand-ins for the app's servers, which can't be reached from here: GoServerStub for the
 * socket server (127.0.0.1:3000) and WebStub for the web sites (127.0.0.1:80). The JVM is given
 * -Djdk.net.hosts.file=stubs/hosts, which maps the servers' host names to 127.0.0.1.
 */
package com.fendetro.stubs;

import java.io.IOException;

public final class Stubs {
	private static boolean started;
	private static GoServerStub goServer;
	private static WebStub web;

	private Stubs() {
	}

	/** Starts both stand-ins once per JVM, on daemon threads; later calls do nothing. */
	public static synchronized void start() {
		if (started) return;
		StubData data = StubData.load(StubData.dir());
		// Threads take their daemon flag from the thread that makes them, the HTTP server's own included.
		Thread starter = new Thread(() -> {
			try {
				goServer = new GoServerStub(data);
				goServer.start("127.0.0.1", 3000);
			} catch (IOException e) {
				System.err.println("stubs: socket server stand-in not started on 127.0.0.1:3000: " + e);
			}
			try {
				web = new WebStub(data);
				web.start("127.0.0.1", 80);
			} catch (IOException e) {
				System.err.println("stubs: web stand-in not started on 127.0.0.1:80: " + e);
			}
		}, "stubs-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		started = true;
	}

	/** Runs job while the socket server stand-in is down, as when the app's server can't be reached, then starts it again. */
	public static synchronized void whileGoServerDown(Runnable job) throws IOException {
		goServer.stop();
		try {
			job.run();
		} finally {
			goServer.start("127.0.0.1", 3000);
		}
	}

	/** Runs job while the web stand-in is down, as when the app's web sites can't be reached, then starts it again. */
	public static synchronized void whileWebDown(Runnable job) throws IOException {
		web.stop();
		try {
			job.run();
		} finally {
			web.start("127.0.0.1", 80);
		}
	}

	/** Starts the stand-ins and waits, for trying them by hand. */
	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stubs: socket server stand-in on 127.0.0.1:3000, web stand-in on 127.0.0.1:80");
		Thread.currentThread().join();
	}
}
