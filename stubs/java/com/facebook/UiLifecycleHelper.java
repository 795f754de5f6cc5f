package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3 UiLifecycleHelper (a sign-in service): ShareUtil only
 * takes one as a parameter; the app builds none and calls none of its lifecycle methods.
 */
public class UiLifecycleHelper {
}
