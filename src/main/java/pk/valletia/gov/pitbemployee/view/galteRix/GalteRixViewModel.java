/*
 * Holds the dashboard's tile labels and the dashboardItems LiveData, which GalteRixFragment both
 * fills and observes, on top of what BaseViewModel provides.
 */
package pk.valletia.gov.pitbemployee.view.galteRix;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel;

public final class GalteRixViewModel extends BaseViewModel {

    /**
     * These labels serve both as tile names and as keys for click routing in GalteRixFragment, so
     * changing one text changes both.
     */
    public final String accommodation = "Accommodation";

    public final String carpool = "Carpool";

    public final String marketplace = "Marketplace";

    public final String fundRaising = "Fund Raising";

    public final String bloodDonation = "Blood Donation";

    /**
     * Starts with no value; the fragment sets it once user details arrive.
     */
    public final MutableLiveData<ArrayList<DashboardItem>> dashboardItems = new MutableLiveData<>();


    public GalteRixViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }


}
