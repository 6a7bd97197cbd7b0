package ads;

/**
 * STAND-IN, not the real ad service: the phone's ad service is not part of this desktop build.
 * Banners and interstitials are only reported on the console, and there is never a network.
 */
public class StandInAdController implements AdController {

    @Override
    public void showBanner() {
        System.out.println("Stand-in ad controller: banner");
    }

    @Override
    public void showInterstitial() {
        System.out.println("Stand-in ad controller: interstitial");
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }
}
