/*
 * Static float-vector and matrix helpers for the scene code, plus a 16.16 fixed-point arccosine.
 * Most vector operations write into the shared newVec, orientation builders into the shared
 * orientationMatrix and multiplyMatrixes into temp9, so each call overwrites the previous result
 * and callers must copy it out first. getTang's table and getArcTang's thresholds hold matching
 * values, mapping even angles to a value and back.
 */
package com.jalrorel.game.kingdom.m3g;

import android.opengl.Matrix;
import android.util.Log;

public class GenaOurMath {
	private static final float[] indentityMatrix = new float[]{	
		1,0,0,0,
		0,1,0,0,
		0,0,1,0,
		0,0,0,1
	};	
	
	/**
	 * A -Z direction with w of 1, copied by setIndentityVector.
	 */
	private static final float[] indentityVector = new float[]{	
		0,0,-1,1
	};
	
	/**
	 * Shared result of normalize, findNormal, rightTurn, sub, add and scalarMul; none of these
	 * change their inputs.
	 */
	public static float[] newVec = new float[3];
	public static float length(float[] vec){
		return (float) Math.sqrt(vec[0]*vec[0]+vec[1]*vec[1]+vec[2]*vec[2]);		
	}
	
	/**
	 * Divides each component by the length, so a zero vector gives NaN components.
	 */
	public static void normalize(float[] vec){
		float vecLength = length(vec);
		newVec[0] = vec[0]/vecLength;
		newVec[1] = vec[1]/vecLength;
		newVec[2] = vec[2]/vecLength;
	}
	
	/**
	 * Cross product vec1 × vec2; e.g. (1,0,0) with (0,1,0) gives (0,0,1).
	 */
	public static void findNormal(float[] vec1,float[] vec2){
		newVec[0] = vec1[1]*vec2[2]-vec2[1]*vec1[2];
		newVec[1] = vec2[0]*vec1[2]-vec2[2]*vec1[0];
		newVec[2] = vec1[0]*vec2[1]-vec1[1]*vec2[0];
	}
	
	/**
	 * Only the y component of vec1 × vec2 is computed; e.g. vec1 (0,0,1), vec2 (1,0,0) gives
	 * 1*1-0*0 = 1, so true.
	 */
	public static boolean rightTurn(float[] vec1,float[] vec2){
		newVec[1] = vec1[2]*vec2[0]-vec1[0]*vec2[2];
		return newVec[1]>0;
	}
	
	public static float scalMul(float[] vec1,float[] vec2){
		return vec1[0]*vec2[0]+vec1[1]*vec2[1]+vec1[2]*vec2[2];
	}
	
	/**
	 * Unlike the other vector helpers, this negates in place.
	 */
	public static void invert(float[] vec){
		vec[0]*=-1;
		vec[1]*=-1;
		vec[2]*=-1;
	}
	public static void vecToString(float[] vec){
		for (int i = 0; i < vec.length; i++) {

		}
	}
	
	public static void sub(float[] vec1,float[] vec2){
		newVec[0] = vec1[0] - vec2[0];
		newVec[1] = vec1[1] - vec2[1];
		newVec[2] = vec1[2] - vec2[2];
	}
	
	public static void add(float[] vec1,float[] vec2){
		newVec[0] = vec1[0] + vec2[0];
		newVec[1] = vec1[1] + vec2[1];
		newVec[2] = vec1[2] + vec2[2];
	}
	
	public static void scalarMul(float scal,float[] vec){
		newVec[0] = vec[0] * scal;
		newVec[1] = vec[1] * scal;
		newVec[2] = vec[2] * scal;
	}
	
	public static void setIndentity(float[] matr) {
		System.arraycopy(indentityMatrix, 0, matr, 0, 16);
	}
	
	public static void setIndentityVector(float[] matr) {
		System.arraycopy(indentityVector, 0, matr, 0, 4);
	}
	
	public static void transpose(float[] dest, float[] src) {
		Matrix.transposeM(dest, 0, src, 0);
	}
    
    public static void printM3GArray(float[] matrix,String tag){
        Log.v(tag,tag);
        Log.v(tag,matrix[0]+" "+matrix[1]+" "+matrix[2]+" "+matrix[3]);
        Log.v(tag,matrix[4]+" "+matrix[5]+" "+matrix[6]+" "+matrix[7]);
        Log.v(tag,matrix[8]+" "+matrix[9]+" "+matrix[10]+" "+matrix[11]);
        Log.v(tag,matrix[12]+" "+matrix[13]+" "+matrix[14]+" "+matrix[15]);
    }
    
    public static void printMasArray(int[] matrix,String tag){
    }
	  
