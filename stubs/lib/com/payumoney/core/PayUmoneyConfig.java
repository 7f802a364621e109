// Stand-in for the PayUmoney SDK's PayUmoneyConfig (not served by any registry): holds the screen settings.
package com.payumoney.core;

public class PayUmoneyConfig {

    private static final PayUmoneyConfig INSTANCE = new PayUmoneyConfig();

    public String doneButtonText;
    public String activityTitle;
    public boolean exitConfirmationDisabled;

    public static PayUmoneyConfig getInstance() {
        return INSTANCE;
    }

    public void setDoneButtonText(String text) {
        doneButtonText = text;
    }

    public void setPayUmoneyActivityTitle(String title) {
        activityTitle = title;
    }

    public void disableExitConfirmation(boolean disable) {
        exitConfirmationDisabled = disable;
    }
}
