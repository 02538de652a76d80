/*
 * Wraps a B0 value; every invoke returns ValueResolver.resolve applied to it.
 */
package util.lazy;

import util.o9.B0;

public class LazyValue implements util.g8.a {
  public final B0 value;

    public LazyValue(B0 value) {
      this.value = value;
    }

    @Override
    public Object invoke() {
      return ValueResolver.resolve(value);
    }
}
