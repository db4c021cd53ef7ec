package com.testin.agent;

/** Called after a crash report in place of the previous default handler. */
public interface TestinUncaughtExceptionHandler {

    void testinUncaughtException();
}
