/*
 * Contract that exposes a label string and the Resolver paired with it.
 */
package util.wallet;

public interface Descriptor {

    String getLabel();

    Resolver getResolver();
}
