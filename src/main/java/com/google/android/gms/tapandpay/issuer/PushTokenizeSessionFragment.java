/*
 * Runs a two-step push-tokenization flow inside a no-title dialog that shows a progress animation.
 * Once its view exists, it fetches the active wallet id, asks the client for a session-creation
 * request and launches it; the returned session id goes to the host's onSessionCreated. The host
 * then calls completePushTokenizeSession, which launches a second request and reports the returned
 * issuer token id. The wallet and session ids are the state shared by both steps, and they are
 * saved across recreation so that a restored fragment does not start another session. The host
 * Activity must implement PushTokenizeSessionCallback, which receives the results and errors.
 */
package com.google.android.gms.tapandpay.issuer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.tapandpay.zzad;
import com.google.android.gms.tapandpay.R;
import com.google.android.gms.tapandpay.TapAndPayClient;

public class PushTokenizeSessionFragment extends DialogFragment {
  /**
   * Set from the creation result or restored from saved state; completion sends it to the client,
   * and a non-null value at view creation stops a new session from starting.
   */
  private String sessionId;
  /**
   * Active wallet id, fetched before the session is requested; it is passed back with the session
   * id and kept in the saved state.
   */
  private String walletId;
  /**
   * The host Activity, bound in onAttach; every result lambda calls it, so results must not arrive
   * before attach.
   */
  private PushTokenizeSessionCallback callback;
  /**
   * Read from the arguments on each view creation and sent to the client to start a session.
   */
  private CreatePushTokenizeSessionRequest createRequest;

  /**
   * Created in onAttach only while still null, so a test can assign its own client before the
   * fragment attaches.
   */
  @VisibleForTesting
  TapAndPayClient tapAndPayClient;