	/**
	 * angle - угол в градусах, forward/backward - результат операции для
	 * получения текущего значения
	 */
	public static float getAngleOfRotation(int angle, float forward,
			float backward) {
		// Scales the table value for angle by backward/forward and converts radians to degrees;
		// e.g. angle 10, backward 2, forward 4 gives 0.5*0.176327 = 0.0881635, about 5.05.
		float n = backward / forward;
		return (float) Math.toDegrees(n * getTang(angle));
	}
	/**
	 * Takes sine then cosine, the reverse of createOrientationMatrixOnX; entries left unset keep
	 * their identity values.
	 */
	public static void createOrientatinMatrixOnY(float sin, float cos) {
		setIndentity(orientationMatrix);
		orientationMatrix[0] = -cos;
		orientationMatrix[2] = -sin;
		orientationMatrix[5] = 1;
		orientationMatrix[8] = sin;
		orientationMatrix[10] = -cos;
	}

	public static void createOrientationMatrixOnX(float cos, float sin) {
		setIndentity(orientationMatrix);
		orientationMatrix[0] = 1;
		orientationMatrix[5] = sin;
		orientationMatrix[6] = -cos;
		orientationMatrix[9] = cos;
		orientationMatrix[10] = sin;
	}
	
	/**
	 * Takes degrees and computes its own sine and cosine; e.g. 90 gives entry 1 of -1 and entry 4
	 * of 1.
	 */
	public static void createOrientationMatrixOnZ(float angle) {
		setIndentity(orientationMatrix);
		cosOnZ = (float) Math.cos(Math.toRadians(angle));
		sinOnZ = (float) Math.sin(Math.toRadians(angle));
		orientationMatrix[0] = cosOnZ;
		orientationMatrix[1] = -sinOnZ;
		orientationMatrix[4] = sinOnZ;
		orientationMatrix[5] = cosOnZ;
		orientationMatrix[10] = 1;
	}
	
	/**
	 * Callers pass precomputed sines and cosines; no trigonometry is done here.
	 */
	public static void createOrientationMatrixRotateOnYPostRotateOnX(float cosY, float sinY, float cosX, float sinX) {
		setIndentity(orientationMatrix);
		orientationMatrix[0] = -cosY;
		orientationMatrix[1] = -sinY * sinX;
		orientationMatrix[2] = -sinY * cosX;
		orientationMatrix[5] = cosX;
		orientationMatrix[6] = -sinX;
		orientationMatrix[8] = sinY;
		orientationMatrix[9] = -cosY * sinX;
		orientationMatrix[10] = -cosY * cosX;
	}
	
	public static void createOrientationMatrixRotateOnYPostRotateOnXPostRotateOnZ(float cosY, float sinY, float cosX, float sinX, float cosZ, float sinZ) {
		setIndentity(orientationMatrix);
		orientationMatrix[0] = -cosY * cosZ  + (-sinY * sinX) * sinZ;
		orientationMatrix[1] = -cosY * -sinZ  + (-sinY * sinX) * cosZ;
		orientationMatrix[2] = -sinY * cosX;
		orientationMatrix[4] = cosX * sinZ;
		orientationMatrix[5] = cosX * cosZ;
		orientationMatrix[6] = -sinX;
		orientationMatrix[8] = sinY * cosZ  + (-cosY * sinX) * sinZ;
		orientationMatrix[9] = sinY * -sinZ  + (-cosY * sinX) * cosZ;
		orientationMatrix[10] = -cosY * cosX;
	}
	
	public static float[] orientationMatrix = new float[16];
	public static float[] temp9 = new float[4];
	
	/**
	 * matr is read in rows of four (elements 0-3 form the first row) and multiplied by the
	 * 4-vector on; e.g. identity times (0,0,-1,1) leaves (0,0,-1,1).
	 */
	public static void multiplyMatrixes(float[] matr,float[] on) {
		temp9[0] = matr[0]*on[0]+matr[1]*on[1]+matr[2]*on[2]+matr[3]*on[3]; 
		temp9[1] = matr[4]*on[0]+matr[5]*on[1]+matr[6]*on[2]+matr[7]*on[3]; 
		temp9[2] = matr[8]*on[0]+matr[9]*on[1]+matr[10]*on[2]+matr[11]*on[3]; 
		temp9[3] = matr[12]*on[0]+matr[13]*on[1]+matr[14]*on[2]+matr[15]*on[3]; 
	}
	
	public static float findSqrt(float arg){
		// Scales to 16.16, takes the integer root and scales back by 256 with truncation: arg 2
		// gives 131072, root 362, 362/256 = 1.4140625. A negative arg yields NaN, which the int
		// cast turns into 0.
		return (int) Math.sqrt((int)(arg*((1<<16)))) / 256.0f;
	}
	
