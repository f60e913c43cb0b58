package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import d.s.u;

/**
 * Adds only titleData on top of BaseViewModel.
 */
public final class DashboardViewModel extends BaseViewModel {

    public DashboardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Final, so this same instance is handed out for the model's whole lifetime.
     */
    public final u<String> titleData = new u<>();

}
