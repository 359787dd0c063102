/*
 * Turns the server's Base64 text into an RSA public key: it decodes the text to bytes, wraps them
 * as an X.509 key spec, and lets KeyFactory build the key.
 */
package app.core;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads the server's public key (Base64 of its X.509 encoding, as the security key call answers).
 */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    public static PublicKey parsePublicKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeyException {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (InvalidKeySpecException e) {
            // A malformed key spec is rethrown as InvalidKeyException, so callers handle one key
            // error type alongside NoSuchAlgorithmException.
            throw new InvalidKeyException(e);
        }
    }
}
