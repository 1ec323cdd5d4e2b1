/*
 * Callback with one method that reports a positive-button press on a given DialogFragment.
 */
package top.selvizo.apps.activity.configuracion;

import androidx.fragment.app.DialogFragment;

public interface IDialogListener {
    void onDialogPositiveClick(DialogFragment dialog);
}
