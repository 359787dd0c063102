package app.core;

/**
 * Switches of the app's features: the retirement sign-in sends the password RSA-encrypted with
 * the key the server hands out.
 */
public final class FeatureFlags {
    public static Boolean encryptPassword = Boolean.TRUE;

    private FeatureFlags() {
    }
}
