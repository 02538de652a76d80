/*
 * Empty interface with no methods declared. A single-type import of java.util.function.Supplier
 * would shadow it.
 */
package util.wallet;

public interface Supplier {

}
