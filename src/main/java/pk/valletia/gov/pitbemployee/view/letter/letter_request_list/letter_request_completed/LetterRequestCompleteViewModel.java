/*
 * Android view model for the completed-letters screen; it holds the application context and adds
 * no state or behaviour.
 */
package pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_completed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class LetterRequestCompleteViewModel extends AndroidViewModel {
    public LetterRequestCompleteViewModel(Application application) {
        super(application);
    }

}
