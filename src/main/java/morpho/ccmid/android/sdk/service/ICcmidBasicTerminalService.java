package morpho.ccmid.android.sdk.service;

/** The terminal service's basic operations. */
public interface ICcmidBasicTerminalService {

    /** How a factor is validated: for a transaction, to take a roaming keyring, or to reset a keyring. */
    enum AuthenticationMode { NORMAL, VALIDATE_ROAMING, VALIDATE_RESET }
}
