/*
 * Empty fragment whose only member is a public, unassigned loader Dialog field.
 */
package app.distributor.ui;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

public class ErrorDialogFragment extends Fragment {
    public Dialog loaderDialog;
}
