package com.ixdebex.authenticationsdk;

import static com.ixdebex.authenticationsdk.AuthenticationsdkPluginTest.call;
import static com.ixdebex.authenticationsdk.AuthenticationsdkPluginTest.initialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.console.DartConsole;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import signinserver.SignInServer;

/**
 * A whole sign-in, from initialize through the web sign-in screen to the tokens. The SDK keeps what a sign-in
 * needs for the process's life, so this runs in a JVM of its own (the pom's "sign-in-flow" execution).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    @Test
    public void signInRunsTheStepsIntoTheUsersTokens() throws Exception {
        SignInServer server = SignInServer.start();
        MainActivity activity = DartConsole.launch();
        assertTrue(initialize(activity, server, server.clientId).getBoolean("state"));
        JSONObject session = call(activity, "startSession",
                "{\"scopes\":[\"openid\",\"profile\"],\"providerName\":\"bank\",\"scheme\":\"App\"}");
        assertEquals("external", session.getJSONObject("absoluteStep").getString("type"));
        String step = "{\"sessionId\":\"" + session.getString("sessionId") + "\",\"type\":";
        String page = call(activity, "startStep", step + "\"external\"}").getJSONObject("data").getString("challengeUrl");

        DartConsole.web(null);
        JSONObject web = call(activity, "startWebAuth", "{\"challengeUrl\":\"" + page + "\"}");
        assertEquals("email_otp start", web.getJSONObject("absoluteStep").getString("type") + " "
                + web.getJSONObject("absoluteStep").getString("phase"));
        DartConsole.web("app://127.0.0.1/action?error=access_denied&error_description=cancelled");
        JSONObject refusal = call(activity, "startWebAuth", "{\"challengeUrl\":\"" + page + "\"}");
        assertEquals("401 access_denied (cancelled)", refusal.getInt("code") + " " + refusal.getString("message"));
        assertEquals("@example.com", call(activity, "startStep", step + "\"email_otp\"}")
                .getJSONObject("data").getString("provider"));
        call(activity, "completeStep", step + "\"email_otp\",\"data\":\"" + server.emailCode + "\"}");

        JSONObject tokens = call(activity, "completeSession", "{\"sessionId\":\"" + session.getString("sessionId") + "\"}");
        assertEquals(server.username + " " + server.email + " openid,profile external,email_otp",
                tokens.getString("username") + " " + tokens.getString("email") + " " + tokens.getString("scopes")
                        + " " + tokens.getString("steps"));
        server.stop();
    }
}
