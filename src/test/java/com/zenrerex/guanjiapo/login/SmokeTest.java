package com.zenrerex.guanjiapo.login;

import com.zenrerex.guanjiapo.AppTest;
import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void starts() {
        WelcomeActivity w = start(WelcomeActivity.class, null);
        settle();
        System.out.println("STARTED " + w + " next=" + org.robolectric.Shadows.shadowOf(w).getNextStartedActivity());
    }
}
