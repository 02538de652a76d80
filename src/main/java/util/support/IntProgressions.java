/*
 * Finds the last value an integer progression reaches from start toward end, using a modulo that
 * never returns a negative result.
 */
package util.support;

/**
 * Helpers for computing progressions over primitive integers.
 */
public abstract class IntProgressions {

  public static final int mod(int a, int b) {
    int mod = a % b;
    // For mod(-7, 3), -7 % 3 is -1, and adding 3 gives 2.
    return mod >= 0 ? mod : mod + b;
  }

  public static final int diffModulo(int a, int b, int c) {
    return mod(mod(a, c) - mod(b, c), c);
  }

  public static final int getProgressionLastElement(int start, int end, int step) {
    if (step > 0) {
      // For start 1, end 10, step 4: diffModulo(10, 1, 4) = mod(2 - 1, 4) = 1, so the last element
      // is 9.
      return start >= end ? end : end - diffModulo(end, start, step);
    }
    if (step < 0) {
      return start <= end ? end : (end + diffModulo(start, end, -step));
    }
    throw new IllegalArgumentException("Step is zero.");
  }
}
