package app.core;

/* The line of business a contact-us row stands for. */
public enum ContactRegion {
    GB,
    GR
}
