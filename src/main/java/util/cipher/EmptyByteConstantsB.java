package util.cipher;

/**
 * Интерфейс с пустыми байтовыми массивами.
 */
public interface EmptyByteConstantsB {

    /** Пустой байтовый массив. */
    byte[] EMPTY_BYTES_4 = new byte[0];

    /** Пустой байтовый массив. */
    byte[] EMPTY_BYTES_5 = new byte[0];

    /** Пустой байтовый массив. */
    byte[] EMPTY_BYTES_6 = new byte[0];

}
