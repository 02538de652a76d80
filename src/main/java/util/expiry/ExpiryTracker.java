/*
 * Lazily created singleton that keeps a timeout, defaulting to one day in milliseconds, and a
 * last-access time; reset() restores both defaults. Static setup fills several character fields,
 * an empty char table, an empty salt array and a count before className is set.
 */
package util.expiry;

public class ExpiryTracker {
    public static ExpiryTracker instance = null;
    /**
     * 86400000 ms is 24 hours.
     */
    public long timeoutMillis = 86400000L;
    public long lastAccessMillis = 0L;
    public static byte[] saltBytes = null;
    public static int maxCount = 0;
    // Step counters advanced on every call; some parities throw.
    public static int tableIndex = 0;
    public static int initFlag = 1;

    static {
        // initChars runs before initBytes. initBytes picks maxCount by the parity of initFlag +
        // 15, so with initFlag 1 step is 16, which is even, giving 200.
        initChars();
        initBytes();
        className = ExpiryTracker.class.getName();
        int step = tableIndex + 13;
        initFlag = step % 128;
        // initBytes leaves tableIndex at 92, so step is 105, which is odd, and setup finishes with
        // initFlag at 105.
        if (step % 2 == 0) {
            int crash = 2 / 0;
        }
    }

    public static void initBytes() {
        int flag = initFlag;
        int step = flag + 15;
        tableIndex = step % 128;
        int count;
        if (step % 2 != 0) {
            saltBytes = new byte[]{};
            count = 27725;
        } else {
            saltBytes = new byte[]{};
            count = 200;
        }
        maxCount = count;
        flag += 91;
        tableIndex = flag % 128;
        if (flag % 2 != 0) {
            int crash = 55 / 0;
        }
    }

    public static void initChars() {
        shiftChar = '\u2f94';
        maskChar = '\ue01d';
        xorChar = '\uf6ec';
        offsetChar = '\u0d7a';
        charTable = new char[]{};
    }

    public static final String className;
    public static char offsetChar;
    public static char[] charTable;
    public static char maskChar;
    public static char shiftChar;
    public static char xorChar;

    /**
     * Only the two instance fields are restored; the static salt, count and character fields are
     * left unchanged.
     */
    public void reset() {
        int flag = initFlag;
        int step = flag + 31;
        tableIndex = step % 128;
        int parity = step % 2;
        this.timeoutMillis = 86400000L;
        this.lastAccessMillis = 0L;
        int step2 = flag + 45;
        tableIndex = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ExpiryTracker getInstance() {
        int step = initFlag + 15;
        tableIndex = step % 128;
        int parity = step % 2;
        if (instance == null) {
            instance = new ExpiryTracker();
            int step2 = initFlag + 93;
            tableIndex = step2 % 128;
            int parity2 = step2 % 2;
        }
        return instance;
    }

}
