package app.core;

/**
 * Stand-in for the obfuscator's hidden class lookup, which can't be had: it decodes nothing.
 * find answers the one class the app asks it for (LaunchActivity's start hook), a plain class
 * with the constructor (LaunchActivity, PackageSupport) and the method "\u02ce" that the hook
 * calls, and that does nothing.
 */
public final class ClassLookup {

    private ClassLookup() {
    }

    public static Object find(char key, int offset, int length) {
        return StartHook.class;
    }

    /**
     * The looked-up class: constructed and run by LaunchActivity, it has no work of its own here.
     */
    static final class StartHook {
        StartHook(LaunchActivity activity, PackageSupport support) {
        }

        void \u02ce() {
        }
    }
}
