/*
 * Provides 4x4 float matrix helpers for 16-element arrays stored row by row, where a row vector is
 * multiplied on the left and translation sits in elements 12 to 14. Rotation matrices are built
 * from an axis and angle or from three Euler angles in degrees, getOrientation reads an angle and
 * axis back, and invertSafe inverts through cofactors. All methods share static scratch arrays and
 * static intermediate fields, so one call must finish before another starts. The Safe variants
 * compute into scratch first, so their output array may be the same as an input.
 */
package com.jalrorel.game.kingdom.m3g;

public class MatrixUtils
{
  /**
   * Intermediate values of the most recent call are kept in these static fields instead of locals;
   * every call overwrites them.
   */
  static private float angleDegrees;
  static private float cosAngle;
  static private float cosX;
  static private float cosY;
  static private float cosZ;
  static private float determinant;
  static private float sinAngle;
  static private float sinX;
  static private float sinY;
  static private float sinZ;
  static private float oneMinusCos;
  static private float crossTerm1;
  static private float getOrAxisX;
  static private float crossTerm2;
  static private float getOrAxisY;
  static private float getOrAxisZ;
  static private float getOrAxisW;
  static private float getOrAxisV;
  final static private float[] identityMatrix = { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F };
  static private float[] tmpVec3 = new float[3];
  /**
   * Scratch buffer shared by multiplyMatrixesSafe and invertSafe; neither may run while the other
   * is using it.
   */
  static private float[] tmpMat16 = new float[16];
  static private float[] tmpVec4 = new float[4];

  /**
   * Overwrites the first 16 elements with the identity, so the target needs at least 16 elements.
   */
  protected static void setIndentity(float[] matrix)
  {
    System.arraycopy(identityMatrix, 0, matrix, 0, identityMatrix.length);
  }

  protected static void multiplyMatrixesSafe(float[] matrix1, float[] matrix2, float[] output)
  {
    // Computing into scratch lets output be matrix1 or matrix2; writing in place would change
    // output[0] before the later elements read it.
    multiplyMatrixes(matrix1, matrix2, tmpMat16);
    System.arraycopy(tmpMat16, 0, output, 0, 16);
  }

  /**
   * Computes output = matrix1 x matrix2 for row-major arrays; output must be a different array
   * from both inputs, because each element is written while the inputs are still being read.
   */
  protected static void multiplyMatrixes(float[] matrix1, float[] matrix2, float[] output)
  {
    output[0] = (matrix1[0] * matrix2[0] + matrix1[1] * matrix2[4] + matrix1[2] * matrix2[8] + matrix1[3] * matrix2[12]);
    output[1] = (matrix1[0] * matrix2[1] + matrix1[1] * matrix2[5] + matrix1[2] * matrix2[9] + matrix1[3] * matrix2[13]);
    output[2] = (matrix1[0] * matrix2[2] + matrix1[1] * matrix2[6] + matrix1[2] * matrix2[10] + matrix1[3] * matrix2[14]);
    // Elements 3, 7 and 11 are set to zero rather than computed, so the result keeps an affine
    // last column whatever the inputs hold there; element 15 is still computed in full.
    output[3] = 0.0F;
    output[4] = (matrix1[4] * matrix2[0] + matrix1[5] * matrix2[4] + matrix1[6] * matrix2[8] + matrix1[7] * matrix2[12]);
    output[5] = (matrix1[4] * matrix2[1] + matrix1[5] * matrix2[5] + matrix1[6] * matrix2[9] + matrix1[7] * matrix2[13]);
    output[6] = (matrix1[4] * matrix2[2] + matrix1[5] * matrix2[6] + matrix1[6] * matrix2[10] + matrix1[7] * matrix2[14]);
    output[7] = 0.0F;
    output[8] = (matrix1[8] * matrix2[0] + matrix1[9] * matrix2[4] + matrix1[10] * matrix2[8] + matrix1[11] * matrix2[12]);
    output[9] = (matrix1[8] * matrix2[1] + matrix1[9] * matrix2[5] + matrix1[10] * matrix2[9] + matrix1[11] * matrix2[13]);
    output[10] = (matrix1[8] * matrix2[2] + matrix1[9] * matrix2[6] + matrix1[10] * matrix2[10] + matrix1[11] * matrix2[14]);
    output[11] = 0.0F;
    output[12] = (matrix1[12] * matrix2[0] + matrix1[13] * matrix2[4] + matrix1[14] * matrix2[8] + matrix1[15] * matrix2[12]);
    output[13] = (matrix1[12] * matrix2[1] + matrix1[13] * matrix2[5] + matrix1[14] * matrix2[9] + matrix1[15] * matrix2[13]);
    output[14] = (matrix1[12] * matrix2[2] + matrix1[13] * matrix2[6] + matrix1[14] * matrix2[10] + matrix1[15] * matrix2[14]);
    output[15] = (matrix1[12] * matrix2[3] + matrix1[13] * matrix2[7] + matrix1[14] * matrix2[11] + matrix1[15] * matrix2[15]);
  }

