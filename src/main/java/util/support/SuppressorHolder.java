package util.support;

/**
 * Holds the default suppressor instance.
 */
public abstract class SuppressorHolder {

    /**
     * Created once, when this class is first initialised, and shared by all users.
     */
    public static final ThrowableSuppressor defaultInstance = new util.d8.a();
}
