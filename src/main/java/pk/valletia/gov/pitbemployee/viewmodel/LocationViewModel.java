/*
 * Holds no state or behaviour of its own; it only passes the Application to AndroidViewModel.
 */
package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public final class LocationViewModel extends AndroidViewModel {

    public LocationViewModel(@NonNull Application application) {
        super(application);
    }
}
