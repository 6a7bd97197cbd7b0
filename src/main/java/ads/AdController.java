/*
 * Declares calls to show banner and interstitial ads and test connectivity.
 */
package ads;

public interface AdController {
    void showBanner();

    void showInterstitial();

    boolean isNetworkConnected();
}
