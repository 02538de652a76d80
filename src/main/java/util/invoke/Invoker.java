/*
 * Declares one call that applies a Target to variable arguments, returning an Object.
 */
package util.invoke;

import util.target.Target;

public interface Invoker {

    Object invoke(Target target, Object... args);

}
