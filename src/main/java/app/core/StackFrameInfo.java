package app.core;

/**
 * A simple lightweight interface to represent a stack frame.
 */
public interface StackFrameInfo
{
    /**
     * Retrieve the stack trace element for the caller.
     *
     * @return StackTraceElement for the caller.
     */
    StackTraceElement getStackTraceElement();

    /**
     * Retrieve the calling stack frame.
     *
     * @return Calling stack frame
     */
    StackFrameInfo getCallerFrame();
}
