// Stand-in for the sign-in server that the sign-in SDK (channel "authenticationsdk") talks to, which can't be
// had here. It runs on 127.0.0.1 at a free port with one client and one user, and keeps app instances,
// sessions, codes and tokens in memory: it publishes its EC key (key agreement) and RSA key (id tokens) as a
// JWKS, checks the ES256 JWT of each POST against the instance's registered key, runs each session's steps in
// order with step data encrypted both ways (ECDH P-256, SHA-256, AES-GCM), checks the PKCE verifier, and
// issues, refreshes and revokes the tokens it signs.
package signinserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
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
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SignInServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Base64.Encoder URL = Base64.getUrlEncoder().withoutPadding();
    private static final int EXPIRES_IN = 3600;

    /** An app instance: the client it registered for and its public key, under the key's id. */
    private record Instance(String clientId, ECPublicKey key) {}

    /** A session's progress: the steps it may take next and what the user has proven so far. */
    private static final class Session {
        final String id = randomId();
        final Instance instance;
        final String redirectUri;
        final String codeChallenge;
        final List<String> scopes;
        /** Where the session is completed to; the token request must name it again. */
        String completedTo;
        final Set<String> done = new LinkedHashSet<>();
        List<String[]> next = new ArrayList<>();
        String challenge;
        boolean firstFactor;
        boolean completed;

        Session(Instance instance, String redirectUri, String codeChallenge, List<String> scopes) {
            this.instance = instance;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
            this.scopes = scopes;
        }
    }

    /** What a token was issued for. */
    private record Grant(String clientId, List<String> scopes, Set<String> steps) {}

    /** The one client; its id and tenant stay the same from run to run, as a client's configuration does. */
    public final String clientId = "app";
    public final String tenant = "default";
    public final String clientSecret = randomId();
    public final String username = "user" + digits(4);
    public final String email = username + "@example.com";
    public final String phone = "+336" + digits(8);
    public final String phoneCode = digits(6);
    public final String emailCode = digits(6);

    private final HttpServer server;
    private final KeyPair ecKeys;
    private final KeyPair rsaKeys;
    private final String ecKeyId = randomId();
    private final String rsaKeyId = randomId();
    private final Map<String, Instance> instances = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Session> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> deviceTokens = ConcurrentHashMap.newKeySet();

    private SignInServer() throws IOException, GeneralSecurityException {
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
        ec.initialize(new ECGenParameterSpec("secp256r1"));
        ecKeys = ec.generateKeyPair();
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048, RANDOM);
        rsaKeys = rsa.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port with one client and one user. */
    public static SignInServer start() throws IOException, GeneralSecurityException {
        return new SignInServer();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that initialize takes (the SDK appends its paths to it). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What a console user needs to sign in. */
    public String describe() {
        return "client " + clientId + " tenant " + tenant + " secret " + clientSecret + " user " + username + " "
                + email + " " + phone + " codes phone " + phoneCode + " email " + emailCode;
    }

    /** Tokens as a completed sign-in gets them, for a caller that needs them without the steps. */
    public Map<String, String> issueTokens() throws GeneralSecurityException {
        JsonObject tokens = tokens(new Grant(clientId, List.of("openid"), Set.of("pwd")), true);
        return Map.of("access_token", tokens.get("access_token").getAsString(),
                "refresh_token", tokens.get("refresh_token").getAsString());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (method.equals("GET") && path.equals("/.well-known/openid-configuration/jwks")) {
                send(exchange, 200, jwks());
            } else if (method.equals("GET") && path.equals("/connect/userinfo")) {
                send(exchange, 200, userInfo(exchange));
            } else if (method.equals("GET") && path.equals("/external/authorize")) {
                external(exchange);
            } else if (method.equals("POST") && path.equals("/api/app-instance/register")) {
                register(exchange, body);
                send(exchange, 200, new JsonObject());
            } else if (method.equals("POST")) {
                Instance instance = caller(exchange, body);
                switch (path) {
                    case "/api/session/start" -> send(exchange, 200, startSession(instance, json(body)));
                    case "/api/session/step/start" -> send(exchange, 200, step(instance, json(body), true));
                    case "/api/session/step/complete" -> send(exchange, 200, step(instance, json(body), false));
                    case "/api/session/complete" -> send(exchange, 200, completeSession(instance, json(body)));
                    case "/connect/token" -> send(exchange, 200, token(instance, form(body)));
                    case "/connect/revocation" -> revoke(exchange, instance, form(body));
                    default -> throw new Refusal(404, "not_found", null);
                }
            } else {
                throw new Refusal(404, "not_found", null);
            }
        } catch (Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            if (refusal.next != null) {
                error.add("next_available_steps", steps(refusal.next));
            }
            send(exchange, refusal.status, error);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            send(exchange, 500, error);
        }
    }

    private JsonObject jwks() {
        ECPublicKey ec = (ECPublicKey) ecKeys.getPublic();
        RSAPublicKey rsa = (RSAPublicKey) rsaKeys.getPublic();
        JsonObject ecKey = new JsonObject();
        ecKey.addProperty("kty", "EC");
        ecKey.addProperty("crv", "P-256");
        ecKey.addProperty("kid", ecKeyId);
        ecKey.addProperty("x", URL.encodeToString(unsigned(ec.getW().getAffineX(), 32)));
        ecKey.addProperty("y", URL.encodeToString(unsigned(ec.getW().getAffineY(), 32)));
        ecKey.addProperty("alg", "ES256");
        JsonObject rsaKey = new JsonObject();
        rsaKey.addProperty("kty", "RSA");
        rsaKey.addProperty("kid", rsaKeyId);
        rsaKey.addProperty("n", URL.encodeToString(unsigned(rsa.getModulus(), 0)));
        rsaKey.addProperty("e", URL.encodeToString(unsigned(rsa.getPublicExponent(), 0)));
        rsaKey.addProperty("alg", "RS256");
        JsonArray keys = new JsonArray();
        keys.add(ecKey);
        keys.add(rsaKey);
        JsonObject jwks = new JsonObject();
        jwks.add("keys", keys);
        return jwks;
    }

    /** Registers the key of the body, once its JWT is signed by that key and names it. */
    private void register(HttpExchange exchange, String body) throws Exception {
        JsonObject request = json(body);
        JsonObject jwk = request.getAsJsonObject("public_key");
        if (!request.has("client_id") || !clientId.equals(request.get("client_id").getAsString()) || jwk == null) {
            throw new Refusal(400, "invalid_client", null);
        }
        ECPublicKey key = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(new BigInteger(1, Base64.getUrlDecoder().decode(jwk.get("x").getAsString())),
                        new BigInteger(1, Base64.getUrlDecoder().decode(jwk.get("y").getAsString()))),
                ((ECPublicKey) ecKeys.getPublic()).getParams()));
        String keyId = URL.encodeToString(MessageDigest.getInstance("SHA-256").digest(key.getEncoded()));
        Instance instance = new Instance(clientId, key);
        verify(exchange, body, keyId, instance, false);
        instances.put(keyId, instance);
    }

    /** The registered instance whose key signed the request's JWT. */
    private Instance caller(HttpExchange exchange, String body) throws Exception {
        String jwt = bearer(exchange);
        String header = new String(Base64.getUrlDecoder().decode(jwt.substring(0, Math.max(jwt.indexOf('.'), 0))),
                StandardCharsets.UTF_8);
        String keyId = JsonParser.parseString(header).getAsJsonObject().get("kid").getAsString();
        Instance instance = instances.get(keyId);
        if (instance == null) {
            throw new Refusal(401, "unknown_instance", null);
        }
        verify(exchange, body, keyId, instance, true);
        return instance;
    }

    /** Checks the JWT's signature and times, its key id, client id and (for a JSON body) the body's hash. */
    private void verify(HttpExchange exchange, String body, String keyId, Instance instance, boolean named)
            throws Exception {
        Claims claims;
        try {
            var jws = Jwts.parser().verifyWith(instance.key()).build().parseSignedClaims(bearer(exchange));
            if (!keyId.equals(jws.getHeader().getKeyId())) {
                throw new Refusal(401, "invalid_key_id", null);
            }
            claims = jws.getPayload();
        } catch (io.jsonwebtoken.JwtException e) {
            throw new Refusal(401, "invalid_token", null);
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (named && !instance.clientId().equals(claims.get("client_id"))
                || contentType.contains("json") && !sha256Hex(body).equals(claims.get("b_hash"))) {
            throw new Refusal(401, "invalid_token", null);
        }
    }

    private JsonObject startSession(Instance instance, JsonObject request) throws Refusal {
        if (!instance.clientId().equals(string(request, "client_id")) || !tenant.equals(string(request, "tenant"))
                || !"S256".equals(string(request, "code_challenge_method")) || string(request, "redirect_uri") == null
                || string(request, "code_challenge") == null || !request.has("scopes")) {
            throw new Refusal(400, "invalid_request", null);
        }
        List<String> scopes = new ArrayList<>();
        request.getAsJsonArray("scopes").forEach(scope -> scopes.add(scope.getAsString()));
        Session session = new Session(instance, string(request, "redirect_uri"), string(request, "code_challenge"),
                scopes);
        if (request.has("idp")) {
            session.next = List.<String[]>of(new String[] {"external", "start"});
        } else {
            session.next = List.<String[]>of(new String[] {"phone_number_otp", "start"}, new String[] {"device_challenge", "start"});
        }
        sessions.put(session.id, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("session_id", session.id);
        reply.add("next_available_steps", steps(session.next));
        return reply;
    }

    /** Starts or completes the session's next step and answers the steps after it, and its data encrypted. */
    private synchronized JsonObject step(Instance instance, JsonObject request, boolean start) throws Exception {
        Session session = sessions.get(String.valueOf(string(request, "session_id")));
        String type = string(request, "step_type");
        if (session == null || session.instance != instance) {
            throw new Refusal(404, "unknown_session", null);
        }
        if (session.next.stream().noneMatch(step -> step[0].equals(type) && (!start || step[1].equals("start")))) {
            throw new Refusal(409, "unexpected_step", session.next);
        }
        String data = string(request, "encrypted_data") == null ? null
                : decrypt(instance, string(request, "encrypted_data"));
        String reply = null;
        if (start) {
            switch (type) {
                case "phone_number_otp" -> reply = phone;
                case "email_otp" -> reply = email;
                case "device_challenge" -> reply = session.challenge = randomId();
                case "external" -> reply = new Gson().toJson(Map.of("protocolType", "redirect",
                        "challengeUrl", url() + "external/authorize?session_id=" + session.id,
                        "data", Map.of("autoStartToken", randomId(), "qrData", "session:" + session.id)));
                default -> { }
            }
            session.next = List.<String[]>of(new String[] {type, "complete"});
        } else if ((type.equals("trusted_device") || type.equals("trusted_browser")) && data != null) {
            reply = randomId() + randomId();
            deviceTokens.add(reply);
            session.done.add(type);
            session.next = List.of();
        } else if (data != null && deviceTokens.contains(data) || data != null && data.equals(switch (type) {
            case "phone_number_otp" -> phoneCode;
            case "email_otp" -> emailCode;
            case "device_challenge" -> session.challenge;
            default -> null;
        })) {
            session.done.add(type);
            proven(session, type);
        } else {
            throw new Refusal(400, "invalid_code", session.next);
        }
        JsonObject answer = new JsonObject();
        answer.add("next_available_steps", steps(session.next));
        if (reply != null) {
            answer.addProperty("encrypted_data", encrypt(instance, reply));
        }
        return answer;
    }

    /** A first factor (phone code, device challenge, external page) leads to the e-mail code, which ends the proof. */
    private static void proven(Session session, String type) {
        if (type.equals("email_otp")) {
            session.next = List.<String[]>of(new String[] {"trusted_device", "complete"});
        } else {
            session.firstFactor = true;
            session.next = List.<String[]>of(new String[] {"email_otp", "start"});
        }
    }

    /** The external provider's page: it proves the first factor and redirects to the app with the next step. */
    private void external(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        Session session = sessions.get(form(query).getOrDefault("session_id", ""));
        String location;
        synchronized (this) {
            if (session == null || session.next.stream().noneMatch(step -> step[0].equals("external"))) {
                location = (session == null ? "about:blank" : session.redirectUri)
                        + "?error=access_denied&error_description=no+external+step";
            } else {
                session.done.add("external");
                proven(session, "external");
                location = session.redirectUri + "?next_step=email_otp&phase=start";
            }
        }
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private JsonObject completeSession(Instance instance, JsonObject request) throws Refusal {
        Session session = sessions.get(String.valueOf(string(request, "session_id")));
        if (session == null || session.instance != instance) {
            throw new Refusal(404, "unknown_session", null);
        }
        if (!session.firstFactor || !session.done.contains("email_otp") || session.completed) {
            throw new Refusal(403, "session_not_authenticated", session.next);
        }
        if (string(request, "redirect_uri") == null) {
            throw new Refusal(400, "invalid_redirect_uri", null);
        }
        session.completed = true;
        session.completedTo = string(request, "redirect_uri");
        String code = randomId();
        codes.put(code, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("authorization_code", code);
        return reply;
    }

    private JsonObject token(Instance instance, Map<String, String> form) throws Exception {
        if (!instance.clientId().equals(form.get("client_id"))) {
            throw new Refusal(400, "invalid_client", null);
        }
        switch (String.valueOf(form.get("grant_type"))) {
            case "authorization_code" -> {
                Session session = codes.remove(String.valueOf(form.get("code")));
                String verifier = form.get("code_verifier");
                if (session == null || !session.completedTo.equals(form.get("redirect_uri")) || verifier == null
                        || !URL.encodeToString(MessageDigest.getInstance("SHA-256")
                                .digest(verifier.getBytes(StandardCharsets.US_ASCII))).equals(session.codeChallenge)) {
                    throw new Refusal(400, "invalid_grant", null);
                }
                return tokens(new Grant(instance.clientId(), session.scopes, session.done), true);
            }
            case "refresh_token" -> {
                Grant grant = refreshTokens.get(String.valueOf(form.get("refresh_token")));
                if (grant == null) {
                    throw new Refusal(400, "invalid_grant", null);
                }
                return tokens(grant, false);
            }
            case "autoconnect" -> {
                if (!clientSecret.equals(form.get("client_secret")) || form.get("target_id") == null) {
                    throw new Refusal(400, "invalid_client", null);
                }
                if (!accessTokens.containsKey(String.valueOf(form.get("token")))) {
                    throw new Refusal(400, "invalid_grant", null);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("expires_in", 300);
                reply.addProperty("token_type", "autoconnect");
                reply.addProperty("autoconnect_token", randomId() + randomId());
                return reply;
            }
            default -> throw new Refusal(400, "unsupported_grant_type", null);
        }
    }

    /** A new access token and id token for the grant, with a new refresh token on a sign-in. */
    private JsonObject tokens(Grant grant, boolean withRefreshToken) throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        String accessToken = randomId() + randomId();
        accessTokens.put(accessToken, grant);
        String idToken = Jwts.builder().header().keyId(rsaKeyId).type("JWT").and()
                .issuer(url()).issuedAt(new Date(now)).notBefore(new Date(now))
                .expiration(new Date(now + EXPIRES_IN * 1000L)).audience().add(grant.clientId()).and()
                .claim("tenant", tenant).claim("username", username).claim("email", email)
                .claim("amr", new ArrayList<>(grant.steps())).claim("email_verified", true)
                .signWith(rsaKeys.getPrivate(), Jwts.SIG.RS256).compact();
        JsonObject reply = new JsonObject();
        reply.addProperty("id_token", idToken);
        reply.addProperty("access_token", accessToken);
        reply.addProperty("expires_in", EXPIRES_IN);
        reply.addProperty("token_type", "Bearer");
        if (withRefreshToken) {
            String refreshToken = randomId() + randomId();
            refreshTokens.put(refreshToken, grant);
            reply.addProperty("refresh_token", refreshToken);
        }
        reply.addProperty("scope", String.join(" ", grant.scopes()));
        return reply;
    }

    private void revoke(HttpExchange exchange, Instance instance, Map<String, String> form) throws Exception {
        String token = String.valueOf(form.get("token"));
        Grant grant = accessTokens.containsKey(token) ? accessTokens.remove(token) : refreshTokens.remove(token);
        if (grant == null || !instance.clientId().equals(form.get("client_id"))) {
            throw new Refusal(400, "invalid_token", null);
        }
        send(exchange, 200, new JsonObject());
    }

    private JsonObject userInfo(HttpExchange exchange) throws Refusal {
        if (!accessTokens.containsKey(bearer(exchange))) {
            throw new Refusal(401, "invalid_token", null);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("username", username);
        reply.addProperty("email", email);
        reply.addProperty("email_verified", true);
        reply.addProperty("tenant", tenant);
        reply.addProperty("sub", username);
        return reply;
    }

    /** The AES key that the instance's key and the server's EC key agree on. */
    private SecretKeySpec sharedKey(Instance instance) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(ecKeys.getPrivate());
        agreement.doPhase(instance.key(), true);
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "AES");
    }

    /** [version 0, IV length 12, tag length 16] + IV + AES-GCM ciphertext and tag, in base64. */
    private String encrypt(Instance instance, String text) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, sharedKey(instance), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] frame = new byte[3 + iv.length + sealed.length];
        frame[1] = 12;
        frame[2] = 16;
        System.arraycopy(iv, 0, frame, 3, iv.length);
        System.arraycopy(sealed, 0, frame, 3 + iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(frame);
    }

    private String decrypt(Instance instance, String data) throws Exception {
        try {
            byte[] frame = Base64.getDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, sharedKey(instance),
                    new GCMParameterSpec(frame[2] * 8, Arrays.copyOfRange(frame, 3, 3 + frame[1])));
            return new String(cipher.doFinal(frame, 3 + frame[1], frame.length - 3 - frame[1]), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new Refusal(400, "invalid_encrypted_data", null);
        }
    }

    private static JsonArray steps(List<String[]> steps) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < steps.size(); i++) {
            JsonObject step = new JsonObject();
            step.addProperty("type", steps.get(i)[0]);
            step.addProperty("phase", steps.get(i)[1]);
            step.addProperty("is_default", i == 0);
            array.add(step);
        }
        return array;
    }

    private static String bearer(HttpExchange exchange) throws Refusal {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            throw new Refusal(401, "invalid_token", null);
        }
        return header.substring("Bearer ".length());
    }

    private static JsonObject json(String body) throws Refusal {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "invalid_request", null);
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("x-request-id", randomId());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The value's magnitude, left-padded with zeros to length bytes when length is given. */
    private static byte[] unsigned(BigInteger value, int length) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        if (bytes.length >= length) {
            return bytes;
        }
        byte[] padded = new byte[length];
        System.arraycopy(bytes, 0, padded, length - bytes.length, bytes.length);
        return padded;
    }

    private static String sha256Hex(String text) throws GeneralSecurityException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String randomId() {
        byte[] bytes = new byte[16];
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

    /** An error answer: the status, the error and the steps that the session may take now. */
    private static final class Refusal extends Exception {
        final int status;
        final List<String[]> next;

        Refusal(int status, String error, List<String[]> next) {
            super(error);
            this.status = status;
            this.next = next;
        }
    }
}
