package app.location;

import pk.valletia.gov.pitbemployee.R;

/**
 * Style ids: the theme of the app-settings dialog that LocationPermissionHelper shows.
 */
public final class Styles {
    public static final int MyDialogStyle = R.style.MyDialogStyle;
}
