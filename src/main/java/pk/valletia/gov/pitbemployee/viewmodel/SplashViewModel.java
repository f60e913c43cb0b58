/*
 * Adds nothing to BaseViewModel; the constructor only forwards the Application.
 */
package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

public final class SplashViewModel extends BaseViewModel {

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }
}
