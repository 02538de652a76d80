/*
 * Runs one browser-based authentication step. start registers a one-shot receiver under a fresh
 * action key, then launches AuthorizationActivity with that key and the session URL. When the
 * matching broadcast arrives, parseDeepLink turns its URL into a PipelineResponse, which is handed
 * to the caller's callback. ContextHolder must be initialised first, because both the registration
 * and the activity launch use its context.
 */
package com.ixdebex.connect.core.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ixdebex.connect.ContextHolder;
import com.ixdebex.connect.core.network.models.AuthenticationPipelineStepInfo;
import com.ixdebex.connect.core.network.models.PipelineResponse;
import com.ixdebex.connect.webview.AuthorizationActivity;
import com.ixdebex.utils.UtilsKt;

import util.bf.q;
import util.nf.l;
import util.of.g;
import util.of.m;
import util.of.n;

public final class AuthenticationSessionManager {

    public static final Companion Companion = new Companion(null);

    private static final String CALLBACK_URL_SCHEME = "connect";

    private static final String NEXT_STEP_KEY = "next_step";

    private static final String PHASE_KEY = "phase";

    private final String url;

    public static final class Companion {

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }

    public AuthenticationSessionManager(String url) {

        this.url = url;
    }

    private final void registerBroadcastReceiver(
            String key,
            Context context,
            final l onReceive
    ) {

        IntentFilter intentFilter = new IntentFilter(key);

        AuthenticationSessionManager$registerBroadcastReceiver$broadcastReceiver$1 receiver =
                new AuthenticationSessionManager$registerBroadcastReceiver$broadcastReceiver$1(onReceive);

        // Only senders that hold the deep-link permission can deliver to this receiver.
        context.registerReceiver(receiver, intentFilter, "com.ixdebex.connect.permission.deep.link", null);
    }

    public final PipelineResponse parseDeepLink(Uri uri) {

        m.e(uri, "uri");

        try {

            final String scheme = uri.getScheme();

            if (m.a(scheme, CALLBACK_URL_SCHEME)) {

                final String nextStep = uri.getQueryParameter(NEXT_STEP_KEY);

                final String phase = uri.getQueryParameter(PHASE_KEY);

                if (nextStep != null && phase != null) {

                    return new PipelineResponse(
                            Integer.valueOf(200),
                            new AuthenticationPipelineStepInfo(nextStep, phase),
                            null,
                            4,
                            null
                    );

                } else {

                    return new PipelineResponse(
                            0,
                            "missing query on the deep link"
                    );
                }

            } else {

                // An empty redirect URL from the receiver parses with a null scheme, giving
                // "Invalid deep link scheme : null".
                return new PipelineResponse(
                        0,
                        "Invalid deep link scheme : " + scheme
                );
            }

        } catch (final Exception exception) {

            return new PipelineResponse(
                    0,
                    exception.getLocalizedMessage()
            );
        }
    }

    public final void start(l callback) {

        m.e(callback, "callback");

        // The key serves both as the broadcast action and as an argument to the activity, so only
        // a broadcast carrying this same action reaches this session's receiver.
        final String key = UtilsKt.newRandomAction();

        final Context context = ContextHolder.INSTANCE.getAppContext();

        final class StartCallback extends n implements l {

            final l callback;

            public StartCallback(l callback) {

                super(1);
                this.callback = callback;
            }

            @Override
            public Object invoke(Object o) {

                invoke((String) o);
                return q.a;
            }

            public final void invoke(String redirectUrl) {

                m.e(redirectUrl, "redirectUrl");

                final Uri uri = Uri.parse(redirectUrl);

                m.d(uri, "parse(...)");

                final PipelineResponse pipelineResponse = parseDeepLink(uri);

                callback.invoke(pipelineResponse);
            }
        }

        // Registering before starting the activity ensures a listener exists before any redirect
        // can be broadcast.
        registerBroadcastReceiver(key, context, new StartCallback(callback));

        final Intent intent = AuthorizationActivity.Companion.createAuthorizationIntent(
                context, key, url);

        context.startActivity(intent);
    }
}
