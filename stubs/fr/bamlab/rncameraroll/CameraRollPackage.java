package fr.bamlab.rncameraroll;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package CameraRollPackage: no modules, no view managers. */
public class CameraRollPackage implements ReactPackage {
}
