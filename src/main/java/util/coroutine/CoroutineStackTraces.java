/*
 * Builds a synthetic stack trace element that names a coroutine, taking its file name and line
 * number from the first frame of a given throwable.
 */
package util.coroutine;

public abstract class CoroutineStackTraces {
    public static final String COROUTINE_PREFIX = "_COROUTINE";

    public static final StackTraceElement createStackTraceElement(Throwable
                                                                          frame, String
                                                                          coroutineName) {
        return buildStackTraceElement(frame, coroutineName);
    }

    public static final StackTraceElement buildStackTraceElement(Throwable frame, String
            coroutineName) {
        // Only frame zero is used, so a throwable with an empty stack trace makes this index throw
        // ArrayIndexOutOfBoundsException.
        StackTraceElement top = frame.getStackTrace()[0];
        // For coroutine name "io" the element's class becomes "_COROUTINE.io" and its method name
        // is "_".
        coroutineName = COROUTINE_PREFIX + "." + coroutineName;
        StackTraceElement stackTraceElement = new StackTraceElement(coroutineName,
                "_",
                top.getFileName(),
                top.getLineNumber());
        return stackTraceElement;
    }
}
