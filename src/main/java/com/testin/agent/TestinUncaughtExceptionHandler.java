package com.testin.agent;

/**
 * Custom handler that CrashHandler calls after reporting a crash, in place of the previous default
 * handler.
 */
public interface TestinUncaughtExceptionHandler {

    void testinUncaughtException();
}