  protected static void multiplyMatrixesOnVecSafe(float[] vec, float[] matrix, float[] output)
  {
    // Going through tmpVec4 lets output be vec itself; the unsafe version overwrites vec[0] before
    // computing output[1] and output[2].
    multiplyMatrixesOnVec(vec, matrix, tmpVec4);
    System.arraycopy(tmpVec4, 0, output, 0, 4);
  }

  // Row vector times matrix; the resulting w component is always 1.
  protected static void multiplyMatrixesOnVec(float[] vec, float[] matrix, float[] output)
  {
    // vec[3] scales the translation row (elements 12 to 14), so 1 moves a point and 0 leaves a
    // direction untranslated.
    output[0] = (vec[0] * matrix[0] + vec[1] * matrix[4] + vec[2] * matrix[8] + vec[3] * matrix[12]);
    output[1] = (vec[0] * matrix[1] + vec[1] * matrix[5] + vec[2] * matrix[9] + vec[3] * matrix[13]);
    output[2] = (vec[0] * matrix[2] + vec[1] * matrix[6] + vec[2] * matrix[10] + vec[3] * matrix[14]);
    output[3] = 1.0F;
  }

  /**
   * Builds a rotation of angle degrees about the axis (x, y, z). Example: 90 about (0,0,1) gives
   * cos 0, sin 1, so element 1 is 1, element 4 is -1 and element 10 is 1, and the row vector
   * (1,0,0,1) maps to (0,1,0,1).
   */
  protected static void createOrientationMatrix(float angle, float x, float y, float z, float[] output)
  {
    tmpVec3[0] = x;
    tmpVec3[1] = y;
    tmpVec3[2] = z;
    // The normalized axis is read back from GenaOurMath.newVec, not from tmpVec3.
    GenaOurMath.normalize(tmpVec3);
    System.arraycopy(GenaOurMath.newVec, 0, tmpVec3, 0, 3);
    double d = angle;
    cosAngle = (float)Math.cos(Math.toRadians(d));
    sinAngle = (float)Math.sin(Math.toRadians(d));
    oneMinusCos = (1.0F - cosAngle);
    // Diagonal entries are axis component squared times (1 - cos) plus cos, so a zero angle gives
    // 1 on the diagonal.
    output[0] = (tmpVec3[0] * tmpVec3[0] * oneMinusCos + cosAngle);
    output[5] = (tmpVec3[1] * tmpVec3[1] * oneMinusCos + cosAngle);
    output[10] = (tmpVec3[2] * tmpVec3[2] * oneMinusCos + cosAngle);
    float f1 = tmpVec3[1] * tmpVec3[0] * oneMinusCos;
    float f = tmpVec3[2] * sinAngle;
    // Each symmetric pair of off-diagonal entries shares the (1 - cos) product f1 and differs only
    // in the sign of the sine term f.
    output[1] = (f1 + f);
    output[4] = (f1 - f);
    f1 = tmpVec3[2] * tmpVec3[0] * oneMinusCos;
    f = tmpVec3[1] * sinAngle;
    output[2] = (f1 - f);
    output[8] = (f1 + f);
    f1 = tmpVec3[1] * tmpVec3[2] * oneMinusCos;
    crossTerm1 = f1;
    f = tmpVec3[0] * sinAngle;
    crossTerm2 = f;
    output[6] = (f1 + f);
    output[9] = (f1 - f);
    // The last column and the translation row are cleared, so the result is a pure rotation.
    output[3] = 0.0F;
    output[7] = 0.0F;
    output[11] = 0.0F;
    output[12] = 0.0F;
    output[13] = 0.0F;
    output[14] = 0.0F;
    output[15] = 1.0F;
  }

