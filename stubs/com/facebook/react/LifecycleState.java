package com.facebook.react;

/** Stand-in for React Native's LifecycleState. */
public enum LifecycleState {
  BEFORE_RESUME,
  RESUMED,
}
