package morpho.ccmid.android.sdk.service;

import android.content.Context;
import android.os.Bundle;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import morpho.ccmid.android.sdk.deviceauthenticator.DeviceAuthenticationHelper;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestActivateKeyring;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestAuthenticateActivation;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestAuthenticateTerminal;
import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCancelAuthentication;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCancelRegistrationQcpn;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCancelSignature;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCreateB2CAuthenticationTransaction;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCreateDeleteTransaction;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCreateUpdateTransaction;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestDeleteKeyring;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestUpdateMetadata;
import morpho.ccmid.android.sdk.network.logical_operations.deviceonly.LogicRequestApproveAuthenticationDeviceOnly;
import morpho.ccmid.android.sdk.network.logical_operations.deviceonly.LogicRequestUpdateDeviceOnlyStatus;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestApproveDeletePin;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestApprovePukPin;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestApproveSignaturePin;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestApproveUpdatePin;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestUpdatePinStatus;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCreateApplicationInstance;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestRetrievePendingTransactions;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestRetrieveServerApiLevel;
import morpho.ccmid.android.sdk.network.logical_operations.deviceonly.LogicRequestCreateDeviceOnly;
import morpho.ccmid.android.sdk.network.logical_operations.deviceonly.LogicRequestUpdateDeviceOnly;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestApproveAuthenticationFinger;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestApproveDeleteFinger;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestApproveSignatureFinger;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestApproveUpdateFinger;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestCreateFinger;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestCreateSensor;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestUpdateFinger;
import morpho.ccmid.android.sdk.network.logical_operations.finger.LogicRequestUpdateFingerStatus;
import morpho.ccmid.android.sdk.network.logical_operations.otp.LogicRequestOTPAuthentication;
import morpho.ccmid.android.sdk.network.logical_operations.otp.LogicRequestOTPSignature;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestApproveAuthenticationPassword;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestApproveDeletePassword;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestApproveSignaturePassword;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestApproveUpdatePassword;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestCreatePassword;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestUpdatePassword;
import morpho.ccmid.android.sdk.network.logical_operations.password.LogicRequestUpdatePasswordStatus;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestUpdatePin;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestApproveAuthenticationPin;
import morpho.ccmid.android.sdk.network.logical_operations.pin.LogicRequestCreatePin;
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions;
import morpho.ccmid.android.sdk.service.async.CcmidServiceAsyncTask;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.AcodeUtil;
import morpho.ccmid.api.error.ErrorCode;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.error.exceptions.ExceptionFactory;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;
import morpho.ccmid.sdk.data.DeleteTransaction;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.SignatureTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.UpdateTransaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.sdk.model.SessionContext;
import util.deviceauth.DeviceAuthConfig;

/**
 * The SDK's facade: each call runs, in the background (CcmidServiceAsyncTask), the logic requests that the
 * transaction's class, the factor's type and the authentication mode name, and answers through the app's
 * CCMIDUIActions. It keeps the terminal's sessions: the registration's (activation code) and, a server, the
 * last authenticated terminal session with the device authenticator that opened it.
 */
public class CcmidTerminalService implements ICcmidBasicTerminalService {

    /** An authenticated terminal session: its id, its SRP context (TK) and its device authenticator. */
    private static final class TerminalSession {
        final String appInstanceSessionId;
        final CryptoContext context;
        final DeviceAuthConfig deviceAuth;

        TerminalSession(String appInstanceSessionId, CryptoContext context, DeviceAuthConfig deviceAuth) {
            this.appInstanceSessionId = appInstanceSessionId;
            this.context = context;
            this.deviceAuth = deviceAuth;
        }
    }

    private interface Job<T> {
        T run();
    }

    private static CcmidTerminalService instance;
    private final Context context;
    private final Map<String, TerminalSession> registrationSessions = new HashMap<>();
    private final Map<String, TerminalSession> terminalSessions = new HashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private String keyringId;
    private String serverUrl;

