/*
 * Wraps the shared CardManager's callback-based operations, so that each of its result and error
 * lambdas is forwarded to Kotlin Function1 or Function0 callbacks supplied by the caller. These
 * operations are initialization, PIN fetch and change, card status, card info and card state. Each
 * public method first rejects null for its required arguments with
 * Intrinsics.checkNotNullParameter. It then calls the shared instance with lambdas that delegate
 * to static helpers returning Unit.INSTANCE. Only initialization keeps state across callbacks: a
 * BooleanRef records the success value so that a later error can be suppressed.
 */
package unnamed;

import android.content.Context;

import com.ixdebex.cardmanager.client.configuration.CardManagerConfiguration;
import com.ixdebex.cardmanager.client.models.CardInfo;
import com.ixdebex.cardmanager.client.models.CardState;
import com.ixdebex.cardmanager.utils.exception.CardManagerException;
import com.ixdebex.cardmanagerv2.CardManager;

import java.security.NoSuchAlgorithmException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Adapts the shared CardManager's result and error lambdas into Function1 and Function0 calls. Every
 * operation goes through CardManager.Companion.getShared(), and the stored context is not used by
 * these methods.
 */
public final class CardManagerBridge {
    /**
     * Set once by the constructor, which rejects a null context.
     */
    public final Context context;

    public CardManagerBridge(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Only the configuration and the two callbacks are null-checked; cardEncryptKey and endPoint
     * reach the shared manager unchanged, even when null.
     */
    public final void initialize2(CardManagerConfiguration cardManagerConfiguration, String cardEncryptKey, String endPoint, final Function1<? super Boolean, Unit> onSuccess, final Function1<? super CardManagerException, Unit> onError) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(cardManagerConfiguration, "configuration");
        Intrinsics.checkNotNullParameter(onSuccess, "result");
        Intrinsics.checkNotNullParameter(onError, "exception");

        // Shared by both lambdas below and starting false; the success path stores the reported
        // boolean and the error path reads it.
        final BooleanRef didReportResult = new BooleanRef();

        CardManager sharedManager = CardManager.Companion.getShared();
        sharedManager.initialize(
                cardManagerConfiguration,
                cardEncryptKey,
                endPoint,
                result -> CardManagerBridge.forwardInitResult(onSuccess, didReportResult, ((boolean)(result))),
                err -> CardManagerBridge.failIfUnset(didReportResult, onError, (CardManagerException) err));
    }

    /**
     * The callback runs before the flag is stored, so the flag reflects the result only once the
     * callback returns.
     */
    public static final Unit forwardInitResult(final Function1 callback, final BooleanRef reported, boolean result) {
        callback.invoke(result);
        reported.element = result;
        return Unit.INSTANCE;
    }

    // Reports the error only while no successful initialization was recorded.
    public static final Unit failIfUnset(final BooleanRef reported, final Function1 callback, CardManagerException error) {
        Intrinsics.checkNotNullParameter(error, "it");
        // For example, after a success of true the flag is true and this error is dropped; after a
        // success of false, or with no success at all, the error reaches the callback.
        if (!reported.element) {
            callback.invoke(error);
        }

        return Unit.INSTANCE;
    }

    /**
     * Only cardId and the callbacks are required; deviceId and endPoint are passed through as
     * given.
     */
    public final void fetchPin(String cardId, String deviceId, String endPoint, final Function1<? super String, Unit> onSuccess, final Function1<? super CardManagerException, Unit> onError) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(onSuccess, "result");
        Intrinsics.checkNotNullParameter(onError, "exception");

