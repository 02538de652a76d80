/*
 * Captures the application context and a process-wide instance when the platform creates this
 * content provider, and serves no data of its own. onCreate records the instance and passes the
 * context to ContextHolder. Later, initialize stores the client config and starts a key exchange
 * through a new ApiService. InitializeHandler installs that ApiService as the auth service only
 * when the exchange reports success, and it passes the response to the caller's callback in every
 * case. Each accessor throws until its property is set, so getApiInstance works only after
 * onCreate and a successful initialize.
 */
package com.ixdebex.connect.client;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixdebex.authentication.ApiService;
import com.ixdebex.connect.ContextHolder;
import com.ixdebex.connect.core.network.models.InitializeResponse;
import com.ixdebex.connect.core.security.SafeStore;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthProvider extends ContentProvider {

    /**
     * Set in onCreate and static, so Companion can reach the provider without a Context.
     */
    private static AuthProvider instance;

    public IAuthenticationService authService;
    public ClientConfig clientConfig;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws UninitializedPropertyAccessException when called before onCreate has stored the
         * instance.
         */
        public final AuthProvider getInstance() {
            AuthProvider authProvider = AuthProvider.instance;
            if (authProvider != null) {
                return authProvider;
            }

            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        /**
         * Fails when the provider has not been created, and also when no key exchange has
         * succeeded yet, because getAuthService throws while authService is null.
         */
        public final IAuthenticationService getApiInstance() {
            return getInstance().getAuthService();
        }
    }

    public static final Companion Companion = new Companion(null);


    public final IAuthenticationService getAuthService() {
        IAuthenticationService authService = this.authService;
        if (authService != null) {
            return authService;
        }

        Intrinsics.throwUninitializedPropertyAccessException("authService");
        return null;
    }

    public final void setAuthService(IAuthenticationService authService) {
        Intrinsics.checkNotNullParameter(authService, "<set-?>");
        this.authService = authService;
    }

    /**
     * Set by initialize before the key exchange starts, so the config is present even if the
     * exchange later fails.
     */
    public final ClientConfig getClientConfig$authentication_release() {
        ClientConfig clientConfig = this.clientConfig;
        if (clientConfig != null) {
            return clientConfig;
        }

        Intrinsics.throwUninitializedPropertyAccessException("clientConfig");
        return null;
    }

    public final void setClientConfig$authentication_release(ClientConfig clientConfig) {
        Intrinsics.checkNotNullParameter(clientConfig, "<set-?>");
        this.clientConfig = clientConfig;
    }

    public final void initialize(ClientConfig clientConfig, Function1<? super InitializeResponse, Unit> onInitialized)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(clientConfig, "clientConfig");
        Intrinsics.checkNotNullParameter(onInitialized, "onInitialized");
        setClientConfig$authentication_release(clientConfig);

        // The ApiService that performs the exchange is the same object later installed as
        // authService. A failed exchange therefore leaves any earlier service in place.
        ApiService apiService = new ApiService(clientConfig);
        apiService.exchangeKeys(new InitializeHandler(apiService, onInitialized));
    }

    @Override
    public boolean onCreate() {
        instance = this;
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        Context context = getContext();
        // getContext returns null for a provider that is not attached. This throws instead of
        // passing null to ContextHolder.
        Intrinsics.checkNotNull(context);
        contextHolder.init(context);
        // Returning true tells the platform the provider loaded successfully.
        return true;
    }

    public final void wipeData(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The result of clearAllData goes to the callback unchanged, with no check here.
        callback.invoke(new SafeStore().clearAllData());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Each data override only rejects a null uri and returns an empty result: zero rows, or
        // null.
        Intrinsics.checkNotNullParameter(uri, "p0");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return 0;
    }

    // Stores the service once the key exchange succeeded, then forwards the response.
    final class InitializeHandler extends Lambda implements Function1 {
        final Function1<? super InitializeResponse, Unit> onInitialized;
        final ApiService internalService;

        InitializeHandler(ApiService apiService, Function1<? super InitializeResponse, Unit> onInitialized) {
            super(1);
            this.internalService = apiService;
            this.onInitialized = onInitialized;
        }

        public final void invoke(InitializeResponse initializeResponse) {
            Intrinsics.checkNotNullParameter(initializeResponse, "response");
            // A false status skips the assignment. A previously set service stays, or
            // getAuthService keeps throwing if none was set. The callback runs in either case.
            if (initializeResponse.getStatus()) {
                AuthProvider.this.setAuthService(this.internalService);
            }
            this.onInitialized.invoke(initializeResponse);
        }

        @Override
        public Object invoke(Object obj) {
            // Entry point that callers reach through the Function1 interface. It casts the
            // argument and delegates, so a non-InitializeResponse argument causes a
            // ClassCastException.
            invoke((InitializeResponse) obj);
            return Unit.INSTANCE;
        }
    }
}
