// Stand-in for the wallet API's client (play-services-tapandpay is not served): a wallet held in memory
// (active wallet id, tokens with issuer token id, last four, state and the selected one). The activity
// calls change it as the wallet's screens would once the user confirms, then deliver the activity result
// to the calling activity's onActivityResult; listeners hear of each change.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapAndPayClient {
    /** Token states of the wallet API. */
    static final int TOKEN_STATE_ACTIVE = 5;
    /** Status code of a call naming an issuer token id that the active wallet does not hold. */
    static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;
    static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    private final String walletId = UUID.randomUUID().toString();
    private final List<Token> tokens = new ArrayList<>();
    private final List<TapAndPay.DataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Token selected;
    private int issued;
    private boolean cancelNextScreen;

    TapAndPayClient(Context context) {
    }

    public Task<String> getActiveWalletId() {
        return Tasks.forResult(walletId);
    }

    public synchronized Task<List<TokenInfo>> listTokens() {
        List<TokenInfo> infos = new ArrayList<>();
        for (Token token : tokens) {
            infos.add(new TokenInfo(token.issuerTokenId, token.lastFour, token.state));
        }
        return Tasks.forResult(infos);
    }

    public synchronized Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        Token token = find(issuerTokenId);
        if (token == null) {
            return Tasks.forException(new ApiException(new Status(TAP_AND_PAY_TOKEN_NOT_FOUND)));
        }
        return Tasks.forResult(new TokenStatus(token.state, token == selected));
    }

    /** Completes the tokenization of a token that the wallet holds (or is told of) by its issuer token id. */
    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName,
            int cardNetwork, int requestCode) {
        answer(activity, requestCode, () -> {
            Token token = find(issuerTokenId);
            if (token == null) {
                token = add(issuerTokenId, "");
            }
            token.state = TOKEN_STATE_ACTIVE;
            return issuerTokenId;
        });
    }

    /** Adds the card that the issuer's opaque payment card stands for; the wallet names its token. */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        answer(activity, requestCode, () -> add("DPAN" + (++issued), request.getLastDigits()).issuerTokenId);
    }

    public void requestSelectToken(Activity activity, String issuerTokenId, int tokenServiceProvider,
            int requestCode) {
        answer(activity, requestCode, () -> {
            Token token = find(issuerTokenId);
            if (token == null || token.state != TOKEN_STATE_ACTIVE) {
                return null;
            }
            selected = token;
            return issuerTokenId;
        });
    }

    public void requestDeleteToken(Activity activity, String issuerTokenId, int tokenServiceProvider,
            int requestCode) {
        answer(activity, requestCode, () -> {
            Token token = find(issuerTokenId);
            if (token == null) {
                return null;
            }
            tokens.remove(token);
            if (token == selected) {
                selected = null;
            }
            return issuerTokenId;
        });
    }

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
        listeners.add(listener);
    }

    public void removeDataChangedListener(TapAndPay.DataChangedListener listener) {
        listeners.remove(listener);
    }

    /** The user cancels the next wallet screen instead of confirming it (the console's "wallet cancel"). */
    public synchronized void cancelNextScreen() {
        cancelNextScreen = true;
    }

    /** The wallet's id and its tokens, for the console. */
    public synchronized String describe() {
        StringBuilder text = new StringBuilder(walletId).append(" tokens");
        for (Token token : tokens) {
            text.append(' ').append(token.issuerTokenId).append(" (*").append(token.lastFour)
                    .append(", state ").append(token.state).append(token == selected ? ", default)" : ")");
        }
        return tokens.isEmpty() ? text.append(" none").toString() : text.toString();
    }

    private interface Change {
        /** Changes the wallet; the issuer token id concerned, or null when nothing could be done. */
        String apply();
    }

    /**
     * The wallet's screen answers: unless the user cancels, the change is made; the result (RESULT_OK with
     * the issuer token id, else RESULT_CANCELED) then reaches the activity, and the listeners hear of it.
     */
    private void answer(Activity activity, int requestCode, Change change) {
        main.post(() -> {
            String issuerTokenId;
            synchronized (this) {
                issuerTokenId = cancelNextScreen ? null : change.apply();
                cancelNextScreen = false;
            }
            Intent data = new Intent();
            if (issuerTokenId != null) {
                data.putExtra(EXTRA_ISSUER_TOKEN_ID, issuerTokenId);
            }
            deliver(activity, requestCode, issuerTokenId != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    data);
            if (issuerTokenId != null) {
                for (TapAndPay.DataChangedListener listener : listeners) {
                    listener.onDataChanged();
                }
            }
        });
    }

    /** As Android does when the wallet's activity finishes: the caller's onActivityResult gets the result. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                    Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new active token; the first card of a wallet without a default becomes its default. */
    private Token add(String issuerTokenId, String lastFour) {
        Token token = new Token(issuerTokenId, lastFour);
        tokens.add(token);
        if (selected == null) {
            selected = token;
        }
        return token;
    }

    private Token find(String issuerTokenId) {
        for (Token token : tokens) {
            if (token.issuerTokenId.equals(issuerTokenId)) {
                return token;
            }
        }
        return null;
    }

    private static final class Token {
        final String issuerTokenId;
        final String lastFour;
        int state = TOKEN_STATE_ACTIVE;

        Token(String issuerTokenId, String lastFour) {
            this.issuerTokenId = issuerTokenId;
            this.lastFour = lastFour;
        }
    }
}