        CardManager.Companion.getShared().getPin(cardId, deviceId, endPoint, result-> CardManagerBridge.forwardPin(onSuccess, (String) result), err->CardManagerBridge.forwardPinError(onError, (CardManagerException) err));
    }

    public static final Unit forwardPin(Function1 callback, String pin) {
        // A null PIN is rejected here before the caller's callback sees it, unlike the status
        // path, which forwards null.
        Intrinsics.checkNotNullParameter(pin, "it");
        callback.invoke(pin);
        return Unit.INSTANCE;
    }

    /**
     * Errors reach onError unconditionally, since no state is kept outside initialization.
     */
    public static final Unit forwardPinError(Function1 callback, CardManagerException error) {
        Intrinsics.checkNotNullParameter(error, "it");
        callback.invoke(error);
        return Unit.INSTANCE;
    }

    /**
     * Same argument checks as fetchPin; the status string is forwarded by forwardCardStatus
     * without a null check.
     */
    public final void fetchCardStatus(String cardId, String deviceId, String endPoint, final Function1<? super String, Unit> onSuccess, final Function1<? super CardManagerException, Unit> onError) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(onSuccess, "result");
        Intrinsics.checkNotNullParameter(onError, "exception");

        CardManager.Companion.getShared()
                .getCardStatus(
                        cardId,
                        deviceId,
                        endPoint,
                        result->CardManagerBridge.forwardCardStatus(onSuccess, (String) result),
                        err->CardManagerBridge.forwardStatusError(onError, (CardManagerException) err)
                );
    }

    /**
     * hasBalance is a boxed Boolean handed to getCardInfo unchanged, so null is passed along
     * rather than treated as false.
     */
    public final void fetchCardInfo(String cardId, String deviceId, Boolean hasBalance, String endPoint, final Function1<? super CardInfo, Unit> onSuccess, final Function1<? super CardManagerException, Unit> onError) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(onSuccess, "result");
        Intrinsics.checkNotNullParameter(onError, "exception");
        CardManager cardManager = CardManager.Companion.getShared();
        cardManager
                .getCardInfo(
                        cardId,
                        deviceId,
                        hasBalance,
                        endPoint,
                        (result) -> CardManagerBridge.forwardCardInfo(onSuccess, (CardInfo) result),
                        err -> CardManagerBridge.forwardCardInfoError(onError, (CardManagerException) err)
                        );
    }

    public static final Unit forwardCardInfo(final Function1 callback, CardInfo info) {
        // A null CardInfo fails this check before onSuccess is invoked.
        Intrinsics.checkNotNullParameter(info, "it");
        callback.invoke(info);
        return Unit.INSTANCE;
    }

    public static final Unit forwardCardInfoError(Function1 callback, CardManagerException error) {
        Intrinsics.checkNotNullParameter(error, "it");
        callback.invoke(error);
        return Unit.INSTANCE;
    }

    public static final Unit forwardCardStatus(final Function1 callback, String res) {
        // A null status (none reported) is forwarded as is.
        callback.invoke(res);
        return Unit.INSTANCE;
    }

    public static final Unit forwardStatusError(Function1 callback, CardManagerException error) {
        Intrinsics.checkNotNullParameter(error, "it");
        callback.invoke(error);
        return Unit.INSTANCE;
    }

    /**
     * Success carries no value, so onComplete is a Function0 run without arguments.
     */
    public final void changePin2(String cardId, String pin, String deviceId, String endPoint, Function0<Unit> onComplete, final Function1<? super CardManagerException, Unit> onError) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(pin, "newPin");
        Intrinsics.checkNotNullParameter(onComplete, "result");
        Intrinsics.checkNotNullParameter(onError, "exception");

        // The success lambda takes no argument and runs onComplete through runDone; the error
        // lambda casts its argument to CardManagerException for forwardPinChangeError.
        CardManager.Companion.getShared().changePin(cardId, pin, deviceId, endPoint, () ->  CardManagerBridge.runDone(onComplete), err -> CardManagerBridge.forwardPinChangeError(onError, (CardManagerException) err));



        return ;
    }

    public static final Unit runDone(Function0<Unit> action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit forwardPinChangeError(final Function1 callback, CardManagerException error) {
        Intrinsics.checkNotNullParameter(error, "it");
        callback.invoke(error);
        return Unit.INSTANCE;
    }

    /**
     * state and cardId are required; deviceId, ppdata and endPoint are forwarded unchecked.
     */
    public final void setCardState2(CardState state, String cardId, String deviceId, String ppdata, String endPoint, Function0<Unit> onComplete, final Function1<? super CardManagerException, Unit> onError) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(onComplete, "result");
        Intrinsics.checkNotNullParameter(onError, "exception");




        CardManager.Companion.getShared()
                .setCardState(
                        state,
                        cardId,
                        deviceId,
                        ppdata,
                        endPoint,
                        () -> CardManagerBridge.runAction(onComplete),
                        (result) -> CardManagerBridge.forwardError(onError, (CardManagerException) result)
                );


        return ;
    }

    /**
     * Same behaviour as runDone: the action runs with no arguments and Unit.INSTANCE is returned
     * to the shared manager.
     */
    public static final Unit runAction(Function0<Unit> action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit forwardError(final Function1 callback, CardManagerException error) {
        // A null error fails this check before the caller's callback is invoked.
        Intrinsics.checkNotNullParameter(error, "it");
        callback.invoke(error);
        return Unit.INSTANCE;
    }
}
