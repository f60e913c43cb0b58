/*
 * Reads rationale dialog settings from a Bundle by fixed keys; a missing string or array key gives
 * null, and a missing int key gives 0.
 */
package app.permission;

import android.os.Bundle;

public class RationaleDialogArgs {
    public String negativeButton;
    public String permissions[];
    public String positiveButton;
    public int requestCode;
    public String rationaleMessage;
    public int theme;

    public RationaleDialogArgs(Bundle bundle) {
        this.positiveButton = bundle.getString("positiveButton");
        this.negativeButton = bundle.getString("negativeButton");
        // The key is rationaleMsg, not the field name.
        this.rationaleMessage = bundle.getString("rationaleMsg");
        this.theme = bundle.getInt("theme");
        this.requestCode = bundle.getInt("requestCode");
        this.permissions = bundle.getStringArray("permissions");
    }
}
