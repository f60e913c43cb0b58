/*
 * Shows the forgot-password form bound to ForgotPassViewModel and reacts to two of the model's
 * LiveData streams. A stop signal of "start" shows a blocking spinner dialog, and any other value
 * dismisses the dialog and closes the screen. An error message dismisses any showing dialog and
 * displays the text as a toast. The dialog is also dismissed in onDestroy so that it does not
 * outlive the activity's window.
 */
package pk.valletia.gov.pitbemployee.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ForgotPasswordBinding;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.ForgotPassViewModel;

public final class ForgotPassActivity extends AppCompatActivity {

    public ForgotPasswordBinding binding;
    public ForgotPassViewModel viewModel;
    public ProgressDialog progressDialog;

    public static final void handleLoadingState(ForgotPassActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A second "start" while a dialog is already showing returns early, so only one spinner is
        // ever stacked.
        if (Intrinsics.areEqual(it, "start")) {
            if (this$0.progressDialog != null) {
                ProgressDialog current = this$0.progressDialog;
                Intrinsics.checkNotNull(current);
                if (current.isShowing()) {
                    return;
                }
            }

            ProgressDialog dialog = new ProgressDialog(this$0);
            dialog.setMessage("Submitting ...");
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss the dialog while the request is
            // submitting.
            dialog.setCancelable(false);
            dialog.show();
            this$0.progressDialog = dialog;
        } else {
            // Any value other than "start" treats the request as finished: it dismisses the dialog
            // if it is showing and then closes the activity.
            ProgressDialog current = this$0.progressDialog;
            Intrinsics.checkNotNull(current);
            if (current.isShowing()) {
                current = this$0.progressDialog;
                Intrinsics.checkNotNull(current);
                current.dismiss();
            }

            this$0.finish();
        }
    }

    public static final void showMessage(ForgotPassActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgressDialog current;
        if (this$0.progressDialog != null) {
            current = this$0.progressDialog;
            Intrinsics.checkNotNull(current);
            if (current.isShowing()) {
                current = this$0.progressDialog;
                Intrinsics.checkNotNull(current);
                current.dismiss();
            }
        }

        // Duration 0 is Toast.LENGTH_SHORT; the activity stays open so that the user can retry.
        Toast.makeText(this$0, it, 0).show();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_pass);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…out.activity_forgot_pass)");
        this.binding = (ForgotPasswordBinding) contentBinding;
        // A lifecycle owner lets the layout's bound expressions follow the view model's LiveData.
        this.binding.setLifecycleOwner(this);
        ViewModel model = new ViewModelProvider(this).get(ForgotPassViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…assViewModel::class.java)");
        this.viewModel = (ForgotPassViewModel) model;
        ForgotPasswordBinding forgotBinding = this.binding;
        if (forgotBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        forgotBinding.setViewModel(this.viewModel);
        ForgotPassViewModel passViewModel = this.viewModel;
        if (passViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Both observers are tied to this activity's lifecycle, so they only deliver while the
        // activity is at least started.
        passViewModel.stopSignal.observe(this, given -> handleLoadingState(this, given));
        passViewModel = this.viewModel;
        if (passViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        passViewModel.errorMessage.observe(this, given -> showMessage(this, given));
    }
}
