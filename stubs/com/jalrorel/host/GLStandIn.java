// Stand-in for the device's OpenGL ES 1.1 driver (GL10/GL11), which the JVM host does not have. It draws nothing,
// but it keeps the matrix state that the engine reads back (tap zones are hit-tested with matrices read from GL)
// and hands out texture and buffer names. Every other call does nothing and answers 0.
package com.jalrorel.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Works as the invocation handler behind a proxy and dispatches each GL call by its method name.
 * Matrix calls edit the top of whichever of three stacks glMatrixMode last chose, composing
 * column-major through multiply, and glGetFloatv copies back the modelview or projection top.
 */
public final class GLStandIn implements InvocationHandler {
	private final Deque<float[]> modelview = stack(), projection = stack(), texture = stack();
	private Deque<float[]> current = modelview;
	private int nextName = 1;

	/** A GL that is both a GL10 and a GL11, as the engine casts it. */
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[]{GL10.class, GL11.class}, new GLStandIn());
	}

	private static Deque<float[]> stack() {
		final Deque<float[]> stack = new ArrayDeque<float[]>();
		stack.push(identity());
		return stack;
	}

	private static float[] identity() {
		return new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	}

	/** current = current * m, both column-major as GL keeps them. */
	private void multiply(float[] m) {
		final float[] c = current.peek(), r = new float[16];
		for (int col = 0; col < 4; col++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++)
					r[col * 4 + row] += c[k * 4 + row] * m[col * 4 + k];
		System.arraycopy(r, 0, c, 0, 16);
	}

	private static float f(Object[] args, int i) {
		return ((Number) args[i]).floatValue();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] a) {
		switch (method.getName()) {
			case "glMatrixMode":
				final int mode = (Integer) a[0];
				current = mode == GL10.GL_PROJECTION ? projection : mode == GL10.GL_TEXTURE ? texture : modelview;
				return null;
			case "glLoadIdentity":
				System.arraycopy(identity(), 0, current.peek(), 0, 16);
				return null;
			case "glPushMatrix":
				current.push(current.peek().clone());
				return null;
			case "glPopMatrix":
				// Popping the last matrix empties the stack in this stub, while GL reports a stack
				// underflow and keeps the matrix.
				current.pop();
				return null;
			case "glLoadMatrixf":
				matrix(a, current.peek());
				return null;
			case "glMultMatrixf":
				final float[] m = new float[16];
				matrix(a, m);
				multiply(m);
				return null;
			case "glTranslatef": {
				final float[] t = identity();
				t[12] = f(a, 0);
				t[13] = f(a, 1);
				t[14] = f(a, 2);
				multiply(t);
				return null;
			}
			case "glScalef": {
				final float[] s = identity();
				s[0] = f(a, 0);
				s[5] = f(a, 1);
				s[10] = f(a, 2);
				multiply(s);
				return null;
			}
			case "glRotatef": {
				final double angle = Math.toRadians(f(a, 0));
				float x = f(a, 1), y = f(a, 2), z = f(a, 3);
				final float length = (float) Math.sqrt(x * x + y * y + z * z);
				x /= length;
				y /= length;
				z /= length;
				final float c = (float) Math.cos(angle), s = (float) Math.sin(angle), nc = 1 - c;
				multiply(new float[]{x * x * nc + c, y * x * nc + z * s, x * z * nc - y * s, 0,
						x * y * nc - z * s, y * y * nc + c, y * z * nc + x * s, 0,
						x * z * nc + y * s, y * z * nc - x * s, z * z * nc + c, 0, 0, 0, 0, 1});
				return null;
			}
			case "glOrthof": {
				final float l = f(a, 0), r = f(a, 1), b = f(a, 2), t = f(a, 3), n = f(a, 4), fa = f(a, 5);
				multiply(new float[]{2 / (r - l), 0, 0, 0, 0, 2 / (t - b), 0, 0, 0, 0, -2 / (fa - n), 0,
						-(r + l) / (r - l), -(t + b) / (t - b), -(fa + n) / (fa - n), 1});
				return null;
			}
			case "glGetFloatv": {
				final int name = (Integer) a[0];
				final float[] source = name == GL11.GL_MODELVIEW_MATRIX ? modelview.peek()
						: name == GL11.GL_PROJECTION_MATRIX ? projection.peek() : null;
				if (source != null) {
					if (a[1] instanceof float[]) System.arraycopy(source, 0, (float[]) a[1], (Integer) a[2], 16);
					else ((FloatBuffer) a[1]).duplicate().put(source);
				}
				return null;
			}
			case "glGetString":
				// Only GL_VERSION gets a string in this stub; GL answers the vendor, renderer and
				// extensions too, but here they come back empty.
				return (Integer) a[0] == GL10.GL_VERSION ? "OpenGL ES-CM 1.1 stand-in" : "";
			case "glGenTextures":
			case "glGenBuffers":
				for (int i = 0; i < (Integer) a[0]; i++) {
					if (a[1] instanceof int[]) ((int[]) a[1])[(Integer) a[2] + i] = nextName++;
					else ((IntBuffer) a[1]).put(i, nextName++);
				}
				return null;
		}
		final Class<?> type = method.getReturnType();
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		return null;
	}

	private static void matrix(Object[] a, float[] target) {
		if (a[0] instanceof float[]) System.arraycopy((float[]) a[0], (Integer) a[1], target, 0, 16);
		else ((FloatBuffer) a[0]).duplicate().get(target);
	}
}
