package com.ixdebex.eq.myedenred.qrcode_scanner;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.TextureRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Engine binding lives from engine attach to engine detach; the handler and activity binding live
 * only while an activity is attached.
 */
public final class QrcodeScannerPlugin implements FlutterPlugin, ActivityAware {

    private FlutterPlugin.FlutterPluginBinding flutterPluginBinding;
    private ActivityPluginBinding activityPluginBinding;
    private QrcodeScannerHandler methodCallHandler;

    /**
     * Builds the scanner handler from the engine binding and the newly attached activity.
     *
     * @param activityPluginBinding the activity plugin binding.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {

        Intrinsics.checkNotNullParameter(activityPluginBinding, "activityPluginBinding");

        // Requires onAttachedToEngine to have run first; if the engine binding is null, this
        // throws before any handler is built.
        Intrinsics.checkNotNull(flutterPluginBinding);
        BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();
        Intrinsics.checkNotNullExpressionValue(binaryMessenger, "this.flutterPluginBinding!!.binaryMessenger");
        Activity activity = activityPluginBinding.getActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "activityPluginBinding.activity");

        QrcodeHandler qrcodeHandler = new QrcodeHandler(binaryMessenger);
        QrcodeScannerPermissions qrcodeScannerPermissions = new QrcodeScannerPermissions();
        // Lets the handler register permission-result listeners on this activity's binding without
        // holding the binding itself.
        Function1<PluginRegistry.RequestPermissionsResultListener, Unit> plus = listener -> {
            Intrinsics.checkNotNullParameter(listener, "p0");
            activityPluginBinding.addRequestPermissionsResultListener(listener);
            return Unit.INSTANCE;
        };
        Intrinsics.checkNotNull(flutterPluginBinding);
        TextureRegistry textureRegistry = flutterPluginBinding.getTextureRegistry();
        Intrinsics.checkNotNullExpressionValue(textureRegistry, "this.flutterPluginBinding!!.textureRegistry");

        methodCallHandler = new QrcodeScannerHandler(
            activity,
            qrcodeHandler,
            binaryMessenger,
            qrcodeScannerPermissions,
            plus,
            textureRegistry
        );
        // Kept so that detach can hand the same binding back to dispose.
        this.activityPluginBinding = activityPluginBinding;
    }

    /**
     * This is called when the related activity and context are detached.
     */
    @Override
    public void onDetachedFromActivity() {
        // Null when no activity is attached, so a repeated detach does nothing.
        if (methodCallHandler != null) {
            Intrinsics.checkNotNull(activityPluginBinding);
            methodCallHandler.dispose(activityPluginBinding);
        }
        methodCallHandler = null;
        activityPluginBinding = null;
    }

    /**
     * We delegate any functionality of this entry point of interaction to the detach method.
     *
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A config change fully disposes the handler, so any state it held is lost and not carried
        // to the next activity.
        onDetachedFromActivity();
    }

    /**
     * We delegate any functionality of this entry point of interaction to the attach method.
     *
     * @param activityPluginBinding this parameter as in the attach method.
     */
    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        Intrinsics.checkNotNullParameter(activityPluginBinding, "binding");
        // Builds a brand new handler, exactly as on a first attach.
        onAttachedToActivity(activityPluginBinding);
    }

    /**
     * Keeps a reference to the engine binding for use when an activity attaches.
     *
     * @param flutterPluginBinding the flutter plugin binding.
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "binding");
        this.flutterPluginBinding = flutterPluginBinding;
    }

    /**
     * Releases the reference to the engine binding.
     *
     * @param flutterPluginBinding this parameter as in the attach method.
     */
    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "binding");
        // Until the engine attaches again, any activity attach will fail at the null check.
        this.flutterPluginBinding = null;
    }
}
