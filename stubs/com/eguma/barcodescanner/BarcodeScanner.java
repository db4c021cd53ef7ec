package com.eguma.barcodescanner;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package BarcodeScanner: no modules, no view managers. */
public class BarcodeScanner implements ReactPackage {
}
