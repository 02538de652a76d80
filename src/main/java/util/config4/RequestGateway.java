/*
 * Static entry points that send requests to the objects returned by ConfigHolder.getConfig() and
 * ClientHolder.instance, catching exceptions from those requests and returning
 * ResultFactory.fromException results, or null in fetchText. Synchronous calls check readiness
 * first (AppContext for execute, getDefaultResponse and fetchText, ServiceLocator for executeSync)
 * and return a placeholder result when it is missing. The start and executeInBackground methods
 * create a ResultBox, run the matching synchronous call on a new thread that hands the result,
 * callback and box to ResultDispatch.dispatchResult, and return the box at once. The shared stepA
 * and stepB counters are advanced on each call, and their parity can make a call throw outside its
 * try blocks.
 */
package util.config4;

import util.app.AppContext;
import util.cache.Logger;
import util.crypto.ServiceLocator;
import util.impl.ResultBox;
import util.model.Descriptor;
import util.model.Listener;
import util.response.AsyncResult;
import util.response.Callback2;
import util.response.Response2;
import util.results.ResultDispatch;
import util.results.ResultFactory;
import util.sdk.ClientHolder;
import util.sdk.ConfigHolder;

public abstract class RequestGateway {
    // Call counters mixed on every call; their parity picks the trap branches below.
    public static int stepA;
    public static int stepB;

    static {
        // stepA starts at 0, so stepB ends at 119 once the initial 1 is replaced.
        stepB = 1;
        stepB = (stepA + 119) % 128;
    }

