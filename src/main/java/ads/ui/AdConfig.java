package ads.ui;

/**
 * One entry of the ad server's app config, as Splace_Activity fills it: which network each screen
 * uses and the ids for each network.
 */
public class AdConfig {
    public boolean checkNative;
    public String packageName;
    public String native_url;
    public String checkAdSplash;
    /**
     * The start screen's interstitial network: "admob" or "fb"; any other value loads no
     * interstitial.
     */
    public String checkAdStartInter;
    /**
     * The start screen's native network: "admob", "fb" or "startapp"; any other value shows no
     * native ad.
     */
    public String checkAdStartNative;
    /** The tap-to-start screen's interstitial network. */
    public String interstitialType;
    /** The tap-to-start screen's native network. */
    public String nativeType;
    public String checkAdExitNative;
    /** The folder list's native network. */
    public String adNetwork;
    public String checkAdThemeNative;
    public String admobAppId;
    public String admobInterId;
    public String admobNativeId;
    public String startApp;
    public String gamezopUrl;
    /** "on" or "off": whether the game button and menu item show. */
    public String gamezopStatus;
    public String fbInter1;
    /**
     * The Facebook interstitial id the start screen loads.
     */
    public String fbInter2;
    public String fbInter3;
    /**
     * The Facebook native id the start screen loads.
     */
    public String fbNative1;
    public String fbNative2;
    public String fbNative3;
    public String fbNative4;
    public String fbNative5;
}
