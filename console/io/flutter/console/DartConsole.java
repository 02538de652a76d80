// Stand-in for the app's Dart side (the Flutter UI is not here): it starts MainActivity under Robolectric,
// then reads "<channel> <method> <json arguments>" lines from standard input, passes each call to the
// channel as Dart would and prints the reply. What the app sends to Dart is printed as it comes.
package io.flutter.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidkeystore.AndroidKeyStoreProvider;
import camera.FileCamera;
import cardserver.CardServer;
import com.google.android.gms.tapandpay.TapAndPay;
import ccmidserver.CcmidServer;
import com.ixdebex.eq.myedenred.MainActivity;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import tshsdk.Backend;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import signinserver.SignInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DartConsole {
    private static final long REPLY_TIMEOUT_MS = 60_000;
    /** Dart's answers to the app's next call of a method ("<channel> <method>"), set by "answer" lines. */
    public static final Map<String, Object> answers = new ConcurrentHashMap<>();
    /** Replies that came after their call had printed "pending" (they print as they come, too). */
    public static final LinkedBlockingQueue<String> late = new LinkedBlockingQueue<>();
    /** Flutter's standard codec; a pigeon data class (types from 128 on) reads as {"$<type>": [its fields]}. */
    private static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            return (type & 0xff) < 128 ? super.readValueOfType(type, buffer)
                    : java.util.Collections.singletonMap("$" + (type & 0xff), readValue(buffer));
        }
    };
    /** Providers that set up state kept for the whole process, which outlives a launch here: started once. */
    private static final Set<String> PROCESS_WIDE = Set.of("com.google.mlkit.common.internal.MlKitInitProvider");
    private static final Set<String> startedProviders = new HashSet<>();
    private static final Map<String, Boolean> permissionAnswers = new HashMap<>();
    private static ShadowActivity.PermissionsRequest answeredRequest;
    /** The user's answer to the next biometric prompt shown: success, failure, cancel or dismiss. */
    private static String biometricAnswer = "success";
    /** Where the next web page that the app opens ends: a URL, or "" to follow the page's own redirect. */
    private static String webEnd;

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Request.method(DartConsole.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        CardServer cardServer = CardServer.start();
        print("card server " + cardServer.url());
        print("card server " + cardServer.describe());
        SignInServer signInServer = SignInServer.start();
        print("sign-in server " + signInServer.url());
        print("sign-in server " + signInServer.describe());
        CcmidServer ccmidServer = CcmidServer.start();
        print("strong-authentication server " + ccmidServer.url());
        print("strong-authentication server " + ccmidServer.describe());
        Backend.Pass pass = Backend.issuePass();
        print("payment back end card " + pass.panSuffix + " (" + pass.digitalCardId + ") authenticationData "
                + pass.authenticationData + " encryptedPassData " + pass.encryptedPassData);
        MainActivity activity = launch();
        // The payment SDK's start-up states, as its screens get them.
        com.ixdebex.eq.myedenred.InternalNotificationsUtils.INSTANCE.registerForInitChanges(activity,
                (state, message) -> print("init " + state + (message == null ? "" : " " + message)));
        print("wallet " + TapAndPay.getClient(activity).describe());
        print("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                String[] parts = line.split("\\s+", 3);
                if (parts[0].equals("ccmid") && parts.length == 3 && parts[1].equals("transaction")) {
                    // A relying party asks for an authentication: "ccmid transaction <keyringId> [description]".
                    String[] request = parts[2].split("\\s+", 2);
                    print("ccmid transaction " + ccmidServer.createAuthenticationTransaction(request[0],
                            request.length == 2 ? request[1] : "Authentication"));
                } else if (parts[0].equals("screenshot") && parts.length == 2) {
                    screenshot(Screens.top(activity), parts[1]);
                    print("success " + JSONObject.quote(parts[1]));
                } else if (parts[0].equals("tap") && parts.length == 2) {
                    print(Screens.tap(activity, parts[1]) ? "success true" : "error console No view " + parts[1] + " null");
                } else if (parts[0].equals("reader") && parts.length >= 2) {
                    String[] reader = line.split("\\s+");
                    print("success " + JSONObject.quote(Screens.reader(activity, Double.parseDouble(reader[1]), reader[2],
                            reader.length > 3 && reader[3].equals("interrupt"))));
                } else if (parts[0].equals("answer") && parts.length == 3) {
                    String[] answer = parts[2].split("\\s+", 2);
                    answers.put(parts[1] + " " + answer[0], toJava(new JSONTokener(answer[1]).nextValue()));
                    print("success null");
                } else if (line.equals("wallet cancel")) {
                    TapAndPay.getClient(activity).cancelNextScreen();
                    print("success null");
                } else if (parts[0].equals("message") && parts.length >= 2) {
                    print(send(activity, parts[1], parts.length == 3 ? parts[2] : null));
                } else if (parts[0].equals("form") && parts.length >= 2 && parts[1].matches("submit|dismiss")) {
                    print(form(parts[1], parts.length == 3 ? parts[2] : "{}"));
                } else if (parts[0].equals("camera") && parts.length == 2) {
                    show(parts[1]);
                    print("success " + JSONObject.quote(parts[1]));
                } else if (parts[0].equals("permission") && parts.length == 3 && parts[1].matches("grant|deny")) {
                    permission(parts[2], parts[1].equals("grant"));
                    print("success " + JSONObject.quote(parts[2]));
                } else if (parts[0].equals("biometric") && parts.length == 2 && parts[1].matches("success|failure|cancel|dismiss")) {
                    biometric(parts[1]);
                    print("success null");
                } else if (parts[0].equals("push") && parts.length == 3 && parts[1].matches("token|message")) {
                    push(parts[1], parts[2]);
                    print("success null");
                } else if (parts[0].equals("web")) {
                    web(parts.length > 1 ? line.substring(4).trim() : null);
                    print("success null");
                } else if (parts.length >= 2) {
                    print(call(activity, parts[0], parts[1], parts.length == 3 ? parts[2] : null));
                } else {
                    print("error console Expected: <channel> <method> <json arguments> null");
                }
            } catch (Exception e) {
                print("error console " + e + " null");
            }
            // What the app sends to Dart after its reply (events) comes out before the next line.
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
        }
    }

    /**
     * Starts the app as Android does: the key store, then the content providers of the manifest (which
     * Robolectric creates only when asked), then MainActivity.
     */
    public static MainActivity launch() throws Exception {
        // The console's Dart side, unless a test plays Dart itself.
        DartExecutor.dart = DartExecutor.dart != null ? DartExecutor.dart : (channel, message, reply) -> {
            if (message instanceof ByteBuffer) {
                print("dart " + channel + " " + toJson(CODEC.decodeMessage((ByteBuffer) message)));
                if (reply != null) {
                    reply.notImplemented();
                }
                return;
            }
            if (!(message instanceof MethodCall)) {
                print("event " + channel + " " + toJson(message));
                return;
            }
            MethodCall call = (MethodCall) message;
            print("dart " + channel + " " + call.method + " " + toJson(call.arguments));
            Object answer = answers.remove(channel + " " + call.method);
            if (reply != null && answer != null) {
                reply.success(answer);
            } else if (reply != null) {
                reply.notImplemented();
            }
        };
        AndroidKeyStoreProvider.install();
        Screens.device();
        permissionAnswers.clear();
        Context context = RuntimeEnvironment.getApplication();
        phoneFeatures(context);
        // The analytics SDK's log URL: nothing listens there and the SDK sends over HTTPS only, so a tracked
        // event stays with the SDK (its ingestion service is not rebuilt).
        com.microsoft.appcenter.AppCenter.setLogUrl("http://127.0.0.1:9");
        // The device's identity, which Robolectric's device lacks: an ANDROID_ID and the app's signing certificate.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3f6c1a9e5b2d7c40");
        }
        PackageInfo app = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (app.signatures == null || app.signatures.length == 0) {
            app.signatures = new Signature[] {new Signature("3082010a0282010100c0ffee")};
        }
        // The messaging service's project, which a build's google-services.json gives Firebase's start: from the
        // settings firebase.appId, firebase.projectId and firebase.apiKey (local values when unset).
        if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(context, new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId(System.getProperty("firebase.appId", "1:0:android:0"))
                    .setProjectId(System.getProperty("firebase.projectId", "local"))
                    .setApiKey(System.getProperty("firebase.apiKey", "local")).build());
        }
        // WorkManager as the start sets it up (its provider then finds it set), for this launch's application, in the
        // app's own process (Robolectric's ApplicationInfo names none) and running its work on this thread, so that
        // what the work starts shows before the next line.
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(context,
                new androidx.work.Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                        .setDefaultProcessName(context.getPackageName()).build(),
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(Runnable::run), true));
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Android creates them by initOrder, highest first (a stable sort keeps the manifest's order otherwise).
        if (providers != null) java.util.Arrays.sort(providers, (p, q) -> q.initOrder - p.initOrder);
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            if (PROCESS_WIDE.contains(provider.name) && !startedProviders.add(provider.name)) {
                continue;
            }
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the phone that the app targets has: the NFC feature and Play services (see ShadowGoogleApiAvailability). */
    private static void phoneFeatures(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = ShadowGoogleApiAvailability.PLAY_SERVICES;
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        playServices.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(playServices);
        // A strong biometric (a fingerprint) enrolled, which the app may use.
        android.hardware.biometrics.BiometricManager biometrics = context.getSystemService(android.hardware.biometrics.BiometricManager.class);
        org.robolectric.shadows.ShadowBiometricManager biometric = org.robolectric.shadow.api.Shadow.extract(biometrics);
        biometric.setCanAuthenticate(true);
        biometric.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_BIOMETRIC);
        biometricAnswer = "success";
    }

    /**
     * Sends the call as Dart would, runs the main looper until the reply comes and answers the reply's line:
     * "success <json>", "error <code> <message> <details json>" or "notImplemented".
     */
    public static String call(MainActivity activity, String channel, String method, String argumentsJson)
            throws Exception {
        Object arguments = argumentsJson == null ? null : toJava(new JSONTokener(argumentsJson).nextValue());
        AtomicReference<String> reply = new AtomicReference<>();
        AtomicBoolean pending = new AtomicBoolean();
        activity.getFlutterEngine().getDartExecutor().dispatch(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply("success " + toJson(result));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply("error " + errorCode + " " + errorMessage + " " + toJson(errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply("notImplemented");
                }

                private void reply(String line) {
                    if (reply.compareAndSet(null, line) && pending.get()) {
                        late.add(line);
                        print("later " + channel + " " + method + " " + line);
                    }
                }
            });
        long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (reply.get() == null && System.currentTimeMillis() < end) {
            answerPermissionRequest(activity);
            answerBiometricPrompt(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.settle(activity, activity);
            browse();
            if (reply.get() == null && Screens.waiting()) {
                // A screen that answers when it closes: the reply prints then.
                pending.set(true);
                return reply.get() != null ? reply.get() : "pending";
            }
            Thread.sleep(10);
        }
        return reply.get() != null ? reply.get() : "error timeout No reply within " + REPLY_TIMEOUT_MS + " ms null";
    }

    /**
     * Sends a message as Dart would on a message channel (Flutter's standard codec), runs the main looper
     * until the reply comes and answers "reply <json>"; a pigeon data class in the reply is {"$<type>": [fields]}.
     */
    public static String send(MainActivity activity, String channel, String messageJson) throws Exception {
        Object message = messageJson == null ? null : toJava(new JSONTokener(messageJson).nextValue());
        AtomicReference<String> reply = new AtomicReference<>();
        activity.getFlutterEngine().getDartExecutor().dispatch(channel, CODEC.encodeMessage(message),
                new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply.compareAndSet(null, "reply " + toJson(CODEC.decodeMessage((ByteBuffer) result)));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    success(null);
                }

                @Override
                public void notImplemented() {
                    success(null);
                }
            });
        long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (reply.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply.get() != null ? reply.get() : "error timeout No reply within " + REPLY_TIMEOUT_MS + " ms null";
    }

    /**
     * What the messaging service hands the app's FcmService: "token" a new push token, "message" a push
     * message's data (a JSON object of strings).
     */
    public static void push(String kind, String value) throws Exception {
        com.ixdebex.eq.myedenred.FcmService service = Robolectric.buildService(com.ixdebex.eq.myedenred.FcmService.class)
                .create().get();
        if (kind.equals("token")) {
            service.onNewToken(value);
        } else {
            android.os.Bundle bundle = new android.os.Bundle();
            JSONObject data = new JSONObject(value);
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, data.getString(key));
            }
            service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the services that the app asked Android to start (Robolectric only records the intents), then lets
     * the main looper's delayed work of their start run for a second.
     */
    public static void startServices() throws Exception {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            print("service " + intent.getComponent().getClassName());
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The user's answer to the feedback form shown: "submit" with the answers' JSON object, or "dismiss". */
    @SuppressWarnings("unchecked")
    public static String form(String action, String answersJson) throws Exception {
        boolean shown = action.equals("submit")
                ? ZalbetiaDigital.submitShownForm((Map<String, Object>) toJava(new JSONObject(answersJson)))
                : ZalbetiaDigital.dismissShownForm();
        shadowOf(Looper.getMainLooper()).idle();
        return shown ? "success null" : "error form No form is shown null";
    }

    /**
     * The answer to the app's requests for {@code permission}: granted or denied (which also takes it back).
     * A request that the console has no answer for is granted, as a user would.
     */
    public static void permission(String permission, boolean grant) {
        permissionAnswers.put(permission, grant);
        if (!grant) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        }
    }

    /**
     * Answers the biometric prompt shown, as its user: the finger recognised, not read (error 2, unable to
     * process), the prompt's Cancel button (error 13) or the prompt closed by the user, e.g. with Back
     * (error 10); then the next prompt is answered with success.
     */
    public static void biometric(String answer) {
        biometricAnswer = answer;
    }

    private static void answerBiometricPrompt(MainActivity activity) throws Exception {
        if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() == null) {
            return;
        }
        // Robolectric's success carries no crypto object: the one that the app's prompt asked to unlock is
        // handed back, as the device does once the finger unlocks its key.
        Object prompt = activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment");
        Object crypto = null;
        if (prompt != null) {
            java.lang.reflect.Field field = prompt.getClass().getDeclaredField("mViewModel");
            field.setAccessible(true);
            Object model = field.get(prompt);
            java.lang.reflect.Method getCrypto = model.getClass().getDeclaredMethod("getCryptoObject");
            getCrypto.setAccessible(true);
            crypto = getCrypto.invoke(model);
        }
        if (biometricAnswer.equals("success") && crypto != null) {
            java.lang.reflect.Constructor<androidx.biometric.BiometricPrompt.AuthenticationResult> result =
                    androidx.biometric.BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(
                            androidx.biometric.BiometricPrompt.CryptoObject.class, int.class);
            result.setAccessible(true);
            java.lang.reflect.Method succeeded = prompt.getClass().getDeclaredMethod("onAuthenticationSucceeded",
                    androidx.biometric.BiometricPrompt.AuthenticationResult.class);
            succeeded.setAccessible(true);
            org.robolectric.shadows.ShadowBiometricPrompt.reset();
            succeeded.invoke(prompt, result.newInstance(crypto, androidx.biometric.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        } else if (biometricAnswer.equals("success")) {
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else {
            int code = biometricAnswer.equals("cancel") ? 13 : biometricAnswer.equals("dismiss") ? 10 : 2;
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                    code, code == 13 ? "Cancel" : code == 10 ? "Canceled by user" : "Unable to process");
        }
        print("biometric " + biometricAnswer);
        biometricAnswer = "success";
    }

    private static void answerPermissionRequest(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answeredRequest) {
            return;
        }
        answeredRequest = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            boolean grant = permissionAnswers.getOrDefault(permission, true);
            if (grant) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            print("permission " + permission + (grant ? " granted" : " denied"));
        }
        // As Android hands the answer back, so that the activity takes the next request.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)));
    }

    /** Shows the image in {@code file} to the camera, then lets the app take it in for a camera's half second. */
    public static void show(String file) throws Exception {
        FileCamera.show(new File(file));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * The user finishes the next web page that the app opens: it ends on url, or, when url is null, where the
     * page's server redirects. The console hands that URL to the page's WebView as its navigation.
     */
    public static void web(String url) {
        webEnd = url == null ? "" : url;
    }

    /** Once a started activity's WebView has a page, ends that page where web(...) said. */
    private static void browse() throws Exception {
        // The activity that the app started last (Android starts it; Robolectric only records the intent).
        Activity started = Screens.top(null);
        WebView webView = started == null || started.isFinishing() ? null : webView(started.getWindow().getDecorView());
        String page = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
        if (webEnd == null || page == null) {
            return;
        }
        String url = webEnd.isEmpty() ? redirect(page) : webEnd;
        webEnd = null;
        print("web " + url);
        Uri uri = Uri.parse(url);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView child = webView(((ViewGroup) view).getChildAt(i));
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Where the page's server sends the browser (its Location), or the page itself when it does not. */
    private static String redirect(String page) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location != null ? location : page;
    }

    private static void screenshot(android.app.Activity activity, String file) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /**
     * JSON objects become Maps, arrays Lists, {"$bytes": base64} a byte[], {"$proto": "<message class>", fields...}
     * the message's bytes.
     */
    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.has("$proto")) {
                com.google.protobuf.Message.Builder builder = (com.google.protobuf.Message.Builder)
                        Class.forName((String) object.remove("$proto")).getMethod("newBuilder").invoke(null);
                com.google.protobuf.util.JsonFormat.parser().merge(object.toString(), builder);
                return builder.build().toByteArray();
            }
            if (object.length() == 1 && object.has("$bytes")) {
                return Base64.decode(object.getString("$bytes"), Base64.NO_WRAP);
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    static String toJson(Object value) {
        Object json = wrap(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    private static Object wrap(Object value) {
        try {
            if (value == null) {
                return JSONObject.NULL;
            }
            if (value instanceof byte[]) {
                return new JSONObject().put("$bytes", Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                }
                return object;
            }
            if (value instanceof Iterable || value.getClass().isArray()) {
                JSONArray array = new JSONArray();
                if (value instanceof Iterable) {
                    for (Object item : (Iterable<?>) value) {
                        array.put(wrap(item));
                    }
                } else {
                    for (int i = 0; i < Array.getLength(value); i++) {
                        array.put(wrap(Array.get(value, i)));
                    }
                }
                return array;
            }
            return value instanceof Number || value instanceof Boolean ? value : value.toString();
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }
}
