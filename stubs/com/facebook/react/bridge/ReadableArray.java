package com.facebook.react.bridge;

/** Stand-in for React Native's ReadableArray. */
public interface ReadableArray {
  int size();

  int getInt(int index);
}
