// Stand-in for the PayUmoney SDK's initializer (not served by any registry): holds the payment parameters.
package c.p.a;

import java.util.HashMap;

public class d_2 {

    public static class b_2 {
        public final HashMap<String, String> a = new HashMap<>();
    }
}
