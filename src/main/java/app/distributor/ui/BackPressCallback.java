package app.distributor.ui;

public class BackPressCallback implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {

    public final BackPressOwner backPressOwner;

    public BackPressCallback(BackPressOwner backPressOwner) {
        this.backPressOwner = backPressOwner;
    }

    @Override
    public void OnClick() {
        backPressOwner.fragment.getActivity().onBackPressed();
    }
}
