package app.services.core.ui;

import androidx.fragment.app.Fragment;

public class BbpsHistoryFragment extends Fragment {
}
