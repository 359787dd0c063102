package app.core;

/**
 * A drawer item's icon resource; -1 means no icon.
 */
public class IconHolder {
    public int iconRes = -1;

    public IconHolder(int iconRes) {
        this.iconRes = iconRes;
    }
}
