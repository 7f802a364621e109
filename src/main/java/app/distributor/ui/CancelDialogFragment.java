/*
 * Fragment with no behaviour; it only carries a public Dialog reference.
 */
package app.distributor.ui;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

public class CancelDialogFragment extends Fragment {
    public Dialog dialog;
}
