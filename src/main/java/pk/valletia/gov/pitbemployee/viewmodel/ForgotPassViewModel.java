/*
 * Turns network results, delivered through ResponseListener, into LiveData signals for a
 * forgot-password screen. On success, request code 1000 shows a toast and emits stopSignal, and
 * any other code goes to errorMessage. On error, only code 1000 keeps the server message.
 */
package pk.valletia.gov.pitbemployee.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.network.callback.ApiResponse;
import app.network.callback.ResponseListener;

public final class ForgotPassViewModel extends AndroidViewModel implements ResponseListener {

    public ForgotPassViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts as an empty string rather than null, so the first read returns "".
     */
    public MutableLiveData<String> emailInput = new MutableLiveData<>("");

    /**
     * The only value it ever carries is "stop", set after a successful response with code 1000.
     */
    public MutableLiveData<String> stopSignal = new MutableLiveData<>();

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    @Override
    public void onSuccess(@NotNull ApiResponse response) {
        // Both callbacks use setValue, which requires them to be invoked on the main thread.
        if (response.getRequestCode() == 1000) {
            Toast.makeText(getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
            stopSignal.setValue("stop");
        } else {
            errorMessage.setValue(response.getMessage());
        }
    }

    @Override
    public void onError(@NotNull ApiResponse response) {
        if (response.getRequestCode() == 1000) {
            errorMessage.setValue(response.getMessage());
        } else {
            errorMessage.setValue("Unknown error has occurred");
        }
    }
}
