package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * canRun starts true and isRunning false. Atomics let other threads flip these flags without
 * locking.
 */
public abstract class BaseController {
    public static final Logger log = LoggerFactory.getLogger();
    public final AtomicBoolean canRun = new AtomicBoolean(true);
    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    public final ControllerDependency dependency;

    public BaseController(ControllerDependency controllerDependency) {
        this.dependency = controllerDependency;
    }
}
