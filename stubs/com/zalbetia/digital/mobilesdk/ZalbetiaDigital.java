// Stand-in for the feedback SDK's facade (the SDK is not served and its backend is not rebuilt): it keeps the
// SDK's state and calls the installed listeners when a form is shown, submitted, dismissed or closed.
package com.zalbetia.digital.mobilesdk;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public final class ZalbetiaDigital {
    private static final String TAG = "ZalbetiaDigital";

    private static Application application;
    private static Activity activity;
    private static MDSdkFrameworkType framework = MDSdkFrameworkType.Native;
    private static String token;
    private static String userId;
    private static boolean stopped;
    private static boolean interceptEnabled = true;
    private static boolean debugForm;
    private static MDLogLevel logLevel = MDLogLevel.OFF;
    private static MDAppearanceMode appearance = MDAppearanceMode.SYSTEM;
    private static String localePath;
    private static MDCallback pendingLocale;
    private static final Map<String, Object> customParameters = new LinkedHashMap<>();
    private static MDFormListener formListener;
    private static MDFeedbackListener feedbackListener;
    private static MDInterceptListener interceptListener;
    private static MDCustomInterceptListener customInterceptListener;
    private static MDTouchEventListener touchEventListener;
    /** The engagement (form) on screen, null when none is. */
    private static String shownForm;
    private static FormTriggerType shownTrigger;

    private ZalbetiaDigital() {
    }

    public static void setActivity(Activity activity) {
        ZalbetiaDigital.activity = activity;
    }

    public static void setSdkFramework(MDSdkFrameworkType framework) {
        ZalbetiaDigital.framework = framework;
    }

    /** Starts the SDK with the app's token; a custom locale set before applies now. */
    public static void init(Application application, String token, MDResultCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            callback.onError(new MDExternalError(MDExternalError.ExternalError.INVALID_TOKEN));
            return;
        }
        ZalbetiaDigital.application = application;
        ZalbetiaDigital.token = token;
        log(MDLogLevel.INFO, "Initialised for " + framework);
        callback.onSuccess();
        if (pendingLocale != null) {
            MDCallback locale = pendingLocale;
            pendingLocale = null;
            locale.onSuccess("Custom locale applied");
        }
    }

    public static void setUserId(String userId) {
        ZalbetiaDigital.userId = userId;
    }

    /** Stops the SDK, closing any form shown; with clearData it forgets the user and the parameters. */
    public static void stopSDK(boolean clearData) {
        closeShownForm();
        stopped = true;
        if (clearData) {
            userId = null;
            customParameters.clear();
        }
    }

    public static void revertStopSDK() {
        stopped = false;
    }

    public static void setLogLevel(MDLogLevel logLevel) {
        ZalbetiaDigital.logLevel = logLevel;
    }

    public static void setDebugForm(boolean debugForm) {
        ZalbetiaDigital.debugForm = debugForm;
    }

    public static void setCustomAppearance(MDAppearanceMode appearance) {
        ZalbetiaDigital.appearance = appearance;
    }

    /**
     * Sets the forms' locale file (null: the device's). Before init the path is kept and the call first
     * answers a "PreInit" success, then a second success once init applies it.
     */
    public static void updateCustomLocale(String path, MDCallback callback) {
        if (path != null && !new File(path).isFile()) {
            callback.onError(new MDExternalError(MDExternalError.ExternalError.LOCALE_FILE_NOT_FOUND));
            return;
        }
        localePath = path;
        if (token == null) {
            pendingLocale = callback;
            callback.onSuccess("PreInit: custom locale kept until init");
        } else {
            callback.onSuccess("Custom locale applied");
        }
    }

    public static void showForm(String formId, MDResultCallback callback) {
        show(formId, FormTriggerType.code, callback);
    }

    /** Shows the form that a notification names. */
    public static void handleNotification(String formId, MDResultCallback callback) {
        show(formId, FormTriggerType.notification, callback);
    }

    /** Closes the form shown, if any. */
    public static void closeEngagement(MDResultCallback callback) {
        MDExternalError error = stateError();
        if (error != null) {
            callback.onError(error);
            return;
        }
        closeShownForm();
        callback.onSuccess();
    }

    /** The user's action on the app's own intercept: reported to the intercept listener; accepted shows the form. */
    public static void customInterceptTrigger(String engagementId, MDInterceptActionType action,
            Function1<? super MDExternalError, Unit> callback) {
        MDExternalError error = stateError();
        if (error == null && action == null) {
            error = new MDExternalError(MDExternalError.ExternalError.INVALID_ACTION_TYPE);
        } else if (error == null && !interceptEnabled) {
            error = new MDExternalError(MDExternalError.ExternalError.INTERCEPT_DISABLED);
        }
        if (error != null) {
            callback.invoke(error);
            return;
        }
        MDInterceptListenerData data = new MDInterceptListenerData(System.currentTimeMillis(), engagementId,
                MDEngagementType.form);
        if (interceptListener != null) {
            switch (action) {
                case DISPLAYED: interceptListener.onInterceptDisplayed(data); break;
                case ACCEPTED: interceptListener.onInterceptAccepted(data); break;
                case DECLINED: interceptListener.onInterceptDeclined(data); break;
                default: interceptListener.onInterceptDeferred(data); break;
            }
        }
        if (action != MDInterceptActionType.ACCEPTED) {
            callback.invoke(null);
            return;
        }
        show(engagementId, FormTriggerType.customIntercept, new MDResultCallback() {
            @Override
            public void onSuccess() {
                callback.invoke(null);
            }

            @Override
            public void onError(MDExternalError error) {
                callback.invoke(error);
            }
        });
    }

    public static void enableIntercept() {
        interceptEnabled = true;
    }

    public static void disableIntercept() {
        interceptEnabled = false;
    }

    public static void setCustomParameter(String name, Object value) {
        customParameters.put(name, value);
    }

    public static void setCustomParameters(HashMap<String, Object> parameters) {
        customParameters.putAll(parameters);
    }

    public static void setTouchEventListener(MDTouchEventListener listener) {
        touchEventListener = listener;
    }

    public static void setFeedbackListener(MDFeedbackListener listener) {
        feedbackListener = listener;
    }

    public static void setFormListener(MDFormListener listener) {
        formListener = listener;
    }

    public static void setInterceptListener(MDInterceptListener listener) {
        interceptListener = listener;
    }

    public static void setCustomInterceptListener(MDCustomInterceptListener listener) {
        customInterceptListener = listener;
    }

    /**
     * The user submits the form shown (the form screen's stand-in; the console's "form submit" line): the
     * feedback, with the user id and the custom parameters, goes to the listeners, then the form closes.
     * False when no form is shown.
     */
    public static boolean submitShownForm(Map<String, Object> answers) throws Exception {
        if (shownForm == null) {
            return false;
        }
        MDFormListenerData data = formData();
        if (formListener != null) {
            formListener.onFormSubmitted(data);
        }
        JSONObject payload = new JSONObject().put("formId", shownForm).put("answers", new JSONObject(answers))
                .put("userId", userId == null ? JSONObject.NULL : userId)
                .put("customParameters", new JSONObject(customParameters));
        if (feedbackListener != null) {
            feedbackListener.onFeedbackSubmitted(new MDFeedbackListenerData(data.getTimestamp(), shownForm,
                    UUID.randomUUID().toString(), payload.toString()));
        }
        if (formListener != null) {
            formListener.onFormThankYouPrompt(data);
        }
        closeShownForm();
        return true;
    }

    /** The user dismisses the form shown without submitting it (the console's "form dismiss" line). */
    public static boolean dismissShownForm() {
        if (shownForm == null) {
            return false;
        }
        if (formListener != null) {
            formListener.onFormDismissed(formData());
        }
        closeShownForm();
        return true;
    }

    private static void show(String formId, FormTriggerType trigger, MDResultCallback callback) {
        MDExternalError error = stateError();
        if (error == null && (formId == null || formId.trim().isEmpty())) {
            error = new MDExternalError(MDExternalError.ExternalError.FORM_INVALID_ID);
        } else if (error == null && shownForm != null) {
            error = new MDExternalError(MDExternalError.ExternalError.FORM_ALREADY_SHOWN);
        }
        if (error != null) {
            log(MDLogLevel.ERROR, error.getMessage());
            callback.onError(error);
            return;
        }
        shownForm = formId;
        shownTrigger = trigger;
        if (formListener != null) {
            if (trigger == FormTriggerType.code) {
                formListener.onCodeFormReady(formData());
            }
            formListener.onFormDisplayed(formData());
        }
        callback.onSuccess();
    }

    private static void closeShownForm() {
        if (shownForm != null) {
            MDFormListenerData data = formData();
            shownForm = null;
            if (formListener != null) {
                formListener.onFormClosed(data);
            }
        }
    }

    private static MDExternalError stateError() {
        if (token == null) {
            return new MDExternalError(MDExternalError.ExternalError.SDK_NOT_INITIALIZED);
        }
        return stopped ? new MDExternalError(MDExternalError.ExternalError.SDK_STOPPED) : null;
    }

    private static MDFormListenerData formData() {
        MDAppearanceMode display = appearance;
        if (display == MDAppearanceMode.SYSTEM) {
            int night = (activity != null ? activity : application).getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            display = night == Configuration.UI_MODE_NIGHT_YES ? MDAppearanceMode.DARK : MDAppearanceMode.LIGHT;
        }
        return new MDFormListenerData(System.currentTimeMillis(), shownForm, shownTrigger, null, false, localePath,
                localePath != null ? new File(localePath).getName() : Locale.getDefault().toLanguageTag(),
                appearance, display);
    }

    private static void log(MDLogLevel level, String message) {
        if (logLevel != MDLogLevel.OFF && level.ordinal() <= logLevel.ordinal()) {
            Log.println(level == MDLogLevel.ERROR ? Log.ERROR : Log.INFO, TAG, message);
        }
    }
}
