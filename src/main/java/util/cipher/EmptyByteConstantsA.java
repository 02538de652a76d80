package util.cipher;

/**
 * Интерфейс с пустыми байтовыми массивами.
 */
public interface EmptyByteConstantsA {
    
    /** Пустой байтовый массив. */
    byte[] EMPTY_BYTES_1 = new byte[0];
    
    /** Пустой байтовый массив. */
    byte[] EMPTY_BYTES_2 = new byte[0];
    
    /** Пустой байтовый массив. */
    byte[] EMPTY_BYTES_3 = new byte[0];
}
