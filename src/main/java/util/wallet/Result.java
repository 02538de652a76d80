/*
 * Abstract class with no members, used as the state type in ProvisioningRequest.
 */
package util.wallet;

public abstract class Result {

}
