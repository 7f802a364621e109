package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

public class FirstActivityVolleyErrorIgnorer implements c.b.b.q.a_2 {

    /**
     * The activity argument is not kept, so errors change nothing.
     */
    public FirstActivityVolleyErrorIgnorer(FirstActivity activity) {
    }

    // Request errors are ignored.
    @Override
    public void a(c.b.b.u volleyError) {
    }
}
