/*
 * Builds and sends a wallet provisioning request on the thread that runs this task, then reports
 * the result through the callback via SecondaryHandler. It first checks that a Context exists and
 * that the device is enrolled. It then applies the current token, collects the stored response,
 * device info, session bytes and an optional name from TraceLogger, and builds the HTTP request.
 * It gates sending on a byte from SessionHolder and on isRetryAllowed. It sends the request and
 * routes the parsed code to either the success path or the error path. Exceptions become
 * ErrorResults, and the byte buffers are released in finally on every path.
 */
package util.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import util.callback.RequestCallback;
import util.core.AppContext;
import util.core.TraceLogger;
import util.decode.DecodeState;
import util.http.HttpRequest;
import util.http.HttpResponse;
import util.http.RequestFactory;
import util.h.xy.status.StatusException;
import util.security.WalletSecurityChecker;
import util.session.SessionHolder;
import util.wallet.ErrorCode;
import util.wallet.PayloadEnvelope;
import util.wallet.ProvisioningRequest;

/**
 * Checks the preconditions, builds the secure wallet request from the stored
 * response, device and session data, sends it and reports the outcome
 * through the {@link RequestCallback}.
 */
public final class SecureWalletTask implements Runnable {

    // Key for the string decryption routine.
    public static char xorKeyE = '\ucdd6';
    /**
     * These four chars are the round keys used by decrypt: E and F update the first half of each
     * pair, and G and H update the second.
     */
    public static char xorKeyF = '\ue16b';
    public static char xorKeyG = '\u1193';
    public static char xorKeyH = '\ufe67';

    public final SecondaryHandler handler;
    public final RequestCallback callback;
    public final ProvisioningRequest request;
    public final PayloadEnvelope payload;

    public SecureWalletTask(final SecondaryHandler handler,
                            final RequestCallback callback,
                            final ProvisioningRequest request,
                            final PayloadEnvelope payload) {
        this.handler = handler;
        this.callback = callback;
        this.request = request;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Declared outside try so the finally block can release them. They are still null if run
        // exits before they are assigned.
        byte[] responseData = null;
        byte[] sessionIdBytes = null;
        try {
            final Context context = AppContext.getInstance().getContext();
            // With no Context, run reports an error and returns before any token or buffer is
            // touched; cleanup still runs with two nulls.
            if (context == null) {
                SecondaryHandler.reportError(this.handler, this.callback,
                        new ErrorResult(ErrorCode.CONTEXT_MISSING_ERROR,
                                decrypt("", TextUtils.indexOf("", "", 0, 0) + 18).intern()));
                return;
            }
            if (!WalletSecurityChecker.isEnrolled(context)) {
                // Enrollment is required before the secure request may be sent.
                SecondaryHandler.reportError(this.handler, this.callback,
                        new ErrorResult(ErrorCode.BLOCKED_SECURE_WALLET_ENROLLMENT_REQUIRED,
                                decrypt("", TextUtils.indexOf("", "", 0, 0) + 36).intern()));
                return;
            }
            SecondaryHandler.applyToken(this.handler, TraceLogger.getToken());
            // The service is cast to SecureResponse; a mismatched type throws ClassCastException,
            // which the last catch reports as INTERNAL_ERROR.
            responseData = ((SecureResponse) ServiceLocator.getInstance()
                    .getService(decrypt("", 20 - Drawable.resolveOpacity(0, 0))
                            .intern()))
                    .getBytes();
            final byte[] hostData = TraceLogger
                    .getDeviceInfo(AppContext.getInstance().getContext()).getBytes();
            sessionIdBytes = TraceLogger.getSessionBytes();
            // The name is empty when getExtraBytes returns null.
            final String appName = TraceLogger.getExtraBytes() != null
                    ? new String(TraceLogger.getExtraBytes(), StandardCharsets.UTF_8) : "";
            final HttpRequest httpRequest = SecondaryHandler.buildRequest(this.handler,
                    SecondaryHandler.getSessionKey(this.handler), this.request,
                    this.payload,
                    new String(responseData, StandardCharsets.UTF_8),
                    new String(hostData, StandardCharsets.UTF_8),
                    new String(sessionIdBytes, StandardCharsets.UTF_8), appName);
            // Only -91 lets the request go out. The request has already been built by this point,
            // but nothing has been sent.
            final byte hostRate = SessionHolder.getInstance().readByte();
            if (hostRate != -91) {
                // Any other state is reported as an error code.
                SecondaryHandler.failWithCode(this.handler, this.callback,
                        hostRate | 0x2100);
                return;
            }
            // When the handler allows a retry, run stops here with code 8540 and does not send.
            if (SecondaryHandler.isRetryAllowed(this.handler)) {
                SecondaryHandler.failWithCode(this.handler, this.callback, 8540);
                return;
            }
            final HttpResponse response = RequestFactory.getInstance().create(httpRequest);
            new String(response.getBody(), StandardCharsets.UTF_8);
            // The result code decides the branch. Only codes accepted by
            // HttpResponse.isSuccessCode reach onResponseSuccess; any other code is reported
            // together with the server's message.
            final String code = ResponseParser.getInstance().extractCode(response);
            if (HttpResponse.isSuccessCode(code)) {
                SecondaryHandler.onResponseSuccess(this.handler, response, this.callback);
            } else {
                final String message = ResponseParser.getInstance().extractMessage(response);
                SecondaryHandler.reportError(this.handler, this.callback,
                        new ErrorResult(code, message));
            }
        } catch (final StatusException e) {
            SecondaryHandler.reportFailure(this.handler, this.callback,
                    TraceLogger.toErrorResult(e));
        } catch (final JSONException e) {
            SecondaryHandler.reportFailure(this.handler, this.callback,
                    new ErrorResult(ErrorCode.SERVER_RESPONSE_JSON_ERROR,
                            e.getMessage()));
        } catch (final Exception e) {
            SecondaryHandler.reportFailure(this.handler, this.callback,
                    new ErrorResult(ErrorCode.INTERNAL_ERROR, e.getMessage()));
        } finally {
            // Runs after success, after each early return and after each caught exception, so
            // cleanup must accept null buffers.
            cleanup(responseData, sessionIdBytes);
        }
    }

