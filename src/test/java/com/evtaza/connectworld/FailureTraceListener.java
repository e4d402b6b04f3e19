package com.evtaza.connectworld;

import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints each failure with its first frames on one line once the run ends, so that the tail of a
 * CI log shows where it was thrown (surefire's summary names the exception only).
 */
@RunListener.ThreadSafe
public class FailureTraceListener extends RunListener {
    private final List<Failure> failures = new ArrayList<>();

    @Override
    public synchronized void testFailure(Failure failure) {
        failures.add(failure);
    }

    @Override
    public synchronized void testRunFinished(Result result) {
        for (Failure failure : failures) {
            StringBuilder line = new StringBuilder("FAILED ").append(failure.getDescription().getDisplayName());
            for (Throwable t = failure.getException(); t != null; t = t.getCause()) {
                line.append(" | ").append(t);
                StackTraceElement[] frames = t.getStackTrace();
                for (int i = 0; i < Math.min(16, frames.length); i++) line.append(" < ").append(frames[i]);
            }
            System.out.println(line);
        }
    }
}
