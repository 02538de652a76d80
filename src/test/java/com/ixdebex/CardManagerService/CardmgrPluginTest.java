package com.ixdebex.CardManagerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cardserver.CardServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixdebex.ForwardingProxy;
import com.ixdebex.eq.myedenred.MainActivity;
import com.sun.net.httpserver.HttpServer;
import io.flutter.console.DartConsole;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The card jobs on channel "cardmgr", called as Dart calls them, against the card server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardmgrPluginTest {
    private CardServer server;
    private CardServer.Card card;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = CardServer.start();
        card = server.cards().get(0);
        activity = DartConsole.launch();
        assertEquals("success true", initialize(server.url(), server.token()));
    }

    @After
    public void stop() {
        server.stop();
    }

    private String initialize(String url, String token) throws Exception {
        return call("initialize", "{\"cardUrl\":\"" + url + "\",\"cardServicesUrl\":\"" + url
                + "\",\"accessToken\":\"" + token + "\"}");
    }

    private String call(String method, String arguments) throws Exception {
        return DartConsole.call(activity, "cardmgr", method, arguments);
    }

    private String card(String id, String more) {
        return "{\"cardId\":\"" + id + "\"" + more + "}";
    }

    @Test
    public void initializeReportsAKeySetThatCannotBeFetched() throws Exception {
        server.stop();
        String reply = initialize(server.url(), server.token());
        assertTrue(reply, reply.startsWith("error ") && reply.endsWith(" \"getServerPublicKey()\""));
    }

    @Test
    public void getCardStatusAnswersTheServersState() throws Exception {
        assertEquals("success \"active\"", call("getCardStatus", card(card.id, "")));
        card.status = null;
        assertEquals("success null", call("getCardStatus", card(card.id, "")));
        assertEquals("error PRODUCT_NOT_FOUND The card has no product other \"fun getCardInfo()\"",
                call("getCardStatus", card(card.id, ",\"productRef\":\"other\"")));
    }

    @Test
    public void getCardInfoDecryptsTheDetailsAndAsksForADynamicCode() throws Exception {
        String details = "{\"pan\":\"" + card.pan + "\",\"expiryDate\":\"" + card.expiryDate.replace("/", "\\/")
                + "\",\"securityCode\":\"" + card.securityCode + "\",\"dynamicSecurityCode\":";
        assertEquals("success " + details + "{\"value\":null,\"expiresAt\":null}}",
                call("getCardInfo", card(card.id, ",\"productRef\":\"" + card.productRef + "\"")));
        String reply = call("getCardInfo", card(card.id, ",\"dynamicCVC\":true"));
        assertTrue(reply, reply.matches("success " + java.util.regex.Pattern.quote(details)
                + "\\{\"value\":\"\\d{3}\",\"expiresAt\":\"[-0-9T:]+Z\"}}"));
    }

    @Test
    public void getPinDecryptsThePin() throws Exception {
        assertEquals("success \"" + card.pin + "\"", call("getPin", card(card.id, "")));
    }

    @Test
    public void changePinSetsThePinThatGetPinThenAnswers() throws Exception {
        String pin = card.pin.equals("2468") ? "1357" : "2468";
        assertEquals("success true", call("changePin", card(card.id, ",\"newPin\":\"" + pin + "\"")));
        assertEquals(pin, card.pin);
        assertEquals("success \"" + pin + "\"", call("getPin", card(card.id, "")));
    }

    @Test
    public void changePinAnswersAnErrorWhenTheServerKeyHasNoModulus() throws Exception {
        // Passes all on to the server, but the key set's keys lose their modulus.
        HttpServer proxy = ForwardingProxy.start(server.url(), (path, answer) -> {
            if (!path.endsWith("/jwks")) {
                return answer;
            }
            JsonElement keys = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8));
            keys.getAsJsonArray().forEach(key -> key.getAsJsonObject().remove("n"));
            return keys.toString().getBytes(StandardCharsets.UTF_8);
        });
        String pin = card.pin;
        assertEquals("success true", initialize("http://127.0.0.1:" + proxy.getAddress().getPort(), server.token()));
        String reply = call("changePin", card(card.id, ",\"newPin\":\"" + (pin.equals("2468") ? "1357" : "2468") + "\""));
        proxy.stop(0);
        assertTrue(reply, reply.startsWith("error ") && reply.endsWith(" \"SecurityManager\""));
        assertEquals(pin, card.pin);
    }

    @Test
    public void setCardStateBlocksUnblocksAndActivatesWithTheCode() throws Exception {
        assertEquals("success true", call("setCardState", card(card.id, ",\"state\":\"Blocked\"")));
        assertEquals("success \"blocked\"", call("getCardStatus", card(card.id, "")));
        assertEquals("success true", call("setCardState", card(card.id, ",\"state\":\"Unblocked\"")));
        assertEquals("success \"active\"", call("getCardStatus", card(card.id, "")));
        CardServer.Card inactive = server.cards().get(1);
        assertEquals("error INVALID_ACTIVATION_CODE The activation code is wrong \"fun activate()\"",
                call("setCardState", card(inactive.id, ",\"state\":\"Activated\",\"activationCode\":\"x\"")));
        String reply = call("setCardState", card(inactive.id,
                ",\"state\":\"blocked\",\"activationCode\":\"" + inactive.activationCode + "\""));
        assertTrue(reply, reply.startsWith("error error Unknown card state: blocked") && inactive.status.equals("inactive"));
        assertEquals("success true", call("setCardState",
                card(inactive.id, ",\"state\":\"Activated\",\"activationCode\":\"" + inactive.activationCode + "\"")));
        assertEquals("active", inactive.status);
    }

    @Test
    public void anUnknownCardGetsTheServersError() throws Exception {
        assertEquals("error CARD_NOT_FOUND No card none \"getVerifyCardOwnerShip()\"",
                call("getCardInfo", card("none", "")));
    }

    @Test
    public void aRefusedTokenGetsTheServersError() throws Exception {
        assertEquals("success true", initialize(server.url(), "not-issued"));
        assertEquals("error UNAUTHORIZED The access token is missing or not valid \"getVerifyCardOwnerShip()\"",
                call("getPin", card(card.id, "")));
    }
}
