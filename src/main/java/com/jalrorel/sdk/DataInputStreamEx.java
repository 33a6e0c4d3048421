package com.jalrorel.sdk;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A DataInputStream that also reads XInt arrays written by DataOutputStreamEx.writeXInts.
 */
public class DataInputStreamEx extends DataInputStream {
	public DataInputStreamEx(InputStream in) {
		super(in);
	}

	/** Reads a length and that many values into the existing elements of the array. */
	public void readXInts(XInt[] array) throws IOException {
		// The saved length must not exceed array.length. Elements must already exist, since
		// readFrom fills each one in place.
		final int length = readInt();
		for (int i = 0; i < length; i++) {
			array[i].readFrom(this);
		}
	}
}
