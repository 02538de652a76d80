/*
 * Bridges a Flutter method channel named "app_center" to the App Center SDK. onAttachedToEngine
 * makes this object the channel's handler, and the activity callbacks keep the Application
 * reference that "start" needs. onMethodCall dispatches incoming calls by method name: "start"
 * answers with an error until an activity has been attached, and "trackEvent" forwards an event
 * name and string properties to Analytics. Every detach from an activity, including for a
 * configuration change, clears the Application, so a "start" call between detach and reattach also
 * fails.
 */
package com.ixdebex.app_center;

import android.app.Application;
import android.util.Log;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public final class AppCenterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler,
        ActivityAware {

    private MethodChannel channel;

    /**
     * Set only from an attached activity and cleared on every detach; while it is null, "start"
     * cannot run.
     */
    private Application application;

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {

        application = binding.getActivity().getApplication();

    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {

        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "app_center");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {

        final String method = call.method;

        if(method.equals("start")) {

            if (application == null) {

                Log.e(call.method, "Fail to resolve Application on registration");
                result.error(call.method, "Fail to resolve Application on registration", new Exception(
                        "Fail to resolve Application on registration"));

            } else {

                // Null when the caller passed no appSecret; the value goes to AppCenter.start
                // unchanged.
                final String appSecret = call.argument("appSecret");

                AppCenter.start(application, appSecret, Analytics.class);
                result.success(null);

            }

        } else if(method.equals("trackEvent")) {

            Analytics.trackEvent(call.argument("name"), call.<Map<String, String>>argument("properties"));
            result.success(null);

        } else {

            result.notImplemented();

        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

        application = binding.getActivity().getApplication();

    }

    @Override
    public void onDetachedFromActivity() {

        application = null;

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

        application = null;

    }
}
