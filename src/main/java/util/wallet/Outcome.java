/*
 * Abstract class with no members, declared as the return type of PayloadEnvelope.getDetails.
 */
package util.wallet;

public abstract class Outcome {


}
