/*
 * Encrypts a file's bytes with AES-GCM and keeps them as a string in the default shared
 * preferences. store reads the whole stream into memory, encrypts it with a fresh IV and writes IV
 * plus cipher text as Base64. load reverses this. Both derive the key from the same password and
 * id token, so a value can be read back only with the pair that stored it.
 */
package app.core;

import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps a downloaded file encrypted in the default shared preferences under a key. The AES key is
 * derived from the member's password and id token; a stored value is Base64 of the 12-byte IV
 * followed by the cipher text.
 */
final class FileCache {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;

    private FileCache() {
    }

    static void store(String password, String idToken, InputStream in, String key) throws IOException {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // Reads the stream to its end in 4 KB chunks; the caller keeps ownership of the stream and
        // must close it.
        while ((count = in.read(buffer)) != -1) {
            plain.write(buffer, 0, count);
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV per store; GCM requires that an IV is never reused under the same
            // key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // 128 is the tag length in bits; the tag is appended to the cipher text by doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, key(password, idToken), new GCMParameterSpec(128, iv));
            byte[] data = cipher.doFinal(plain.toByteArray());
            // Layout is 12 IV bytes, then the cipher text and tag, which load splits at IV_LENGTH.
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit()
                    .putString(key, Base64.encodeToString(out, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns null when nothing is stored under the key; throws IllegalStateException when the
     * stored value cannot be decrypted with this password and token.
     */
    static InputStream load(String password, String idToken, String key) {
        String stored = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read from the first 12 bytes of the decoded value, and the remainder is
            // decrypted.
            cipher.init(Cipher.DECRYPT_MODE, key(password, idToken), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new ByteArrayInputStream(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A wrong key fails the GCM tag check, and bad Base64 fails decoding; both end up as
            // this unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key(String password, String idToken) throws GeneralSecurityException {
        char[] chars = password == null ? new char[0] : password.toCharArray();
        // PBKDF2 with the id token as salt, 10000 rounds and a 256-bit output, giving an AES-256
        // key. A null password is treated as empty.
        PBEKeySpec spec = new PBEKeySpec(chars, String.valueOf(idToken).getBytes(StandardCharsets.UTF_8), 10000, 256);
        byte[] encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(encoded, "AES");
    }
}
