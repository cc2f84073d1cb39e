/*
 * Holds a 3x3 float matrix as nine values, with scale at indices 0 and 4 and translation at 2 and
 * 5 as invert reads them. getValues and copy both hand out independent arrays.
 */
package app.geometry;

public class Matrix3 {
  public float[] values;

  public Matrix3() {
    values = new float[9];
  }

  public void setValues(float[] v) {
    // Copies v.length entries: a shorter array leaves the rest unchanged, and one longer than nine
    // throws.
    int len = v.length;
    for (int i = 0; i < len; ++i) {
      values[i] = v[i];
    }
  }

  public float[] getValues () {
    float[] out = new float[9];
    System.arraycopy(values, 0, out, 0, 9);
    return out;
  }

  /**
   * Inverts a matrix that only holds scaling and translation.
   */
  public Matrix3 invert () {
    float[] mat =  copy().getValues();
    float scalingX = mat[0];
    float scalingY = mat[4];
    mat[0] = 1 / scalingX;
    mat[1] = 0;
    // Example: scale 2 with translation 10 inverts to scale 0.5 and translation -5; a zero scale
    // yields infinite entries.
    mat[2] = values[2] / scalingX * -1;
    mat[3] = 0;
    mat[4] = 1 / scalingY;
    mat[5] = values[5] / scalingY * -1;
    mat[6] = 0;
    mat[7] = 0;
    mat[8] = 1;
    return new Matrix3(mat);
  }

  public Matrix3(float[] v) {
    this();
    setValues(v);
  }

  /**
   * Copy matrix
   */
  public Matrix3 copy() {
    return new Matrix3(getValues());
  }
}
