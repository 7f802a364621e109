package app.distributor.ui;

public class BackPressCallback implements c.t.a.a.c_2 {

    public final BackPressOwner backPressOwner;

    public BackPressCallback(BackPressOwner backPressOwner) {
        this.backPressOwner = backPressOwner;
    }

    @Override
    public void a() {
        backPressOwner.fragment.getActivity().onBackPressed();
    }
}
