package pk.valletia.gov.pitbemployee.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BaseLocationBinding;
import app.ui.binding.LocationBinding;

import d.s.c0;
import d.s.d0;

import i.k.i.d_2;
import i.m.b.g_2;

import java.util.Arrays;
import java.util.List;

import app.permission.f_2;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.LocationViewModel;

/**
 * Requests coarse and fine location permission and shows the current coordinates. Location updates
 * run only while permission is held.
 */
public final class LocationActivity extends AppCompatActivity implements e.e.a.e_2, n.a.a.c_2 {

    public BaseLocationBinding binding;
    public LocationViewModel viewModel;
    public e.e.a.c_2 locationHelper;
    /**
     * A fresh copy of this array is passed to each permission call.
     */
    public final String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * Request code 10 here matches the code used for the permission request and for the settings
     * dialog.
     */
    @n.a.a.a(10)
    private final void methodRequiresPermission() {
        // The helper is created once and kept afterwards. c() is called before b(), the same two
        // calls that onPause and onResume make separately.
        if (d_2.r(this, Arrays.copyOf(locationPermissions, locationPermissions.length))) {
            // permissions granted: restart location updates
            if (this.locationHelper == null) {
                locationHelper = new e.e.a.c_2(this, false, this);

            }
            if (locationHelper != null) {
                g_2.c(locationHelper);
                locationHelper.c();
                g_2.c(this.locationHelper);
                locationHelper.b();
            }

        } else {
            // Without permission, the helper is dropped, so onResume and onPause skip it until
            // permission is granted.
            locationHelper = null;
            // request the location permissions
            d_2.A(this, "Application requires following permissions to work properly",
                    10, Arrays.copyOf(locationPermissions, locationPermissions.length));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        g_2.e(permissions, "permissions");
        g_2.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        d_2.x(requestCode, permissions, grantResults, this);
    }


    @Override
    public void i(int requestCode, List<String> perms) {
        g_2.e(perms, "perms");
        String joinedPerms = "";

        for (int index = 0; index < perms.size(); ++index) {
            joinedPerms = new StringBuilder().append(joinedPerms).append(perms.get(index)).toString();
        }

    }

    @Override
    public void g(int requestCode, List<String> perms) {
        g_2.e(perms, "perms");
        int size = perms.size();
        String joinedPerms = "";

        String allPerms = "";
        for (int index = 0; index < size; ++index) {
            joinedPerms = new StringBuilder().append(joinedPerms).append(perms.get(index)).toString();
            allPerms = new StringBuilder().append(allPerms).append(perms.get(index)).append('\n').toString();

        }

        // "\nLocation" is appended to the rationale, so it is never empty and its fallback below
        // never applies.
        String mRationale = this.getString(R.string.rationale_ask_again);
        mRationale = mRationale + "\nLocation" ;
        String mTitle = this.getString(R.string.title_settings_dialog);
        String mPositiveButtonText =  this.getString(R.string.setting);
        String mNegativeButtonText =  this.getString(R.string.cancel);

        if (TextUtils.isEmpty(mRationale)) {
            mRationale = this.getString(f_2.rationale_ask_again);
        }
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = this.getString(f_2.title_settings_dialog);
        }
        if (TextUtils.isEmpty(mPositiveButtonText)) {
            mPositiveButtonText = this.getString(android.R.string.ok);
        }
        if (TextUtils.isEmpty(mNegativeButtonText)) {
            mNegativeButtonText = this.getString(android.R.string.cancel);
        }

         // The settings dialog uses request code 10, like the permission request.
         n.a.a.b appSettingsDialogArgs = new n.a.a.b(this , -1, mRationale,
                 mTitle, mPositiveButtonText,
                 mNegativeButtonText, 10,
                 0,null);

        appSettingsDialogArgs.b();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 5 is the helper's own request: -1 is RESULT_OK and 0 is RESULT_CANCELED. It
        // requires a non-null helper. Every other request code re-checks permissions, including a
        // return from the settings screen.
        if (requestCode == 5) {
            e.e.a.c_2 helper = this.locationHelper;
            g_2.c(helper);
            if (resultCode == -1) {
                helper.e_3.m();
                helper.a();
            } else if (resultCode == 0) {
                helper.e_3.l();
            }
        } else{
            methodRequiresPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = d.k.f_2.f(this, R.layout.activity_location);
        g_2.d(contentBinding, "setContentView(this, R.layout.activity_location)");
        this.binding = (BaseLocationBinding) contentBinding;
        this.binding.p(this);
        c0 model = new d0(this).a(LocationViewModel.class);
        g_2.d(model, "ViewModelProvider(this).…ionViewModel::class.java)");
        this.viewModel = (LocationViewModel) model;


        BaseLocationBinding locationBinding = this.binding;
        if (locationBinding == null) {
            g_2.l("binding");
            throw null;
        }

        LocationBinding binding = ((LocationBinding) locationBinding);

        methodRequiresPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.locationHelper != null) {
            g_2.c(this.locationHelper);
            this.locationHelper.b();
        }
    }

    @Override
    public void e(Location location) {
        g_2.e(location, "location");
        StringBuilder loccc = new StringBuilder();
        loccc.append(location.getLatitude());
        loccc.append(" , ");
        loccc.append(location.getLongitude());
        String text = loccc.toString();
        Log.d("Location", text);
        text = "Current Location: " + text;
        BaseLocationBinding locationBinding = this.binding;
        if (locationBinding == null) {
            g_2.l("binding");
            throw null;
        }
        locationBinding.locationText.setText(text);
    }

    @Override
    public void m() {
        Toast.makeText(this, "Location ON", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void l() {
        Toast.makeText(this, "Location Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.locationHelper != null) {
            g_2.c(this.locationHelper);
            this.locationHelper.c();
        }
    }

}
