package com.zalbetia.digital.zalbetia_digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.console.DartConsole;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feedback jobs on the pigeon host API's message channels, called as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class ZalbetiaDigitalPluginTest {
    private static final String API = "dev.flutter.pigeon.zalbetia_digital_flutter.ZalbetiaDigitalNativeBindingApi.";
    private static final String OK = "reply [null]";
    private final List<String> toDart = new ArrayList<>();
    private final List<Map<?, ?>> sent = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        DartExecutor.dart = (channel, message, reply) -> {
            toDart.add(channel.substring(channel.lastIndexOf('.') + 1));
            sent.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) message)).get(0));
            reply.success(StandardMessageCodec.INSTANCE.encodeMessage(new ArrayList<>()));
        };
        activity = DartConsole.launch();
        assertEquals(OK, send("sdkInit", "[\"token-1\"]"));
        assertEquals(OK, send("revertStopSDK", null));
        assertEquals(OK, send("closeEngagement", null));
        assertEquals(OK, send("setFormMixin", null));
        assertEquals(OK, send("setFeedbackMixin", null));
        toDart.clear();
        sent.clear();
    }

    @After
    public void stop() {
        DartExecutor.dart = null;
    }

    private String send(String method, String arguments) throws Exception {
        return DartConsole.send(activity, API + method, arguments);
    }

    @Test
    public void aSubmittedFormReachesDartWithItsFieldsTheUserAndTheParameters() throws Exception {
        assertEquals(OK, send("setUserId", "[\"user-7\"]"));
        assertEquals(OK, send("setCustomParameter", "[\"plan\",\"gold\"]"));
        assertEquals(OK, send("setCustomParameters", "[{\"visits\":3}]"));
        assertEquals(OK, send("showForm", "[\"form-1\"]"));
        assertEquals(List.of("codeFormDidReady", "formDidDisplay"), toDart);
        assertEquals("success null", DartConsole.form("submit", "{\"nps\":9,\"comment\":\"fine\"}"));
        assertEquals(List.of("codeFormDidReady", "formDidDisplay", "formDidSubmit", "feedbackDidSubmit",
                "formDidThankYouPrompt", "formDidClose"), toDart);
        Map<?, ?> feedback = sent.get(3);
        assertEquals("form-1", feedback.get("engagementId"));
        JSONObject payload = new JSONObject((String) feedback.get("payload"));
        assertEquals(9, payload.getJSONObject("answers").getInt("nps"));
        assertEquals("fine", payload.getJSONObject("answers").getString("comment"));
        assertEquals("user-7", payload.getString("userId"));
        assertEquals("gold", payload.getJSONObject("customParameters").getString("plan"));
        assertEquals(3, payload.getJSONObject("customParameters").getInt("visits"));
        assertEquals("code", sent.get(2).get("formTriggerType"));
        assertEquals("error form No form is shown null", DartConsole.form("dismiss", "{}"));
    }

    @Test
    public void closeEngagementClosesTheFormShown() throws Exception {
        assertEquals(OK, send("showForm", "[\"form-2\"]"));
        assertEquals("reply [{\"$132\":[\"5\",\"Another form is shown\"]}]", send("showForm", "[\"form-3\"]"));
        assertEquals(OK, send("closeEngagement", null));
        assertEquals("formDidClose", toDart.get(toDart.size() - 1));
        assertEquals("form-2", sent.get(sent.size() - 1).get("engagementId"));
    }

    @Test
    public void aStoppedSdkAnswersErrorsUntilTheStopIsReverted() throws Exception {
        assertEquals(OK, send("stopSDK", "[true]"));
        assertEquals("reply [{\"$132\":[\"2\",\"The SDK is stopped\"]}]", send("showForm", "[\"form-4\"]"));
        assertEquals(OK, send("revertStopSDK", null));
        assertEquals(OK, send("showForm", "[\"form-4\"]"));
        assertTrue(toDart.contains("formDidDisplay"));
    }

    @Test
    public void sdkErrorsAnswerAsZalbetiaError() throws Exception {
        assertEquals("reply [{\"$132\":[\"3\",\"The token is empty\"]}]", send("sdkInit", "[\" \"]"));
        assertEquals("reply [{\"$132\":[\"4\",\"The form id is empty\"]}]", send("showForm", "[\"\"]"));
        assertEquals("reply [{\"$132\":[\"6\",\"Unknown intercept action type\"]}]",
                send("customInterceptTrigger", "[\"form-5\",\"other\"]"));
    }

    @Test
    public void customInterceptActionsReachDartAndAnAcceptedOneShowsTheForm() throws Exception {
        assertEquals(OK, send("setInterceptMixin", null));
        assertEquals(OK, send("customInterceptTrigger", "[\"form-7\",\"declined\"]"));
        assertEquals(OK, send("customInterceptTrigger", "[\"form-7\",\"accepted\"]"));
        assertEquals(List.of("interceptDidDecline", "interceptDidAccept", "formDidDisplay"), toDart);
        assertEquals("customIntercept", sent.get(2).get("formTriggerType"));
        assertEquals(OK, send("disableIntercept", null));
        assertEquals("reply [{\"$132\":[\"7\",\"Intercepts are disabled\"]}]",
                send("customInterceptTrigger", "[\"form-7\",\"deferred\"]"));
        assertEquals(OK, send("enableIntercept", null));
    }

    @Test
    public void aNotificationShowsTheFormWithTheLocaleAndAppearanceSet() throws Exception {
        assertEquals("reply [{\"$132\":[\"8\",\"No locale file at that path\"]}]",
                send("updateCustomLocale", "[\"/no/such/locale.json\"]"));
        File locale = File.createTempFile("locale", ".json");
        locale.deleteOnExit();
        assertEquals(OK, send("updateCustomLocale", "[\"" + locale.getPath() + "\"]"));
        assertEquals(OK, send("setCustomAppearance", "[\"dark\"]"));
        assertEquals(OK, send("handleNotification", "[\"form-8\"]"));
        assertEquals(List.of("formDidDisplay"), toDart);
        assertEquals("notification", sent.get(0).get("formTriggerType"));
        assertEquals(locale.getPath(), sent.get(0).get("formLocaleSet"));
        assertEquals("DARK", sent.get(0).get("formHeaderAppearanceDisplay"));
        assertEquals(OK, send("updateCustomLocale", "[null]"));
        assertEquals(OK, send("setCustomAppearance", "[\"system\"]"));
    }
}
