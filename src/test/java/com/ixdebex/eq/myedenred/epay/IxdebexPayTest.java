package com.ixdebex.eq.myedenred.epay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;
import com.ixdebex.eq.myedenred.MainActivity;
import com.ixdebex.eq.myedenred.R;
import com.ixdebex.eq.myedenred.epay.utils.SafeStorage;
import com.ixdebex.eq.myedenred.epay.views.IxdebexPayPaymentActivity;
import io.flutter.console.DartConsole;
import io.flutter.console.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import tshsdk.Backend;

/** The in-app card payment's jobs, called on their channel and driven through their screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public class IxdebexPayTest {
    private static final String EPAY = "com.ixdebex.eq.myedenred/epay";
    private static final String MODEL = "com.ixdebex.eq.myedenred.epay.model.FlutterChannelModel$";
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = DartConsole.launch();
        DartConsole.late.clear();
        // A phone with no screen lock and no fingerprint yet: digitization starts by having one set.
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(false);
    }

    private String call(String method, String message, String fields) throws Exception {
        return DartConsole.call(activity, EPAY, method,
                message == null ? null : "{\"$proto\":\"" + MODEL + message + "\"" + fields + "}");
    }

    private String card(String method, String cardId) throws Exception {
        return call(method, "CardRequest", ",\"cardId\":\"" + cardId + "\"");
    }

    private void tap(String id) {
        assertTrue(id, Screens.tap(activity, id));
    }

    private String text(int id) {
        return ((TextView) Screens.top(activity).findViewById(id)).getText().toString();
    }

    /** Starts digitizing the card of the pass, with Dart's answer, up to the terms and conditions. */
    private void digitizeUpToTheTerms(Backend.Pass pass, String authenticationData) throws Exception {
        DartConsole.answers.put(EPAY + " requestDigitizationData", proto("DigitizationDataResponse",
                "{\"authenticationData\":\"" + authenticationData + "\",\"encryptedPassData\":\"" + pass.encryptedPassData + "\"}"));
        assertEquals("pending", call("digitizeCard", "DigitizeCardRequest",
                ",\"locale\":\"en\",\"cardInfo\":{\"cardHolderName\":\"Ada L\",\"cardColor\":\"#1E4C9A\"}"));
        tap("ixdebex_pay_digitization_set_locking_method_btn_phone_settings");
        tap("ixdebex_pay_digitization_locking_method_has_been_set_btn_continue");
        tap("ixdebex_pay_digitization_set_as_default_btn_do_it");
        tap("ixdebex_pay_digitization_has_been_set_as_default_btn_continue");
        tap("ixdebex_pay_digitization_welcome_continue_button");
    }

    private static Object proto(String message, String json) throws Exception {
        com.google.protobuf.Message.Builder builder = (com.google.protobuf.Message.Builder)
                Class.forName(MODEL + message).getMethod("newBuilder").invoke(null);
        com.google.protobuf.util.JsonFormat.parser().merge(json, builder);
        return builder.build().toByteArray();
    }

    /** Digitizes a new card through its screens; answers its id on the phone. */
    private String digitize() throws Exception {
        Backend.Pass pass = Backend.issuePass();
        digitizeUpToTheTerms(pass, pass.authenticationData);
        tap("accept_btn");
        assertEquals(activity.getString(R.string.ixdebex_pay_digitization_process_added),
                text(R.id.ixdebex_pay_digitization_process_text_description));
        tap("close_btn");
        assertEquals("success true", DartConsole.late.poll());
        assertEquals("success null", call("cardId", "GetCardIdRequest",
                ",\"panSuffix\":\"" + pass.panSuffix + "\",\"dpanIds\":[\"DC-other\"]"));
        String reply = call("cardId", "GetCardIdRequest",
                ",\"panSuffix\":\"" + pass.panSuffix + "\",\"dpanIds\":[\"" + pass.digitalCardId + "\"]");
        assertTrue(reply, reply.matches("success \"[0-9a-f]{16}\""));
        return reply.substring(9, reply.length() - 1);
    }

    @Test
    public void aDigitizedCardIsListedActiveAndCompatible() throws Exception {
        assertEquals("success true", call("deviceCompatible", null, null));
        String cardId = digitize();
        assertEquals("success true", call("hasDigitizedCards", null, null));
        assertEquals("success 0", card("cardStatus", cardId));
    }

    @Test
    public void theDefaultCardIsSetReadAndUnset() throws Exception {
        String cardId = digitize();
        assertEquals("success true", card("setDefaultCard", cardId));
        assertEquals("success true", card("isDefaultCard", cardId));
        assertEquals("success true", call("unsetDefaultCard", null, null));
        assertEquals("success false", card("isDefaultCard", cardId));
        assertEquals("success false", call("unsetDefaultCard", null, null));
    }

    @Test
    public void updatedCardInfoIsKeptForTheCard() throws Exception {
        String cardId = digitize();
        assertEquals("success true", call("updateCardInfo", "UpdateCardInfoRequest",
                ",\"cardId\":\"" + cardId + "\",\"cardInfo\":{\"cardHolderName\":\"Ada Lovelace\",\"productName\":\"Gift\"}"));
        assertEquals("Ada Lovelace", new SafeStorage(activity).getCardInfo(cardId).getCardHolderName());
    }

    @Test
    public void payGoesThroughTheNfcSettingsToTheReceipt() throws Exception {
        String cardId = digitize();
        assertEquals("pending", card("pay", cardId));
        tap("ixdebex_pay_nfc_settings_deactivated_btn_settings");
        tap("ixdebex_pay_nfc_settings_activated_btn_continue");
        assertEquals("success true", DartConsole.late.poll());
        assertTrue(Screens.reader(activity, 7, "EUR", false).matches("9000 [0-9A-F]{16}9000"));
        assertEquals("7.0 EUR", text(R.id.ixdebex_pay_receipt_amount_text));
        assertEquals("6985 6985", Screens.reader(activity, 3.1, "EUR", false));
        // Recreated (as on a rotation), the payment screen shows the receipt again.
        Activity again = Robolectric.buildActivity(IxdebexPayPaymentActivity.class, Screens.top(activity).getIntent()).setup().get();
        assertEquals("7.0 EUR", ((TextView) again.findViewById(R.id.ixdebex_pay_receipt_amount_text)).getText().toString());
    }

    @Test
    public void anInterruptedPaymentShowsTheFailureAndTheNextTapPays() throws Exception {
        String cardId = digitize();
        assertEquals("pending", card("pay", cardId));
        tap("ixdebex_pay_nfc_settings_deactivated_btn_settings");
        tap("ixdebex_pay_nfc_settings_activated_btn_continue");
        assertEquals("9000", Screens.reader(activity, 3.2, "EUR", true));
        assertEquals("The connection to the reader was lost", text(R.id.ixdebex_pay_payment_failure_description_text));
        Screens.reader(activity, 3.2, "EUR", false);
        assertEquals("3.2 EUR", text(R.id.ixdebex_pay_receipt_amount_text));
        tap("close_btn");
        assertEquals("6985", Screens.reader(activity, 1, "EUR", false).substring(0, 4));
    }

    @Test
    public void deleteCardRetiresItThroughItsScreens() throws Exception {
        String cardId = digitize();
        assertEquals("pending", card("deleteCard", cardId));
        tap("ixdebex_pay_card_deletion_confirm_btn");
        assertEquals(activity.getString(R.string.ixdebex_pay_deleting_card_all_done),
                text(R.id.ixdebex_pay_digitization_card_deletion_done_title));
        tap("close_btn");
        assertEquals("success true", DartConsole.late.poll());
        assertEquals("success 2", card("cardStatus", cardId));
    }

    @Test
    public void anUnknownCardIsAnError() throws Exception {
        assertTrue(card("cardStatus", "nope").startsWith("error DCMError No digitized card nope"));
        assertTrue(card("isDefaultCard", "nope").startsWith("error UnknownError No digitized card nope"));
        assertEquals("success false", card("setDefaultCard", "nope"));
        assertEquals("pending", card("deleteCard", "nope"));
        tap("ixdebex_pay_card_deletion_confirm_btn");
        tap("close_btn");
        assertEquals("success false", DartConsole.late.poll());
    }

    @Test
    public void aRefusedDigitizationShowsTheErrorAndAnswersFalse() throws Exception {
        digitizeUpToTheTerms(Backend.issuePass(), "wrong");
        assertEquals(activity.getString(R.string.ixdebex_pay_digitization_process_error),
                text(R.id.ixdebex_pay_digitization_process_text_description));
        assertEquals(View.VISIBLE, Screens.top(activity).findViewById(R.id.ixdebex_pay_digitization_process_retry_btn)
                .getVisibility());
        tap("close_btn");
        assertEquals("success false", DartConsole.late.poll());
    }
}
