/*
 * Carries the settings for an easypermissions app-settings dialog together with the Activity or
 * Fragment that shows it. showDialog builds the library dialog through toAppSettingsDialog, wraps
 * it in an intent for the library's holder activity and starts that activity for a result under
 * requestCode, so the result comes back to the host. Only the seven setting fields travel through
 * a Parcel; host and context do not, so an instance rebuilt from a Parcel needs setHost before
 * showDialog or toAppSettingsDialog.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import app.util.AppUtils;

public class AppSettingsDialogArgs implements Parcelable {
    public static final Parcelable.Creator<AppSettingsDialogArgs> CREATOR = new Parcelable.Creator<AppSettingsDialogArgs>() {
        @Override
        public AppSettingsDialogArgs createFromParcel(Parcel parcel) {
            return new AppSettingsDialogArgs(parcel);
        }

        @Override
        public AppSettingsDialogArgs[] newArray(int size) {
            return new AppSettingsDialogArgs[size];
        }
    };
    /**
     * Set only by setHost, and null after the Parcel constructor until setHost runs.
     */
    public Context context;
    public final int dialogId;
    public Object host;
    public final String negativeButton;
    public final String positiveButton;
    public final String rationaleMessage;
    public final int requestCode;
    public final int theme;
    public final String title;

    public AppSettingsDialogArgs(Object host, int theme, String title, String positiveButton, String negativeButton, String rationaleMessage, int requestCode, int dialogId) {
        setHost(host);
        this.theme = theme;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMessage = rationaleMessage;
        this.requestCode = requestCode;
        this.dialogId = dialogId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: theme, title, positive, negative,
     * rationale, requestCode, dialogId.
     */
    public AppSettingsDialogArgs(Parcel parcel) {
        this.theme = parcel.readInt();
        this.title = parcel.readString();
        this.positiveButton = parcel.readString();
        this.negativeButton = parcel.readString();
        this.rationaleMessage = parcel.readString();
        this.requestCode = parcel.readInt();
        this.dialogId = parcel.readInt();
    }

    // The host must be an Activity or a fragment; the context is taken from it.
    public final void setHost(Object host) {
        Context context2;
        this.host = host;
        // Activity is tested before Fragment, and a null host matches neither, so it throws.
        if (host instanceof Activity) {
            context2 = (Activity) host;
        } else if (host instanceof Fragment) {
            // An AndroidX fragment that is not attached returns null here, which leaves context
            // null without an exception.
            context2 = ((Fragment) host).getContext();
        } else {
            throw new IllegalStateException(AppUtils.concatObject("Unknown object: ", host));
        }
        this.context = context2;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written to the parcel is a file descriptor.
        return 0;
    }

    public void showDialog() {
        Intent intent = AppSettingsDialogHolderActivity.createShowDialogIntent(this.context, toAppSettingsDialog());
        Object host = this.host;
        // A null host, left by the Parcel constructor until setHost runs, matches neither branch
        // and starts nothing.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, this.requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, this.requestCode);
        }
    }

    /**
     * The easypermissions dialog with these settings, which the holder activity shows.
     */
    public AppSettingsDialog toAppSettingsDialog() {
        // Any host that is not an Activity is cast to Fragment, so setHost must already have run
        // with an Activity or Fragment.
        AppSettingsDialog.Builder builder = host instanceof Activity
                ? new AppSettingsDialog.Builder((Activity) host) : new AppSettingsDialog.Builder((Fragment) host);
        return builder.setThemeResId(theme).setTitle(title).setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton).setRationale(rationaleMessage).setRequestCode(requestCode).build();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must stay in step with the Parcel constructor; swapping two writes of the
        // same type would silently swap the values that are read back.
        parcel.writeInt(this.theme);
        parcel.writeString(this.title);
        parcel.writeString(this.positiveButton);
        parcel.writeString(this.negativeButton);
        parcel.writeString(this.rationaleMessage);
        parcel.writeInt(this.requestCode);
        parcel.writeInt(this.dialogId);
    }
}
