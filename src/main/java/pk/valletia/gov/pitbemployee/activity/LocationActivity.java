/*
 * Requests the coarse and fine location permissions through EasyPermissions, then runs an
 * EasyWayLocation helper that writes the current coordinates into the layout. The request code 10
 * ties the permission request, the @AfterPermissionGranted method and the settings dialog
 * together, so a grant re-enters methodRequiresPermission to start updates. The helper exists only
 * after the permissions are granted; onResume starts it and onPause stops it, so updates run only
 * while the activity is in the foreground. A denial opens the system settings dialog with fallback
 * texts for any empty string.
 */
package pk.valletia.gov.pitbemployee.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BaseLocationBinding;
import app.ui.binding.LocationBinding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.Arrays;
import java.util.List;

import app.permission.StringResourceIds;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.LocationViewModel;

public final class LocationActivity extends AppCompatActivity implements Listener, EasyPermissions.PermissionCallbacks {

    public BaseLocationBinding binding;
    public LocationViewModel viewModel;
    public EasyWayLocation locationHelper;
    /**
     * Both permissions are checked and requested together, so they are treated as granted only
     * when both are held.
     */
    public final String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * EasyPermissions calls this method again when every permission under request code 10 has been
     * granted.
     */
    @AfterPermissionGranted(10)
    private final void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(this, Arrays.copyOf(locationPermissions, locationPermissions.length))) {
            // permissions granted: restart location updates
            if (this.locationHelper == null) {
                // The helper is created once and then reused; its third argument makes this
                // activity receive the location callbacks.
                locationHelper = new EasyWayLocation(this, false, this);

            }
            if (locationHelper != null) {
                Intrinsics.checkNotNull(locationHelper);
                // Ending updates before starting them restarts the helper, so a repeated grant
                // does not leave two update streams running.
                locationHelper.endUpdates();
                Intrinsics.checkNotNull(this.locationHelper);
                locationHelper.startLocation();
            }

        } else {
            // Clearing the helper keeps onResume from starting updates while permission is
            // missing.
            locationHelper = null;
            // request the location permissions
            EasyPermissions.requestPermissions(this, "Application requires following permissions to work properly",
                    10, Arrays.copyOf(locationPermissions, locationPermissions.length));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // and triggers the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        String joinedPerms = "";

        for (int index = 0; index < perms.size(); ++index) {
            joinedPerms = new StringBuilder().append(joinedPerms).append(perms.get(index)).toString();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        int size = perms.size();
        String joinedPerms = "";

        String allPerms = "";
        for (int index = 0; index < size; ++index) {
            joinedPerms = new StringBuilder().append(joinedPerms).append(perms.get(index)).toString();
            allPerms = new StringBuilder().append(allPerms).append(perms.get(index)).append('\n').toString();

        }

        String mRationale = this.getString(R.string.rationale_ask_again);
        mRationale = mRationale + "\nLocation" ;
        String mTitle = this.getString(R.string.title_settings_dialog);
        String mPositiveButtonText =  this.getString(R.string.setting);
        String mNegativeButtonText =  this.getString(R.string.cancel);

        // Each empty string falls back to a default, either the shared permission texts or the
        // platform's OK and Cancel labels.
        if (TextUtils.isEmpty(mRationale)) {
            mRationale = this.getString(StringResourceIds.rationale_ask_again);
        }
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = this.getString(StringResourceIds.title_settings_dialog);
        }
        if (TextUtils.isEmpty(mPositiveButtonText)) {
            mPositiveButtonText = this.getString(android.R.string.ok);
        }
        if (TextUtils.isEmpty(mNegativeButtonText)) {
            mNegativeButtonText = this.getString(android.R.string.cancel);
        }

         // Request code 10 matches the permission request, and any result from this dialog comes
         // back through onActivityResult.
         AppSettingsDialog appSettingsDialogArgs = new AppSettingsDialog.Builder(this).setRationale(mRationale)
                 .setTitle(mTitle).setPositiveButton(mPositiveButtonText)
                 .setNegativeButton(mNegativeButtonText).setRequestCode(10)
                 .build();

        appSettingsDialogArgs.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 5 is the helper's own request: -1 is RESULT_OK and 0 is RESULT_CANCELED. It
        // requires a non-null helper. Every other request code, such as a return from the settings
        // dialog, carries on once the permissions are held, so a cancelled dialog is not asked again.
        if (requestCode == 5) {
            EasyWayLocation helper = this.locationHelper;
            Intrinsics.checkNotNull(helper);
            helper.onActivityResult(resultCode);
        } else if (EasyPermissions.hasPermissions(this, Arrays.copyOf(locationPermissions, locationPermissions.length))) {
            methodRequiresPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_location);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_location)");
        this.binding = (BaseLocationBinding) contentBinding;
        this.binding.setLifecycleOwner(this);
        ViewModel model = new ViewModelProvider(this).get(LocationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…ionViewModel::class.java)");
        this.viewModel = (LocationViewModel) model;


        BaseLocationBinding locationBinding = this.binding;
        if (locationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The base binding is cast to the concrete generated binding type for this layout.
        LocationBinding binding = ((LocationBinding) locationBinding);

        // Called last, after the binding exists, because a granted permission starts the helper,
        // whose callbacks write to the binding.
        methodRequiresPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is null until permission has been granted, so resuming without permission
        // starts nothing.
        if (this.locationHelper != null) {
            Intrinsics.checkNotNull(this.locationHelper);
            this.locationHelper.startLocation();
        }
    }

    @Override
    public void currentLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Formats the position as latitude, " , ", longitude; for example, 31.5 and 74.3 become
        // "Current Location: 31.5 , 74.3" on screen, while the log line leaves out the prefix.
        StringBuilder loccc = new StringBuilder();
        loccc.append(location.getLatitude());
        loccc.append(" , ");
        loccc.append(location.getLongitude());
        String text = loccc.toString();
        Log.d("Location", text);
        text = "Current Location: " + text;
        BaseLocationBinding locationBinding = this.binding;
        if (locationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        locationBinding.locationText.setText(text);
    }

    @Override
    public void locationOn() {
        Toast.makeText(this, "Location ON", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationCancelled() {
        Toast.makeText(this, "Location Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping in onPause pairs with the start in onResume, so location updates do not
        // continue in the background.
        if (this.locationHelper != null) {
            Intrinsics.checkNotNull(this.locationHelper);
            this.locationHelper.endUpdates();
        }
    }

}
