// Stand-in for the payment SDK (not to be had): the handler its asynchronous calls complete.
package tshsdk;

public abstract class AsyncHandler {
    public abstract void onComplete(AsyncResult result);
}
