package com.prinovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.IntroActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserLandsOnIntro() throws Exception {
        assertEquals(IntroActivity.class, Launcher.launch().getClass());
    }

    @Test
    public void storedLoginLandsOnHomeAndReportsTheOpen() throws Exception {
        BackendServer backend = Launcher.backend();
        String id = backend.addUser("start@example.com", "secret1", "Asha");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        assertEquals(HomeActivity.class, Launcher.launch().getClass());
        for (int i = 0; i < 100 && backend.sessionsOpened(id) == 0; i++) Thread.sleep(50);
        assertTrue(backend.sessionsOpened(id) > 0);
    }
}
