package util.cipher2;

public interface Wipeable {
    void wipe();
}
