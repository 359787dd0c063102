/*
 * Initializing this interface runs initHolder for markerHolder, which reads MarkerHolder.INSTANCE
 * so that the nested class gets initialized. markerHolder is always true.
 */
package app.core;

public interface BeginMarker {
    boolean markerHolder = initHolder();

    static boolean initHolder() {
        // 访问 INSTANCE 以确保 MarkerHolder 完成初始化
        MarkerHolder holder = MarkerHolder.INSTANCE;
        return true;
    }

    final class MarkerHolder {
        static final MarkerHolder INSTANCE = new MarkerHolder();

        private MarkerHolder() {
        }
    }
}