    /**
     * Decrypts the chars two at a time, so the input length must be even. The output is cut to
     * outputLength chars.
     */
    public static String decrypt(String s, final int outputLength) {
        if (s != null) s = new String(s.toCharArray());
        // This lock is shared with SuccessCallbackTask.decrypt, which also uses
        // DecodeState.cursor, so calls from the two classes never run at the same time.
        synchronized (DecodeState.lock) {
            final char[] chars = s.toCharArray();
            final char[] result = new char[chars.length];
            DecodeState.cursor = 0;
            final char[] block = new char[2];
            while (DecodeState.cursor < chars.length) {
                block[0] = chars[DecodeState.cursor];
                block[1] = chars[DecodeState.cursor + 1];
                // sum starts at 58224 and drops by 40503 per round across 16 rounds. sum is an
                // int, but each update is cast to char, so only its low 16 bits matter.
                int sum = 58224;
                final int delta = 40503;
                for (int round = 0; round < 16; round++) {
                    // The second half is updated before the first, using the first half's current
                    // value. The rounds depend on that order.
                    block[1] -= (char) (((block[0] << 4) + xorKeyG) ^
                            (block[0] + sum) ^ ((block[0] >>> 5) + xorKeyH));
                    block[0] -= (char) (((block[1] << 4) + xorKeyE) ^
                            (block[1] + sum) ^ ((block[1] >>> 5) + xorKeyF));
                    sum -= delta;
                }
                result[DecodeState.cursor] = block[0];
                result[DecodeState.cursor + 1] = block[1];
                DecodeState.cursor += 2;
            }
            String decoded = new String(result, 0, outputLength);
            return decoded;
        }
    }

    /**
     * Passes both buffers to TraceLogger.release, whether or not they were filled.
     */
    private void cleanup(final byte[] responseBytes, final byte[] sessionBytes) {
        // Releases the buffers on every exit path.
        TraceLogger.release(responseBytes, sessionBytes);
    }
}
