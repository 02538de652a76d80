/*
 * Interface extending v0 and c that also requires getValue returning B0.
 */
package util.lazy;

import util.o9.B0;
import util.o9.v0;

public interface ValueProvider extends v0, util.s9.c {

  B0 getValue();

}
