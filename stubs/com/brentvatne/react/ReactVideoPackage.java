package com.brentvatne.react;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package ReactVideoPackage: no modules, no view managers. */
public class ReactVideoPackage implements ReactPackage {
}
