package com.ixdebex.authenticationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.console.DartConsole;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import signinserver.SignInServer;

/** The sign-in jobs on channel "authenticationsdk", called as Dart calls them, against the sign-in server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationsdkPluginTest {
    private SignInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = SignInServer.start();
        activity = DartConsole.launch();
    }

    @After
    public void stop() {
        server.stop();
    }

    static JSONObject call(MainActivity activity, String method, String arguments) throws Exception {
        String reply = DartConsole.call(activity, "authenticationsdk", method, arguments);
        assertTrue(reply, reply.startsWith("success {"));
        return new JSONObject(reply.substring("success ".length()));
    }

    static JSONObject initialize(MainActivity activity, SignInServer server, String clientId) throws Exception {
        return call(activity, "initialize", "{\"configuration\":{\"baseUrl\":\"" + server.url() + "\",\"clientId\":\""
                + clientId + "\",\"redirectUri\":\"app://signin\",\"tenant\":\"" + server.tenant + "\",\"isDebuggable\":false}}");
    }

    private JSONObject call(String method, String arguments) throws Exception {
        return call(activity, method, arguments);
    }

    private String startSession() throws Exception {
        assertTrue(initialize(activity, server, server.clientId).getBoolean("state"));
        return call("startSession", "{\"scopes\":[\"openid\"]}").getString("sessionId");
    }

    private JSONObject step(String method, String sessionId, String type, String more) throws Exception {
        return call(method, "{\"sessionId\":\"" + sessionId + "\",\"type\":\"" + type + "\"" + more + "}");
    }

    private static String next(JSONObject reply) throws Exception {
        JSONObject step = reply.getJSONObject("absoluteStep");
        return step.getString("type") + " " + step.getString("phase");
    }

    @Test
    public void initializeRefusesAnEmptyClientId() throws Exception {
        JSONObject reply = initialize(activity, server, "");
        assertEquals(false, reply.getBoolean("state"));
        assertEquals(3001, reply.getJSONObject("error").getInt("code"));
    }

    @Test
    public void startStepAndCompleteStepPassTheDeviceChallenge() throws Exception {
        String sessionId = startSession();
        JSONObject challenge = step("startStep", sessionId, "device_challenge", "");
        assertEquals("device_challenge complete", next(challenge));
        String id = challenge.getJSONObject("data").getString("deviceVerificationId");
        assertEquals("email_otp start", next(step("completeStep", sessionId, "device_challenge", ",\"data\":\"" + id + "\"")));
    }

    @Test
    public void completeStepRefusesAWrongCode() throws Exception {
        String sessionId = startSession();
        JSONObject phone = step("startStep", sessionId, "phone_number_otp", "").getJSONObject("data");
        assertEquals(server.phone.substring(0, 3) + " " + server.phone.substring(server.phone.length() - 2),
                phone.getString("prefix") + " " + phone.getString("suffix"));
        String wrong = server.phoneCode.equals("000000") ? "111111" : "000000";
        JSONObject refusal = step("completeStep", sessionId, "phone_number_otp", ",\"data\":\"" + wrong + "\"");
        assertEquals("400 invalid_code", refusal.getInt("code") + " " + refusal.getString("message"));
        assertEquals("phone_number_otp complete", next(refusal));
    }

    @Test
    public void skipStepPassesAStepWithTheTrustedDevicesToken() throws Exception {
        String first = startSession();
        String id = step("startStep", first, "device_challenge", "").getJSONObject("data").getString("deviceVerificationId");
        step("completeStep", first, "device_challenge", ",\"data\":\"" + id + "\"");
        step("startStep", first, "email_otp", "");
        step("completeStep", first, "email_otp", ",\"data\":\"" + server.emailCode + "\"");
        assertTrue(step("completeStep", first, "trusted_device", ",\"withTrustDevice\":true")
                .getJSONObject("data").getString("deviceToken").length() > 0);
        String second = call("startSession", "{\"scopes\":[\"openid\"]}").getString("sessionId");
        assertEquals("email_otp start", next(step("skipStep", second, "phone_number_otp", "")));
    }

    @Test
    public void userInfoAnswersTheTokensUser() throws Exception {
        Map<String, String> tokens = server.issueTokens();
        initialize(activity, server, server.clientId);
        JSONObject user = call("userInfo", "{\"token\":\"" + tokens.get("access_token") + "\"}");
        assertEquals(server.username + " " + server.email + " true",
                user.getString("username") + " " + user.getString("email") + " " + user.getBoolean("isEmailVerified"));
    }

    @Test
    public void refreshTokenGivesANewAccessTokenForTheUser() throws Exception {
        Map<String, String> tokens = server.issueTokens();
        initialize(activity, server, server.clientId);
        JSONObject refreshed = call("refreshToken", "{\"refreshToken\":\"" + tokens.get("refresh_token") + "\"}");
        assertNotEquals(tokens.get("access_token"), refreshed.getString("accessToken"));
        assertEquals(server.username + " " + server.email, refreshed.getString("username") + " " + refreshed.getString("email"));
    }

    @Test
    public void autoconnectNeedsTheClientSecret() throws Exception {
        Map<String, String> tokens = server.issueTokens();
        initialize(activity, server, server.clientId);
        String arguments = "{\"token\":\"" + tokens.get("access_token") + "\",\"targetId\":\"partner\",\"clientSecret\":\"";
        assertTrue(call("autoconnect", arguments + server.clientSecret + "\"}").getString("autoconnectToken").length() > 0);
        assertEquals(400, call("autoconnect", arguments + "wrong\"}").getInt("code"));
    }

    @Test
    public void logoutRevokesTheTokenThatUserInfoThenRefuses() throws Exception {
        String token = server.issueTokens().get("access_token");
        initialize(activity, server, server.clientId);
        assertEquals(true, call("logout", "{\"token\":\"" + token + "\"}").getBoolean("state"));
        JSONObject refusal = call("userInfo", "{\"token\":\"" + token + "\"}");
        assertEquals("401 invalid_token", refusal.getInt("code") + " " + refusal.getString("message"));
    }

    @Test
    public void resetClearsTheStoredConfiguration() throws Exception {
        initialize(activity, server, server.clientId);
        assertEquals(true, call("reset", null).getBoolean("state"));
        assertEquals(6007, call("logout", "{\"token\":\"any\"}").getInt("code"));
    }
}
