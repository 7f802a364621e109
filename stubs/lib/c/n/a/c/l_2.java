// Stand-in for the BoomMenu library's button type and its builder (not served by any registry): holds the button colours.
package c.n.a.c;

public class l_2 {

    public static class b_2 {
        public int normalColor;
        public int textColor;
        public int highlightedColor;

        public b_2() {
        }

        public b_2 c(int color) {
            normalColor = color;
            return this;
        }

        public b_2 e(int color) {
            textColor = color;
            return this;
        }

        public b_2 g(int color) {
            highlightedColor = color;
            return this;
        }
    }
}
