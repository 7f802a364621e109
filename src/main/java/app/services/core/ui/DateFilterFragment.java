package app.services.core.ui;

import androidx.fragment.app.Fragment;

public class DateFilterFragment extends Fragment {
}
