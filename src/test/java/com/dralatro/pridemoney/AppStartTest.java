package com.dralatro.pridemoney;

import android.Manifest;


import com.dralatro.pridemoney.activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testutil.AppRun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start (J01): splash, theme feeds, permissions, then the licence check, which the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startEndsAtTheExpiryDialog() throws Exception {
        AppRun.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.USE_FINGERPRINT);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AppRun.settle(20000);
        String screen = AppRun.screenText(activity);
        System.out.println(screen);
        AppRun.savePng(activity, "start");
        assertTrue(screen, screen.contains("Expiry Information"));
    }
}
