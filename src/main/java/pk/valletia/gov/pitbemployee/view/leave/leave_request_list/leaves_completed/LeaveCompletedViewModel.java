/*
 * Android view model for the completed-leaves screen; it holds the application context and no
 * state of its own.
 */
package pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_completed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class LeaveCompletedViewModel extends AndroidViewModel {
    public LeaveCompletedViewModel(Application application) {
        super(application);
    }

}
