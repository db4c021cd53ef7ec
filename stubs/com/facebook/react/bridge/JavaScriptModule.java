package com.facebook.react.bridge;

/** Stand-in for React Native's JavaScriptModule. */
public interface JavaScriptModule {
}
