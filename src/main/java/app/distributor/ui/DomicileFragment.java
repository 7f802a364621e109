/*
 * Declares a fragment with no view or behaviour of its own.
 */
package app.distributor.ui;

import androidx.fragment.app.Fragment;

public class DomicileFragment extends Fragment {
}
