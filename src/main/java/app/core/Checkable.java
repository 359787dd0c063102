package app.core;

@SuppressWarnings("all")
public interface Checkable {
    /**
     * Returns whether the instance is considered active now.
     *
     * @return <code>true</code> if currently active.
     */
    boolean isActive();


}
