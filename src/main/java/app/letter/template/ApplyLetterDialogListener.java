/*
 * Dialog callback that clears the apply-letter form whatever the user answers: the positive and
 * the negative button both call ApplyLetterFragment.resetForm on the held fragment.
 */
package app.letter.template;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pitbemployee.utils.DialogListener;

import pk.valletia.gov.pitbemployee.view.letter.ApplyLetterFragment;

public final class ApplyLetterDialogListener implements DialogListener {
    public final ApplyLetterFragment fragment;

    public ApplyLetterDialogListener(ApplyLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog messageBoxInstance) {
        // A null dialog throws before the form is reset; the dialog is not otherwise used.
        Intrinsics.checkNotNullParameter(messageBoxInstance, "messageBoxInstance");
        ApplyLetterFragment.resetForm(fragment);
    }

    @Override
    public void onNegative(AlertDialog messageBoxInstance) {
        Intrinsics.checkNotNullParameter(messageBoxInstance, "messageBoxInstance");
        ApplyLetterFragment.resetForm(fragment);
    }
}
