package morpho.ccmid.android.sdk.service.async;

import morpho.ccmid.api.error.exceptions.CcmidException;

/** What the app does around an SDK call that runs in the background: before, on success, on error, if cancelled. */
public interface CCMIDUIActions<T> {

    void onPreExecute();

    void onSuccess(T result);

    void onError(CcmidException exception);

    void onCancelled();
}
