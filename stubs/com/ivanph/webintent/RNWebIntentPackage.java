package com.ivanph.webintent;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package RNWebIntentPackage: no modules, no view managers. */
public class RNWebIntentPackage implements ReactPackage {
}
