/*
 * Empty interface, returned by Descriptor.getResolver.
 */
package util.wallet;

public interface Resolver {

}
