// Stand-in for the strong-authentication server that the SDK under morpho/ccmid talks to, which can't be had
// here. It runs on 127.0.0.1 at a free port and keeps app instances, keyrings, factors and transactions in
// memory: the server's half of SRP-6a (verifiers stored, M1 checked, M2 sent) for activation codes, terminal
// keys and PINs, device registration and authentication against the device key that the client registers
// (its certificate signed by the root CA that the app ships in assets/service.provider.root.ca.cer), and
// authentication transactions made on request, the finger factor, a PUK per keyring and the keyring's deletion;
// errors come as {"code","message","detail"}.
package ccmidserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.crypto.CryptoException;
import org.spongycastle.crypto.agreement.srp.SRP6Server;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;
import org.spongycastle.crypto.params.SRP6GroupParameters;
import org.spongycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.util.BigIntegers;

public final class CcmidServer {
    /** The root CA's key; its certificate is the app's assets/service.provider.root.ca.cer. */
    private static final String ROOT_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCsFfLwXwmtJa9oxx8HgDjcBg3Ji8Pbp2QSS22ocM1arGLCNBLuqGFpYWlfMLt82LVsUUR1AaANWb0hSCpHdVuN4YlIPKvhvZK3qk75+5NHmQNxIaG12NKp4xDrYU9QyhGN7UwDdwlAPx38ap5FIrPOmJwKJTljhFglUdO3ErVvTuwruUMFMNZy1FGZTwENnhFltAo/mGqyumvLASFK+SlO7dsK8iqrcuApaiCxndKKJ7a5nkBZlo44IyYe//nP4Ak+PzJOhw4g9P2MvT2L1PRNGgc4ymOowMQgZbuczmBakO2Spbp1A0lvFb6kh3AMHlbNZFWOy34wqTpw/iUnbV4FAgMBAAECggEAA9EKzcz1zHrI/KRp6kMsP6j8tkscwWrhe8xjdrhlvYyUNiVshBGE847fBObySY8O2wOkZonuME2ctbfBhEs0iB2H62u5Di0jq2IiFUZAmnZozqIF0aAo7+6iye2jEjIhGIo6RNtnf57GvfnpX7Qo07yrvUfdEXl2cQFzFhzanEjU+jMyl6yLRat5LxxsAUTvtHxSap0uyvxjYiKO4cKm3JaAaVyi/hFMGJNptZ7QTUhaRI8+v4FvqC+t8QcMU7Zsg4csho7i+RKo5QnVU3eFOANbo+EfrEgYEutIC0yk2jf72BsitN4aElZsSRgWtL8uNIoDKZ5dQFM4xDqfwTIgoQKBgQDjMN+ziKv1m/A0C5qss76u1RrH/2bV5MhZIC7qBAHOXfwdgbTBXScUR1vqBa0jn3JiDa0xmrDGh/uU5LrzrI6XhX0/JHU4PAO/nKRSpA12HUa1SOPPVR4gCMvtOziKvptbwkVjwh9m/ah2bOFWPDK/zk/9gW/x/iH0qxITb3ulFQKBgQDB6DzYKUZzbVkW2Iogcrd/MvuN/xjwn/HU7km3AD7XVRiqGSB21OTSVYFDFSv2q+RZAJF0aiXzFO2C1jtGSkk252XqDY14jemWDekfg62oXP0I+pkTEQMvDcNg538WXCRofxjzzZtrTdmqlMD+zkRdt3IYiRTxnOnjJqKKC3LxMQKBgQDa6aQUDZSMpEaPD8NpuAT71/HnVq0TW1DFuGIcMeI/pIYjNHEkhQr72kqxs+iCU8hWvRDupDzEABGmBcQyuknnrMPjjNC6b/G4t0oLK3KhJlKUqfiBNmZBvdgp7g9seX+fqhFMr6esiKzD9+QlQPoxoa2n+woQJq03YYOYYKrGhQKBgD83bY6zdipvfdn64p1NiRFJF8XlYsYf/wGCZjnpNJOTRKU/59uV8Lu58JhkMJ8MzzdM/h7L9G9ZZU2AdnamBVSHACzcGkExUvP+uP/zOAxptHzW5kzXAQi4HfhbwI0ToTMILKRfZcoH6Wy5bmoj6Rn8ko/5MQDMPVw23krPDLwhAoGACu4gbq7yGFSz/P4zlSMIyy9HpAaUo+KcUylahseYygwTjOBuPJH8EtALCHp5aOcOfEd0NIVKh02e8hOFW+xQBRygTKFnW5IcXzQy8muth6fyBD5fbVU5qzjxHb7qP3MWQkd5us1dUm7M62Xb29GA1ohOApXC5aFFnX/K6xOwZls=";
    private static final int PIN_ATTEMPTS = 3;

    /** A failure answered with the error envelope. */
    private static final class Failure extends RuntimeException {
        final int status;
        final String code;
        final String detail;

        Failure(int status, String code, String message, String detail) {
            super(message);
            this.status = status;
            this.code = code;
            this.detail = detail;
        }
    }

    /** One SRP-6a handshake of the server, and what it precedes or follows. */
    private static final class Srp {
        final SRP6Server server = new SRP6Server();
        final byte[] salt;
        BigInteger a;
        byte[] k;

