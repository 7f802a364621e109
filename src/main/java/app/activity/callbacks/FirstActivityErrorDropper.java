package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

public class FirstActivityErrorDropper implements c.b.b.q.a_2 {

    /**
     * The activity argument is not kept, so errors change nothing.
     */
    public FirstActivityErrorDropper(FirstActivity firstactivity) {
    }

    // Request errors are ignored.
    @Override
    public void a(c.b.b.u volleyerror) {
    }
}
