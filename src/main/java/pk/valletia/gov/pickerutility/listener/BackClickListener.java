/*
 * Keeps the activity given at construction and finishes it on any click, whichever view was
 * tapped, so one instance can serve several views.
 */
package pk.valletia.gov.pickerutility.listener;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a picker screen: closes the activity.
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
