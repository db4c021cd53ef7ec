package com.syarul.callintent;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package RNCallIntentPackage: no modules, no view managers. */
public class RNCallIntentPackage implements ReactPackage {
}
