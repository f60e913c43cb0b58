/*
 * Abstract login-screen binding. It keeps the username and password inputs and the login button
 * passed in by a subclass, along with the LoginViewModel set through setViewModel. The ivPass,
 * llLoader, llIdentifier and llOtp views are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.viewmodel.LoginViewModel;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class LoginBinding extends ViewDataBinding {

    public final CustomEditText usernameInput;
    public final CustomEditText passwordInput;
    public final CustomTextView loginButton;
    /**
     * Set by the subclass's setViewModel. It stays null until that call is made.
     */
    public LoginViewModel viewModel;

    public LoginBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            CustomEditText usernameInput,
            CustomEditText passwordInput,
            ImageView ivPass,
            LinearLayout llLoader,
            LinearLayout llIdentifier,
            LinearLayout llOtp,
            CustomTextView loginButton) {
        super(bindingComponent, root, localFieldCount);
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
    }

    /**
     * Implementations are expected to store the view model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
