package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for React Native's Arguments: maps and arrays are plain Java maps and lists. */
public class Arguments {

  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }

  private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
    public boolean hasKey(String name) {
      return containsKey(name);
    }

    public int getInt(String name) {
      return ((Number) get(name)).intValue();
    }

    public double getDouble(String name) {
      return ((Number) get(name)).doubleValue();
    }

    public String getString(String name) {
      return (String) get(name);
    }

    public void putString(String key, String value) {
      put(key, value);
    }

    public void putDouble(String key, double value) {
      put(key, value);
    }

    public void putInt(String key, int value) {
      put(key, value);
    }

    public void putBoolean(String key, boolean value) {
      put(key, value);
    }

    public void putMap(String key, WritableMap value) {
      put(key, value);
    }
  }

  private static class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
    public int getInt(int index) {
      return ((Number) get(index)).intValue();
    }

    public void pushMap(WritableMap map) {
      add(map);
    }
  }
}