  /**
   * Angles are in degrees. All zeros give the identity; angleZ 90 alone gives element 1 = 1,
   * element 4 = -1 and element 10 = 1, the same matrix createOrientationMatrix builds for 90
   * degrees about (0,0,1).
   */
  protected static void createOrientationMatrixByEulerAngles(float angleX, float angleY, float angleZ, float[] output)
  {
    // 0.017453292 is pi/180, converting degrees to radians.
    cosY = ((float)Math.cos(angleY * 0.017453292F));
    sinY = ((float)Math.sin(angleY * 0.017453292F));
    cosZ = ((float)Math.cos(angleZ * 0.017453292F));
    sinZ = ((float)Math.sin(angleZ * 0.017453292F));
    cosX = ((float)Math.cos(angleX * 0.017453292F));
    sinX = ((float)Math.sin(angleX * 0.017453292F));
    output[0] = (cosY * cosZ);
    output[4] = (sinY * sinX - cosY * sinZ * cosX);
    output[8] = (cosY * sinZ * sinX + sinY * cosX);
    output[12] = 0.0F;
    output[1] = sinZ;
    output[5] = (cosZ * cosX);
    output[9] = (-cosZ * sinX);
    output[13] = 0.0F;
    output[2] = (-sinY * cosZ);
    output[6] = (sinY * sinZ * cosX + cosY * sinX);
    output[10] = (-sinY * sinZ * sinX + cosY * cosX);
    output[14] = 0.0F;
    output[3] = 0.0F;
    output[7] = 0.0F;
    output[11] = 0.0F;
    output[15] = 1.0F;
  }

  // Extracts angle (degrees) and rotation axis into output as {angle, x, y, z}.
  protected static void getOrientation(float[] matrix, float[] output)
  {
    // Uses the rotation trace identity cos(angle) = (trace - 1) / 2. Example: diagonal 0, 0, 1
    // gives (0 + 0 + 1 - 1) / 2 = 0, an angle of 90 degrees.
    getOrAxisX = ((matrix[0] + matrix[5] + matrix[10] - 1.0F) / 2.0F);
    angleDegrees = (float)Math.toDegrees(GenaOurMath.ArcCos(getOrAxisX));
    // The axis comes from the differences of mirrored off-diagonal entries. With element 1 = -1
    // and element 4 = 1, this gives (0, 0, 2).
    getOrAxisY = (matrix[9] - matrix[6]);
    getOrAxisZ = (matrix[2] - matrix[8]);
    getOrAxisW = (matrix[4] - matrix[1]);
    getOrAxisV = (getOrAxisY * getOrAxisY + getOrAxisZ * getOrAxisZ + getOrAxisW * getOrAxisW);
    // The sum of squares is zero when the matrix is symmetric, which includes the identity and any
    // 180-degree rotation, so both of those take the else branch.
    if (getOrAxisV != 0.0F)
    {
      // Dividing by the length already gives a unit vector, e.g. (0,0,2)/2 = (0,0,1); the
      // normalized copy in GenaOurMath.newVec is what lands in output[1..3].
      getOrAxisX = GenaOurMath.findSqrt(Math.abs(getOrAxisV));
      tmpVec3[0] = (getOrAxisY / getOrAxisX);
      tmpVec3[1] = (getOrAxisZ / getOrAxisX);
      tmpVec3[2] = (getOrAxisW / getOrAxisX);
      GenaOurMath.normalize(tmpVec3);
      System.arraycopy(GenaOurMath.newVec, 0, output, 1, 3);
      output[0] = angleDegrees;
    }
    else
    {
      // With no recoverable axis, output becomes angle 0 with axis (0, 1, 0).
      output[0] = 0.0F;
      output[1] = 0.0F;
      output[2] = 1.0F;
      output[3] = 0.0F;
    }
  }

