/*
 * Encrypts a string into Base64 text with AES/GCM under a key from the Android key store, and
 * decrypts it back. Both directions get the key from key(alias), which creates the alias's AES key
 * the first time the alias is used. So whichever of encrypt or decrypt comes first under a new
 * alias makes the key, and a decrypt under that fresh key cannot succeed. Decrypt splits the
 * decoded bytes at IV_LENGTH, with the IV before that point and the cipher text and tag after it.
 */
package app.core;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the stored credentials with AES/GCM under a key of the Android key store, one key per
 * alias. A stored value is Base64 of the 12-byte IV followed by the cipher text.
 */
public final class SecureStore {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Decrypt assumes the IV that encrypt puts in front of the data has exactly this many bytes.
     */
    private static final int IV_LENGTH = 12;

    private SecureStore() {
    }

    public static String encrypt(String alias, String value) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is supplied, so the cipher makes a new random one for each call. getIV reads
            // it back so it can be stored with the data.
            cipher.init(Cipher.ENCRYPT_MODE, key(alias));
            byte[] iv = cipher.getIV();
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | java.io.IOException e) {
            // Any key store or cipher failure becomes an unchecked IllegalStateException, so
            // encrypt never returns null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the value was not made by encrypt under this alias (or cannot be read).
     */
    public static String decrypt(String alias, String value) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The tag is 128 bits and the IV is the first 12 decoded bytes. A value shorter than
            // 12 bytes makes GCMParameterSpec throw IllegalArgumentException, which the catch
            // below handles.
            cipher.init(Cipher.DECRYPT_MODE, key(alias), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | java.io.IOException | IllegalArgumentException e) {
            // Bad Base64, a different key or altered bytes all end here. A failed GCM tag check is
            // a GeneralSecurityException, so tampered data gives null rather than wrong text.
            return null;
        }
    }

    private static SecretKey key(String alias) throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The Android key store must be loaded before use, and it takes no stream or password.
        keyStore.load(null);
        // An existing alias is reused, so values encrypted under it earlier can still be read. The
        // cast assumes the alias holds a secret key.
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // The new key is limited to encrypting and decrypting with GCM and no padding, matching
        // TRANSFORMATION.
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
