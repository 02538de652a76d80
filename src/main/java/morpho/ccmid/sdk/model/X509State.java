package morpho.ccmid.sdk.model;

/**
 * Defines the different states of an X509 server certificate
 */
public enum X509State
{
    /**
     * Waiting for a decision about the certificate
     */
    PENDING,
    /**
     * The certificate was accepted
     */
    OK,
    /**
     * The certificate was not validated
     */
    NOK,
    /**
     * The certificate is locked
     */
    LOCKED
}
