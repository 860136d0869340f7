package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetro.stubs.GoServerStub;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

public class SocketClientTest {

	/**
	 * Backlog of 1: each test serves a single client.
	 */
	private static ServerSocket server() throws Exception {
		return new ServerSocket(3000, 1, InetAddress.getByName("127.0.0.1"));
	}

	@Test
	public void requestGoesOutEncodedAndTheReplyComesBackDecoded() throws Exception {
		try (ServerSocket server = server()) {
			SocketClient client = new SocketClient();
			assertEquals(1, client.connect(0));
			// A second connect on a client that is already connected returns -3 instead of 1.
			assertEquals(-3, client.connect(0));
			assertTrue(client.send("100031,0,tester"));
			try (Socket peer = server.accept()) {
				// 15 bytes is the length of "100031,0,tester", as the encoded request keeps that
				// length.
				byte[] raw = new byte[15];
				new DataInputStream(peer.getInputStream()).readFully(raw);
				assertFalse(Arrays.equals("100031,0,tester".getBytes(), raw));
				assertEquals("100031,0,tester", new String(GoServerStub.code(raw, false)));
				peer.getOutputStream().write(GoServerStub.code("PC0001,2,".getBytes(), true));
			}
			assertEquals("PC0001,2,", new String(client.receive()));
			client.disconnect();
		}
	}

	/**
	 * The timeout fails the test if receive blocks while the peer keeps its socket open.
	 */
	@Test(timeout = 10000)
	public void aReplyFromAServerThatKeepsTheLineOpenStillComesBack() throws Exception {
		try (ServerSocket server = server()) {
			SocketClient client = new SocketClient();
			client.timeout = 500;
			assertEquals(1, client.connect(0));
			try (Socket peer = server.accept()) {
				peer.getOutputStream().write(GoServerStub.code("PC0001,2,".getBytes(), true));
				assertEquals("PC0001,2,", new String(client.receive()));
			}
			client.disconnect();
		}
	}

	@Test
	public void aServerThatClosesWithoutAWordGivesE5() throws Exception {
		try (ServerSocket server = server()) {
			SocketClient client = new SocketClient();
			client.timeout = 500;
			assertEquals(1, client.connect(0));
			// The peer closes at once without sending anything, and receive yields the text "E5".
			server.accept().close();
			assertEquals("E5", new String(client.receive()));
			client.disconnect();
		}
	}
}
