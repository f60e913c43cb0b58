/*
 * Drives the sign-in screen: it binds the login layout to a LoginViewModel, shows a blocking
 * spinner while the view model's loading state is "start", and shows its error messages as toasts
 * after converting them from HTML. On resume it observes a numeric status from the view model.
 * Status 1 shows an update prompt that cannot be skipped. Status 2 shows an update prompt whose
 * cancel button carries on. Any other value, null included, carries on at once. Carrying on stores
 * the typed username, removes any stored password, sets the logged-in flag in default shared
 * preferences and opens the dashboard as a new task.
 */
package pk.valletia.gov.pitbemployee.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import kotlin.text.StringsKt;

import app.ui.binding.LoginBinding;
import app.helper.UpdateDialogHelper;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.LoginViewModel;

public final class LoginActivity extends BaseLocationActivity {
    public LoginBinding binding;

    public LoginViewModel viewModel;
    public ProgressDialog progressDialog;

    /**
     * Starts true to match the masked password field; each call to onViewPassword flips it and
     * swaps the transformation to match.
     */
    public boolean passwordHidden = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (LoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setLifecycleOwner(this);

        // The provider comes from the base activity's factory, so the same view model instance
        // survives configuration changes of this activity.
        viewModel = new ViewModelProvider(this, getViewModelProviderFactory())
                .get(LoginViewModel.class);

        binding.setViewModel(viewModel);

        viewModel.getLoadingState().observe(this, state -> {
            if ("start".equals(state)) {
                // A dialog is created only when none is on screen, so repeated "start" values
                // never stack spinners.
                if (progressDialog == null ||
                        (progressDialog != null && !progressDialog.isShowing())) {
                    ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
                    dialog.setMessage("Signing In ...");
                    dialog.setIndeterminate(true);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Not cancelable, so the user cannot dismiss the spinner while sign-in is
                    // running.
                    dialog.setCancelable(false);
                    dialog.show();
                    progressDialog = dialog;
                }
            } else {
                // Every value other than "start" counts as finished and closes the spinner.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        viewModel.getErrorMessage().observe(this, s -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Legacy-mode parsing turns tags and entities in the message into plain text, and trim
            // drops the surrounding whitespace and line breaks. For example,
            // "<p>Invalid&nbsp;login</p>" becomes "Invalid login".
            Spanned spanned = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY);
            Toast.makeText(LoginActivity.this, StringsKt.trim(spanned), Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // One observer for the activity's life: a second one would be handed the same status again.
        if (!viewModel.getStatusLiveData().hasObservers())
        viewModel.getStatusLiveData().observe(this, status -> {
            // Examples of the branches: status 1 goes to the else branch with the prompt that
            // cannot be skipped; status 2 gets the prompt with a cancel option; 0 or null goes
            // straight to saveCredentialsAndNavigate.
            if (status == null || status.intValue() != 1) {

                if (status == null || status.intValue() != 2) {
                    // no update dialog, proceed
                    saveCredentialsAndNavigate();
                } else {
                    // update dialog with a cancel option
                    new AlertDialog.Builder(this)
                            .setTitle("Update Application")
                            .setMessage(getString(R.string.update_msg))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.update_app), (dialog, which) -> {
                                // The store page is looked up by this app's own package name.
                                String packageName = getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException e) {
                                    // This link is used when no installed app handles the market:
                                    // scheme.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                // Cancelling the optional update continues the login exactly as if
                                // no update had been offered.
                                saveCredentialsAndNavigate();
                            })
                            .show();
                }
            } else {
                // update dialog without a cancel option
                new AlertDialog.Builder(this)
                        .setTitle("Update Application")
                        .setMessage(getString(R.string.update_msg))
                        .setCancelable(false)
                        .setPositiveButton("Update",
                                (dialog, which) -> UpdateDialogHelper.onUpdateClick(this, dialog, which))
                        .show();
            }
        });
    }

    public void saveCredentialsAndNavigate() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (preferences != null && !TextUtils.isEmpty("username")) {
            SharedPreferences.Editor editor = preferences.edit();
            // Keeps only the username text from the input field; the password field is never
            // written to preferences.
            editor.putString("username", String.valueOf(binding.usernameInput.getText()));
            // commit writes synchronously, so the values are on disk before the dashboard starts
            // and reads them.
            editor.commit();
        }
        SharedPreferences passwordPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (passwordPreferences != null && !TextUtils.isEmpty("password")) {
            SharedPreferences.Editor editor = passwordPreferences.edit();
            // Removes any password left in preferences from earlier, so only the username survives
            // a login.
            editor.remove("password");
            editor.commit();
        }
        SharedPreferences loginPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (loginPreferences != null) {
            SharedPreferences.Editor editor = loginPreferences.edit();
            editor.putBoolean("is_logged_in", true);
            editor.commit();
        }

        Intent i = new Intent(this, DashboardActivity.class);
        // Clearing the task removes this screen and anything below it, so Back from the dashboard
        // does not return to the login form.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void onViewPassword(View view) {
        if (passwordHidden) {
            passwordHidden = false;

            // A null transformation shows the password as plain text.
            binding.passwordInput.setTransformationMethod(null);
        } else {
            passwordHidden = true;

            binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Moves the cursor after the last character so the user keeps typing at the end after the
        // toggle.
        binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    public void forgotPassword(View view) {
        startActivity(new Intent(this, ForgotPassActivity.class));
    }
}
