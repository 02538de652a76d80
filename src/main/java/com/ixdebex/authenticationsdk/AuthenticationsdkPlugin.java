/*
 * Connects the Flutter method channel named "authenticationsdk" to an SdkService. Each incoming
 * call name is matched in onMethodCall, its arguments are unpacked into request objects or plain
 * values, and the matching SdkService method is called with a ResultCallback that later replies to
 * Dart. The channel and service are created in onAttachedToEngine, so a call can only be handled
 * after that has run.
 */
package com.ixdebex.authenticationsdk;

import androidx.annotation.NonNull;

import com.ixdebex.connect.client.ClientConfig;
import com.ixdebex.connect.core.network.models.CreateSessionRequest;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AuthenticationsdkPlugin implements FlutterPlugin, MethodCallHandler {
    private MethodChannel channel;

    /**
     * Replaced by a fresh instance on every attach, so any state it holds does not survive a
     * detach and re-attach. Detaching does not clear it.
     */
    private SdkService sdkService;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        // Dart code must open a channel with this exact name, or its calls never reach this
        // handler.
        channel =
                new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "authenticationsdk");
        channel.setMethodCallHandler(this);

        sdkService = new SdkService();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Stops further calls from being delivered here. The service instance is left in place.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        // Guarded because a switch on a null String throws NullPointerException.
        if (call.method == null) {
            result.notImplemented();
            return;
        }

        switch (call.method) {
            case "initialize":
                // Each requireNonNull throws NullPointerException when its argument is missing, so
                // SdkService is never called. The third value is passed as null, and language and
                // lastDigits may be null.
                sdkService.initialize(new ClientConfig(
                                Objects.requireNonNull(call.argument("baseUrl")),
                                Objects.requireNonNull(call.argument("clientId")),
                                null,
                                Objects.requireNonNull(call.argument("redirectUri")),
                                Objects.requireNonNull(call.argument("scopes")),
                                Objects.requireNonNull(call.argument("tenant")),
                                call.argument("language"),
                                call.argument("lastDigits")
                        ),
                        new ResultCallback2(result));
                break;
            case "doSessionStart":
                // accessToken may be null, while the other four arguments are required. The last
                // two fields are always null here.
                sdkService.doSessionStart(new CreateSessionRequest(
                                call.argument("accessToken"),
                                Objects.requireNonNull(call.argument("clientId")),
                                Objects.requireNonNull(call.argument("redirectUri")),
                                Objects.requireNonNull(call.argument("scopes")),
                                Objects.requireNonNull(call.argument("tenant")),
                                null,
                                null
                        ),
                        new ResultCallback3(result));
                break;
            case "doSessionComplete":
                sdkService.doSessionComplete(
                        Objects.requireNonNull(call.<String>argument("sessionId")),
                        new ResultCallback4(result));
                break;
            case "doSessionStepStart":
                sdkService.doSessionStepStart(
                        Objects.requireNonNull(call.<String>argument("sessionId")),
                        Objects.requireNonNull(call.<String>argument("stepType")),
                        new ResultCallback5(result));
                break;
            case "doSessionStepComplete":
                // A missing list stays null. A present list is copied into a new ArrayList, so the
                // service always receives that concrete type.
                var stepArguments = call.<List<Object>>argument("stepArguments");
                sdkService.doSessionStepComplete(
                        Objects.requireNonNull(call.<String>argument("sessionId")),
                        Objects.requireNonNull(call.<String>argument("stepType")),
                        stepArguments != null ? new ArrayList<>(stepArguments) : null,
                        call.<Boolean>argument("withTrustDevice"),
                        new ResultCallback6(result));
                break;
            case "logout":
                // Neither token nor clientId is checked, so either may reach logout as null.
                sdkService.logout(call.argument("token"), call.argument("clientId"), new ResultCallback7(result));
                break;
            case "getAutoConnectToken":
                // All four strings are required. A missing one throws before the service is
                // called.
                sdkService.getAutoConnectToken(
                        Objects.requireNonNull(call.<String>argument("clientId")),
                        Objects.requireNonNull(call.<String>argument("clientSecret")),
                        Objects.requireNonNull(call.<String>argument("token")),
                        Objects.requireNonNull(call.<String>argument("targetId")),
                        new ResultCallback9(result)
                );
                break;
            case "reset":
                // Takes no arguments from the call.
                sdkService.reset(new ResultCallback1(result));
                break;
            case "skipOtpStep":
                // Uses the same two required arguments as doSessionStepStart.
                sdkService.skipOtpStep(
                        Objects.requireNonNull(call.<String>argument("sessionId")),
                        Objects.requireNonNull(call.<String>argument("stepType")),
                        new ResultCallback8(result));
                break;
            default:
                // Unknown call names get notImplemented, so the Dart side can tell them apart from
                // failures.
                result.notImplemented();
                break;
        }

    }
}
