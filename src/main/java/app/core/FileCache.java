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
 * Keeps a downloaded file (the benefit card) in the default shared preferences under key, encrypted
 * with AES/GCM under a key made from the member's password and id token. A stored value is Base64
 * of the 12-byte IV followed by the cipher text.
 */
final class FileCache {
    private static final int IV_LENGTH = 12;

    static void store(String password, String idToken, InputStream in, String key) throws IOException {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            plain.write(buffer, 0, count);
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, password, idToken, iv);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(iv);
            out.write(cipher.doFinal(plain.toByteArray()));
            PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit()
                    .putString(key, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns null when nothing is stored under key or it can't be decrypted with these credentials.
     */
    static InputStream load(String password, String idToken, String key) {
        String stored = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            byte[] iv = java.util.Arrays.copyOf(data, IV_LENGTH);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, password, idToken, iv);
            return new ByteArrayInputStream(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String password, String idToken, byte[] iv) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(String.valueOf(password).toCharArray(),
                String.valueOf(idToken).getBytes(StandardCharsets.UTF_8), 10000, 256);
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
