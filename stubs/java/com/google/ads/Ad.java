package com.google.ads;

/**
 * Stand-in for AdMob's old SDK Ad (an ad service): what an AdListener is told about.
 */
public interface Ad {
}
