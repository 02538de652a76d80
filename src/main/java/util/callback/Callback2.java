/*
 * Callback contract in which each registered Receiver is later handed a Supplier.
 */
package util.callback;

public interface Callback2 {
    interface Receiver {
        void deliver(Supplier plan);
    }
    void register(Receiver r);
}
