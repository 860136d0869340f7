package com.fendetro.app;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class SocketClient {
	private static Socket socket = null;
	private static InputStream  inputStream = null;
	private static OutputStream outputStream = null;
	private int[] keyBuffer = new int[1024];
	private int    keyLength = 0;
	
	public int timeout = 15000;
	public boolean idle = true;
	
	private static int toUnsigned(byte number) {
		return number >= 0 ? (int)number : (int)number + 256;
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
	
	public final int connect(int ltype) {
		if (!this.idle) return -3;
		this.disconnect();
		int retVal = -1;
		String host = "www.go-server.example";
		if (ltype == 1) host = "203.0.113.206";
		else if (ltype >= 100 && ltype <= 108) host = "192.168.1." + ltype;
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
	
	public final boolean send(String html) {
		try {
			byte[] data = html.getBytes();
			int c, i;
			this.initKey();
			// XOR each byte with the key, then swap its two nibbles
            for (i=0; i<data.length; i++) {
	    	    c = toUnsigned(data[i]) ^ keyBuffer[i % this.keyLength];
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
	
	public final byte[] receive() {
		byte[] buf = null;
		byte[] bufSend = null;
		byte[] bufTmp = null;
		long   tick;
		int    ibytes = 0, i, j, k;
		int    key, c;
		
		tick = System.currentTimeMillis();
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
	    	        for (j = 0; j < i; j++) buf[ibytes + j] = bufTmp[j];
	    	        ibytes = ibytes + i;
    	        } else {
    	    	    if (ibytes > 0) break;
    	        }
			    if ((System.currentTimeMillis() - tick) > this.timeout) break;
		    }
		    if (ibytes == 0) {
		    	bufSend = new String("E5").getBytes();    		
    		} else {	    		
			    bufSend = new byte[ibytes];
			    this.initKey();
			    // swap the nibbles back, then XOR with the key
			    for (k=0; k<ibytes; k++) {
	    	        key = keyBuffer[k % this.keyLength];
	    	        c = toUnsigned(buf[k]);
	    	        bufSend[k] = toSignedByte(key ^ ((c / 16) + ((c % 16) * 16)));
	            }	    		
    		}
		} catch(UnknownHostException ex1) {
			bufSend = new String("E4").getBytes();
		} catch(IOException ex2) {
		    bufSend = new String("E4").getBytes();	
		}
		return bufSend;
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
