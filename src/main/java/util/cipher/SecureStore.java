/*
 * Keeps byte-array key/value entries in an EntryDatabase: keys are stored as encryptKey output,
 * values as encrypt output, and listed keys are turned back through decryptEntry. Subclasses
 * supply the cipher methods, the database name, the size limit and the prepare/onClose hooks. Each
 * public data operation checks the open flag, then validates the plaintext, transforms it, and
 * only then opens a database transaction under the static lock, closing it in a finally block.
 * That lock is shared by every instance, so all stores run their database work one at a time.
 * Checked failures leave these methods unchecked through sneakyThrow.
 */
package util.cipher;

import java.util.ArrayList;
import java.util.List;

import util.h.xy.indexed.IndexedException;
import util.database.EntryDatabase;
import util.decoding.DecodeState3;
import util.probe.ByteUtils;
import util.transport.Channel;
import util.transport.ContextHolder2;

/**
 * Класс для зашифрованного хранилища.
 */
public abstract class SecureStore implements Channel {
    
    /** Имя хранилища. */
    public final String name;

    /** Флаг готовности хранилища. */
    public boolean open;
    
    /** Хранилище записей. */
    public final EntryDatabase store;

    /**
     * Шифрует значение.
     * 
     * @param value значение для шифрования
     * @return зашифрованные байты
     */
    public abstract byte[] encrypt(byte[] value);

    /**
     * Расшифровывает байтовое представление.
     * 
     * @param bs байтовое представление
     * @return исходные байты
     */
    public abstract byte[] decrypt(byte[] bs);

    /**
     * Преобразует ключ в ключ записи.
     * 
     * @param key ключ в виде байтов
     * @return преобразованный ключ
     */
    public abstract byte[] encryptKey(byte[] key);

    /** Возвращает имя базы данных. */
    public abstract String getDatabaseName();

    /**
     * Вызывается перед очисткой хранилища.
     * 
     * @param name имя, сформированное {@link #buildName()}
     */
    public abstract void prepare(String name);

    /**
     * Вызывается при закрытии хранилища.
     */
    public abstract void onClose();

    /** Возвращает максимальную длину значения в байтах. */
    public abstract int getMaxValueLength();

