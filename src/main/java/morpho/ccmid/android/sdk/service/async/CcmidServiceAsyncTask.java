/*
 * Runs a subclass's computeResult on a background thread through AsyncTask and reports the outcome
 * to a CCMIDUIActions callback on the UI thread. doInBackground wraps either the value or the
 * exception in an AsyncTaskResult, and onPostExecute forwards it to onError or onSuccess;
 * onPreExecute and onCancelled forward directly to the matching callbacks.
 */
package morpho.ccmid.android.sdk.service.async;

import android.os.AsyncTask;

import morpho.ccmid.api.error.exceptions.CcmidException;

public abstract class CcmidServiceAsyncTask<ResultType> extends AsyncTask<Void, Void, CcmidServiceAsyncTask.AsyncTaskResult<ResultType>>
{
    public final CCMIDUIActions uiActions;

    public CcmidServiceAsyncTask(final CCMIDUIActions uiActions)
    {
        this.uiActions = uiActions;
    }

    @Override
    public AsyncTaskResult<ResultType> doInBackground(final Void... params)
    {
        final CcmidServiceAsyncTask.AsyncTaskResult<ResultType> r = new CcmidServiceAsyncTask.AsyncTaskResult<ResultType>();

        // Any exception other than CcmidException is wrapped with its cause kept, so the callback
        // only ever receives a CcmidException and nothing is thrown out of the worker thread.
        try
        {
            r.result = computeResult();
        }
        catch (final CcmidException e)
        {
            r.exception = e;
        }
        catch (final Exception e)
        {
            r.exception = new CcmidException("Uncaught Exception", e);
        }

        return r;
    }

    @Override
    public void onPostExecute(final AsyncTaskResult<ResultType> result)
    {
        if (result == null)
        {
            throw new IllegalArgumentException("Result may not be null");
        }

        // An exception takes precedence; otherwise onSuccess receives the computed result, which
        // may itself be null.
        if (result.exception != null)
        {
            uiActions.onError(result.exception);
        }
        else
        {
            uiActions.onSuccess(result.result);
        }
    }

    @Override
    public void onCancelled()
    {
        uiActions.onCancelled();
    }

    @Override
    public void onPreExecute()
    {
        uiActions.onPreExecute();
    }

    /**
     * Same as {@link #doInBackground} but needed because uncaught Exceptions might crash the app; CcmidException is the recommended Type.
     * 
     * @return the result passed to {@link CCMIDUIActions#onSuccess}
     */
    public abstract ResultType computeResult() throws CcmidException;

    public static class AsyncTaskResult<T>
    {
        public T result;

        public CcmidException exception;
    }
}
