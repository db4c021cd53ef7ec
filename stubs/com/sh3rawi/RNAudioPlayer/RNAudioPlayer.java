package com.sh3rawi.RNAudioPlayer;

import com.facebook.react.ReactPackage;

/** Stand-in for the React Native package RNAudioPlayer: no modules, no view managers. */
public class RNAudioPlayer implements ReactPackage {
}
