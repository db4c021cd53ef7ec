/*
 * Declares only five of React Native's put methods.
 */
package com.facebook.react.bridge;

/** Stand-in for React Native's WritableMap. */
public interface WritableMap extends ReadableMap {
  void putString(String key, String value);

  void putDouble(String key, double value);

  void putInt(String key, int value);

  void putBoolean(String key, boolean value);

  void putMap(String key, WritableMap value);
}
