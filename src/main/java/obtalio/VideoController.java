package obtalio;

/**
 * Playback events of a video ad, told to the object registered in CallbackRegistry under the ad's
 * flag.
 */
public interface VideoController extends KeyedObject {
    void onPlayProgress(int percent);
    void onPlayStart();
    void onPlayComplete();
    void onPlaySkip();
}
