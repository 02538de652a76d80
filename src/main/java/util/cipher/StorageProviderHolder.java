package util.cipher;

import util.device.RandomBytesSource;
import util.crypto.StorageProvider;

/**
 * Держатель поставщика хранилища.
 */
public abstract class StorageProviderHolder {

    /** Поставщик хранилища. */
    public static StorageProvider provider;
    
    /** Поставщик хранилища по умолчанию. */
    public static StorageProvider defaultProvider = new RandomBytesSource();

    /** Возвращает заданный поставщик или поставщик по умолчанию. */
    public static StorageProvider getProvider() {
        return (provider == null) ? defaultProvider : provider;
    }
}
