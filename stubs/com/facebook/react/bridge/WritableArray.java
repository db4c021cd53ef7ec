package com.facebook.react.bridge;

/** Stand-in for React Native's WritableArray. */
public interface WritableArray extends ReadableArray {
  void pushMap(WritableMap map);
}
