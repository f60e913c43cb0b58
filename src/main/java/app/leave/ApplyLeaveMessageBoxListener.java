/*
 * Dialog callback for the apply-leave screen that sends both buttons to the static
 * ApplyLeaveFragment.commitFragment with the stored fragment, so the answer makes no difference to
 * what follows.
 */
package app.leave;

import androidx.appcompat.app.AlertDialog;

import pk.valletia.gov.pitbemployee.utils.DialogListener;

import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveFragment;

public final class ApplyLeaveMessageBoxListener implements DialogListener {
    public final ApplyLeaveFragment leaveFragment;

    public ApplyLeaveMessageBoxListener(ApplyLeaveFragment fragment) {
        leaveFragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog messageBoxInstance) {
        ApplyLeaveFragment.commitFragment(leaveFragment);
    }

    @Override
    public void onNegative(AlertDialog messageBoxInstance) {
        // Same call as onPositive; neither handler uses the dialog instance it is given.
        ApplyLeaveFragment.commitFragment(leaveFragment);
    }
}
