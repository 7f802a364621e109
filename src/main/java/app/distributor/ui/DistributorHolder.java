/*
 * Plain mutable holder for a single Fragment reference, null until assigned.
 */
package app.distributor.ui;

import androidx.fragment.app.Fragment;

public class DistributorHolder {
    public Fragment fragment;
}
