package obtalio;

/**
 * Playback control, looked up through CallbackRegistry by the ad's flag.
 */
public interface VideoController extends KeyedObject {
    void setVolume(int volume);
    void pause();
    void resume();
    void release();
}