  /**
   * Stores the request under the "request" argument key; onViewCreated throws if that key is
   * absent.
   */
  @RecentlyNonNull
  public static PushTokenizeSessionFragment newInstance(
      @RecentlyNonNull CreatePushTokenizeSessionRequest request) {
    PushTokenizeSessionFragment fragment = new PushTokenizeSessionFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("request", request);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Registered in a field initializer so it exists before the fragment is created, which
   * registerForActivityResult requires. RESULT_OK with data stores and reports the session id;
   * RESULT_OK without data is turned into INTERNAL_ERROR and handled by the error branch below.
   */
  private final ActivityResultLauncher<IntentSenderRequest> createSessionLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartIntentSenderForResult(),
          result -> {
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK) {
              if (result.getData() != null) {
                // Kept in the field so completePushTokenizeSession and onSaveInstanceState can use
                // it later.
                sessionId = result.getData().getStringExtra("extra_tokenization_session_id");
                callback.onSessionCreated(sessionId, walletId);
                return;
              }
              resultCode = CommonStatusCodes.INTERNAL_ERROR;
            }

            // A cancellation is reported with CommonStatusCodes.ERROR, an OK result without data
            // with INTERNAL_ERROR. Any other code is passed through unchanged as the status code.
            if (resultCode == Activity.RESULT_CANCELED) {
              callback.onSessionCreationException(
                  new ApiException(new Status(CommonStatusCodes.ERROR, "Operation cancelled.")));
            } else {
              callback.onSessionCreationException(new ApiException(new Status(
                  resultCode,
                  "Error creating session.")));
            }
          });

  /**
   * Launches a resolution activity to complete the tokenization session and obtain the token id.
   */
  public void completePushTokenizeSession() {
    // Depends on the session id stored by the creation step, so it belongs after onSessionCreated;
    // a failed task is cast to ApiException and reported as a completion error.
    tapAndPayClient
        .zzb(sessionId)
        .addOnSuccessListener(intent -> {
          IntentSenderRequest request =
              new IntentSenderRequest.Builder(intent).build();
          completeSessionLauncher.launch(request);
        })
        .addOnFailureListener(
            e -> callback.onSessionCompletionException((ApiException) e));
  }

  /**
   * Maps results as the creation launcher does: OK with data reports the issuer token id, OK
   * without data becomes INTERNAL_ERROR, a cancel becomes ERROR with "Operation cancelled.", and
   * any other code passes through with "Error completing session."
   */
  private final ActivityResultLauncher<IntentSenderRequest> completeSessionLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartIntentSenderForResult(),
          result -> {
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK) {
              if (result.getData() != null) {
                callback.onSessionCompleted(result.getData().getStringExtra(
                    "extra_issuer_token_id"));
                return;
              }
              resultCode = CommonStatusCodes.INTERNAL_ERROR;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
              callback.onSessionCompletionException(
                  new ApiException(new Status(CommonStatusCodes.ERROR, "Operation cancelled.")));
            } else {
              callback.onSessionCompletionException(new ApiException(new Status(
                  resultCode,
                  "Error completing session.")));
            }
          });

  /**
   * Creation ends in onSessionCreated or onSessionCreationException; completion ends in
   * onSessionCompleted or onSessionCompletionException.
   */
  public interface PushTokenizeSessionCallback {
    void onSessionCreated(@RecentlyNonNull String sessionId, @RecentlyNonNull String walletId);

    void onSessionCreationException(@RecentlyNonNull ApiException e);

    void onSessionCompletionException(@RecentlyNonNull ApiException e);

    void onSessionCompleted(@RecentlyNonNull String tokenReferenceId);
  }

  @Override
  public void onAttach(@RecentlyNonNull Context context) {
    super.onAttach(context);
    if (tapAndPayClient == null) {
      tapAndPayClient = new zzad(context);
    }
    // Fails during attach if the host cannot receive callbacks, before any result lambda could
    // need them.
    if (context instanceof PushTokenizeSessionCallback) {
      callback = (PushTokenizeSessionCallback) context;
    } else {
      throw new ClassCastException(String.valueOf(context)
          + " must implement " + "PushTokenizeSessionCallback");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.TapAndPayTheme);
  }

  @RecentlyNullable
  @Override
  public View onCreateView(
      @RecentlyNonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.tokenization_fragment, container, false);
  }

  @Override
  public void onSaveInstanceState(@RecentlyNonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving both ids lets onViewCreated skip launching a second session after recreation.
    outState.putString("wallet_id", walletId);
    outState.putString("session_id", sessionId);
  }

  @Override
  public void onViewCreated(@RecentlyNonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((Animatable) ((ImageView) view.findViewById(R.id.tp_progress)).getDrawable()).start();
    // Rejects a fragment built without newInstance, which would have no request to send.
    if ((getArguments() == null) || (getArguments().getParcelable("request") == null)) {
      throw new IllegalStateException("Fragment must be initialized through newInstance()");
    }
    createRequest = getArguments().getParcelable("request");
    if (savedInstanceState != null) {
      walletId = savedInstanceState.getString("wallet_id");
      sessionId = savedInstanceState.getString("session_id");
    }
    // Either id being known means the flow already began, so nothing is launched again.
    if ((walletId != null) || (sessionId != null)) {
      return;
    }
    // Fetches the wallet id first, then requests the session; failure in either task is cast to
    // ApiException and reported as a creation error.
    tapAndPayClient.getActiveWalletId()
        .addOnSuccessListener(walletId -> {
          this.walletId = walletId;
          tapAndPayClient.zza(createRequest)
              .addOnSuccessListener(((intent) -> {
                // This opens the tokenization session screen using the intent returned from GMS.
                IntentSenderRequest request =
                    new IntentSenderRequest.Builder(intent).build();
                createSessionLauncher.launch(request);
              }))
              .addOnFailureListener(
                  e -> callback.onSessionCreationException((ApiException) e));
        })
        .addOnFailureListener(
            e -> callback.onSessionCreationException((ApiException) e));
  }
}
