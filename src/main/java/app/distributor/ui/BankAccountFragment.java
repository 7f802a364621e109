/*
 * Declares an empty Fragment subclass with no view or behaviour of its own.
 */
package app.distributor.ui;

import androidx.fragment.app.Fragment;

public class BankAccountFragment extends Fragment {
}
