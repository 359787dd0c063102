/*
 * An immutable set of statement delivery values: the e-mail address, the two switch states, and
 * four flags saying which controls the screen shows. StatementDeliveryActivity reads one in
 * show(). On Save it builds a new one that copies the address and flags and takes the switch
 * states from the screen.
 */
package app.core;

/**
 * The member's statement delivery preferences as StatementDeliveryRepository reads and saves them.
 */
public final class StatementDeliveryPref {

    public final String emailAddress;
    public final boolean emailNotificationToggle;
    public final boolean showEmailNotificationToggle;
    public final boolean digitalDeliveryOnlyToggle;
    public final boolean showEmailNotificationSection;
    public final boolean showAddEmailButton;
    public final boolean showEditEmailButton;

    public StatementDeliveryPref(String emailAddress, boolean emailNotificationToggle, boolean showEmailNotificationToggle,
                                 boolean digitalDeliveryOnlyToggle, boolean showEmailNotificationSection,
                                 boolean showAddEmailButton, boolean showEditEmailButton) {
        this.emailAddress = emailAddress;
        this.emailNotificationToggle = emailNotificationToggle;
        this.showEmailNotificationToggle = showEmailNotificationToggle;
        this.digitalDeliveryOnlyToggle = digitalDeliveryOnlyToggle;
        this.showEmailNotificationSection = showEmailNotificationSection;
        this.showAddEmailButton = showAddEmailButton;
        this.showEditEmailButton = showEditEmailButton;
    }

    /** The preferences of a missing answer: no e-mail address and every toggle off. */
    StatementDeliveryPref(byte unused) {
        // The byte argument only distinguishes this constructor from the public one, and its value
        // is ignored.
        this("", false, false, false, false, false, false);
    }
}
