/*
 * Keeps one light's position, diffuse color and ambient color in native-order direct float buffers
 * that can be passed to GL, plus three attenuation factors. Each buffer setter writes its values
 * and rewinds the buffer, so a reader starts at the first value.
 */
package com.jalrorel.game.kingdom.data.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The class holds lighting parameters.
 *
 */
public class Light {

    private FloatBuffer positionBuffer;
    private FloatBuffer diffuseColorBuffer;
    private FloatBuffer ambientColorBuffer;
    private float[] attenuation;

    /**
     * Each buffer is 16 bytes, room for exactly four floats.
     */
    public Light() {
        ByteBuffer byteBuffer;
        byteBuffer = ByteBuffer.allocateDirect(4 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        positionBuffer = byteBuffer.asFloatBuffer();

        byteBuffer = ByteBuffer.allocateDirect(4 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        diffuseColorBuffer = byteBuffer.asFloatBuffer();

        byteBuffer = ByteBuffer.allocateDirect(4 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        ambientColorBuffer = byteBuffer.asFloatBuffer();

        attenuation = new float[3];
    }

    public FloatBuffer getAmbientColor() {
        return ambientColorBuffer;
    }

    public FloatBuffer getDiffuseColor() {
        return diffuseColorBuffer;
    }

    public FloatBuffer getPosition() {
        return positionBuffer;
    }

    public float getConstantAttenuation() {
        return attenuation[0];
    }

    public float getLinearAttenuation() {
        return attenuation[1];
    }

    public float getQuadraticAttenuation() {
        return attenuation[2];
    }

    /**
     * put writes from position 0, which the previous setter left, so an array longer than four
     * floats throws BufferOverflowException; a shorter one overwrites only the leading values.
     */
    public void setAmbientColor(float[] color) {
        ambientColorBuffer.put(color);
        ((Buffer) ambientColorBuffer).position(0);
    }

    /**
     * Copies exactly three values, read back as constant, linear and quadratic in that order; an
     * array shorter than three throws.
     */
    public void setAttenuation(float[] attenuation) {
        System.arraycopy(attenuation, 0, this.attenuation, 0, 3);
    }

    public void setDiffuseColor(float[] color) {
        diffuseColorBuffer.put(color);
        ((Buffer) diffuseColorBuffer).position(0);
    }

    public void setPosition(float[] coords) {
        positionBuffer.put(coords);
        ((Buffer) positionBuffer).position(0);
    }

}
