/*
 * Holds the interstitial ad unit ID as a constant; the private constructor stops instantiation.
 */
package com.torrania.jo.ads;

public class AdUnitIds {
    public static final String INTERSTITAL_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdUnitIds(){

    }
}
