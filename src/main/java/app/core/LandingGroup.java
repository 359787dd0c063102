package app.core;

/**
 * The drawer item each home screen marks as selected: group benefits (item 1), group retirement
 * (item 2); the launch screen marks none.
 */
public final class LandingGroup {

    private LandingGroup() {
    }

    public static final class LAUNCH {
        public static final long code = -1L;
    }

    public static final class GB {
        public static final long id = 1L;
    }

    public static final class GR {
        public static final long DEFAULT = 2L;
    }
}
