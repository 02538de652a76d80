package morpho.ccmid.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import ccmidserver.CcmidServer;
import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.console.DartConsole;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions;
import morpho.ccmid.android.sdk.util.AcodeUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidCredentialsException;
import morpho.ccmid.api.error.exceptions.CcmidTransactionNotFoundException;
import morpho.ccmid.sdk.data.AuthenticationTransaction;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terminal service's jobs against the strong-authentication server stand-in, as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class CcmidTerminalServiceTest {
    private static final byte[] PIN = "1357".getBytes(StandardCharsets.UTF_8);
    private CcmidServer server;
    private CcmidTerminalService service;

    @Before
    public void start() throws Exception {
        server = CcmidServer.start();
        MainActivity activity = DartConsole.launch();
        service = CcmidTerminalService.getInstance(activity);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs one call and waits for its answer: the result, or the CcmidException it failed with. */
    private static Object await(Consumer<CCMIDUIActions<Object>> call) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new CCMIDUIActions<Object>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onSuccess(Object result) {
                answer.set(result == null ? "done" : result);
            }

            @Override
            public void onError(CcmidException exception) {
                answer.set(exception);
            }

            @Override
            public void onCancelled() {
                answer.set("cancelled");
            }
        });
        for (int i = 0; i < 6000 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    /** Activation as the app does it: the QR code, the PIN, the device-only factor, then the keyring. */
    private void activate() throws Exception {
        Object registration = await(a -> service.validateActivationCode(AcodeUtil.decodeQrCodeData(server.firstActivationQrCode()), a));
        assertTrue(String.valueOf(registration), registration instanceof RegistrationTransaction);
        RegistrationTransaction transaction = (RegistrationTransaction) registration;
        assertEquals(server.firstKeyringId(), transaction.getKeyring().getId());
        assertEquals(IAuthenticatorFactor.STATUS.NOT_ENROLED, transaction.getAuthenticatorFactorsToManage().get(0).getStatus());
        assertEquals("done", String.valueOf(unwrap(await(a -> service.registerAuthenticatorFactor(transaction, PIN, IAuthenticatorFactor.TYPE.PIN_SRP, null, a)))));
        unwrap(await(a -> service.registerAuthenticatorFactor(transaction, null, IAuthenticatorFactor.TYPE.DEVICE_ONLY, null, a)));
        assertEquals("done", unwrap(await(a -> service.activate(transaction, a))));
    }

    private static Object unwrap(Object answer) {
        if (answer instanceof CcmidException) {
            throw new AssertionError(answer + " " + ((CcmidException) answer).getUserInfo(), (CcmidException) answer);
        }
        return answer != null && !(answer instanceof String) ? "done" : answer;
    }

    @SuppressWarnings("unchecked")
    private AuthenticationTransaction pending(String id) throws Exception {
        Object answer = await(a -> service.retrievePendingTransactions(server.firstKeyringId(), server.url(), a));
        unwrap(answer);
        for (Transaction transaction : (List<Transaction>) answer) {
            if (transaction.getId().equals(id)) {
                return (AuthenticationTransaction) transaction;
            }
        }
        return null;
    }

    private Object validate(Transaction transaction, byte[] pin) throws InterruptedException {
        return await(a -> service.validateAuthenticationFactor(transaction, pin, IAuthenticatorFactor.TYPE.PIN_SRP,
                ICcmidBasicTerminalService.AuthenticationMode.NORMAL, null, null, a));
    }

    @Test
    public void activationThenAPendingTransactionValidatedWithThePin() throws Exception {
        activate();
        String id = server.createAuthenticationTransaction(server.firstKeyringId(), "Payment of 12.50 EUR");
        AuthenticationTransaction transaction = pending(id);
        assertNotNull(transaction);
        assertEquals("Payment of 12.50 EUR", transaction.getDescription());
        assertEquals("done", unwrap(validate(transaction, PIN)));
        assertEquals(null, pending(id));
        // The device token renewed by the approval authenticates the terminal again.
        assertEquals(null, service.checkAppInstance(server.url()));
    }

    @Test
    public void aWrongPinCostsAnAttemptAndAnUnknownTransactionIsNotFound() throws Exception {
        activate();
        String id = server.createAuthenticationTransaction(server.firstKeyringId(), "Login");
        Object wrong = validate(pending(id), "0000".getBytes(StandardCharsets.UTF_8));
        assertTrue(String.valueOf(wrong), wrong instanceof CcmidInvalidCredentialsException);
        assertEquals("remainingAttempts=2", ((CcmidException) wrong).getUserInfo().get("detail"));
        AuthenticationTransaction again = pending(id);
        assertEquals(2, again.getAuthenticatorFactor(IAuthenticatorFactor.TYPE.PIN_SRP).getRemainingAuthenticationAttempts());

        Transaction unknown = new AuthenticationTransaction(new JSONObject().put("id", "no-such-transaction")
                .put("keyring", new JSONObject().put("id", server.firstKeyringId())),
                again.getSessionContext().getAuthenticationContext(), null);
        Object notFound = validate(unknown, PIN);
        assertTrue(String.valueOf(notFound), notFound instanceof CcmidTransactionNotFoundException);
        assertEquals("done", unwrap(validate(again, PIN)));
    }
}
