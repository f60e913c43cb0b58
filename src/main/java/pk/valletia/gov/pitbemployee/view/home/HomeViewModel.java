/*
 * Holds the home dashboard state: the tile labels, which serve both as displayed names and as the
 * keys HomeFragment matches when routing a click, and a LiveData list of tiles that HomeFragment
 * both writes and observes.
 */
package pk.valletia.gov.pitbemployee.view.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel;

public final class HomeViewModel extends BaseViewModel {
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    /**
     * Renaming a label changes a tile's text and its routing together, because both read this
     * field.
     */
    public final String leaveApprovalName = "Leave Approval";
    public final String letterApprovalName = "Letter Approval";
    public final String profileName = "Profile";
    public final String attendanceName = "Attendance";
    public final String myLeavesName = "My Leaves";
    public final String myLettersName = "My Letters";
    public final String feedbackName = "Feedback";
    public final String galteRixName = "Help Buddy";
    public final MutableLiveData<ArrayList<DashboardItem>> dashboardItems = new MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
    }
}