	public static float findCos(float[] vec1,float vec2[]){
		// Cosine of the angle between the vectors; a zero-length vector gives NaN.
		return scalMul(vec1,vec2)/(length(vec1)*length(vec2));
	}
	
	private static float getTang(int angle) {
		float tang;
		// Uses the absolute angle; only even values 2 to 34 are listed, others give 0, and the
		// sign is restored afterwards, so -10 returns -0.176327.
		switch (Math.abs(angle)) {
		case 2:
			tang = 0.03492f;
			break;
		case 4:
			tang = 0.0699268f;
			break;
		case 6:
			tang = 0.1051042f;
			break;
		case 8:
			tang = 0.140540f;
			break;
		case 10:
			tang = 0.176327f;
			break;
		case 12:
			tang = 0.212556f;
			break;
		case 14:
			tang = 0.249328f;
			break;
		case 16:
			tang = 0.286740f;
			break;
		case 18:
			tang = 0.324920f;
			break;
		case 20:
			tang = 0.363970f;
			break;
		case 22:
			tang = 0.404f;
			break;
		case 24:
			tang = 0.445230f;
			break;
		case 26:
			tang = 0.487700f;
			break;
		case 28:
			tang = 0.531710f;
			break;
		case 30:
			tang = 0.577350f;
			break;
		case 32:
			tang = 0.624800f;
			break;
		case 34:
			tang = 0.674500f;
			break;
		default:
			tang = 0f;
		}
		if (angle >= 0) {
			return tang;
		}
		return -tang;
	}

	public static int getArcTang(float tang) {
		int x = 0;
		// A value in [lower, upper) of two neighbouring entries returns the upper entry's angle,
		// e.g. 0.1 gives 6; below 0.01, including negatives, or from 0.531710 up, the result is 0.
		if (tang < 0.01f) {
			x = 0;
		} else if (tang < 0.03492f) {
			x = 2;
		} else if (tang < 0.0699268f) {
			x = 4;
		} else if (tang < 0.1051042f) {
			x = 6;
		} else if (tang < 0.140540f) {
			x = 8;
		} else if (tang < 0.176327f) {
			x = 10;
		} else if (tang < 0.212556f) {
			x = 12;
		} else if (tang < 0.249328f) {
			x = 14;
		} else if (tang < 0.286740f) {
			x = 16;
		} else if (tang < 0.324920f) {
			x = 18;
		} else if (tang < 0.363970f) {
			x = 20;
		} else if (tang < 0.404f) {
			x = 22;
		} else if (tang < 0.445230f) {
			x = 24;
		} else if (tang < 0.487700f) {
			x = 26;
		} else if (tang < 0.531710f) {
			x = 28;
		} else {
			x = 0;
		}
		return x;
	}

	@SuppressWarnings("unused")
	private static float cosOnZ,sinOnZ;
	
    /**
     * The input is scaled by 65536 and truncated, a polynomial in it is evaluated Horner-style
     * with Mul, multiplied by the fixed-point root of 1.0 minus the input, then divided by 65536.
     */
    public static double ArcCos(final float pCos) {
        float x = pCos;
        int a;
        int r;
        x = x * 65536f;
        a = (int) (x);
        r = Mul(Sqrt(65536 - a), Mul(Mul(Mul(-1228, a) + 4866, a) - 13901, a) + 102939);
        return r / 65536.0;
    }
    
    public static int Sqrt(final int x)
    {
        // Starts at the average of x and 1.0 and runs eight Newton steps; e.g. x = 4.0 (262144)
        // starts at 163840 (2.5), and the next step gives 134348 (about 2.05), approaching 131072.
        int r = (x + 65536) >> 1;
        for (int i = 0;  i < 8;  i++)
            r = (r + Div(x, r)) >> 1;
        return r;
    }
    
    // result = (d << 16) / n in 16.16 fixed point
    public static int Div(final int d, final int n)
    {
        // Dividing the 32-bit-shifted value then shifting back 16 gives (d << 16)/n; e.g.
        // Div(65536, 131072) is 32768 (0.5). An n of 0 throws ArithmeticException.
        long N = (long) d, res;
        res = (N << 32) / n;
        res = res >> 16;
        return (int) res;
    }
    
    // r = (a*b) >> 16
    public static int Mul(final int a, final int b)
    {
        // Widened to long so the product cannot overflow before the shift; e.g. Mul(131072, 98304)
        // is 2.0*1.5 = 196608 (3.0).
        long A = (long) a, R;
        R = A * b;
        R = R >> 16;
        return (int) R;
    }

}
