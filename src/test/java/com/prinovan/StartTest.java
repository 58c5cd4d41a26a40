/*
 * Launches the app with no stored log-in and checks that the first activity is the intro screen.
 */
package com.prinovan;

import static org.junit.Assert.assertEquals;

import com.prinovan.mvvm.view.activity.IntroActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserLandsOnIntro() throws Exception {
        assertEquals(IntroActivity.class, Launcher.launch().get().getClass());
    }

}
