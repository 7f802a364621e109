/*
 * Dialog click callback that, once its button is pressed, sends a back press to the activity
 * hosting the listener's fragment.
 */
package app.distributor.ui;

public class BackPressCallback implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {

    public final BeneficiaryListResponseListener listener;

    public BackPressCallback(BeneficiaryListResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnClick() {
        listener.fragment.getActivity().onBackPressed();
    }
}
