/*
 * Provides a static logger whose level methods each check a matching flag in the LogFlags
 * singleton before building a prefixed message, and a fail method that throws a checked Exception
 * without declaring it. The flags live in static fields, start false, and are switched together by
 * setAllEnabled.
 */
package com.brabelia.mobilesurveysdk.utils;

public final class LogUtils {
    public final static Logger logger = new Logger();

    public final static class LogFlags {
        /**
         * Static, so the values are shared by every caller; INSTANCE is only an accessor for them.
         */
        private static boolean infoEnabled;
        private static boolean warningEnabled;
        private static boolean debugEnabled;
        private static boolean performanceEnabled;

        public final static LogFlags INSTANCE = new LogFlags();

        private LogFlags() {
        }

        public final boolean isInfoEnabled() {
            return infoEnabled;
        }

        public final boolean isWarningEnabled() {
            return warningEnabled;
        }

        public final boolean isDebugEnabled() {
            return debugEnabled;
        }

        public final boolean isPerformanceEnabled() {
            return performanceEnabled;
        }

        public final void setAllEnabled(final boolean enabled) {
            infoEnabled = warningEnabled = debugEnabled = performanceEnabled = enabled;
        }
    }

    public final static class Logger {
        private Logger() {
        }

        public final void logInfo(final String message) {
            if (LogFlags.INSTANCE.isInfoEnabled())
                joinWithSpace("\uD83D\uDD37\uFE0F", message);
        }

        public final void logThrowable(final Throwable t) {
            LogFlags.INSTANCE.isPerformanceEnabled();
        }

        public final void logException(final Exception e) {
            LogFlags.INSTANCE.isPerformanceEnabled();
        }

        public final void logWarning(final String message, final Exception e) {
            if (LogFlags.INSTANCE.isWarningEnabled()) {
                joinWithSpace("\u203C\uFE0F", message);
            }
        }

        public final void logPerformance(final String message) {
            if (LogFlags.INSTANCE.isPerformanceEnabled())
                joinWithSpace("\u26A1\uFE0F", message);
        }

        public final void logDebug(final String message) {
            if (LogFlags.INSTANCE.isDebugEnabled())
                joinWithSpace("\uD83D\uDD36", message);
        }

        /**
         * Builds four spaces per level plus one separator, so level 2 gives eight spaces and then
         * a space before the message.
         */
        public final void logIndented(final String message, final int indentLevel) {
            if (LogFlags.INSTANCE.isDebugEnabled())
                joinWithSpace("\uD83D\uDD36", makeIndent(indentLevel) + " " + message);
        }

        public final void log(final String message) {
        }

        /**
         * Never returns; it always ends by throwing through fail.
         */
        public final void unsupported() {
            fail("Not supported function");
        }

        /**
         * Throws a plain checked Exception whose message carries the prefix; the declared Void
         * result is never produced.
         */
        public final Void fail(final String message) {
            throw sneakyThrow(new Exception(joinWithSpace("\u2620\uFE0F", message)));
        }

        private String joinWithSpace(final String s1, final String s2) {
            return s1 + " " + s2;
        }

        private String makeIndent(int indentLevel) {
            final int count = indentLevel * 4;
            // A negative level gives a negative count, for example -1 gives -4, and is rejected
            // here.
            if (count < 0)
                throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + '.');
            final StringBuilder sb = new StringBuilder(count);
            for (int i = 0; i < count; i++)
                sb.append(' ');
            return sb.toString();
        }

        //Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
            // At the call site T is inferred as RuntimeException, so no throws clause is needed,
            // while the erased cast lets the original checked exception pass through unchanged.
            throw (T) t;
        }

    }
}
