package app.activity.callbacks;

import com.dralatro.pridemoney.activity.MainDistributerActivity;

public class MainDistributerErrorDropper implements c.b.b.q.a_2 {

    /**
     * The activity argument is not kept, so errors change nothing.
     */
    public MainDistributerErrorDropper(MainDistributerActivity mainDistributerActivity) {
    }

    // Request errors are ignored.
    @Override
    public void a(c.b.b.u volleyError) {
    }
}
