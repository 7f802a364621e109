// Stand-in for the BoomMenu library's HamButton and its Builder (not served by any registry): holds the button colours.
package com.nightonke.boommenu.BoomButtons;

public class HamButton {

    public static class Builder {
        public int normalColor;
        public int textColor;
        public int highlightedColor;

        public Builder() {
        }

        public Builder normalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder normalTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder highlightedColor(int color) {
            highlightedColor = color;
            return this;
        }
    }
}
