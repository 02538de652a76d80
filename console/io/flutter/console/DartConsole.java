// Stand-in for the app's Dart side (the Flutter UI is not here): it starts MainActivity under Robolectric,
// then reads "<channel> <method> <json arguments>" lines from standard input, passes each call to the
// channel as Dart would and prints the reply. What the app sends to Dart is printed as it comes.
package io.flutter.console;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import androidkeystore.AndroidKeyStoreProvider;
import cardserver.CardServer;
import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DartConsole {
    private static final long REPLY_TIMEOUT_MS = 60_000;
    /** Dart's answers to the app's next call of a method ("<channel> <method>"), set by "answer" lines. */
    public static final Map<String, Object> answers = new ConcurrentHashMap<>();
    /** Replies that came after their call had printed "pending" (they print as they come, too). */
    public static final LinkedBlockingQueue<String> late = new LinkedBlockingQueue<>();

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
        Backend.Pass pass = Backend.issuePass();
        print("payment back end card " + pass.panSuffix + " (" + pass.digitalCardId + ") authenticationData "
                + pass.authenticationData + " encryptedPassData " + pass.encryptedPassData);
        MainActivity activity = launch();
        print("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                String[] parts = line.split("\\s+", 3);
                if (parts[0].equals("screenshot") && parts.length == 2) {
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
                } else if (parts.length >= 2) {
                    print(call(activity, parts[0], parts[1], parts.length == 3 ? parts[2] : null));
                } else {
                    print("error console Expected: <channel> <method> <json arguments> null");
                }
            } catch (Exception e) {
                print("error console " + e + " null");
            }
        }
    }

    /**
     * Starts the app as Android does: the key store, then the content providers of the manifest (which
     * Robolectric creates only when asked), then MainActivity.
     */
    public static MainActivity launch() throws Exception {
        DartExecutor.dart = (channel, message, reply) -> {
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
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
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
            shadowOf(Looper.getMainLooper()).idle();
            Screens.settle(activity, activity);
            if (reply.get() == null && Screens.showing()) {
                // A screen answers later, when it closes: the reply prints then.
                pending.set(true);
                return reply.get() != null ? reply.get() : "pending";
            }
            Thread.sleep(10);
        }
        return reply.get() != null ? reply.get() : "error timeout No reply within " + REPLY_TIMEOUT_MS + " ms null";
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
