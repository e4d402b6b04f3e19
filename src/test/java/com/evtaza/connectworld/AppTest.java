package com.evtaza.connectworld;

import org.junit.After;

/**
 * Base of the tests: each test ends once the work it started is done (TestSupport.settle), so that
 * no reply or task of one test runs while Robolectric resets the app for the next.
 */
public abstract class AppTest {
    @After
    public final void settleStartedWork() {
        TestSupport.settle();
    }
}
