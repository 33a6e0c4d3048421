/*
 * Holds an int in encoded form: set() reverses its bit order and XORs it with a fixed mask, and
 * get() undoes both steps. Both steps are their own inverse, so get() always returns the last
 * value set. The arithmetic helpers decode, compute and re-encode. Streams, equality and hashing
 * use the encoded form directly, as do the array helpers.
 */
package com.jalrorel.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class XInt {
    private final int XOR = 0xf85af96f;
    private int data;

    public XInt(int value) {
        set(value);
    }

    /**
     * Reads and writes the encoded word, so data written by writeTo reloads unchanged through
     * readFrom.
     */
    public final void readFrom(DataInputStream is) throws IOException {
        data = is.readInt();
    }

    public final void writeTo(DataOutputStream os) throws IOException {
        os.writeInt(data);
    }

    public int get() {
        int value = data ^ XOR;
        int _res = 0;
        // reverse bit order
        for (int i = 0; i < 32; i++) {
            // Bit i of the result takes bit 31 - i of the input.
            _res |= ((value >>> (32 - 1 - i)) & 1) << i;
        }
        return _res;
    }

    /**
     * Returns the plain value given. For example, 6 (bits 1 and 2) becomes 0x60000000 (bits 30 and
     * 29) before the mask is applied.
     */
    public int set(int value) {
        int _res = 0;
        // reverse bit order
        for (int i = 0; i < 32; i++) {
            _res |= ((value >>> (32 - 1 - i)) & 1) << i;
        }
        data = _res ^ XOR;
        return value;
    }

    /**
     * Copies the encoded word, which is the same as setting the decoded value.
     */
    public void set(XInt value) {
        data = value.data;
    }

    public int add(int value) {
        return set(get() + value);
    }

    public int sub(int value) {
        return set(get() - value);
    }

    public int mul(int value) {
        return set(get() * value);
    }

    public int div(int value) {
        // Integer division; a zero divisor throws ArithmeticException and leaves the value
        // unchanged.
        return set(get() / value);
    }

    public int rem(int value) {
        return set(get() % value);
    }

    @Override
    public String toString() {
        return "" + get();
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Equal plain values give equal encoded words, so comparing data suffices; null or
            // non-XInt arguments end in the caught exception and return false.
            return data == ((XInt) obj).data;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        return data;
    }

    @Override
    protected Object clone() {
        return new XInt(get());
    }

    ///// STATIC methods /////

    // returns new array filled by value
    public static final XInt[] createArray(int length, int value) {
        final XInt[] array = new XInt[length];
        fillArray(array, value);
        return array;
    }

    // returns new array filled by copy of values from arguments
    public static final XInt[] createArray(int[] v) {
        final XInt[] array = new XInt[v.length];
        fillArray(array, v);
        return array;
    }

    // fill array by value
    public static final void fillArray(XInt[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            array[i] = new XInt(value);
        }
    }

    // copy values to array
    public static final void fillArray(XInt[] array, int[] v) {
        for (int i = 0; i < array.length; i++) {
            array[i] = new XInt(v[i]);
        }
    }

    // copy values of one array into another
    public static final void copyArray(XInt[] v1, XInt[] v2) {
        for (int i = 0; i < v1.length; i++) {
            // Copies encoded words; v2 must be at least as long as v1 and already filled.
            v2[i].data = v1[i].data;
        }
    }

    public static final boolean arraysEquals(XInt[] v1, XInt[] v2) {
        if (v1 == v2) return true;
        if (v1 == null || v2 == null || v1.length != v2.length) return false;
        // Compares encoded words element by element.
        for (int i = 0; i < v1.length; i++) if (v1[i].data != v2[i].data) return false;
        return true;
    }

}
