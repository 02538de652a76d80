/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The nested holder looks up that method and getSuppressed once, in its static
 * initializer, and leaves a field null when no match is found. When addSuppressed was not found,
 * the call does nothing. Any throwable raised inside addSuppressed is rethrown as it is, without
 * being declared, through an unchecked generic cast. createRandom returns a new util.l8.b on each
 * call.
 */
package util.support;

import java.lang.reflect.Method;

import util.h8.n;

/**
 * An exception and suppressed exceptions handling policy.
 */
public abstract class ThrowableSuppressor {

  /**
   * Adds exception to the suppressed exceptions of cause, if the runtime offers addSuppressed.
   */
  public void addSuppressed(final Throwable cause, final Throwable exception) {
    try {
      n.e(cause, "cause");
      n.e(exception, "exception");
      final Method addSuppressedMethod;

      addSuppressedMethod = ThrowableSuppressor.SuppressMethods.addSuppressedMethod;

      // When the lookup found nothing, exception is not attached and the call returns normally.
      if (addSuppressedMethod != null) {
        addSuppressedMethod.invoke(cause, exception);
      }
    } catch (Throwable thrown) {
      // rethrow always throws, so this throw is never reached; it only tells the compiler that the
      // method ends here.
      throw rethrow(thrown);
    }
  }

  public util.l8.c createRandom() {
    return new util.l8.b();
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so no check happens and the original throwable leaves unchanged,
    // checked ones included.
    throw (T) thrown;
  }

  /**
   * Looks up Throwable's addSuppressed and getSuppressed methods by reflection, null where missing.
   */
  public static final class SuppressMethods {

    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;
    public static final SuppressMethods INSTANCE = new SuppressMethods();

    static {
      int i;
      Method fieldAddSuppressedMethod;
      final Method[] methods = Throwable.class.getMethods();
      n.b(methods);
      // A break out of this labeled block keeps the matching method; only an addSuppressed whose
      // parameter types pass the n.a test against Throwable.class is kept.
      outer: {
        for (i = 0, fieldAddSuppressedMethod = null; i < methods.length; ++i) {
          fieldAddSuppressedMethod = methods[i];
          if (n.a(fieldAddSuppressedMethod.getName(), "addSuppressed")) {
            Class[] clazz = fieldAddSuppressedMethod.getParameterTypes();
            n.d(clazz, "getParameterTypes(...)");

            if (n.a((util.U7.n.b0(clazz)), Throwable.class)) {
              break outer;
            }
          }
        }

        // Reached only when the loop ends without a break, so the method left over from the last
        // iteration is not kept.
        fieldAddSuppressedMethod = null;
      }

      addSuppressedMethod = fieldAddSuppressedMethod;

      Method fieldGetSuppressedMethod = null;

      // Takes the first public method named getSuppressed, without checking its parameters, and
      // stays null if there is none.
      for (final Method it : methods) {
        if (n.a(it.getName(), "getSuppressed")) {
          fieldGetSuppressedMethod = it;
          break;
        }
      }

      getSuppressedMethod = fieldGetSuppressedMethod;
    }
  }
}
