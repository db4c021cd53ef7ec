package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/** Stand-in for React Native's MainReactPackage: no modules, no view managers. */
public class MainReactPackage implements ReactPackage {
}