  // Inverse via the adjugate matrix divided by the determinant.
  public static void invertSafe(float[] matrix, float[] output)
  {
    // Adjugate entries go into tmpMat16 before output is touched, so output may be the same array
    // as matrix.
    determinant = det(matrix);

    tmpMat16[0] = (matrix[6] * matrix[11] * matrix[13] - matrix[7] * matrix[10] * matrix[13] + matrix[7] * matrix[9] * matrix[14] - matrix[5] * matrix[11] * matrix[14] - matrix[6] * matrix[9] * matrix[15] + matrix[5] * matrix[10] * matrix[15]);
    tmpMat16[1] = (matrix[3] * matrix[10] * matrix[13] - matrix[2] * matrix[11] * matrix[13] - matrix[3] * matrix[9] * matrix[14] + matrix[1] * matrix[11] * matrix[14] + matrix[2] * matrix[9] * matrix[15] - matrix[1] * matrix[10] * matrix[15]);
    tmpMat16[2] = (matrix[2] * matrix[7] * matrix[13] - matrix[3] * matrix[6] * matrix[13] + matrix[3] * matrix[5] * matrix[14] - matrix[1] * matrix[7] * matrix[14] - matrix[2] * matrix[5] * matrix[15] + matrix[1] * matrix[6] * matrix[15]);
    tmpMat16[3] = (matrix[3] * matrix[6] * matrix[9] - matrix[2] * matrix[7] * matrix[9] - matrix[3] * matrix[5] * matrix[10] + matrix[1] * matrix[7] * matrix[10] + matrix[5] * matrix[2] * matrix[11] - matrix[1] * matrix[6] * matrix[11]);
    tmpMat16[4] = (matrix[7] * matrix[10] * matrix[12] - matrix[6] * matrix[11] * matrix[12] - matrix[7] * matrix[8] * matrix[14] + matrix[4] * matrix[11] * matrix[14] + matrix[6] * matrix[8] * matrix[15] - matrix[4] * matrix[10] * matrix[15]);
    tmpMat16[5] = (matrix[2] * matrix[11] * matrix[12] - matrix[3] * matrix[10] * matrix[12] + matrix[3] * matrix[8] * matrix[14] - matrix[0] * matrix[11] * matrix[14] - matrix[2] * matrix[8] * matrix[15] + matrix[0] * matrix[10] * matrix[15]);
    tmpMat16[6] = (matrix[3] * matrix[6] * matrix[12] - matrix[2] * matrix[7] * matrix[12] - matrix[3] * matrix[4] * matrix[14] + matrix[0] * matrix[7] * matrix[14] + matrix[2] * matrix[4] * matrix[15] - matrix[6] * matrix[0] * matrix[15]);
    tmpMat16[7] = (matrix[2] * matrix[7] * matrix[8] - matrix[3] * matrix[6] * matrix[8] + matrix[3] * matrix[4] * matrix[10] - matrix[7] * matrix[0] * matrix[10] - matrix[2] * matrix[4] * matrix[11] + matrix[0] * matrix[6] * matrix[11]);
    tmpMat16[8] = (matrix[5] * matrix[11] * matrix[12] - matrix[7] * matrix[9] * matrix[12] + matrix[7] * matrix[8] * matrix[13] - matrix[4] * matrix[11] * matrix[13] - matrix[8] * matrix[5] * matrix[15] + matrix[4] * matrix[9] * matrix[15]);
    tmpMat16[9] = (matrix[3] * matrix[9] * matrix[12] - matrix[1] * matrix[11] * matrix[12] - matrix[3] * matrix[8] * matrix[13] + matrix[0] * matrix[11] * matrix[13] + matrix[1] * matrix[8] * matrix[15] - matrix[9] * matrix[0] * matrix[15]);
    tmpMat16[10] = (matrix[1] * matrix[7] * matrix[12] - matrix[3] * matrix[5] * matrix[12] + matrix[3] * matrix[4] * matrix[13] - matrix[0] * matrix[7] * matrix[13] - matrix[1] * matrix[4] * matrix[15] + matrix[0] * matrix[5] * matrix[15]);
    tmpMat16[11] = (matrix[3] * matrix[5] * matrix[8] - matrix[1] * matrix[7] * matrix[8] - matrix[3] * matrix[4] * matrix[9] + matrix[7] * matrix[0] * matrix[9] + matrix[1] * matrix[4] * matrix[11] - matrix[0] * matrix[5] * matrix[11]);
    tmpMat16[12] = (matrix[6] * matrix[9] * matrix[12] - matrix[5] * matrix[10] * matrix[12] - matrix[6] * matrix[8] * matrix[13] + matrix[4] * matrix[10] * matrix[13] + matrix[5] * matrix[8] * matrix[14] - matrix[4] * matrix[9] * matrix[14]);
    tmpMat16[13] = (matrix[1] * matrix[10] * matrix[12] - matrix[2] * matrix[9] * matrix[12] + matrix[2] * matrix[8] * matrix[13] - matrix[0] * matrix[10] * matrix[13] - matrix[1] * matrix[8] * matrix[14] + matrix[0] * matrix[9] * matrix[14]);
    tmpMat16[14] = (matrix[2] * matrix[5] * matrix[12] - matrix[1] * matrix[6] * matrix[12] - matrix[2] * matrix[4] * matrix[13] + matrix[0] * matrix[6] * matrix[13] + matrix[1] * matrix[4] * matrix[14] - matrix[5] * matrix[0] * matrix[14]);
    tmpMat16[15] = (matrix[1] * matrix[6] * matrix[8] - matrix[2] * matrix[5] * matrix[8] + matrix[2] * matrix[4] * matrix[9] - matrix[6] * matrix[0] * matrix[9] - matrix[1] * matrix[4] * matrix[10] + matrix[0] * matrix[5] * matrix[10]);
    for (int i = 0; i < 16; i++)
    {
      // A zero determinant is not checked; float division then yields infinities or NaN rather
      // than an exception.
      output[i] = (tmpMat16[i] / determinant);
    }
  }