        Srp(SRP6GroupParameters group, byte[] salt, BigInteger verifier) {
            this.salt = salt;
            server.init(group, verifier, new SHA256Digest(), new SecureRandom());
        }

        BigInteger start(BigInteger clientPublicKey) throws CryptoException {
            BigInteger b = server.generateServerCredentials();
            a = clientPublicKey;
            server.calculateSecret(clientPublicKey);
            return b;
        }

        /** Checks M1 and answers M2, or null when M1 is wrong. */
        byte[] verify(byte[] m1) throws CryptoException {
            if (!server.verifyClientEvidenceMessage(new BigInteger(1, m1))) {
                return null;
            }
            byte[] m2 = BigIntegers.asUnsignedByteArray(server.calculateServerEvidenceMessage());
            k = BigIntegers.asUnsignedByteArray(32, server.calculateSessionKey());
            return m2;
        }
    }

    private static final class Registration {
        final String id = UUID.randomUUID().toString();
        final String activationCode;
        final byte[] salt = random(16);
        final BigInteger verifier;
        final Keyring keyring;
        String sessionId;
        Srp srp;
        String tid;
        byte[] clientRandom;
        byte[] serverRandom;
        byte[] devicePublicKey;
        java.io.ByteArrayOutputStream transcript;

        Registration(Keyring keyring, String activationCode) {
            this.keyring = keyring;
            this.activationCode = activationCode;
            this.verifier = verifier(id, activationCode, salt);
        }
    }

    private static final class Keyring {
        final String id = UUID.randomUUID().toString();
        boolean active;
        byte[] pinSalt;
        BigInteger pinVerifier;
        int pinAttempts = PIN_ATTEMPTS;
        boolean pinSuspended;
        boolean deviceOnly;
        /** The PUK that the keyring's holder gets apart from the app, checked by SRP for the keyring's deletion. */
        final String puk = String.format("%08d", new SecureRandom().nextInt(100_000_000));
        final byte[] pukSalt = random(16);
        final BigInteger pukVerifier = verifier(id, puk, pukSalt);
        int pukAttempts = PIN_ATTEMPTS;
        /** The finger factor: the app's key derived from its terminal key, and the finger key if one was sent. */
        byte[] fingerKdfAppKey;
        PublicKey fingerKey;
        int fingerAttempts = PIN_ATTEMPTS;
    }

    private static final class AppInstance {
        final String tid;
        Keyring keyring;
        byte[] tkSalt;
        BigInteger tkVerifier;
        PublicKey deviceKey;
        byte[] deviceToken;
        byte[] deviceStaticId;

        AppInstance(String tid) {
            this.tid = tid;
        }
    }

    /** A terminal session: TK handshake, device authentication, then the PIN handshakes it signs. */
    private static final class Session {
        final String id = UUID.randomUUID().toString();
        final AppInstance instance;
        final Srp srp;
        final byte[] precedentK;
        final String hmacPrefix;
        final byte[] clientRandom;
        final byte[] serverRandom;
        final java.io.ByteArrayOutputStream transcript;
        byte[][] deviceKeys;
        boolean verified;

        Session(AppInstance instance, Srp srp, byte[] precedentK, String hmacPrefix, byte[] clientRandom,
                byte[] serverRandom, java.io.ByteArrayOutputStream transcript) {
            this.instance = instance;
            this.srp = srp;
            this.precedentK = precedentK;
            this.hmacPrefix = hmacPrefix;
            this.clientRandom = clientRandom;
            this.serverRandom = serverRandom;
            this.transcript = transcript;
        }
    }

    private static final class Transaction {
        final String id = UUID.randomUUID().toString();
        final Keyring keyring;
        final String description;
        final Instant created = Instant.now();
        /** A factor update (updateAfs) rather than an authentication. */
        boolean update;
        /** The keyring's deletion (deleteKeyrings), allowed once the PUK is verified. */
        boolean deletion;
        boolean pukVerified;
        String state = "PENDING";
        Srp pin;
        Session session;

        Transaction(Keyring keyring, String description) {
            this.keyring = keyring;
            this.description = description;
        }
    }

    private static final SRP6GroupParameters GROUP = SRP6StandardGroups.rfc5054_1024;
    private final HttpServer server;
    private final PrivateKey serverKey;
    private final X509Certificate serverCertificate;
    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    private final Map<String, AppInstance> appInstances = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final Registration first;

