package com.ixdebex.eq.payment_provision;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.protobuf.MessageLite;
import com.ixdebex.eq.myedenred.MainActivity;
import com.ixdebex.eq.payment_provision.models.DataModel;
import io.flutter.console.DartConsole;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet jobs on channel "payment_provision_google_pay", with protobuf bytes as Dart sends them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentProvisionPluginTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = DartConsole.launch();
    }

    @After
    public void stop() {
        DartExecutor.dart = null;
    }

    private String call(String method, MessageLite argument) throws Exception {
        return DartConsole.call(activity, "payment_provision_google_pay", method,
                argument == null ? "{}" : bytes(argument.toByteArray()));
    }

    private static String bytes(byte[] data) {
        return "{\"$bytes\":\"" + Base64.getEncoder().encodeToString(data) + "\"}";
    }

    private static DataModel.DigitizationDetails tokens(String... dPanIds) {
        DataModel.DigitizationDetails.Builder details = DataModel.DigitizationDetails.newBuilder();
        for (String dPanId : dPanIds) {
            details.addItems(DataModel.DigitizationDetail.newBuilder().setDPanId(dPanId));
        }
        return details.build();
    }

    private static DataModel.CardDetail card(String dPanId) {
        return DataModel.CardDetail.newBuilder().setDigitizationDetails(tokens(dPanId)).setPanSuffix("4242").build();
    }

    private String provision(String lastFour) throws Exception {
        return call("provision", DataModel.GooglePayCardInfo.newBuilder()
                .setCardInfo(DataModel.CardInfo.newBuilder().setPanSuffix(lastFour).setCardHolderName("Jane Doe"))
                .setCardDigitizationResponse(DataModel.CardDigitizationResponse.newBuilder().setEncryptedPassData("b3Bj"))
                .setUserProfile(DataModel.UserProfile.newBuilder().setFullName("Jane Doe").setCountryCode("FR"))
                .build());
    }

    @Test
    public void isCompatibleOnAPhoneWithNfcAndPlayServices() throws Exception {
        assertEquals("success true", call("isCompatible", null));
    }

    @Test
    public void provisionAnswersTheWalletsNewToken() throws Exception {
        String reply = provision("4242");
        DataModel.CardDigitizationResult result = DataModel.CardDigitizationResult.parseFrom(
                Base64.getDecoder().decode(reply.replaceAll(".*\"\\$bytes\":\"([^\"]*)\".*", "$1")));
        assertEquals(true, result.getSuccess());
        assertEquals(DataModel.DigitalCardStatus.ACTIVATED, result.getStatus());
        assertEquals("DPAN1", result.getDigitizationDetail().getDPanId());
    }

    @Test
    public void buttonTypeTurnsToAddedOnceTheCardIsInTheWallet() throws Exception {
        assertEquals("success 1", call("buttonType", card("DPAN1")));
        provision("4242");
        assertEquals("success 4", call("buttonType", card("DPAN1")));
    }

    @Test
    public void cardStatusIsActivatedForAProvisionedCard() throws Exception {
        provision("4242");
        assertEquals("success 2", call("cardStatus", card("DPAN1")));
    }

    @Test
    public void isDefaultAndSetDefaultFollowTheWallet() throws Exception {
        provision("4242");
        provision("1881");
        assertEquals("success true", call("isDefault", tokens("DPAN1")));
        assertEquals("success false", call("isDefault", tokens("DPAN2")));
        // Another screen's result, while setDefault waits for the wallet's, leaves the call waiting.
        PaymentProvisionPlugin plugin = (PaymentProvisionPlugin) activity.getFlutterEngine().getPlugins()
                .get(PaymentProvisionPlugin.class);
        new Handler(Looper.getMainLooper()).post(() -> plugin.onActivityResult(1, Activity.RESULT_OK, null));
        assertEquals("success true", call("setDefault", tokens("DPAN2")));
        assertEquals("success true", call("isDefault", tokens("DPAN2")));
        assertEquals("success false", call("isDefault", tokens("DPAN1")));
    }

    @Test
    public void deleteRemovesTheToken() throws Exception {
        provision("4242");
        assertEquals("success true", call("delete", tokens("DPAN1")));
        assertEquals("success 0", call("cardStatus", card("DPAN1")));
    }

    @Test
    public void registerForUpdateTellsDartOfEachWalletChange() throws Exception {
        List<String> toDart = new ArrayList<>();
        DartExecutor.dart = (channel, message, reply) -> toDart.add(channel + " "
                + ((io.flutter.plugin.common.MethodCall) message).method);
        assertEquals("success null", call("registerForUpdate", null));
        provision("4242");
        assertEquals(List.of("payment_provision_google_pay cardUpdate"), toDart);
    }

    @Test
    public void anUnknownTokenIsNotFound() throws Exception {
        assertEquals("error NOT_FOUND Card not found null", call("setDefault", tokens("DPAN9")));
        assertEquals("error NOT_FOUND Card not found null", call("delete", tokens("DPAN9")));
        assertEquals("success false", call("isDefault", tokens("DPAN9")));
    }

    @Test
    public void aCancelledProvisioningAddsNoCard() throws Exception {
        TapAndPay.getClient(activity).cancelNextScreen();
        assertEquals("error CANCELLED  null", provision("4242"));
        assertEquals("success 1", call("buttonType", card("DPAN1")));
    }
}
