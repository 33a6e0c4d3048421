package com.jalrorel.sdk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A DataOutputStream that also writes XInt arrays for DataInputStreamEx.readXInts.
 */
public class DataOutputStreamEx extends DataOutputStream {
	public DataOutputStreamEx(OutputStream out) {
		super(out);
	}

	/** Writes the length, then each value. */
	public void writeXInts(XInt[] array) throws IOException {
		// Length first, so readXInts reads back exactly this many values.
		writeInt(array.length);
		for (XInt value : array) {
			value.writeTo(this);
		}
	}
}