    /**
     * Returns null when the context is not ready, when the response is unsuccessful, or when any
     * exception occurs; the error code and message are read but not kept. With the starting
     * counters, stepA becomes 78 and the sum 157 is odd, so the request path that reads the result
     * runs.
     */
    public static String fetchText(String key) {
        stepA = (stepB + 87) % 128;
        boolean ready = AppContext.getInstance().isReady();
        String text = null;
        if (ready) {
            int sum = stepA + 79;
            stepB = sum % 128;
            try {
                if (sum % 2 != 0) {
                    Response2 response = ConfigHolder.getConfig().requestText(key);
                    if (response.isSuccessful()) {
                        text = (String) response.getResult();
                        stepB = (stepA + 11) % 128;
                    } else {
                        response.getErrorCode();
                        response.getErrorMessage();
                        stepA = (stepB + 87) % 128;
                    }
                } else {
                    // The NullPointerException thrown after this request is caught by the handler
                    // below, so this parity path returns null.
                    ConfigHolder.getConfig().requestText(key).isSuccessful();
                    throw null;
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        stepB = (stepA + 61) % 128;
        return text;
    }

    public static Response2 getDefaultResponse() {
        // Throws NullPointerException outside the try when stepB + 77 is odd; with stepB at 119
        // the sum is 196 and the call proceeds. An unready context yields createProcessResult with
        // an empty array instead of an exception result.
        int sum = stepB + 77;
        stepA = sum % 128;
        if (sum % 2 != 0) {
            AppContext.getInstance().isReady();
            throw null;
        }
        if (!AppContext.getInstance().isReady()) {
            Response2 result = ResultFactory.createProcessResult(new String[0]);
            int next = stepA + 37;
            stepB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return result;
        }
        try {
            return ConfigHolder.getConfig().requestDefault();
        } catch (Exception e) {
            return ResultFactory.fromException(e);
        }
    }

    /**
     * Works like getDefaultResponse but passes listener to process and uses an empty string for
     * the unready placeholder; the opening trap fires when stepA is odd.
     */
    public static Response2 execute(Listener listener) {
        int sum = stepA + 101;
        stepB = sum % 128;
        if (sum % 2 == 0) {
            AppContext.getInstance().isReady();
            throw null;
        }
        if (!AppContext.getInstance().isReady()) {
            stepB = (stepA + 91) % 128;
            Response2 result = ResultFactory.createProcessResult("");
            stepA = (stepB + 105) % 128;
            return result;
        }
        Response2 result;
        try {
            result = ConfigHolder.getConfig().process(listener);
        } catch (Exception e) {
            return ResultFactory.fromException(e);
        }
        stepA = (stepB + 53) % 128;
        return result;
    }

    public static void sendAsync(Listener listener, Callback2 callback2, ResultBox resultBox) {
        stepA = (stepB + 101) % 128;
        // Runs on the thread started by startAsync and uses executeSync, whereas runAsync uses
        // execute, so the two starters differ in their readiness check and in calling submit
        // versus process.
        ResultDispatch.dispatchResult(callback2, resultBox, executeSync(listener));
        stepB = (stepA + 75) % 128;
    }

    public static Response2 executeSync(Listener listener) {
        stepA = (stepB + 117) % 128;

        // The engine is fetched before the availability check, so ConfigHolder.getConfig() runs
        // even when the method returns the null-object placeholder.
        CipherEngine engine = ConfigHolder.getConfig();

        if (!ServiceLocator.getInstance().isAvailable()) {
            int sum = stepB + 25;
            stepA = sum % 128;
            if (sum % 2 != 0) {
                ResultFactory.createObjectResult(null);
                throw null;
            }
            Response2 result = ResultFactory.createObjectResult(null);
            int next = stepA + 77;
            stepB = next % 128;
            if (next % 2 == 0) {
                int trap = 11 / 0;
            }
            return result;
        }

        try {
            Response2 result = engine.submit(listener);

            // Logger.flush runs only after a successful submit; the NullPointerException on an odd
            // stepB + 87 comes after the flush and is caught below, so that path returns a
            // fromException result although submit succeeded.
            if (result.isSuccessful()) {
                int sum = stepB + 87;
                stepA = sum % 128;

                Logger.flush();
                if (sum % 2 != 0) {
                    throw null;
                }
            }

            return result;
        } catch (Exception e) {
            return ResultFactory.fromException(e);
        }
    }

    public static AsyncResult executeInBackground(Listener listener, Callback2 callback2) {
        ResultBox resultBox = new ResultBox();

        // The returned box may not hold a result yet; the worker thread calls execute and passes
        // its result to ResultDispatch.dispatchResult.
        new Thread(() -> runAsync(listener, callback2, resultBox)).start();

        stepB = (stepA + 103) % 128;
        return resultBox;
    }

    public static Descriptor lookup(String name) {
        int sum = stepA + 25;
        stepB = sum % 128;
        // Neither parity trap is caught, so a failing check reaches the caller; this first one
        // fires when stepA + 25 is even, after find has already run once.
        if (sum % 2 == 0) {
            ClientHolder.instance.find(name);
            throw null;
        }

        Descriptor descriptor = ClientHolder.instance.find(name);
        int next = stepB + 19;
        stepA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return descriptor;
    }

    public static void runAsync(Listener listener, Callback2 callback2, ResultBox resultBox) {
        stepB = (stepA + 57) % 128;
        ResultDispatch.dispatchResult(callback2, resultBox, execute(listener));
        // A failure in this closing check surfaces on the worker thread, after dispatchResult has
        // already received the result.
        int next = stepA + 91;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static void runAsyncDefault(Callback2 callback2, ResultBox resultBox) {
        stepB = (stepA + 83) % 128;
        ResultDispatch.dispatchResult(callback2, resultBox, getDefaultResponse());
        stepA = (stepB + 15) % 128;
    }

    public static AsyncResult startAsync(Listener listener, Callback2 callback2) {
        ResultBox resultBox = new ResultBox();

        // The worker thread goes through sendAsync and therefore executeSync with its
        // ServiceLocator check.
        new Thread(() -> sendAsync(listener, callback2, resultBox)).start();

        stepB = (stepA + 109) % 128;
        return resultBox;
    }

    public static AsyncResult startAsyncDefault(Callback2 callback2) {
        ResultBox resultBox = new ResultBox();

        // No listener is involved here; the worker thread obtains its result from
        // getDefaultResponse.
        new Thread(() -> runAsyncDefault(callback2, resultBox)).start();

        stepB = (stepA + 15) % 128;
        return resultBox;
    }
}
