package app.core;

/**
 * Holder of the label type that TextLabel extends.
 */
public final class ClientInfoApi {

    /**
     * A label given as literal text or as a string resource id (-1 = none).
     */
    public static class MessageLabel {
        public CharSequence text;
        public int textRes = -1;

        public MessageLabel(int textRes) {
            this.textRes = textRes;
        }

        public MessageLabel(CharSequence text) {
            this.text = text;
        }
    }
}
