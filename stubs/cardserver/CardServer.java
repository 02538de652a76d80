// Stand-in for the card server that the card manager SDK (channel "cardmgr") talks to, which can't be had
// here. It runs on 127.0.0.1 at a free port and keeps its cards, access tokens and ownership proofs in
// memory: it publishes its RSA key as a JWKS, checks the bearer token and the ownership proof of each call,
// encrypts card details and PINs for the client's public key (RSA-OAEP SHA-512 over an AES key, AES-CBC
// payload), decrypts a new PIN that the client encrypted for its own key, and changes a card's state.
package cardserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public final class CardServer {
    /** A card as the server holds it; the state, PIN and dynamic code change through the calls. */
    public static final class Card {
        public final String id = randomId();
        public final String pan = panWithCheckDigit("5" + digits(14));
        public final String expiryDate = YearMonth.now().plusYears(3).format(DateTimeFormatter.ofPattern("MM/yy"));
        public final String securityCode = digits(3);
        public final String productRef;
        public final String activationCode;
        public volatile String status;
        public volatile String pin = digits(4);

        Card(String productRef, String status, String activationCode) {
            this.productRef = productRef;
            this.status = status;
            this.activationCode = activationCode;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern CARD_PATH = Pattern.compile("/api/v2/cards/([^/]+)(/pin|/actions/(activate|block|unblock))?");
    private static final Pattern OWNERSHIP_PATH = Pattern.compile("/api/v1/cards/([^/]+)/actions/verify-ownership");
    private static final OAEPParameterSpec OAEP =
            new OAEPParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, PSource.PSpecified.DEFAULT);

    private final HttpServer server;
    private final KeyPair keyPair;
    private final String keyId = randomId();
    private final Map<String, Card> cards = new ConcurrentHashMap<>();
    /** Token → ids of the cards its holder owns. */
    private final Map<String, List<String>> tokens = new ConcurrentHashMap<>();
    /** Ownership proof → "token card-id" it was issued for. */
    private final Map<String, String> proofs = new ConcurrentHashMap<>();
    private final String token;

    private CardServer() throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, RANDOM);
        keyPair = generator.generateKeyPair();
        Card active = new Card("meal", "active", null);
        Card inactive = new Card("gift", "inactive", digits(6));
        cards.put(active.id, active);
        cards.put(inactive.id, inactive);
        token = randomId() + randomId();
        tokens.put(token, List.of(active.id, inactive.id));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port with one holder's access token and two cards: one active, one to activate. */
    public static CardServer start() throws IOException, GeneralSecurityException {
        return new CardServer();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String token() {
        return token;
    }

    /** The active card first, then the one waiting for activation. */
    public List<Card> cards() {
        List<Card> list = new ArrayList<>();
        for (String id : tokens.get(token)) {
            list.add(cards.get(id));
        }
        return list;
    }

    /** One line on what the console user needs: the token and each card's id, state and activation code. */
    public String describe() {
        StringBuilder line = new StringBuilder("token " + token + " cards");
        for (Card card : cards()) {
            line.append(' ').append(card.id).append(" (").append(card.status)
                    .append(card.activationCode != null ? ", activation code " + card.activationCode : "").append(')');
        }
        return line.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/.well-known/security-configuration/jwks") && method.equals("GET")) {
                send(exchange, 200, new Gson().toJson(List.of(jwk())));
                return;
            }
            String holder = bearer(exchange);
            Matcher ownership = OWNERSHIP_PATH.matcher(path);
            Matcher cardPath = CARD_PATH.matcher(path);
            if (ownership.matches() && method.equals("GET")) {
                Card card = ownedCard(holder, ownership.group(1));
                String proof = randomId() + randomId();
                proofs.put(proof, holder + " " + card.id);
                JsonObject data = new JsonObject();
                data.addProperty("signed_proof", proof);
                succeed(exchange, data);
            } else if (cardPath.matches()) {
                Card card = ownedCard(holder, cardPath.group(1));
                String proof = exchange.getRequestHeaders().getFirst("x-ownership-proof");
                if (proof == null || !(holder + " " + card.id).equals(proofs.get(proof))) {
                    throw new Refusal(403, "OWNERSHIP_NOT_VERIFIED", "The card's ownership was not verified");
                }
                Map<String, String> query = query(exchange);
                JsonObject body = method.equals("GET") ? new JsonObject() : body(exchange);
                String productRef = query.containsKey("product_ref") ? query.get("product_ref")
                        : body.has("product_ref") ? body.get("product_ref").getAsString() : null;
                if (productRef != null && !productRef.equals(card.productRef)) {
                    throw new Refusal(404, "PRODUCT_NOT_FOUND", "The card has no product " + productRef);
                }
                String action = cardPath.group(3);
                if (cardPath.group(2) == null && method.equals("GET")) {
                    succeed(exchange, details(exchange, card, query));
                } else if ("/pin".equals(cardPath.group(2)) && method.equals("GET")) {
                    JsonObject data = new JsonObject();
                    data.addProperty("encryptedPayload", encryptFor(exchange, securityData("pin", card.pin)));
                    succeed(exchange, data);
                } else if ("/pin".equals(cardPath.group(2)) && method.equals("PUT")) {
                    changePin(card, body);
                    succeed(exchange, null);
                } else if (action != null && method.equals("POST")) {
                    changeState(card, action, body);
                    JsonObject data = new JsonObject();
                    data.addProperty("status", card.status);
                    succeed(exchange, data);
                } else {
                    throw new Refusal(405, "METHOD_NOT_ALLOWED", method + " is not allowed on " + path);
                }
            } else {
                throw new Refusal(404, "NOT_FOUND", "No endpoint " + method + " " + path);
            }
        } catch (Refusal refusal) {
            fail(exchange, refusal.status, refusal.code, refusal.getMessage());
        } catch (Exception e) {
            fail(exchange, 500, "INTERNAL_ERROR", String.valueOf(e));
        }
    }

    private String bearer(HttpExchange exchange) throws Refusal {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String holder = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        if (holder == null || !tokens.containsKey(holder)) {
            throw new Refusal(401, "UNAUTHORIZED", "The access token is missing or not valid");
        }
        return holder;
    }

    private Card ownedCard(String holder, String cardId) throws Refusal {
        if (!tokens.get(holder).contains(cardId)) {
            throw new Refusal(404, "CARD_NOT_FOUND", "No card " + cardId);
        }
        return cards.get(cardId);
    }

    private JsonObject details(HttpExchange exchange, Card card, Map<String, String> query) throws Exception {
        boolean paymentInfo = !"false".equals(query.get("includePaymentInfo"));
        JsonObject payload = new JsonObject();
        payload.addProperty("pan", paymentInfo ? card.pan : "*".repeat(12) + card.pan.substring(12));
        payload.add("security_data", paymentInfo ? securityData("security_code_2", card.securityCode)
                .getAsJsonObject("security_data") : new JsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("expiryDate", card.expiryDate);
        data.addProperty("status", card.status);
        data.addProperty("encryptedPayload", encryptFor(exchange, payload));
        if ("true".equals(query.get("generate_dynamic_security_code"))) {
            JsonObject code = new JsonObject();
            code.addProperty("value", digits(3));
            code.addProperty("expires_at", Instant.now().plus(5, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
            data.add("dynamic_security_code", code);
        }
        return data;
    }

    private synchronized void changeState(Card card, String action, JsonObject body) throws Refusal {
        String from = action.equals("activate") ? "inactive" : action.equals("block") ? "active" : "blocked";
        if (!card.status.equals(from)) {
            throw new Refusal(409, "INVALID_CARD_STATE", "Can't " + action + " a card that is " + card.status);
        }
        if (action.equals("activate") && card.activationCode != null && (!body.has("activation_code")
                || !card.activationCode.equals(body.get("activation_code").getAsString()))) {
            throw new Refusal(400, "INVALID_ACTIVATION_CODE", "The activation code is wrong");
        }
        card.status = action.equals("block") ? "blocked" : "active";
    }

    /** Decrypts {"encrypted_payload": Base64(JSON)} made for this server's key and sets the PIN in it. */
    private void changePin(Card card, JsonObject body) throws Exception {
        if (!body.has("encrypted_payload")) {
            throw new Refusal(400, "INVALID_REQUEST", "encrypted_payload is missing");
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getDecoder()
                .decode(body.get("encrypted_payload").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!fingerprint(keyPair.getPublic()).equals(payload.get("public_key_fingerprint").getAsString())) {
            throw new Refusal(400, "UNKNOWN_KEY", "The payload is not encrypted for this server's key");
        }
        HexFormat hex = HexFormat.of();
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate(), OAEP);
        byte[] key = rsa.doFinal(hex.parseHex(payload.get("encryption_key").getAsString()));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(hex.parseHex(payload.get("iv").getAsString())));
        String json = new String(aes.doFinal(hex.parseHex(payload.get("encrypted_data").getAsString())), StandardCharsets.UTF_8);
        JsonElement pin = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("security_data").get("pin");
        if (pin == null || !pin.getAsString().matches("\\d{4}")) {
            throw new Refusal(400, "INVALID_PIN", "A PIN is four digits");
        }
        card.pin = pin.getAsString();
    }

    /** Base64(JSON{encrypted_data, encryption_key, iv, public_key_fingerprint}) for the key the client sent. */
    private String encryptFor(HttpExchange exchange, JsonObject content) throws Exception {
        String header = exchange.getRequestHeaders().getFirst("X-Recipient-PublicKey");
        PublicKey client;
        try {
            client = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(header)));
        } catch (RuntimeException | GeneralSecurityException e) {
            throw new Refusal(400, "INVALID_PUBLIC_KEY", "X-Recipient-PublicKey is missing or not an RSA key");
        }
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        RANDOM.nextBytes(key);
        RANDOM.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, client, OAEP);
        HexFormat hex = HexFormat.of();
        JsonObject payload = new JsonObject();
        payload.addProperty("encrypted_data", hex.formatHex(aes.doFinal(content.toString().getBytes(StandardCharsets.UTF_8))));
        payload.addProperty("encryption_key", hex.formatHex(rsa.doFinal(key)));
        payload.addProperty("iv", hex.formatHex(iv));
        payload.addProperty("public_key_fingerprint", fingerprint(client));
        return Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, String> jwk() {
        RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
        Map<String, String> jwk = new HashMap<>();
        jwk.put("kty", "RSA");
        jwk.put("use", "enc");
        jwk.put("kid", keyId);
        jwk.put("alg", "RSA-OAEP-512");
        jwk.put("n", base64Url(key.getModulus()));
        jwk.put("e", base64Url(key.getPublicExponent()));
        return jwk;
    }

    private static JsonObject securityData(String name, String value) {
        JsonObject securityData = new JsonObject();
        securityData.addProperty(name, value);
        JsonObject content = new JsonObject();
        content.add("security_data", securityData);
        return content;
    }

    private static String fingerprint(PublicKey key) throws GeneralSecurityException {
        return "SHA-256:" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(key.getEncoded()));
    }

    private static String base64Url(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int skip = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        byte[] unsigned = java.util.Arrays.copyOfRange(bytes, skip, bytes.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(unsigned);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException, Refusal {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "INVALID_REQUEST", "The body is not a JSON object");
        }
    }

    private static void succeed(HttpExchange exchange, JsonElement data) throws IOException {
        send(exchange, 200, envelope("succeeded", new ArrayList<>(), data));
    }

    private static void fail(HttpExchange exchange, int status, String code, String text) throws IOException {
        Map<String, String> message = new HashMap<>();
        message.put("code", code);
        message.put("level", "error");
        message.put("text", text);
        send(exchange, status, envelope("failed", List.of(message), null));
    }

    private static String envelope(String status, List<Map<String, String>> messages, JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.add("messages", new Gson().toJsonTree(messages));
        JsonObject envelope = new JsonObject();
        envelope.add("meta", meta);
        envelope.add("data", data);
        return envelope.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String randomId() {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    /** Appends the Luhn check digit. */
    private static String panWithCheckDigit(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            int digit = body.charAt(body.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return body + (10 - sum % 10) % 10;
    }

    private static final class Refusal extends Exception {
        final int status;
        final String code;

        Refusal(int status, String code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }
}
