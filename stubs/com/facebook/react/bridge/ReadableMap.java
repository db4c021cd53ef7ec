package com.facebook.react.bridge;

/** Stand-in for React Native's ReadableMap. */
public interface ReadableMap {
  boolean hasKey(String name);

  int getInt(String name);

  double getDouble(String name);

  String getString(String name);
}
