/*
 * Exchanges scrambled text with a game server over one TCP connection. connect must succeed before
 * send or receive, and disconnect sets idle again. Each sent byte is XORed with a repeating fixed
 * key and then has its two nibbles swapped; receive swaps back and then XORs, restarting the key
 * at index 0 on every call. The socket and streams are static, so all instances share one
 * connection.
 */
package com.fendetro.app;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class SocketClient {
	/**
	 * Static, so connecting through any instance closes and replaces the shared connection.
	 */
	private static Socket socket = null;
	private static InputStream  inputStream = null;
	private static OutputStream outputStream = null;
	private int[] keyBuffer = new int[1024];
	private int    keyLength = 0;
	
	public int timeout = 15000;
	public boolean idle = true;
	
	/**
	 * For example, -1 becomes 255.
	 */
	private static int toUnsigned(byte number) {
		return number >= 0 ? number : number + 256;
	}
	
	private static byte toSignedByte(int number) {
		return number >= 128 ? (byte)(number - 256) : (byte)number;
	}
	
	// Fills the key buffer from the fixed key string.
	private void initKey() {
	    this.keyLength = 0;
		while (this.keyLength < "<,da38X.&*t8vhjj65$(*@(CV#!@(*()Vj^%$VB".length()) {
        	keyBuffer[this.keyLength] = "<,da38X.&*t8vhjj65$(*@(CV#!@(*()Vj^%$VB".charAt(this.keyLength);
        	this.keyLength++;
        }
	}
	
	/**
	 * Returns 1 on success, -3 when this instance is not idle, -1 for an unresolvable host and -2
	 * for other I/O errors.
	 */
	public final int connect(int serverId) {
		if (!this.idle) return -3;
		this.disconnect();
		int retVal = -1;
		String host = "www.go-server.example";
		// Id 1 and ids 100 to 108 choose fixed addresses, the latter ending in the id; any other
		// id keeps the default host name.
		if (serverId == 1) host = "203.0.113.206";
		else if (serverId >= 100 && serverId <= 108) host = "192.168.1." + serverId;
		try {
			socket = new Socket(InetAddress.getByName(host), 3000);
			socket.setSoTimeout(this.timeout);
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			this.idle = false;
			retVal = 1;			
		} catch(UnknownHostException ex) {
		    retVal = -1;
		} catch(IOException ex) {
			retVal = -2;
		}
		return retVal;
	}
	
	public final boolean send(String text) {
		try {
			byte[] data = text.getBytes();
			int c, i;
			this.initKey();
			// XOR each byte with the key, then swap its two nibbles
            for (i=0; i<data.length; i++) {
	    	    c = toUnsigned(data[i]) ^ keyBuffer[i % this.keyLength];
	    	    // For example c = 75 (0x4B) gives 4 + 11*16 = 180 (0xB4).
	    	    data[i] = toSignedByte((c / 16) + ((c % 16) * 16));	    	    
	        }			
		    outputStream.write(data);
		} catch(UnknownHostException ex) {
	       ex.printStackTrace();
	       return false;
		} catch(IOException ex) {
		   ex.printStackTrace();
		   return false;
		}
		return true;
	}
	
	/**
	 * Returns E5 if no bytes arrived before timeout ms elapsed, and E4 on an I/O error.
	 */
	public final byte[] receive() {
		byte[] buf = null;
		byte[] reply = null;
		byte[] bufTmp = null;
		long   startTime;
		int    byteCount = 0, i, j, k;
		int    key, c;
		
		startTime = System.currentTimeMillis();
		try {
		    buf = new byte[64000];
		    bufTmp = new byte[2048];
		    while (true) {
			    try {
			        i = inputStream.read(bufTmp);
			    } catch(SocketTimeoutException ex) {
			        i = 0;
			    }
			    if (i > 0) {
	    	        for (j = 0; j < i; j++) buf[byteCount + j] = bufTmp[j];
	    	        byteCount = byteCount + i;
    	        } else {
    	    	    // Stops at the first empty or timed-out read after some data has arrived.
    	    	    if (byteCount > 0) break;
    	        }
			    if ((System.currentTimeMillis() - startTime) > this.timeout) break;
		    }
		    if (byteCount == 0) {
		    	reply = "E5".getBytes();    		
    		} else {	    		
			    reply = new byte[byteCount];
			    this.initKey();
			    // swap the nibbles back, then XOR with the key
			    for (k=0; k<byteCount; k++) {
	    	        key = keyBuffer[k % this.keyLength];
	    	        c = toUnsigned(buf[k]);
	    	        // The nibble swap undoes itself, so swapping and then XORing with the same key
	    	        // byte restores the byte that was sent.
	    	        reply[k] = toSignedByte(key ^ ((c / 16) + ((c % 16) * 16)));
	            }	    		
    		}
		} catch(UnknownHostException ex1) {
			reply = "E4".getBytes();
		} catch(IOException ex2) {
		    reply = "E4".getBytes();	
		}
		return reply;
	}
	
	public final void disconnect() {
		this.idle = true;
		if (socket != null) {
			try {socket.close();} catch(IOException ex) {ex.printStackTrace();}
		}
		if (outputStream != null) {
			try {outputStream.close();} catch(IOException ex) {ex.printStackTrace();}
		}
		if (inputStream != null) {
			try {inputStream.close();} catch(IOException ex) {ex.printStackTrace();}
		}
	}
}