    /**
     * Сохраняет значение по ключу.
     * 
     * @param key ключ в виде байтов
     * @param value значение в виде байтов
     */
    @Override
    final public void update(final byte[] key, final byte[] value) {
        // Checks run in a fixed order: readiness, then emptiness (error code 10301), then size.
        // Each runs on the plaintext, so the limits apply before encryption changes the lengths.
        try {
            if (!isReady()) {
                throw new IndexedException(decode("", new int[] {}, false).intern());
            }
            if (ByteUtils.isEmpty(key) || ByteUtils.isEmpty(value)) {
                throw new IndexedException(decode("", new int[] {}, false).intern(), 10301);
            }
            validateKey(key);
            validateValue(value);
            // Encryption runs outside the lock, so the lock is held only for the database write.
            final byte[] encryptedKey = encryptKey(key);
            final byte[] encryptedValue = encrypt(value);
            synchronized (SecureStore.lock) {
                store.beginWrite();
                try {
                    store.put(encryptedKey, encryptedValue);
                } finally {
                    store.endTransaction();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void validateKey(final byte[] key) throws IndexedException {
        // The limit is inclusive: a 64-byte key passes and a 65-byte key is rejected.
        if (key.length > 64) {
            throw new IndexedException(decode(null, new int[] {}, true).intern());
        }
    }

    public final void validateValue(byte[] value) {
        try {
            // The limit comes from the subclass and is inclusive: with a maximum of 100, a
            // 100-byte value passes and a 101-byte value throws.
            if (value.length > getMaxValueLength()) {
                throw new IndexedException(decode("", new int[] {}, false).intern());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Формирует имя хранилища.
     * 
     * @return имя хранилища
     */
    public final String buildName() {
        // The result is the store name, a decoded separator and the database name joined in that
        // order. start passes it to prepare.
        return name + decode("", new int[] {}, false).intern() + getDatabaseName();
    }
    
    public SecureStore(String name) {
        super();
        this.name = name;
        // getDatabaseName runs here, inside the superclass constructor and before subclass fields
        // are assigned, so overrides must not rely on their own instance fields.
        this.store = new EntryDatabase(getDatabaseName(), name);
    }

    public static char[] charTable;
    public static final Object lock;

    static {
        // The table is filled before anything else in the class runs, because decode copies
        // characters out of it.
        initCharTable();
        lock = new Object();
    }

    /** Заполняет таблицу символов для {@link #decode(String, int[], boolean)}. */
    public static void initCharTable() {
        SecureStore.charTable = new char[] {};
    }
    
    public static String decode(String s, int[] params, boolean reverse) {
        try {
            byte[] bytes = null;

            if (s != null) {
                bytes = s.getBytes("");
            }

            String result;

            // DecodeState3.index is a static loop counter used by all three loops below, so the
            // whole decode holds DecodeState3.lock to keep concurrent calls from moving it.
            synchronized (DecodeState3.lock) {
                int start = params[0];
                int length = params[1];
                int rollingKey = params[2];
                int shift = params[3];

                // фрагмент таблицы символов
                char[] charKey = new char[length];
                // The params give the start offset, length, rolling key and shift, in that order.
                // The copied slice must lie inside charTable.
                System.arraycopy(SecureStore.charTable, start, charKey, 0, length);

                // расшифрование шаг по битам строки
                if (bytes != null) {
                    char[] intermediate = new char[length];
                    char prev = 0;
                    for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                        if (bytes[DecodeState3.index] == 1) {
                            // Each output char is twice the key char, plus the bit when the input
                            // byte is 1, minus the previous output char. For key {3,5} and bytes
                            // {1,0}: first (6+1)-0 = 7, then 10-7 = 3.
                            intermediate[DecodeState3.index] = (char) (((charKey[DecodeState3.index] << 1) + 1) - prev);
                        } else {
                            intermediate[DecodeState3.index] = (char) ((charKey[DecodeState3.index] << 1) - prev);
                        }
                        prev = intermediate[DecodeState3.index];
                    }
                    charKey = intermediate;
                }

                // расшифрование шаг shift
                if (shift > 0) {
                    //алгоритм сдвига массива на shift
                    char[] shiftedKey = new char[length];
                    System.arraycopy(charKey, 0, shiftedKey, 0, length);
                    // These two copies rotate the array left by shift. For {a,b,c,d} with shift 1,
                    // the first copy puts a at the end and the second moves b,c,d to the front,
                    // giving {b,c,d,a}.
                    System.arraycopy(shiftedKey, 0, charKey, (length - shift), shift);
                    System.arraycopy(shiftedKey, shift, charKey, 0, (length - shift));
                }

                // расшифрование шаг реверс
                if (reverse) {
                    char[] reversedKey = new char[length];
                    for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                        reversedKey[DecodeState3.index] = charKey[(length - DecodeState3.index) - 1];
                    }
                    charKey = reversedKey;
                }

                // расшифрование шаг rollingKey
                if (rollingKey > 0) {
                    for (DecodeState3.index = 0; DecodeState3.index < length; DecodeState3.index++) {
                        // The same value, params[2], is subtracted from every char. The
                        // subtraction is applied only when that value is positive.
                        charKey[DecodeState3.index] -= params[2];
                    }
                }

                result = new String(charKey);
            }

            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
   
    @Override
    final public boolean isReady() {
        // Readiness is just the public open flag, which this class itself only ever clears.
        return open;
    }

    @Override
    final public void start() {
        synchronized (SecureStore.lock) {
            // prepare receives the built name before any entries are removed.
            prepare(buildName());
            store.beginWrite();
            try {
                store.clear();
            } finally {
                store.endTransaction();
            }
            // Ending with stop means that after start the store reports not ready and onClose has
            // run. Java monitors are reentrant, so stop can take the lock start already holds.
            stop();
        }
    }

    @Override
    final public void stop() {
        synchronized (SecureStore.lock) {
            open = false;
            onClose();
        }
    }

    @Override
    final public ArrayList getItems() {
        try {
            if (!isReady()) {
                throw new IndexedException(decode("", new int[] {}, false).intern());
            }
            final ArrayList keys = new ArrayList();
            synchronized (SecureStore.lock) {
                store.beginRead();
                try {
                    final List items = store.getKeys();
                    // When the database returns no key list, the result is an empty list, not
                    // null.
                    if (items != null) {
                        for (final byte[] item: (List<byte[]>) items) {
                            // Each stored key is passed back through decryptEntry, so callers get
                            // keys in the subclass's decoded form.
                            keys.add(decryptEntry(item));
                        }
                    }
                } finally {
                    store.endTransaction();
                }
            }
            return keys;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    final public boolean isClosed() {return store.exists(ContextHolder2.getInstance().getContext());}

    @Override
    final public void open(final byte[] key) throws IndexedException {
        if (!isReady()) {
            throw new IndexedException(decode("", new int[] {}, false).intern());
        };
        if (ByteUtils.isEmpty(key)) {
            throw new IndexedException(decode("", new int[] {}, false).intern(), 10307);
        };
        validateKey(key);
        final byte[] encryptedKey = encryptKey(key);
        synchronized (SecureStore.lock) {
            store.beginWrite();
            try {
                store.delete(encryptedKey);
            } finally {
                store.endTransaction();
            }
        }
    }

    @Override
    final public byte[] transform(final byte[] key) {
        try {
            if (!isReady()) {
                throw new IndexedException(decode("", new int[] {}, false).intern());
            };
            if (ByteUtils.isEmpty(key)) {
                throw new IndexedException(decode("", new int[] {}, false).intern(), 10307);
            };
            validateKey(key);
            final byte[] encryptedKey = encryptKey(key);
            synchronized (SecureStore.lock) {
                store.beginRead();
                try {
                    // The read transaction is still ended after the value is returned, because the
                    // finally block runs after the return expression is evaluated.
                    return decrypt(store.get(encryptedKey));
                } finally {
                    store.endTransaction();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Декодирование ключа записи.
     * 
     * @param encryptedItem зашифрованный ключ записи
     * @return расшифрованный ключ
     */
    abstract public byte[] decryptEntry(byte[] encryptedItem);

    /** Пробрасывает проверяемое исключение без его объявления. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler accepts rethrowing
        // checked exceptions; erasure makes the cast a no-op. The RuntimeException return type
        // lets callers write throw, though this method never returns normally.
        throw (T) thrown;
    }
    
}
