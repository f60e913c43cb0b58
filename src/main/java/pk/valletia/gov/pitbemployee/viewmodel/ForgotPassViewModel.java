package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import d.s.u;

import org.jetbrains.annotations.NotNull;

import app.network.callback.ApiResponse;
import app.network.callback.ResponseListener;
import mobile.app.core.main.repository.AuthRepository;

/**
 * Reports forgot-password results through its fields rather than callbacks to the screen.
 */
public final class ForgotPassViewModel extends AndroidViewModel implements ResponseListener {

    public ForgotPassViewModel(@NonNull Application application) {
        super(application);
    }

    public AuthRepository passwordHelper = new AuthRepository();

    public u<String> emailInput = new u<>("");

    public u<String> stopSignal = new u<>();

    public final u<String> errorMessage = new u<>();

    @Override
    public void handleResponse(@NotNull ApiResponse response) {
        // Only code 1000 counts as success: it shows the server message and sends "stop" through
        // stopSignal. Any other code goes to errorMessage.
        if (response.getRequestCode() == 1000) {
            Toast.makeText(getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
            stopSignal.i("stop");
        } else {
            errorMessage.i(response.getMessage());
        }
    }

    @Override
    public void handleError(@NotNull ApiResponse response) {
        // On failure the server message is shown only for code 1000. Every other code gets fixed
        // generic text.
        if (response.getRequestCode() == 1000) {
            errorMessage.i(response.getMessage());
        } else {
            errorMessage.i("Unknown error has occurred");
        }
    }
}
