package app.core;

import java.io.Serializable;

/* One contact-us row: its title, icon and region; passed to the contact details screen as the "ContactModel" extra. */
public class ContactModel implements Serializable {
    public String title;
    public Integer icon;
    public ContactRegion region;

    public ContactModel() {
    }

    public ContactModel(String title, int icon, ContactRegion region) {
        this.title = title;
        this.icon = icon;
        this.region = region;
    }
}
