/*
 * Base for controllers: holds a shared agent logger, a dependency and two atomic flags (canRun
 * starting true, isRunning starting false) that subclasses can check and flip across threads.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import com.newrelic.agent.android.logging.AgentLog;
import com.newrelic.agent.android.logging.AgentLogManager;

public abstract class BaseController {
    public static final AgentLog log = AgentLogManager.getAgentLog();
    public final AtomicBoolean canRun = new AtomicBoolean(true);
    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    public final ControllerDependency dependency;

    public BaseController(ControllerDependency controllerDependency) {
        this.dependency = controllerDependency;
    }
}
