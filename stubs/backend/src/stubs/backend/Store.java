package stubs.backend;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * State of the backend replacement (stubs/backend): the seed data read from seed.json, the tokens it
 * has handed out, the RSA key pair of the retirement sign-in, sent passcodes, error logs and survey
 * respondents. Everything lives in memory; a restart starts again from the seed.
 */
final class Store {

    /** Who a token belongs to: a client (client-credential token) or a member of one line of business. */
    static final class Session {
        final String kind;
        final JsonObject member;
        String otpCode;

        Session(String kind, JsonObject member) {
            this.kind = kind;
            this.member = member;
        }
    }

    final JsonObject seed;
    final KeyPair keyPair;
    final Map<String, Session> tokens = new ConcurrentHashMap<>();
    final List<JsonObject> errorLog = new ArrayList<>();
    final Map<String, List<JsonObject>> respondents = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextClaimId = 900001;
    private int nextAttachmentId = 5001;

    Store(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject common() {
        return seed.getAsJsonObject("common");
    }

    /** The public key as the app parses it: X.509 encoded, Base64 without line breaks. */
    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /**
     * A password as sent: RSA/ECB/PKCS1 encrypted with the public key and Base64 encoded, or plain
     * when the app's encryption flag is off (then it does not decrypt and is taken as it is).
     */
    String password(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return sent;
        }
    }

    boolean isClient(String id, String secret) {
        JsonElement known = id == null ? null : seed.getAsJsonObject("clients").get(id);
        return known != null && known.getAsString().equals(secret);
    }

    JsonObject gbMember(String plan, String certificate, String password) {
        for (JsonElement e : seed.getAsJsonArray("gbMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("planContractNumber").getAsString().equals(plan)
                    && m.get("certificateNumber").getAsString().equals(certificate)
                    && m.get("password").getAsString().equals(password)) {
                return m;
            }
        }
        return null;
    }

    JsonObject grsMember(String username, String password) {
        for (JsonElement e : seed.getAsJsonArray("grsMembers")) {
            JsonObject m = e.getAsJsonObject();
            if ((m.get("username").getAsString().equalsIgnoreCase(username) || isEmailOf(m, username))
                    && m.get("password").getAsString().equals(password)) {
                return m;
            }
        }
        return null;
    }

    /** An MPS member signs in with an e-mail address: one of the member's e-mail contacts. */
    private static boolean isEmailOf(JsonObject m, String username) {
        for (JsonElement e : m.getAsJsonObject("member").getAsJsonArray("contacts")) {
            JsonObject contact = e.getAsJsonObject();
            if ("EMAIL".equals(contact.get("type").getAsString()) && contact.get("value").getAsString().equalsIgnoreCase(username)) {
                return true;
            }
        }
        return false;
    }

    String issueToken(String kind, JsonObject member) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, new Session(kind, member));
        return token;
    }

    synchronized String newOtpCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    synchronized int nextClaimId() {
        return nextClaimId++;
    }

    synchronized int nextAttachmentId() {
        return nextAttachmentId++;
    }

    /** The member's claims, newest first. */
    static JsonArray claims(JsonObject member) {
        return member.getAsJsonArray("claims");
    }

    /**
     * Takes a paid amount off the covered person's balance for the service: the used balance grows,
     * the available balance shrinks (never below zero) and one more occurrence is used.
     */
    static void spend(JsonObject member, String personId, String serviceCode, double amount) {
        JsonObject balances = member.getAsJsonObject("balances").getAsJsonObject(personId);
        if (balances == null) {
            return;
        }
        for (String list : new String[] {"paramedicalBalances", "visionBalances"}) {
            for (JsonElement e : balances.getAsJsonArray(list)) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("serviceCode").getAsString().equals(serviceCode)) {
                    for (JsonElement b : service.getAsJsonArray("healthServiceBalances")) {
                        use(b.getAsJsonObject(), amount);
                    }
                }
            }
        }
        for (JsonElement e : balances.getAsJsonArray("dentalBalances")) {
            JsonObject service = e.getAsJsonObject();
            if (service.get("serviceCode").getAsString().equals(serviceCode)) {
                use(service.getAsJsonObject("dentalServiceBalance"), amount);
            }
        }
    }

    private static void use(JsonObject balance, double amount) {
        double used = balance.get("usedBalance").getAsDouble() + amount;
        balance.addProperty("usedBalance", used);
        balance.addProperty("usedOccurrence", balance.get("usedOccurrence").getAsLong() + 1);
        if (!balance.get("unlimited").getAsBoolean()) {
            double max = balance.get("maximumBalance").getAsDouble();
            balance.addProperty("availableBalance", Math.max(0, max - used));
            if (balance.has("maximumOccurrence") && !balance.get("maximumOccurrence").isJsonNull()) {
                long left = balance.get("maximumOccurrence").getAsLong() - balance.get("usedOccurrence").getAsLong();
                balance.addProperty("availableOccurrence", Math.max(0, left));
            }
        }
    }
}
