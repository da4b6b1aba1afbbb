package com.startapp.sdk.adsbase;

/**
 * Stand-in for the Start.io SDK's Ad: the base of its ads, handed to the ad listeners.
 */
public abstract class Ad {
}
