/*
 * Holds the dashboard screen's observable state; the constructor only passes the Application up to
 * BaseViewModel.
 */
package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

/**
 * Adds only badgeCount on top of BaseViewModel.
 */
public final class DashboardViewModel extends BaseViewModel {

    public DashboardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created with no initial value, so observers get nothing until a value is first set.
     */
    public final MutableLiveData<String> badgeCount = new MutableLiveData<>();

}
