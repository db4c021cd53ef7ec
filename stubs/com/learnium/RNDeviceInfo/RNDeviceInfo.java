package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package RNDeviceInfo: no modules, no view managers. */
public class RNDeviceInfo implements ReactPackage {
}
