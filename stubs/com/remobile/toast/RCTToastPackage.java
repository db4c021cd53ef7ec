package com.remobile.toast;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package RCTToastPackage: no modules, no view managers. */
public class RCTToastPackage implements ReactPackage {
}
