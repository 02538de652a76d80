package com.ixdebex.eq.idemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ccmidserver.CcmidServer;
import com.google.protobuf.MessageLite;
import com.ixdebex.eq.idemia.models.DataModel;
import com.ixdebex.eq.idemia.models.DataModel.AuthenticationFactor.AuthenticationFactorType;
import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.console.DartConsole;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Date;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import util.keystore.DeviceAuthenticator;

/** The strong-authentication jobs on channel "idemia" against the server stand-in, with protobuf bytes as Dart sends them. */
@RunWith(RobolectricTestRunner.class)
public class IdemiaPluginTest {
    private CcmidServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = CcmidServer.start();
        activity = DartConsole.launch();
    }

    @After
    public void stop() {
        server.stop();
        DartExecutor.dart = null;
    }

    private String call(String method, Object argument) throws Exception {
        return DartConsole.call(activity, "idemia", method, argument instanceof MessageLite
                ? "{\"$bytes\":\"" + Base64.getEncoder().encodeToString(((MessageLite) argument).toByteArray()) + "\"}"
                : argument == null ? "null" : "\"" + argument + "\"");
    }

    private static byte[] bytes(String reply) {
        return Base64.getDecoder().decode(reply.replaceAll(".*\"\\$bytes\":\"([^\"]*)\".*", "$1"));
    }

    private static DataModel.ErrorDetail error(String reply) throws Exception {
        assertTrue(reply, reply.startsWith("error ERROR_IDEMIA "));
        return DataModel.ErrorDetail.parseFrom(bytes(reply));
    }

    private static DataModel.PinAuthenticationFactorRequest pin(String transactionId, String pin) {
        return DataModel.PinAuthenticationFactorRequest.newBuilder().setTransactionId(transactionId)
                .setAuthenticationType(AuthenticationFactorType.PIN_SRP).setPin(pin).build();
    }

    private DataModel.TransactionDetail registration(String qrCode) throws Exception {
        String reply = call("retrieveRegistrationTransaction",
                DataModel.RetrieveRegistrationTransactionRequest.newBuilder().setBindingCode(qrCode).build());
        assertTrue(reply, reply.startsWith("success "));
        return DataModel.TransactionDetail.parseFrom(bytes(reply));
    }

    private DataModel.PendingTransactionDetails pending() throws Exception {
        String reply = call("getPendingTransactions", null);
        assertTrue(reply, reply.startsWith("success "));
        return DataModel.PendingTransactionDetails.parseFrom(bytes(reply));
    }

    private void enrol() throws Exception {
        DataModel.TransactionDetail registration = registration(server.firstActivationQrCode());
        assertEquals("success true", call("registerPinAuthenticationFactor", pin(registration.getTransactionId(), "1357")));
    }

    @Test
    public void theQrCodeEnrolsThePhoneWithAPinThatValidatesAPendingTransaction() throws Exception {
        assertEquals("success false", call("isRegistered", null));
        enrol();
        assertEquals("success true", call("isRegistered", null));
        String id = server.createAuthenticationTransaction(server.firstKeyringId(), "Payment of 12.50 EUR");
        DataModel.TransactionDetail listed = pending().getList(0);
        assertEquals(id, listed.getTransactionId());
        assertEquals("Payment of 12.50 EUR", listed.getDescription());
        assertEquals(DataModel.StatusType.VALID, listed.getPinAuthenticationFactorStatus());
        assertEquals("success true", call("validatePinAuthenticationFactor", pin(id, "1357")));
        assertEquals(0, pending().getListCount());
    }

    @Test
    public void aWrongPinIsInvalidCredentialsWithTheRemainingAttemptsOfTheListedTransaction() throws Exception {
        enrol();
        String id = server.createAuthenticationTransaction(server.firstKeyringId(), "Login");
        pending();
        assertEquals(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, error(call("validatePinAuthenticationFactor", pin(id, "0000"))).getErrorType());
        // The count is the one the transaction carried when listed: a new listing has the server's.
        pending();
        DataModel.ErrorDetail detail = error(call("validatePinAuthenticationFactor", pin(id, "0000")));
        assertEquals(DataModel.IdemiaErrorType.INVALID_CREDENTIALS, detail.getErrorType());
        assertEquals(2, detail.getRemainAttempt());
    }

    @Test
    public void theAppsOwnTransactionsAreCreatedListedRejectedAndTheSessionForgotten() throws Exception {
        enrol();
        String created = DataModel.TransactionDetail.parseFrom(bytes(call("createAuthenticationTransaction", null))).getTransactionId();
        DataModel.AuthenticationFactorRequest request = DataModel.AuthenticationFactorRequest.newBuilder()
                .setTransactionId(created).setAuthenticationType(AuthenticationFactorType.PIN_SRP).build();
        assertEquals("success true", call("hasAuthenticationFactor", request));
        assertEquals(created, pending().getList(0).getTransactionId());
        assertEquals("success true", call("rejectTransaction", request));
        assertEquals(0, pending().getListCount());
        assertTrue(DataModel.TransactionDetail.parseFrom(bytes(call("retrieveUpdateTransaction", null))).getTransactionId().length() > 0);
        assertEquals("success true", call("removeTransactionFromCache", created));
        assertEquals("success true", call("setNotificationToken", DataModel.UpdatePushNotificationToken.newBuilder()
                .setNotificationToken("token").setTokenType(DataModel.PushNotificationServerType.GOOGLE).build()));
        assertEquals("success true", call("invalidateAppSession", null));
        assertEquals("success false", call("isRegistered", null));
        assertEquals("success true", call("setUsername", "jane"));
    }

    @Test
    public void thePinIsSuspendedAndEnabledThroughAnUpdateTransaction() throws Exception {
        enrol();
        DataModel.AuthenticationFactorRequest.Builder request = DataModel.AuthenticationFactorRequest.newBuilder()
                .setAuthenticationType(AuthenticationFactorType.PIN_SRP);
        request.setTransactionId(DataModel.TransactionDetail.parseFrom(bytes(call("retrieveUpdateTransaction", null))).getTransactionId());
        assertEquals("success true", call("suspendAuthenticationFactor", request.build()));
        DataModel.TransactionDetail update = DataModel.TransactionDetail.parseFrom(bytes(call("retrieveUpdateTransaction", null)));
        assertEquals(DataModel.StatusType.SUSPENDED, update.getPinAuthenticationFactorStatus());
        assertEquals("success true", call("enableAuthenticationFactor", request.setTransactionId(update.getTransactionId()).build()));
        update = DataModel.TransactionDetail.parseFrom(bytes(call("retrieveUpdateTransaction", null)));
        assertEquals(DataModel.StatusType.VALID, update.getPinAuthenticationFactorStatus());
    }

    @Test
    public void theDevicesStrongBiometricAnswersThePrompt() throws Exception {
        assertEquals("success 1", call("deviceBiometricType", null));
        DataModel.BiometricTriggerRequest prompt = DataModel.BiometricTriggerRequest.newBuilder().setTitle("Pay")
                .setSubTitle("12.50 EUR").setDescription("Confirm the payment").setOkButton("Cancel").build();
        assertEquals("success " + DataModel.BiometricTriggerRequest.ResultType.SUCCESS_VALUE, call("triggerBiometric", prompt));
        DartConsole.biometric("cancel");
        assertEquals("success " + DataModel.BiometricTriggerRequest.ResultType.CANCELLED_VALUE, call("triggerBiometric", prompt));
        DartConsole.biometric("dismiss");
        assertEquals("success " + DataModel.BiometricTriggerRequest.ResultType.CANCELLED_VALUE, call("triggerBiometric", prompt));
        DartConsole.biometric("failure");
        assertEquals("success " + DataModel.BiometricTriggerRequest.ResultType.FAILED_VALUE, call("triggerBiometric", prompt));
    }

    /** Enrols with the finger beside the PIN and answers a new transaction's id. */
    private String enrolWithFinger() throws Exception {
        DataModel.TransactionDetail registration = registration(server.firstActivationQrCode());
        assertEquals("success true", call("registerBiometricAuthenticationFactor", DataModel.AuthenticationFactorRequest.newBuilder()
                .setTransactionId(registration.getTransactionId()).setAuthenticationType(AuthenticationFactorType.FINGER).build()));
        assertEquals("success true", call("registerPinAuthenticationFactor", pin(registration.getTransactionId(), "1357")));
        return server.createAuthenticationTransaction(server.firstKeyringId(), "Payment");
    }

    @Test
    public void theFingerRegisteredWithTheKeyringIsAValidFactorOfItsTransactions() throws Exception {
        enrolWithFinger();
        assertEquals(DataModel.StatusType.VALID, pending().getList(0).getBiometricAuthenticationFactorStatus());
    }

    @Test
    public void theFingerValidatesATransactionOnlyOnceThePromptRecognisesIt() throws Exception {
        String id = enrolWithFinger();
        pending();
        DataModel.BiometricAuthenticationFactorRequest request = DataModel.BiometricAuthenticationFactorRequest.newBuilder()
                .setTransactionId(id).setAuthenticationType(AuthenticationFactorType.FINGER).setTitle("Pay").setOkButton("Cancel").build();
        DartConsole.biometric("failure");
        assertEquals("success " + DataModel.BiometricTriggerRequest.ResultType.FAILED_VALUE, call("validateBiometricAuthenticationFactor", request));
        assertEquals(1, pending().getListCount());
        assertEquals("success " + DataModel.BiometricTriggerRequest.ResultType.SUCCESS_VALUE, call("validateBiometricAuthenticationFactor", request));
        assertEquals(0, pending().getListCount());
    }

    @Test
    public void onlyTheKeyringsOwnPukMatches() throws Exception {
        enrol();
        String id = server.createAuthenticationTransaction(server.firstKeyringId(), "Login");
        pending();
        DataModel.PukCodeMatchingRequest.Builder puk = DataModel.PukCodeMatchingRequest.newBuilder().setTransactionId(id);
        assertEquals("success " + DataModel.PukAuthenticationResult.PUK_UNSUCCESSFUL_VALUE, call("isPukCodeMatching", puk.setCode("00000000").build()));
        assertEquals("success " + DataModel.PukAuthenticationResult.PUK_SUCCESSFUL_VALUE, call("isPukCodeMatching", puk.setCode(server.firstPuk()).build()));
    }

    @Test
    public void thePukDeletesTheKeyringAndTheAppForgetsIt() throws Exception {
        enrol();
        assertEquals("success false", call("deleteKeyring", DataModel.DeleteKeyringRequest.newBuilder().setCode("00000000").build()));
        assertEquals("success true", call("deleteKeyring", DataModel.DeleteKeyringRequest.newBuilder().setCode(server.firstPuk()).build()));
        assertEquals("success false", call("isRegistered", null));
        assertThrows(IllegalArgumentException.class, () -> server.createAuthenticationTransaction(server.firstKeyringId(), "Login"));
    }

    @Test
    public void aBadQrCodeIsInvalidCredentialsAndAnUnregisteredPhoneIsNotOnboarded() throws Exception {
        assertEquals(DataModel.IdemiaErrorType.INVALID_CREDENTIALS,
                error(call("retrieveRegistrationTransaction", DataModel.RetrieveRegistrationTransactionRequest.newBuilder()
                        .setBindingCode("not a code").build())).getErrorType());
        assertEquals(DataModel.IdemiaErrorType.USER_NOT_ONBOARDED, error(call("createAuthenticationTransaction", null)).getErrorType());
        assertEquals(DataModel.IdemiaErrorType.USER_NOT_ONBOARDED, error(call("retrieveUpdateTransaction", null)).getErrorType());
    }

    @Test
    public void anExpiredServerCertificateIsRefused() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=expired");
        X509Certificate expired = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.ONE, Date.from(Instant.now().minus(2, ChronoUnit.DAYS)), Date.from(Instant.now().minus(1, ChronoUnit.DAYS)),
                name, keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
        assertThrows(DeviceAuthenticatorException.class,
                () -> DeviceAuthenticator.verifyCertificate(expired, expired, "Server certificate"));
    }
}
