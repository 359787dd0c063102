/*
 * Names the contact-screen operations: editing, loading countries and/or provinces, and saving
 * contact information.
 */
package app.core;

public enum ContactAction {
    EDIT,
    LOAD_COUNTRIES,
    LOAD_PROVINCES,
    LOAD_COUNTRIES_AND_PROVINCES,
    SAVE_CONTACT_INFO
}