  /**
   * Full cofactor expansion of the 4x4 determinant as 24 signed four-factor products; for the
   * identity only the last product, elements 0, 5, 10 and 15, is non-zero, giving 1.
   */
  private static float det(float[] matrix)
  {
    return matrix[3] * matrix[6] * matrix[9] * matrix[12] - matrix[2] * matrix[7] * matrix[9] * matrix[12] - matrix[3] * matrix[5] * matrix[10] * matrix[12] + matrix[1] * matrix[7] * matrix[10] * matrix[12] + matrix[2] * matrix[5] * matrix[11] * matrix[12] - matrix[1] * matrix[6] * matrix[11] * matrix[12] - matrix[3] * matrix[6] * matrix[8] * matrix[13] + matrix[2] * matrix[7] * matrix[8] * matrix[13] + matrix[3] * matrix[4] * matrix[10] * matrix[13] - matrix[0] * matrix[7] * matrix[10] * matrix[13] - matrix[2] * matrix[4] * matrix[11] * matrix[13] + matrix[0] * matrix[6] * matrix[11] * matrix[13] + matrix[3] * matrix[5] * matrix[8] * matrix[14] - matrix[1] * matrix[7] * matrix[8] * matrix[14] - matrix[3] * matrix[4] * matrix[9] * matrix[14] + matrix[0] * matrix[7] * matrix[9] * matrix[14] + matrix[1] * matrix[4] * matrix[11] * matrix[14] - matrix[0] * matrix[5] * matrix[11] * matrix[14] - matrix[2] * matrix[5] * matrix[8] * matrix[15] + matrix[1] * matrix[6] * matrix[8] * matrix[15] + matrix[2] * matrix[4] * matrix[9] * matrix[15] - matrix[0] * matrix[6] * matrix[9] * matrix[15] - matrix[1] * matrix[4] * matrix[10] * matrix[15] + matrix[0] * matrix[5] * matrix[10] * matrix[15];
  }
}
