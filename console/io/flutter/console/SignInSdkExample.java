// The caller's part for the older sign-in SDK (com/ixdebex/authentication), which no Flutter channel calls: it
// starts the app as the console does (CoreProvider, then AuthProvider), initializes AuthProvider with the sign-in
// server stand-in's URL and runs a session through its steps to tokens, then an auto-connect token and a
// revocation, printing what the SDK answers each time (README, "The older sign-in SDK").
package io.flutter.console;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ixdebex.authentication.IAuthenticationService;
import com.ixdebex.authentication.models.CreateSessionRequest;
import com.ixdebex.authentication.models.CreateSessionResponse;
import com.ixdebex.authentication.models.PipelineResponse;
import com.ixdebex.authentication.models.Tokens;
import com.ixdebex.core.HelperKt;
import com.ixdebex.core.crypto.models.ClientConfig;
import com.ixdebex.provider.AuthProvider;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import signinserver.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInSdkExample {
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Request.method(SignInSdkExample.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SignInServer server = SignInServer.start();
        System.out.println("sign-in server " + server.url());
        System.out.println("sign-in server " + server.describe());
        DartConsole.launch();
        IAuthenticationService service = initialize(server.url(), server.clientId, server.tenant);

        CreateSessionRequest request = CreateSessionRequest.Companion.fromClientConfig(
                AuthProvider.getInstance().getClientConfig());
        CreateSessionResponse session = await(done -> service.startAuthenticationSession(request, done));
        String id = session.getSession_id();
        System.out.println("session " + id + " next " + session.getNext_step() + " status "
                + session.getNetworkStatus() + " error " + session.getError());
        PipelineResponse step = await(done -> service.startAuthenticationSessionStep(id, "device_challenge", done));
        System.out.println("step " + step);
        String challenge = step.getDevice_verification_id();
        System.out.println("step " + await(done -> service.completeAuthenticationSessionStep(id, "device_challenge",
                new String[] {challenge}, done)));
        System.out.println("step " + await(done -> service.startAuthenticationSessionStep(id, "email_otp", done)));
        System.out.println("step " + await(done -> service.completeAuthenticationSessionStep(id, "email_otp",
                new String[] {server.emailCode}, done)));
        Tokens tokens = await(done -> service.completeAuthenticationSession(id, done));
        System.out.println("tokens " + tokens);
        System.out.println("auto-connect " + await(done -> service.getAutoConnectToken(server.clientId,
                server.clientSecret, tokens.getAccess_token(), "partner", done)));
        System.out.println("revocation " + await(done -> service.revokeToken(tokens.getAccess_token(),
                server.username, done)));
        server.stop();
    }

    /** AuthProvider.initialize with a configuration for the server's client, as the SDK's caller gives it. */
    public static IAuthenticationService initialize(String url, String clientId, String tenant) {
        String verifier = HelperKt.generateCodeVerifier(32);
        AuthProvider.getInstance().initialize(new ClientConfig(url, clientId, verifier, "", HelperKt.generateKeyId(20),
                null, HelperKt.generateChallengeCode(verifier), "S256", null, "myapp://signin", List.of("openid"),
                tenant, null));
        return AuthProvider.getInstance().getAuthService();
    }

    /** Runs the call and waits for its callback, letting the main looper (where the SDK's answers arrive) run. */
    public static <T> T await(Consumer<Function1<T, Unit>> call) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(value -> {
            answer.set(value);
            return Unit.INSTANCE;
        });
        for (long end = System.currentTimeMillis() + 30_000; answer.get() == null; Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no answer from the SDK");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }
}
