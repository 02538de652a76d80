/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package util.wallet;

public interface Validator {

}
