// Part of the Dart side's stand-in (the console): it plays what Android itself would do around the app's
// screens. Activities that the app starts are created and shown in turn, each one's result goes back to
// the activity that asked for it, and the system's settings screens that the app opens do what a user
// there would do (a screen lock, NFC on, this app as the default payment app). It also plays the device
// (NFC and host card emulation, no screen lock at first) and a contactless reader.
package io.flutter.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.cardemulation.HostApduService;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import com.ixdebex.eq.myedenred.HceService;
import java.util.ArrayDeque;
import java.util.Currency;
import java.util.Deque;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowNfcAdapter;

public final class Screens {
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity parent;
        final Intent intent;
        final boolean forResult;

        Screen(ActivityController<? extends Activity> controller, Activity parent, Intent intent, boolean forResult) {
            this.controller = controller;
            this.parent = parent;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    private static final Deque<Screen> screens = new ArrayDeque<>();

    private Screens() {
    }

    /** The device the app starts on: NFC hardware (off) and host card emulation, no screen lock. */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        screens.clear();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(false);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
    }

    /** The activity on screen: the last one the app started and that is still there, else the given one. */
    public static Activity top(Activity main) {
        return screens.isEmpty() ? main : screens.peek().controller.get();
    }

    /** True while a screen that the app started for its result is shown: the app waits for it to close. */
    static boolean waiting() {
        return screens.stream().anyMatch(screen -> screen.forResult);
    }

    /** Runs what is due on the main thread, shows started screens and returns finished ones' results. */
    public static void settle(Activity main) {
        settle(main, top(main));
    }

    /** As settle(main), where what is started for a result was asked for by the requester. */
    public static void settle(Activity main, Activity requester) {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            // Robolectric answers the last started first: take them all and show them in their order.
            java.util.Map<Intent, Activity> forResult = new java.util.IdentityHashMap<>();
            for (ShadowActivity.IntentForResult each; (each = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (each.requestCode >= 0) {
                    forResult.put(each.intent, requester);
                }
            }
            java.util.List<Intent> started = new java.util.ArrayList<>();
            for (Intent each; (each = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, each);
            }
            for (Intent intent : started) {
                show(main, intent, forResult.get(intent));
                changed = true;
            }
            Screen screen = screens.stream().filter(each -> each.controller.get().isFinishing()).findFirst().orElse(null);
            if (screen != null) {
                screens.remove(screen);
                Activity finished = screen.controller.get();
                if (screen.forResult) {
                    shadowOf(screen.parent).receiveResult(screen.intent, shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                screen.controller.pause().stop().destroy();
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Shows what the app started; the parent is the activity waiting for its result, or null. */
    private static void show(Activity main, Intent intent, Activity parent) {
        boolean forResult = parent != null;
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(main.getPackageName())) {
            System.out.println("system " + intent.getAction());
            int result = settings(intent);
            if (forResult) {
                shadowOf(parent).receiveResult(intent, result, null);
            }
            return;
        }
        Screen on = screens.peek();
        if (on != null && on.controller.get().getClass().getName().equals(component.getClassName())
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            on.controller.newIntent(intent);
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), parent, intent, forResult));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A system settings screen, as a user there would leave it; answers its result code. */
    private static int settings(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        String action = String.valueOf(intent.getAction());
        if (action.equals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD)) {
            shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        } else if (action.equals(Settings.ACTION_NFC_SETTINGS)) {
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        } else if (action.equals(CardEmulation.ACTION_CHANGE_DEFAULT)) {
            ShadowCardEmulation.setDefaultServiceForCategory(
                    intent.getParcelableExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, ComponentName.class),
                    intent.getStringExtra(CardEmulation.EXTRA_CATEGORY));
            return Activity.RESULT_OK;
        }
        return Activity.RESULT_CANCELED;
    }

    /** Clicks the view of that id name on the screen shown; false when it has none. */
    public static boolean tap(Activity main, String idName) {
        Activity activity = top(main);
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            return false;
        }
        view.performClick();
        settle(main, activity);
        return true;
    }

    /**
     * A contactless reader held to the phone: it selects the payment application, then asks for the
     * payment of the amount (in the currency's minor units, as readers send it), unless it is taken away
     * first. Answers the phone's responses in hex.
     */
    public static String reader(Activity main, double amount, String currency, boolean interrupt) {
        HostApduService card = Robolectric.buildService(HceService.class).create().get();
        StringBuilder out = new StringBuilder(hex(card.processCommandApdu(
                bytes("00A404000E325041592E5359532E444446303100"), null)));
        if (interrupt) {
            card.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        } else {
            Currency unit = Currency.getInstance(currency);
            long minor = Math.round(amount * Math.pow(10, Math.max(unit.getDefaultFractionDigits(), 0)));
            out.append(' ').append(hex(card.processCommandApdu(bytes(String.format("80AE800008%012d%04d00",
                    minor, unit.getNumericCode())), null)));
        }
        settle(main);
        return out.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }
}