    private CcmidTerminalService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CcmidTerminalService getInstance(Context context) {
        // A new application (a new process on Android) gets its own instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CcmidTerminalService(context);
        }
        return instance;
    }

    // region Registration

    /** Opens the registration that an activation QR code names (SRP with the activation code). */
    public void validateActivationCode(final AcodeUtil.QrCodeData qrCode, CCMIDUIActions<?> callback) {
        run(callback, new Job<RegistrationTransaction>() {
            @Override
            public RegistrationTransaction run() {
                retrieveServerApiLevel(qrCode.getServerUrl());
                CryptoContext acode = new CryptoContext(qrCode.getServerUrl(), srpKey(qrCode.getSrpKey()),
                        CryptoContext.SRPType.ACODE, bytes(qrCode.getTransactionId()), bytes(qrCode.getActivationCode()), null);
                return new LogicRequestAuthenticateActivation().execute(parameter(acode, null, null, null, new Bundle()));
            }
        });
    }

    /**
     * Registers a factor. For a registration, the app instance is created first (device registration and
     * the terminal key's verifier), then the terminal authenticated, once a registration.
     */
    public void registerAuthenticatorFactor(final Transaction transaction, final byte[] data,
            final IAuthenticatorFactor.TYPE type, final Signature signature, CCMIDUIActions<?> callback) {
        run(callback, new Job<Object>() {
            @Override
            public Object run() {
                if (transaction instanceof UpdateTransaction) {
                    return updateFactor((UpdateTransaction) transaction, data, type, signature);
                }
                RegistrationTransaction registration = asRegistration(transaction);
                TerminalSession session = registrationSession(registration);
                Bundle extras = registrationExtras(registration, session);
                extras.putByteArray("AUTHENTICATION_DATA", data);
                NetworkParameter parameter = parameter(registration.getSessionContext().getAuthenticationContext(),
                        registration, session.deviceAuth, signature, extras);
                switch (type) {
                    case PIN_SRP:
                        return new LogicRequestCreatePin().execute(parameter);
                    case DEVICE_ONLY:
                        return new LogicRequestCreateDeviceOnly().execute(parameter);
                    case PASSWORD_SRP:
                        return new LogicRequestCreatePassword().execute(parameter);
                    case FINGER_DEVICE:
                        return new LogicRequestCreateFinger().execute(parameter);
                    case SENSOR_DEVICE:
                        return new LogicRequestCreateSensor().execute(parameter);
                    default:
                        throw unsupported(type + " registration");
                }
            }
        });
    }

    /** Activates the registration's keyring, which ends the registration. */
    public void activate(final RegistrationTransaction transaction, CCMIDUIActions<?> callback) {
        run(callback, new Job<Object>() {
            @Override
            public Object run() {
                TerminalSession session = registrationSession(transaction);
                Object result = new LogicRequestActivateKeyring().execute(parameter(
                        transaction.getSessionContext().getAuthenticationContext(), transaction, session.deviceAuth, null,
                        registrationExtras(transaction, session)));
                synchronized (CcmidTerminalService.this) {
                    keyringId = transaction.getKeyring().getId();
                    serverUrl = transaction.getSessionContext().getAuthenticationContext().getServerUrl();
                    terminalSessions.put(serverUrl, session);
                }
                return result;
            }
        });
    }

    // endregion

    // region Transactions

    /** The transactions that wait for this app instance on the keyring, after the terminal's authentication. */
    public void retrievePendingTransactions(final String keyringId, final String serverUrl, CCMIDUIActions<?> callback) {
        run(callback, new Job<List<Transaction>>() {
            @Override
            public List<Transaction> run() {
                return pendingTransactions(keyringId, serverUrl);
            }
        });
    }

    /** The pending transactions of the keyring this service last worked with. */
    public void getTransactionList(CCMIDUIActions<?> callback) {
        run(callback, new Job<List<Transaction>>() {
            @Override
            public List<Transaction> run() {
                String keyring;
                String url;
                synchronized (CcmidTerminalService.this) {
                    keyring = keyringId;
                    url = serverUrl;
                }
                if (keyring == null) {
                    return new ArrayList<>(transactions);
                }
                return pendingTransactions(keyring, url);
            }
        });
    }

    /**
     * Validates a factor for a transaction: the PIN (SRP, its proof signed by the terminal's session) for an
     * authentication.
     */
    public void validateAuthenticationFactor(final Transaction transaction, final byte[] data,
            final IAuthenticatorFactor.TYPE type, final AuthenticationMode mode, final Signature signature,
            final Bundle extras, CCMIDUIActions<?> callback) {
        run(callback, new Job<Object>() {
            @Override
            public Object run() {
                TerminalSession session = terminalSession(transaction);
                Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
                bundle.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
                bundle.putByteArray("AUTHENTICATION_DATA", data);
                if (type == IAuthenticatorFactor.TYPE.SENSOR_DEVICE) {
                    bundle.putString("PARAM_SENSOR_DEVICE", type.name());
                }
                boolean device = type == IAuthenticatorFactor.TYPE.FINGER_DEVICE || type == IAuthenticatorFactor.TYPE.SENSOR_DEVICE;
                if (device && !bundle.containsKey("FINGERPRINT_AUTH_SUCCESS_STATUS")) {
                    // The prompt's signature is there only when the user's biometric unlocked it.
                    bundle.putBoolean("FINGERPRINT_AUTH_SUCCESS_STATUS", signature != null);
                }
                AbstractLogicRequest<?> request = approval(transaction, type, mode);
                CryptoContext.SRPType srpType = type == IAuthenticatorFactor.TYPE.PASSWORD_SRP ? CryptoContext.SRPType.PASSWORD
                        : type == IAuthenticatorFactor.TYPE.PUK_SRP || mode == AuthenticationMode.VALIDATE_RESET
                        ? CryptoContext.SRPType.PUK : CryptoContext.SRPType.PIN;
                if (request == null) {
                    throw unsupported(type + " validation of " + transaction + " (" + mode + ")");
                }
                CryptoContext factor = new CryptoContext(session.context.getServerUrl(), session.context.getSrpKey(),
                        srpType, bytes(transaction.getKeyring().getId()), data != null ? data : new byte[0], session.context);
                // A device factor has no handshake of its own: the terminal's session key carries its proof.
                return request.execute(parameter(device ? session.context : factor, transaction, session.deviceAuth, signature, bundle));
            }
        });
    }

    /** The same validation, without extra parameters. */
    public void validateAuthenticationFactor(Transaction transaction, byte[] data, IAuthenticatorFactor.TYPE type,
            AuthenticationMode mode, Signature signature, CCMIDUIActions<?> callback) {
        validateAuthenticationFactor(transaction, data, type, mode, signature, null, callback);
    }

    /** Cancels (rejects) a pending transaction. */
    public void cancelTransaction(final Transaction transaction, CCMIDUIActions<?> callback) {
        run(callback, new Job<Object>() {
            @Override
            public Object run() {
                TerminalSession session = terminalSession(transaction);
                Bundle bundle = new Bundle();
                bundle.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
                AbstractLogicRequest<?> request;
                if (transaction instanceof AuthenticationTransaction) {
                    request = new LogicRequestCancelAuthentication();
                } else if (transaction instanceof SignatureTransaction) {
                    request = new LogicRequestCancelSignature();
                } else if (transaction instanceof RegistrationTransaction) {
                    request = new LogicRequestCancelRegistrationQcpn();
                } else {
                    throw unsupported("cancellation of " + transaction);
                }
                return request.execute(parameter(session.context, transaction, session.deviceAuth, null, bundle));
            }
        });
    }

    /** The keyring's pending factor update, if the server has one for this app instance. */
    public void retrieveUpdateTransaction(final String keyringId, final String serverUrl, CCMIDUIActions<?> callback) {
        run(callback, new Job<Transaction>() {
            @Override
            public Transaction run() {
                return keyringRequest(new LogicRequestCreateUpdateTransaction(), keyringId, serverUrl);
            }
        });
    }

    /** The keyring's deletion, which the user then approves with the PUK. */
    public void retrieveDeleteTransaction(final String keyringId, final String serverUrl, CCMIDUIActions<?> callback) {
        run(callback, new Job<Transaction>() {
            @Override
            public Transaction run() {
                return keyringRequest(new LogicRequestCreateDeleteTransaction(), keyringId, serverUrl);
            }
        });
    }

    /** A new authentication transaction on the keyring this service last worked with. */
    public void getAuthenticationTransaction(CCMIDUIActions<?> callback) {
        run(callback, new Job<Transaction>() {
            @Override
            public Transaction run() {
                String keyring;
                String url;
                synchronized (CcmidTerminalService.this) {
                    keyring = keyringId;
                    url = serverUrl;
                }
                if (keyring == null) {
                    throw ExceptionFactory.createExceptionFromErrorCode(ErrorCode.KEYRING_NOT_FOUND, null);
                }
                return keyringRequest(new LogicRequestCreateB2CAuthenticationTransaction(), keyring, url);
            }
        });
    }

    /** Validates the keyring's PUK for its deletion transaction. */
    public void validatePukAuthenticator(Transaction transaction, String puk, CCMIDUIActions<?> callback) {
        validateAuthenticationFactor(transaction, bytes(puk), IAuthenticatorFactor.TYPE.PUK_SRP, AuthenticationMode.VALIDATE_RESET,
                null, null, callback);
    }

    /** Deletes the keyring of a validated deletion transaction. */
    public void resetKeyring(final Transaction transaction, CCMIDUIActions<?> callback) {
        run(callback, new Job<Object>() {
            @Override
            public Object run() {
                TerminalSession session = terminalSession(transaction);
                Bundle bundle = new Bundle();
                bundle.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
                bundle.putString("KEYRING_ID", transaction.getKeyring().getId());
                return new LogicRequestDeleteKeyring().execute(parameter(session.context, transaction, session.deviceAuth, null, bundle));
            }
        });
    }

    /** Suspends or enables a factor of the keyring. */
    public void updateAuthenticatorFactorStatus(final Transaction transaction, final IAuthenticatorFactor.TYPE type,
            final IAuthenticatorFactor.STATUS status, final Bundle extras, CCMIDUIActions<?> callback) {
        run(callback, new Job<Object>() {
            @Override
            public Object run() {
                TerminalSession session = terminalSession(transaction);
                Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
                bundle.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
                bundle.putString("KEYRING_ID", transaction.getKeyring().getId());
                bundle.putString("AUTHENTICATION_FACTOR_TYPE", type.name());
                bundle.putString("AUTHENTICATION_FACTOR_NEW_STATUS", status.name());
                AbstractLogicRequest<?> request;
                if (type == IAuthenticatorFactor.TYPE.PIN_SRP) {
                    request = new LogicRequestUpdatePinStatus();
                } else if (type == IAuthenticatorFactor.TYPE.DEVICE_ONLY) {
                    request = new LogicRequestUpdateDeviceOnlyStatus();
                } else if (type == IAuthenticatorFactor.TYPE.PASSWORD_SRP) {
                    request = new LogicRequestUpdatePasswordStatus();
                } else if (type == IAuthenticatorFactor.TYPE.FINGER_DEVICE || type == IAuthenticatorFactor.TYPE.SENSOR_DEVICE) {
                    request = new LogicRequestUpdateFingerStatus();
                } else {
                    throw unsupported(type + " status update");
                }
                return request.execute(parameter(session.context, transaction, session.deviceAuth, null, bundle));
            }
        });
    }

    /** The same update, without extra parameters. */
    public void updateAuthenticatorFactorStatus(Transaction transaction, IAuthenticatorFactor.TYPE type,
            IAuthenticatorFactor.STATUS status, CCMIDUIActions<?> callback) {
        updateAuthenticatorFactorStatus(transaction, type, status, null, callback);
    }

    /**
     * Gives each server (URLS) the push notification id (FCM_ or HCM_PUSH_NOTIFICATION_ID) in the terminal's
     * metadata, in the background; failures are only logged.
     */
    public void notifyServerForPushNotification(final Bundle bundle) {
        run(new LoggingActions(), new Job<Object>() {
            @Override
            public Object run() {
                List<String> urls = bundle.getStringArrayList("URLS");
                for (String url : urls != null ? urls : new ArrayList<String>()) {
                    TerminalSession session = authenticateTerminal(url, null, new Bundle());
                    AndroidTerminalMetadata metadata = new AndroidTerminalMetadata(context,
                            TidTkHolder.getInstance(context).getTid(url));
                    if (bundle.containsKey("HCM_PUSH_NOTIFICATION_ID")) {
                        metadata.setNotificationServiceProvider("HCM");
                        metadata.setTerminalPushID(bundle.getString("HCM_PUSH_NOTIFICATION_ID"));
                    } else {
                        metadata.setNotificationServiceProvider("FCM");
                        metadata.setTerminalPushID(bundle.getString("FCM_PUSH_NOTIFICATION_ID"));
                    }
                    Bundle extras = new Bundle();
                    extras.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
                    extras.putSerializable("TERMINAL_METADATA", metadata);
                    new LogicRequestUpdateMetadata().execute(parameter(session.context, null, session.deviceAuth, null, extras));
                }
                return null;
            }
        });
    }

    /** Null when this app instance can still authenticate to the server, else the reason it cannot. */
    public CcmidException checkAppInstance(String serverUrl) {
        try {
            authenticateTerminal(serverUrl, null, new Bundle());
            return null;
        } catch (CcmidException e) {
            return e;
        }
    }

    // endregion

    /** The logic request that approves this kind of transaction with this factor, or null. */
    private static AbstractLogicRequest<?> approval(Transaction transaction, IAuthenticatorFactor.TYPE type, AuthenticationMode mode) {
        if (type == IAuthenticatorFactor.TYPE.PUK_SRP || mode == AuthenticationMode.VALIDATE_RESET) {
            return new LogicRequestApprovePukPin();
        }
        if (mode != AuthenticationMode.NORMAL) {
            return null;
        }
        boolean authentication = transaction instanceof AuthenticationTransaction;
        boolean signature = transaction instanceof SignatureTransaction;
        boolean update = transaction instanceof UpdateTransaction;
        boolean deletion = transaction instanceof DeleteTransaction;
        switch (type) {
            case PIN_SRP:
                return authentication ? new LogicRequestApproveAuthenticationPin() : signature ? new LogicRequestApproveSignaturePin()
                        : update ? new LogicRequestApproveUpdatePin() : deletion ? new LogicRequestApproveDeletePin() : null;
            case PASSWORD_SRP:
                return authentication ? new LogicRequestApproveAuthenticationPassword()
                        : signature ? new LogicRequestApproveSignaturePassword() : update ? new LogicRequestApproveUpdatePassword()
                        : deletion ? new LogicRequestApproveDeletePassword() : null;
            case FINGER_DEVICE:
            case SENSOR_DEVICE:
                return authentication ? new LogicRequestApproveAuthenticationFinger() : signature ? new LogicRequestApproveSignatureFinger()
                        : update ? new LogicRequestApproveUpdateFinger() : deletion ? new LogicRequestApproveDeleteFinger() : null;
            case DEVICE_ONLY:
                return authentication ? new LogicRequestApproveAuthenticationDeviceOnly() : null;
            case OTP:
                return authentication ? new LogicRequestOTPAuthentication() : signature ? new LogicRequestOTPSignature() : null;
            default:
                return null;
        }
    }

    /** Registers a factor anew within an approved update transaction (the factor's SRP context signs it). */
    private Object updateFactor(UpdateTransaction transaction, byte[] data, IAuthenticatorFactor.TYPE type, Signature signature) {
        TerminalSession session = terminalSession(transaction);
        Bundle bundle = new Bundle();
        bundle.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
        bundle.putString("KEYRING_ID", transaction.getKeyring().getId());
        bundle.putByteArray("AUTHENTICATION_DATA", data);
        AbstractLogicRequest<?> request;
        switch (type) {
            case PIN_SRP:
                request = new LogicRequestUpdatePin();
                break;
            case PASSWORD_SRP:
                request = new LogicRequestUpdatePassword();
                break;
            case FINGER_DEVICE:
            case SENSOR_DEVICE:
                bundle.putString("PARAM_SENSOR_DEVICE", type.name());
                request = new LogicRequestUpdateFinger();
                break;
            case DEVICE_ONLY:
                request = new LogicRequestUpdateDeviceOnly();
                break;
            default:
                throw unsupported(type + " update");
        }
        CryptoContext context = transaction.getSessionContext().getAuthenticationContext();
        return request.execute(parameter(context != null ? context : session.context, transaction, session.deviceAuth, signature, bundle));
    }

    private <T> T keyringRequest(AbstractLogicRequest<T> request, String keyringId, String serverUrl) {
        Bundle extras = new Bundle();
        extras.putString("KEYRING_ID", keyringId);
        TerminalSession session = authenticateTerminal(serverUrl, null, extras);
        extras.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
        T transaction = request.execute(parameter(session.context, null, session.deviceAuth, null, extras));
        if (transaction instanceof Transaction) {
            ((Transaction) transaction).getSessionContext().setAppInstanceSessionId(session.appInstanceSessionId);
        }
        synchronized (this) {
            this.keyringId = keyringId;
            this.serverUrl = serverUrl;
        }
        return transaction;
    }

    /** The answer of a call that nobody waits for: an error is logged. */
    private static final class LoggingActions implements CCMIDUIActions<Object> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(CcmidException exception) {
            android.util.Log.w("CcmidTerminalService", "Push notification id not sent", exception);
        }

        @Override
        public void onCancelled() {
        }
    }

    private List<Transaction> pendingTransactions(String keyringId, String serverUrl) {
        Bundle extras = new Bundle();
        extras.putString("KEYRING_ID", keyringId);
        TerminalSession session = authenticateTerminal(serverUrl, null, extras);
        extras.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
        List<Transaction> pending = new LogicRequestRetrievePendingTransactions().execute(
                parameter(session.context, null, session.deviceAuth, null, extras));
        for (Transaction transaction : pending) {
            transaction.getSessionContext().setAppInstanceSessionId(session.appInstanceSessionId);
        }
        synchronized (this) {
            this.keyringId = keyringId;
            this.serverUrl = serverUrl;
            transactions.clear();
            transactions.addAll(pending);
        }
        return pending;
    }

    /** SRP with the terminal key (after the given handshake, if any) and device authentication. */
    private TerminalSession authenticateTerminal(String serverUrl, CryptoContext precedent, Bundle extras) {
        String tid = TidTkHolder.getInstance(context).getTid(serverUrl);
        DeviceAuthConfig deviceAuth;
        try {
            deviceAuth = DeviceAuthenticationHelper.createDeviceAuthRequest(context, tid, url(serverUrl));
        } catch (RuntimeException e) {
            throw ExceptionFactory.createExceptionFromErrorCode(ErrorCode.DEVICE_AUTHENTICATOR_DATA_NOT_FOUND, e);
        }
        CryptoContext tk = new CryptoContext(serverUrl, srpKey(null), CryptoContext.SRPType.TK, bytes(tid),
                bytes(TidTkHolder.getInstance(context).getTk()), precedent);
        SessionContext session = new LogicRequestAuthenticateTerminal().execute(
                parameter(tk, null, deviceAuth, null, new Bundle(extras)));
        TerminalSession terminal = new TerminalSession(session.getAppInstanceSessionId(), tk, deviceAuth);
        synchronized (this) {
            terminalSessions.put(serverUrl, terminal);
        }
        return terminal;
    }

    /** The registration's terminal session: made once, by creating the app instance and authenticating it. */
    private TerminalSession registrationSession(RegistrationTransaction transaction) {
        synchronized (this) {
            TerminalSession session = registrationSessions.get(transaction.getId());
            if (session != null) {
                return session;
            }
        }
        CryptoContext acode = transaction.getSessionContext().getAuthenticationContext();
        String serverUrl = acode.getServerUrl();
        String tid = TidTkHolder.getInstance(context).getTid(serverUrl);
        DeviceAuthConfig registration = DeviceAuthenticationHelper.createServerDeviceAuthRequest(context, tid, url(serverUrl));
        Bundle extras = new Bundle();
        extras.putString("REGISTRATION_SESSION_ID", transaction.getRegistrationSessionId());
        new LogicRequestCreateApplicationInstance().execute(parameter(acode, transaction, registration, null, extras));
        Bundle terminalExtras = new Bundle();
        terminalExtras.putString("KEYRING_ID", transaction.getKeyring().getId());
        TerminalSession session = authenticateTerminal(serverUrl, acode, terminalExtras);
        synchronized (this) {
            registrationSessions.put(transaction.getId(), session);
        }
        return session;
    }

    private TerminalSession terminalSession(Transaction transaction) {
        CryptoContext authentication = transaction.getSessionContext().getAuthenticationContext();
        String url = authentication != null ? authentication.getServerUrl() : serverUrl;
        synchronized (this) {
            TerminalSession session = url != null ? terminalSessions.get(url) : null;
            if (session != null) {
                return session;
            }
        }
        return authenticateTerminal(url, null, new Bundle());
    }

    private Bundle registrationExtras(RegistrationTransaction transaction, TerminalSession session) {
        Bundle extras = new Bundle();
        extras.putString("APP_INSTANCE_SESSION_ID", session.appInstanceSessionId);
        extras.putString("REGISTRATION_SESSION_ID", transaction.getRegistrationSessionId());
        extras.putString("KEYRING_ID", transaction.getKeyring().getId());
        return extras;
    }

    /** Records the server's API level, which the URLs and the protocol variants follow. */
    private void retrieveServerApiLevel(String serverUrl) {
        Bundle extras = new Bundle();
        extras.putString("SERVER_URL", serverUrl);
        Integer level = new LogicRequestRetrieveServerApiLevel().execute(parameter(null, null, null, null, extras));
        if (level != null && level > 0) {
            AccountSettingsDAO.getInstance().setApiVersion(context, serverUrl, level);
        }
    }

    private RegistrationTransaction asRegistration(Transaction transaction) {
        if (!(transaction instanceof RegistrationTransaction)) {
            throw unsupported("factor registration for " + transaction);
        }
        return (RegistrationTransaction) transaction;
    }

    private NetworkParameter parameter(CryptoContext cryptoContext, Transaction transaction, DeviceAuthConfig deviceAuth,
            Signature signature, Bundle extras) {
        return new NetworkParameter(context, cryptoContext, transaction, deviceAuth, signature, extras);
    }

    private String srpKey(String fromQrCode) {
        CcmidTerminalPrefs prefs = CcmidTerminalPrefs.getInstance(context);
        if (prefs.isSrpKeySizeSet()) {
            return prefs.getSrpKeySize();
        }
        return fromQrCode != null ? fromQrCode : prefs.getDefaultSrpKeySize();
    }

    private static URL url(String serverUrl) {
        try {
            return new URL(serverUrl);
        } catch (MalformedURLException e) {
            throw ExceptionFactory.createExceptionFromErrorCode(ErrorCode.REQUEST_VALIDATION_FAILURE, e);
        }
    }

    private static byte[] bytes(String value) {
        return value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static CcmidServiceException unsupported(String what) {
        return new CcmidServiceException("Not supported: " + what);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void run(CCMIDUIActions<?> callback, final Job<T> job) {
        new CcmidServiceAsyncTask<T>((CCMIDUIActions) callback) {
            @Override
            public T computeResult() {
                return job.run();
            }
        }.execute();
    }
}
