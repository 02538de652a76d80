package com.ixdebex.provider;

import static io.flutter.console.SignInSdkExample.await;
import static io.flutter.console.SignInSdkExample.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Base64;
import com.ixdebex.ForwardingProxy;
import com.ixdebex.authentication.IAuthenticationService;
import com.ixdebex.authentication.models.CreateSessionRequest;
import com.ixdebex.authentication.models.CreateSessionResponse;
import com.ixdebex.authentication.models.PipelineResponse;
import com.ixdebex.authentication.models.RevokeTokenResp;
import com.ixdebex.authentication.models.Tokens;
import com.ixdebex.core.crypto.AesCryptor;
import com.ixdebex.core.crypto.AesGcmCustomCryptor;
import com.ixdebex.core.crypto.api.CryptoKeySpec;
import com.ixdebex.core.crypto.api.GeneratorKeySpec;
import com.ixdebex.core.crypto.signing.JWTWebtokenGenerator;
import com.sun.net.httpserver.HttpServer;
import io.flutter.console.DartConsole;
import java.net.ServerSocket;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import signinserver.SignInServer;

/** The older sign-in SDK as its caller uses it: the providers that the app starts, then AuthProvider's service. */
@RunWith(RobolectricTestRunner.class)
public class AuthProviderTest {
    private static CreateSessionResponse startSession(IAuthenticationService service) throws Exception {
        CreateSessionRequest request = CreateSessionRequest.Companion.fromClientConfig(
                AuthProvider.getInstance().getClientConfig());
        return await(done -> service.startAuthenticationSession(request, done));
    }

    private static String step(PipelineResponse response) {
        return response.getNetworkStatus() + " " + response.getNext_step().getType() + " "
                + response.getNext_step().getPhase();
    }

    @Test
    public void sessionRunsThroughItsStepsToTheUsersTokens() throws Exception {
        SignInServer server = SignInServer.start();
        DartConsole.launch();
        IAuthenticationService service = initialize(server.url(), server.clientId, server.tenant);
        CreateSessionResponse session = startSession(service);
        assertEquals("null phone_number_otp start", session.getError() + " " + session.getNext_step().getType()
                + " " + session.getNext_step().getPhase());
        String id = session.getSession_id();

        PipelineResponse phone = await(done -> service.startAuthenticationSessionStep(id, "phone_number_otp", done));
        assertEquals(server.phone, phone.getDevice_verification_id());
        assertEquals("200 email_otp start", step(await(done -> service.completeAuthenticationSessionStep(id,
                "phone_number_otp", new String[] {server.phoneCode}, done))));
        PipelineResponse email = await(done -> service.startAuthenticationSessionStep(id, "email_otp", done));
        assertEquals(server.email, email.getDevice_verification_id());
        await(done -> service.completeAuthenticationSessionStep(id, "email_otp", new String[] {server.emailCode}, done));

        Thread[] answeredOn = new Thread[1];
        Tokens tokens = await(done -> service.completeAuthenticationSession(id, answer -> {
            answeredOn[0] = Thread.currentThread();
            return done.invoke(answer);
        }));
        assertEquals(Looper.getMainLooper().getThread(), answeredOn[0]);
        String claims = new String(Base64.decode(tokens.getId_token().split("\\.")[1], Base64.URL_SAFE));
        assertTrue(claims, claims.contains("\"username\":\"" + server.username + "\"")
                && claims.contains("\"amr\":[\"phone_number_otp\",\"email_otp\"]"));
        server.stop();
    }

    @Test
    public void refusedStepAnswersTheServersErrorAndTheSessionGoesOn() throws Exception {
        SignInServer server = SignInServer.start();
        DartConsole.launch();
        IAuthenticationService service = initialize(server.url(), server.clientId, server.tenant);
        String id = startSession(service).getSession_id();
        await(done -> service.startAuthenticationSessionStep(id, "phone_number_otp", done));

        PipelineResponse refused = await(done -> service.completeAuthenticationSessionStep(id, "phone_number_otp",
                new String[] {"wrong"}, done));
        assertEquals("400 phone_number_otp complete invalid_code", step(refused) + " " + refused.getError());
        // The refusal unregisters the instance: the next call registers it again, then completes the step.
        assertEquals("200 email_otp start", step(await(done -> service.completeAuthenticationSessionStep(id,
                "phone_number_otp", new String[] {server.phoneCode}, done))));
        server.stop();
    }

    @Test
    public void eachEncryptionTakesANewNonce() {
        AesGcmCustomCryptor cryptor = new AesGcmCustomCryptor(CryptoKeySpec.AES256CGM);
        Key key = cryptor.toSecretKey(new byte[32]);
        assertFalse(Arrays.equals(cryptor.encrypt(new byte[1], key), cryptor.encrypt(new byte[1], key)));
        AesCryptor cbc = new AesCryptor(CryptoKeySpec.AES256CBC);
        assertFalse(Arrays.equals(cbc.encrypt(new byte[1], key), cbc.encrypt(new byte[1], key)));
    }

    @Test
    public void eachCustomTokenCarriesItsOwnHash() throws Exception {
        DartConsole.launch();
        CoreProvider.getInstance().getCustomJWT().setHeaderValue("cty", "JWT");
        KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
        keys.initialize(256);
        PrivateKey key = keys.generateKeyPair().getPrivate();
        JWTWebtokenGenerator generator = new JWTWebtokenGenerator(GeneratorKeySpec.P256);
        generator.createJWT(key, "kid", "app", "first");
        String claims = new String(Base64.decode(generator.createJWT(key, "kid", "app", "second").split("\\.")[1], Base64.URL_SAFE));
        CoreProvider.getInstance().getCustomJWT().disable();
        assertTrue(claims, claims.contains("\"b_hash\":\"second\""));
    }

    @Test
    public void sessionStartAnswersWhenTheServerKeysCantBeFetched() throws Exception {
        SignInServer server = SignInServer.start();
        // Passes all on to the server, but refuses the calls for its key set.
        HttpServer proxy = ForwardingProxy.start(server.url(), (path, answer) -> path.endsWith("/jwks") ? null : answer);
        DartConsole.launch();
        IAuthenticationService service = initialize("http://127.0.0.1:" + proxy.getAddress().getPort() + "/",
                server.clientId, server.tenant);
        CreateSessionResponse session = startSession(service);
        assertEquals("Integrity Error!", session.getError());
        proxy.stop(0);
        server.stop();
    }

    @Test
    public void unreachableServerAnswersTimeoutStatus() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        DartConsole.launch();
        IAuthenticationService service = initialize("http://127.0.0.1:" + port + "/", "app", "default");
        CreateSessionResponse session = startSession(service);
        assertEquals("408 null", session.getNetworkStatus() + " " + session.getSession_id());
        RevokeTokenResp revoked = await(done -> service.revokeToken("token", "user", done));
        assertEquals(408, revoked.getStatus());
    }
}
