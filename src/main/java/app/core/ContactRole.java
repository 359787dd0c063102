package app.core;

/**
 * The role of a member's phone contact, as the retirement member service names it.
 */
public enum ContactRole {
    OFFICE,
    HOME
}
