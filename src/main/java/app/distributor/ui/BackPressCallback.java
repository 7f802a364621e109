package app.distributor.ui;

public class BackPressCallback implements c.t.a.a.c_2 {

    public final BeneficiaryListResponseListener listener;

    public BackPressCallback(BeneficiaryListResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        listener.fragment.getActivity().onBackPressed();
    }
}
