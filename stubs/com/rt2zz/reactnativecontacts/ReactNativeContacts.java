package com.rt2zz.reactnativecontacts;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package ReactNativeContacts: no modules, no view managers. */
public class ReactNativeContacts implements ReactPackage {
}
