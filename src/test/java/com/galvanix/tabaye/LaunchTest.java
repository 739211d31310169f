package com.galvanix.tabaye;

import static org.junit.Assert.assertEquals;

import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher routes on the token files. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void withoutBothTokenFilesTheLoginScreenOpens() {
        AppDriver.writeFile("token.txt", "x");   // one file alone is not a session
        assertEquals(LoginActivity.class, AppDriver.launch().getClass());
    }

    @Test
    public void withBothTokenFilesTheMainScreenOpens() {
        AppDriver.writeFile("token.txt", "x");
        AppDriver.writeFile("refresh_token.txt", "x");
        assertEquals(MainActivity.class, AppDriver.launch().getClass());
    }
}