    private CcmidServer() throws Exception {
        PrivateKey rootKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ROOT_KEY)));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        serverKey = pair.getPrivate();
        serverCertificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                new X500Name("CN=Strong-authentication server stand-in root CA"), BigInteger.valueOf(System.nanoTime()),
                Date.from(Instant.now().minus(1, ChronoUnit.DAYS)), Date.from(Instant.now().plus(365, ChronoUnit.DAYS)),
                new X500Name("CN=Strong-authentication server stand-in"), pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(rootKey)));
        first = newRegistration();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CcmidServer start() throws Exception {
        return new CcmidServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The activation QR code of a new keyring's registration. */
    public String newActivationQrCode() {
        return qrCode(newRegistration());
    }

    /** What a console user needs: the first registration's QR code and keyring. */
    public String describe() {
        return "keyring " + first.keyring.id + " PUK " + first.keyring.puk + " activation QR " + qrCode(first);
    }

    public String firstKeyringId() {
        return first.keyring.id;
    }

    /** The first keyring's PUK. */
    public String firstPuk() {
        return first.keyring.puk;
    }

    public String firstActivationQrCode() {
        return qrCode(first);
    }

    /** A pending authentication transaction on the keyring, as a relying party would ask for one. */
    public String createAuthenticationTransaction(String keyringId, String description) {
        Keyring keyring = keyring(keyringId);
        if (keyring == null || !keyring.active) {
            throw new IllegalArgumentException("No active keyring " + keyringId);
        }
        Transaction transaction = new Transaction(keyring, description);
        transactions.put(transaction.id, transaction);
        return transaction.id;
    }

    public void stop() {
        server.stop(0);
    }

    private Registration newRegistration() {
        Registration registration = new Registration(new Keyring(), String.format("%08d", new SecureRandom().nextInt(100_000_000)));
        registrations.put(registration.id, registration);
        return registration;
    }

    private String qrCode(Registration registration) {
        String json = new JSONObject(Map.of("serverUrl", url(), "transactionId", registration.id,
                "activationCode", registration.activationCode, "srpKey", "SRP1024")).toString();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private Keyring keyring(String id) {
        for (Registration registration : registrations.values()) {
            if (registration.keyring.id.equals(id)) {
                return registration.keyring;
            }
        }
        return null;
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject body;
        try {
            String[] path = Arrays.stream(exchange.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            JSONObject request = exchange.getRequestMethod().equals("POST")
                    ? new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : null;
            body = route(exchange, path, request);
        } catch (Failure f) {
            status = f.status;
            body = error(f.code, f.getMessage(), f.detail);
        } catch (JSONException | IllegalArgumentException | GeneralSecurityException | CryptoException e) {
            status = 400;
            body = error("REQUEST_VALIDATION_FAILURE", "Invalid request", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            status = 500;
            body = error("INTERNAL_ERROR", "Internal error", String.valueOf(e));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(String code, String message, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("message", message).put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private JSONObject route(HttpExchange exchange, String[] p, JSONObject request) throws Exception {
        if (p.length == 2 && p[0].equals("api") && p[1].equals("version")) {
            return new JSONObject().put("api", new JSONArray().put("v4"));
        }
        if (p.length < 4 || !p[0].equals("api") || !p[1].equals("v4")) {
            throw new Failure(404, "REQUEST_VALIDATION_FAILURE", "No such resource", exchange.getRequestURI().getPath());
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (p[2].equals("transactions") && p[3].equals("registrations") && p.length >= 5) {
            Registration registration = registrations.get(p[4]);
            if (registration == null) {
                throw new Failure(404, "TRANSACTION_NOT_FOUND", "The transaction can not be found", p[4]);
            }
            if (p.length == 5 && request == null) {
                if (registration.sessionId == null || !("RegistrationSession id=" + registration.sessionId).equals(authorization)) {
                    throw new Failure(401, "INVALID_REGISTRATION_SESSION", "The registration session is not valid", null);
                }
                return registrationJson(registration);
            }
            return registrationEvent(registration, request);
        }
        if (p[2].equals("transactions") && p[3].matches("authentications|updateAfs|deleteKeyrings") && p.length == 4 && request != null) {
            // The app asks for an authentication (B2C) or a factor update on its keyring.
            Session session = session(authorization == null ? null : authorization.replace("AppInstanceSession id=", ""));
            if (session.instance.keyring == null || !session.instance.keyring.id.equals(request.optString("keyringId"))) {
                throw new Failure(404, "KEYRING_NOT_FOUND", "The keyring can not be found", request.optString("keyringId"));
            }
            Transaction transaction = new Transaction(session.instance.keyring,
                    p[3].equals("updateAfs") ? "Update" : p[3].equals("deleteKeyrings") ? "Deletion" : "Authentication");
            transaction.update = p[3].equals("updateAfs");
            transaction.deletion = p[3].equals("deleteKeyrings");
            transactions.put(transaction.id, transaction);
            return transactionJson(transaction, session.instance);
        }
        if (p[2].equals("transactions") && p[3].matches("authentications|updateAfs|deleteKeyrings") && p.length == 6 && request != null) {
            Transaction transaction = transactions.get(p[4]);
            if (transaction == null) {
                throw new Failure(404, "TRANSACTION_NOT_FOUND", "The transaction can not be found", p[4]);
            }
            // The PUK's handshakes go to deleteKeyrings, whatever the transaction they approve.
            return authenticationEvent(transaction, request, p[3].equals("deleteKeyrings"));
        }
        if (p[2].equals("appInstances") && p.length >= 5) {
            AppInstance instance = appInstances.get(p[3]);
            if (instance == null) {
                throw new Failure(404, "APP_INSTANCE_NOT_FOUND", "App instance can not be found.", p[3]);
            }
            if (p.length == 5 && p[4].equals("events") && request != null) {
                return appInstanceEvent(instance, request);
            }
            if (p.length == 7 && p[4].equals("keyrings") && p[6].equals("pendingTransactions") && request == null) {
                Session session = session(authorization == null ? null : authorization.replace("AppInstanceSession id=", ""));
                if (session.instance != instance || instance.keyring == null || !instance.keyring.id.equals(p[5])) {
                    throw new Failure(403, "UNAUTHORIZED_OPERATION", "The AppInstance not suitable for this operation", p[5]);
                }
                JSONArray pending = new JSONArray();
                for (Transaction transaction : transactions.values()) {
                    if (transaction.keyring == instance.keyring && transaction.state.equals("PENDING") && !transaction.update
                            && !transaction.deletion) {
                        pending.put(transactionJson(transaction, instance));
                    }
                }
                return new JSONObject().put("authenticationTransactions", pending);
            }
        }
        throw new Failure(404, "REQUEST_VALIDATION_FAILURE", "No such resource", exchange.getRequestURI().getPath());
    }

    // endregion

    // region Registration

    private JSONObject registrationEvent(Registration registration, JSONObject request) throws Exception {
        String type = request.getString("type");
        if (!type.equals("INIT_ACTIVATION_CODE") && !type.equals("VERIFY_ACTIVATION_CODE")) {
            if (registration.srp == null || registration.srp.k == null
                    || !registration.sessionId.equals(request.optString("registrationSessionId"))) {
                throw new Failure(401, "INVALID_REGISTRATION_SESSION", "The registration session is not valid", type);
            }
        }
        switch (type) {
            case "INIT_ACTIVATION_CODE": {
                registration.srp = new Srp(GROUP, registration.salt, registration.verifier);
                BigInteger b = registration.srp.start(new BigInteger(request.getString("clientPublicKey"), 16));
                registration.sessionId = UUID.randomUUID().toString();
                return handshake(registration.salt, b).put("registrationSessionId", registration.sessionId)
                        .put("uniqueId", UUID.randomUUID().toString());
            }
            case "VERIFY_ACTIVATION_CODE": {
                if (registration.srp == null) {
                    throw new Failure(401, "INVALID_REGISTRATION_SESSION", "No activation code handshake", null);
                }
                byte[] m2 = registration.srp.verify(decode(request.getString("clientChallenge")));
                if (m2 == null) {
                    registration.srp = null;
                    throw new Failure(401, "INVALID_CREDENTIALS", "Invalid activation code", null);
                }
                return new JSONObject().put("serverChallenge", HexFormat.of().formatHex(m2));
            }
            case "GENERATE_APP_INSTANCE_KEYPAIR": {
                registration.tid = request.getString("appInstanceId");
                registration.clientRandom = decode(request.getString("clientRandom"));
                registration.devicePublicKey = decode(request.getString("devicePublicKey"));
                registration.serverRandom = random(32);
                registration.transcript = new java.io.ByteArrayOutputStream();
                write(registration.transcript, registration.tid.getBytes(StandardCharsets.UTF_8), registration.clientRandom,
                        registration.devicePublicKey, registration.serverRandom, serverCertificate.getEncoded());
                byte[] signature = sign(registration.transcript.toByteArray());
                write(registration.transcript, signature);
                return new JSONObject().put("serverRandom", encode(registration.serverRandom))
                        .put("serverCertificate", encode(serverCertificate.getEncoded())).put("signature", encode(signature));
            }
            case "CREATE_APP_INSTANCE":
                return createAppInstance(registration, request);
            case "CREATE_PIN_SRP": {
                Keyring keyring = registration.keyring;
                keyring.pinSalt = decode(request.getString("zkPinSalt"));
                keyring.pinVerifier = new BigInteger(1, aesDecrypt(registration.srp.k, decode(request.getString("encryptedZkPin"))));
                keyring.pinAttempts = PIN_ATTEMPTS;
                return new JSONObject();
            }
            case "CREATE_DEVICE_ONLY":
                registration.keyring.deviceOnly = true;
                return new JSONObject();
            case "CREATE_FINGER_DEVICE":
                registerFinger(registration.keyring, registration.srp.k, request);
                return new JSONObject();
            case "ACTIVATE_KEYRING": {
                Session session = session(request.optString("appInstanceSessionId", null));
                if (registration.keyring.pinVerifier == null) {
                    throw new Failure(403, "UNAUTHORIZED_STATE", "No PIN was registered", null);
                }
                session.instance.keyring = registration.keyring;
                registration.keyring.active = true;
                return new JSONObject();
            }
            default:
                throw new Failure(400, "REQUEST_VALIDATION_FAILURE", "Unknown event", type);
        }
    }

    private JSONObject createAppInstance(Registration registration, JSONObject request) throws Exception {
        if (registration.transcript == null || !registration.tid.equals(request.getString("appInstanceId"))) {
            throw new Failure(400, "REGISTRATION_FAILURE", "Internal error processing the device registration request", "no key pair");
        }
        AppInstance instance = new AppInstance(registration.tid);
        instance.tkSalt = decode(request.getString("zkAppKeySalt"));
        instance.tkVerifier = new BigInteger(1, aesDecrypt(registration.srp.k, decode(request.getString("encryptedZkAppKey"))));
        instance.deviceKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(registration.devicePublicKey));
        byte[] masterSecret = decode(request.getString("encryptedMasterSecret"));
        write(registration.transcript, masterSecret);
        if (!verify(instance.deviceKey, registration.transcript.toByteArray(), decode(request.getString("signature")))) {
            throw new Failure(400, "DEVICE_AUTHENTICATION_FAILURE", "Invalid device signature", null);
        }
        byte[][] keys = sessionKeys(rsaDecrypt(masterSecret), registration.clientRandom, registration.serverRandom);
        instance.deviceStaticId = openMac(keys, decode(request.getString("encryptedDeviceStaticId")), "deviceAuthenticator.deviceStaticId");
        byte[] environmentData = openMac(keys, decode(request.getString("encryptedDeviceEnvironmentData")),
                "deviceAuthenticator.deviceEnvironmentData");
        instance.deviceToken = random(32);
        appInstances.put(instance.tid, instance);
        return new JSONObject().put("encryptedDeviceToken", encode(sealMac(keys, instance.deviceToken, "deviceAuthenticator.deviceToken")))
                .put("encryptedDeviceEnvironmentDataSignature",
                        encode(sealMac(keys, sign(environmentData), "deviceAuthenticator.deviceEnvironmentDataSignature")));
    }

    private JSONObject registrationJson(Registration registration) throws JSONException {
        JSONArray factors = new JSONArray().put(factor("PIN_SRP", "NOT_ENROLED", registration.keyring, null))
                .put(factor("DEVICE_ONLY", "NOT_ENROLED", registration.keyring, null))
                .put(factor("FINGER_DEVICE", "NOT_ENROLED", registration.keyring, null));
        // The factors that the registration enrols, apart from what validates it: the device alone.
        JSONArray deviceOnly = new JSONArray().put(factor("DEVICE_ONLY", "NOT_ENROLED", registration.keyring, null));
        return new JSONObject().put("id", registration.id).put("type", "REGISTRATION")
                .put("description", "Registration of this device").put("creationDate", date(Instant.now()))
                .put("keyring", new JSONObject().put("id", registration.keyring.id)).put("authenticationFactorsToManage", factors)
                .put("authenticationFactorCombinations", new JSONArray().put(new JSONObject().put("authenticationFactors", deviceOnly)));
    }

    // endregion

    // region Terminal and transactions

    private JSONObject appInstanceEvent(AppInstance instance, JSONObject request) throws Exception {
        String type = request.getString("type");
        if (type.equals("INIT_APP_INSTANCE")) {
            if (instance.tkVerifier == null) {
                throw new Failure(403, "UNAUTHORIZED_STATE", "The AppInstance not suitable for this operation", null);
            }
            Srp srp = new Srp(GROUP, instance.tkSalt, instance.tkVerifier);
            BigInteger a = new BigInteger(request.getString("clientPublicKey"), 16);
            // During a registration the terminal's handshake follows the activation code's.
            Registration origin = request.has("hmac") ? registrationOf(instance) : null;
            byte[] precedentK = origin != null ? origin.srp.k : null;
            String hmacPrefix = "TK" + instance.tid + (origin != null ? "ACODE" + origin.id : "");
            checkHmac(request, precedentK, hmacPrefix + a.toString(16));
            BigInteger b = srp.start(a);
            byte[] clientRandom = decode(request.getString("clientRandom"));
            byte[] keyId = decode(request.getString("keyId"));
            if (!Arrays.equals(keyId, MessageDigest.getInstance("SHA-1").digest(serverCertificate.getEncoded()))) {
                throw new Failure(401, "DEVICE_AUTHENTICATION_FAILURE", "Unknown server key", null);
            }
            byte[] serverRandom = random(32);
            java.io.ByteArrayOutputStream transcript = new java.io.ByteArrayOutputStream();
            write(transcript, instance.tid.getBytes(StandardCharsets.UTF_8), keyId, clientRandom, serverRandom);
            byte[] signature = sign(transcript.toByteArray());
            write(transcript, signature);
            Session session = new Session(instance, srp, precedentK, hmacPrefix, clientRandom, serverRandom, transcript);
            sessions.put(session.id, session);
            return handshake(instance.tkSalt, b).put("appInstanceSessionId", session.id)
                    .put("serverRandom", encode(serverRandom)).put("signature", encode(signature));
        }
        if (type.equals("VERIFY_APP_INSTANCE")) {
            Session session = sessions.get(request.optString("appInstanceSessionId"));
            if (session == null || session.instance != instance) {
                throw new Failure(401, "INVALID_APP_INSTANCE_SESSION", "The AppInstance session can not be found or is expired", null);
            }
            byte[] m1 = decode(request.getString("clientChallenge"));
            checkHmac(request, session.precedentK, session.hmacPrefix + HexFormat.of().formatHex(m1));
            byte[] masterSecret = decode(request.getString("encryptedMasterSecret"));
            write(session.transcript, masterSecret);
            if (!verify(instance.deviceKey, session.transcript.toByteArray(), decode(request.getString("signature")))) {
                throw new Failure(401, "DEVICE_AUTHENTICATION_FAILURE", "Invalid device signature", null);
            }
            byte[][] keys = sessionKeys(rsaDecrypt(masterSecret), session.clientRandom, session.serverRandom);
            session.deviceKeys = keys;
            byte[] token = openMac(keys, decode(request.getString("encryptedDeviceToken")), "deviceAuthenticator.deviceToken");
            byte[] staticId = openMac(keys, decode(request.getString("encryptedDeviceStaticId")), "deviceAuthenticator.deviceStaticId");
            if (!Arrays.equals(token, instance.deviceToken) || !Arrays.equals(staticId, instance.deviceStaticId)) {
                throw new Failure(401, "DEVICE_AUTHENTICATION_FAILURE", "Unknown device", null);
            }
            byte[] m2 = session.srp.verify(m1);
            if (m2 == null) {
                throw new Failure(401, "INVALID_CREDENTIALS", "Invalid Terminal Authentication", null);
            }
            session.verified = true;
            return new JSONObject().put("serverChallenge", HexFormat.of().formatHex(m2));
        }
        throw new Failure(400, "REQUEST_VALIDATION_FAILURE", "Unknown event", type);
    }

    private JSONObject authenticationEvent(Transaction transaction, JSONObject request, boolean puk) throws Exception {
        String type = request.getString("type");
        Session session = session(request.optString("appInstanceSessionId", null));
        if (session.instance.keyring != transaction.keyring) {
            throw new Failure(403, "UNAUTHORIZED_OPERATION", "The AppInstance not suitable for this operation", null);
        }
        if (!transaction.state.equals("PENDING")) {
            throw new Failure(409, "UNAUTHORIZED_STATE", "The transaction is " + transaction.state, null);
        }
        Keyring keyring = transaction.keyring;
        if (puk && type.matches("INIT_PIN_SRP|VERIFY_PIN_SRP")) {
            return pukEvent(transaction, session, request);
        }
        switch (type) {
            case "INIT_PIN_SRP": {
                if (keyring.pinAttempts <= 0) {
                    throw new Failure(403, "CREDENTIALS_BLOCKED", "The PIN is blocked", "remainingAttempts=0");
                }
                BigInteger a = new BigInteger(request.getString("clientPublicKey"), 16);
                checkHmac(request, session.srp.k, "PIN" + keyring.id + "TK" + session.instance.tid + a.toString(16));
                transaction.pin = new Srp(GROUP, keyring.pinSalt, keyring.pinVerifier);
                transaction.session = session;
                return handshake(keyring.pinSalt, transaction.pin.start(a));
            }
            case "VERIFY_PIN_SRP": {
                if (transaction.pin == null || transaction.session != session) {
                    throw new Failure(409, "UNAUTHORIZED_STATE", "No PIN handshake", null);
                }
                byte[] m1 = decode(request.getString("clientChallenge"));
                checkHmac(request, session.srp.k, "PIN" + keyring.id + "TK" + session.instance.tid + HexFormat.of().formatHex(m1));
                byte[] m2 = transaction.pin.verify(m1);
                transaction.pin = null;
                if (m2 == null) {
                    keyring.pinAttempts--;
                    if (keyring.pinAttempts <= 0) {
                        throw new Failure(403, "CREDENTIALS_BLOCKED", "The PIN is blocked", "remainingAttempts=0");
                    }
                    throw new Failure(401, "INVALID_CREDENTIALS", "Invalid Pin", "remainingAttempts=" + keyring.pinAttempts);
                }
                keyring.pinAttempts = PIN_ATTEMPTS;
                return approve(transaction, session).put("serverChallenge", HexFormat.of().formatHex(m2));
            }
            case "UPDATE_FINGER_DEVICE":
                if (!transaction.update) {
                    throw new Failure(409, "UNAUTHORIZED_STATE", "Not a factor update", null);
                }
                registerFinger(keyring, session.srp.k, request);
                return new JSONObject();
            case "VERIFY_FINGER_DEVICE": {
                // The proof: the app's key derived from its terminal key, under this session's key, and that
                // encrypted key signed by the finger key that the biometric prompt unlocked.
                if (keyring.fingerKdfAppKey == null) {
                    throw new Failure(403, "UNAUTHORIZED_OPERATION", "No finger factor registered", null);
                }
                if (keyring.fingerAttempts <= 0) {
                    throw new Failure(403, "CREDENTIALS_BLOCKED", "The finger factor is blocked", "remainingAttempts=0");
                }
                byte[] encryptedKdfAppKey = decode(request.getString("encryptedKdfAppKey"));
                if (!MessageDigest.isEqual(aesDecrypt(session.srp.k, encryptedKdfAppKey), keyring.fingerKdfAppKey)) {
                    throw new Failure(401, "INVALID_CREDENTIALS", "Invalid application key", null);
                }
                byte[] challenge = decode(request.getString("clientChallenge"));
                boolean failure = new String(challenge, StandardCharsets.ISO_8859_1).startsWith("DUMMY_CHALLENGE_FOR_FINGER_DEVICE_AUTH_FAILURE")
                        || keyring.fingerKey != null && !verify(keyring.fingerKey, encryptedKdfAppKey, challenge);
                if (failure) {
                    keyring.fingerAttempts--;
                    if (keyring.fingerAttempts <= 0) {
                        throw new Failure(403, "CREDENTIALS_BLOCKED", "The finger factor is blocked", "remainingAttempts=0");
                    }
                    throw new Failure(401, "INVALID_CREDENTIALS", "Invalid finger", "remainingAttempts=" + keyring.fingerAttempts);
                }
                keyring.fingerAttempts = PIN_ATTEMPTS;
                return approve(transaction, session);
            }
            case "DELETE_KEYRING": {
                if (!transaction.deletion || !transaction.pukVerified) {
                    throw new Failure(409, "UNAUTHORIZED_STATE", "The deletion is not approved with the PUK", null);
                }
                // The keyring goes with its transactions; a wipe also forgets the app instance.
                keyring.active = false;
                for (Transaction other : transactions.values()) {
                    if (other.keyring == keyring && other.state.equals("PENDING")) {
                        other.state = "CANCELLED";
                    }
                }
                transaction.state = "ACCEPTED";
                session.instance.keyring = null;
                if (request.optBoolean("wipe")) {
                    appInstances.remove(session.instance.tid);
                }
                return new JSONObject();
            }
            case "UPDATE_AF_STATUS":
                // The app suspends or enables a factor of its keyring (the PIN here).
                if (!request.optString("authFactorType").equals("PIN_SRP")
                        || !request.optString("authFactorStatus").matches("SUSPENDED|VALID")) {
                    throw new Failure(400, "REQUEST_VALIDATION_FAILURE", "Unsupported factor status",
                            request.optString("authFactorType") + " " + request.optString("authFactorStatus"));
                }
                keyring.pinSuspended = request.getString("authFactorStatus").equals("SUSPENDED");
                return new JSONObject();
            case "CANCEL_TRANSACTION":
                transaction.state = "REJECTED";
                return new JSONObject();
            default:
                throw new Failure(400, "REQUEST_VALIDATION_FAILURE", "Unknown event", type);
        }
    }

    /** The PUK's SRP handshake, its proof signed by the terminal's session; a verified PUK allows the deletion. */
    private JSONObject pukEvent(Transaction transaction, Session session, JSONObject request) throws Exception {
        Keyring keyring = transaction.keyring;
        if (keyring.pukAttempts <= 0) {
            throw new Failure(403, "CREDENTIALS_BLOCKED", "The PUK is blocked", "remainingAttempts=0");
        }
        if (request.getString("type").equals("INIT_PIN_SRP")) {
            BigInteger a = new BigInteger(request.getString("clientPublicKey"), 16);
            checkHmac(request, session.srp.k, "PUK" + keyring.id + "TK" + session.instance.tid + a.toString(16));
            transaction.pin = new Srp(GROUP, keyring.pukSalt, keyring.pukVerifier);
            transaction.session = session;
            return handshake(keyring.pukSalt, transaction.pin.start(a));
        }
        if (transaction.pin == null || transaction.session != session) {
            throw new Failure(409, "UNAUTHORIZED_STATE", "No PUK handshake", null);
        }
        byte[] m1 = decode(request.getString("clientChallenge"));
        checkHmac(request, session.srp.k, "PUK" + keyring.id + "TK" + session.instance.tid + HexFormat.of().formatHex(m1));
        byte[] m2 = transaction.pin.verify(m1);
        transaction.pin = null;
        if (m2 == null) {
            keyring.pukAttempts--;
            throw new Failure(401, "INVALID_CREDENTIALS", "Invalid PUK", "remainingAttempts=" + keyring.pukAttempts);
        }
        keyring.pukAttempts = PIN_ATTEMPTS;
        transaction.pukVerified = true;
        return renewDeviceToken(session).put("serverChallenge", HexFormat.of().formatHex(m2));
    }

    /** Accepts the transaction and renews the device token. */
    private static JSONObject approve(Transaction transaction, Session session) throws Exception {
        transaction.state = "ACCEPTED";
        return renewDeviceToken(session);
    }

    /** The device token is renewed with each approval, sealed under the session's device keys. */
    private static JSONObject renewDeviceToken(Session session) throws Exception {
        session.instance.deviceToken = random(32);
        return new JSONObject().put("encryptedDeviceToken",
                encode(sealMac(session.deviceKeys, session.instance.deviceToken, "deviceAuthenticator.deviceToken")));
    }

    /** Keeps the finger factor: the app's derived key (sent under the given session key) and the finger key if sent. */
    private static void registerFinger(Keyring keyring, byte[] k, JSONObject request) throws Exception {
        keyring.fingerKdfAppKey = aesDecrypt(k, decode(request.getString("encryptedKdfAppKey")));
        keyring.fingerKey = request.has("devicePublicKey") ? KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(decode(request.getString("devicePublicKey")))) : null;
        keyring.fingerAttempts = PIN_ATTEMPTS;
    }

    private JSONObject transactionJson(Transaction transaction, AppInstance instance) throws JSONException {
        Keyring keyring = transaction.keyring;
        JSONArray factors = new JSONArray().put(factor("PIN_SRP",
                keyring.pinAttempts <= 0 ? "BLOCKED" : keyring.pinSuspended ? "SUSPENDED" : "VALID", keyring, null));
        if (keyring.deviceOnly) {
            factors.put(factor("DEVICE_ONLY", "VALID", keyring, instance.tid));
        }
        if (keyring.fingerKdfAppKey != null) {
            factors.put(factor("FINGER_DEVICE", keyring.fingerAttempts <= 0 ? "BLOCKED" : "VALID", keyring, instance.tid));
        }
        return new JSONObject().put("id", transaction.id)
                .put("type", transaction.update ? "UPDATE_AF" : transaction.deletion ? "DELETE_KEYRING" : "AUTHENTICATION")
                .put("description", transaction.description)
                .put("creationDate", date(transaction.created))
                .put("expirationDate", date(transaction.created.plus(1, ChronoUnit.HOURS)))
                .put("keyring", new JSONObject().put("id", keyring.id))
                .put("applicationInstance", new JSONObject().put("id", instance.tid))
                .put("authenticationFactorCombinations", new JSONArray().put(new JSONObject().put("authenticationFactors", factors)));
    }

    /** A date as the SDK reads it: ISO 8601 with milliseconds, UTC. */
    private static String date(Instant instant) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(java.time.ZoneOffset.UTC).format(instant);
    }

    private static JSONObject factor(String type, String status, Keyring keyring, String tid) throws JSONException {
        JSONObject json = new JSONObject().put("type", type).put("status", status);
        if (type.equals("PIN_SRP") || type.equals("FINGER_DEVICE")) {
            json.put("remainingAuthenticationAttempts", type.equals("PIN_SRP") ? keyring.pinAttempts : keyring.fingerAttempts);
        }
        return tid == null ? json : json.put("applicationInstanceId", tid);
    }

    private Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        if (session == null || !session.verified) {
            throw new Failure(401, "INVALID_APP_INSTANCE_SESSION", "The AppInstance session can not be found or is expired", null);
        }
        return session;
    }

    /** The registration that made this app instance, its activation code handshake verified. */
    private Registration registrationOf(AppInstance instance) {
        for (Registration registration : registrations.values()) {
            if (instance.tid.equals(registration.tid) && registration.srp != null && registration.srp.k != null) {
                return registration;
            }
        }
        return null;
    }

    /**
     * A handshake that follows another carries an HMAC, keyed by the other's K, of its SRP type and identity,
     * the other's type and identity, and its A (init) or M1 (verify) in hex.
     */
    private static void checkHmac(JSONObject request, byte[] precedentK, String input) throws Exception {
        if (!request.has("hmac")) {
            return;
        }
        if (precedentK == null) {
            throw new Failure(401, "INVALID_CREDENTIALS", "No preceding handshake for the HMAC", null);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(precedentK, "HmacSHA256"));
        if (!MessageDigest.isEqual(mac.doFinal(input.getBytes(StandardCharsets.UTF_8)), decode(request.getString("hmac")))) {
            throw new Failure(401, "INVALID_CREDENTIALS", "Invalid HMAC", null);
        }
    }

    // endregion

    // region Crypto

    private static BigInteger verifier(String identity, String password, byte[] salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] inner = md.digest((identity + ":" + password).getBytes(StandardCharsets.UTF_8));
            md.update(salt);
            BigInteger x = new BigInteger(1, md.digest(inner));
            return GROUP.getG().modPow(x, GROUP.getN());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject handshake(byte[] salt, BigInteger b) throws JSONException {
        return new JSONObject().put("salt", encode(salt)).put("serverPublicKey", encode(b.toByteArray()));
    }

    private byte[] sign(byte[] data) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(serverKey);
        signature.update(data);
        return signature.sign();
    }

    private static boolean verify(PublicKey key, byte[] data, byte[] signatureBytes) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(data);
        return signature.verify(signatureBytes);
    }

    private byte[] rsaDecrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, serverKey);
        return cipher.doFinal(data);
    }

    /** AES key, the client's MAC key and the server's, from the session random and both randoms. */
    private static byte[][] sessionKeys(byte[] sessionRandom, byte[] clientRandom, byte[] serverRandom) {
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA512Digest());
        byte[] info = concat("session keys".getBytes(StandardCharsets.UTF_8), clientRandom, serverRandom);
        hkdf.init(new HKDFParameters(sessionRandom, null, info));
        byte[] keys = new byte[80];
        hkdf.generateBytes(keys, 0, keys.length);
        return new byte[][] {Arrays.copyOfRange(keys, 0, 16), Arrays.copyOfRange(keys, 16, 48), Arrays.copyOfRange(keys, 48, 80)};
    }

    private static byte[] openMac(byte[][] keys, byte[] data, String label) throws GeneralSecurityException {
        int end = data.length - 32;
        if (!MessageDigest.isEqual(hmac(keys[1], Arrays.copyOf(data, end), label), Arrays.copyOfRange(data, end, data.length))) {
            throw new Failure(401, "DEVICE_AUTHENTICATION_FAILURE", "MAC verification failed", label);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys[0], "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        return cipher.doFinal(data, 16, end - 16);
    }

    private static byte[] sealMac(byte[][] keys, byte[] data, String label) throws GeneralSecurityException {
        byte[] iv = random(16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys[0], "AES"), new IvParameterSpec(iv));
        byte[] sealed = concat(iv, cipher.doFinal(data));
        return concat(sealed, hmac(keys[2], sealed, label));
    }

    private static byte[] hmac(byte[] key, byte[] data, String label) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(data);
        return mac.doFinal(label.getBytes(StandardCharsets.UTF_8));
    }

    /** Data the client encrypted under an SRP session key (AES-CBC, the IV in front). */
    private static byte[] aesDecrypt(byte[] k, byte[] data) throws GeneralSecurityException {
        if (k == null) {
            throw new Failure(401, "INVALID_REGISTRATION_SESSION", "The activation code was not verified", null);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    private static void write(java.io.ByteArrayOutputStream out, byte[]... parts) {
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        write(out, parts);
        return out.toByteArray();
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    // endregion
}
