package app.galrevo.splashexit.global;

/**
 * App-wide settings.
 */
public class Globals {
    /**
     * The privacy policy that WebActivity shows: a page shipped in the app's assets.
     */
    public static String privacyPolicy = "file:///android_asset/privacy_policy.html";
}
