package com.oblador.vectoricons;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package VectorIconsPackage: no modules, no view managers. */
public class VectorIconsPackage implements ReactPackage {
}
