package com.galvanix.tabaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher routes on the token files. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void withoutBothTokenFilesTheLoginScreenOpens() {
        AppDriver.writeFile("token.txt", "x");   // one file alone is not a session
        Activity splash = AppDriver.splash();
        assertEquals(LoginActivity.class, AppDriver.next(splash).getClass());
        assertTrue(splash.isFinishing());   // back from the login screen does not return to it
    }

    @Test
    public void withBothTokenFilesTheMainScreenOpens() {
        AppDriver.writeFile("token.txt", "x");
        AppDriver.writeFile("refresh_token.txt", "x");
        assertEquals(MainActivity.class, AppDriver.launch().getClass());
    }
}
