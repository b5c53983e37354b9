/*
 * Registers a broadcast receiver at runtime for the system volume-changed action and reports the
 * media-stream volume to one listener. register and unregister toggle the registered flag, so
 * repeated calls are harmless, and unregister before register does nothing. The receiver reads the
 * volume back through this monitor's AudioManager rather than from the broadcast. It skips the
 * listener when none is set, when the stream is not music, or when the volume cannot be read.
 */
package obtalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听系统音量变化
 */
public class VolumeMonitor {
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private VolumeReceiver receiver;
    private Context context;
    private AudioManager audioManager;
    private VolumeListener listener;
    /**
     * Prevents registering twice and prevents unregistering a receiver that was never registered,
     * which Context rejects with an IllegalArgumentException.
     */
    private boolean registered = false;

    public VolumeMonitor(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 如果获取不到 AudioManager 则返回 <b>-1</b>
     *
     * @return 当前媒体音量
     */
    public int getCurrentVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }

    /**
     * 获取当前媒体音量的最大值
     *
     * @return 最大值，获取不到 AudioManager 时返回 15
     */
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 15;
    }

    public void register() {
        if (!registered) {
            // Each register makes a fresh receiver, so register works again after unregister.
            receiver = new VolumeReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_VOLUME_CHANGED);
            context.registerReceiver(receiver, intentFilter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public VolumeListener getListener() {
        return listener;
    }

    public void setListener(VolumeListener listener) {
        // The listener may be set before or after register. The receiver reads the current
        // listener on every broadcast, so setting null silences it without unregistering.
        this.listener = listener;
    }

    static class VolumeReceiver extends BroadcastReceiver {
        private VolumeMonitor volumeMonitor;

        public VolumeReceiver(VolumeMonitor volumeMonitor) {
            this.volumeMonitor = volumeMonitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //如果监听器为null 或者不是系统音量改变的广播直接返回
            if (volumeMonitor.getListener() == null || !ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
                return;
            }
            //获得当前音量的类型 ，如果为媒体音量则回调监听器
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM, -1) == AudioManager.STREAM_MUSIC) {
                // Reached only for broadcasts whose stream extra equals STREAM_MUSIC. A missing
                // extra defaults to -1, and a ring-volume change carries a different stream type,
                // so both stop at the check above.
                int currentVolume = volumeMonitor.getCurrentVolume();
                //获取不到音量时这里会返回-1，此时不进行回调
                if (currentVolume >= 0) {
                    volumeMonitor.getListener().onVolumeChanged(currentVolume);
                }
            }
        }
    }

    public interface VolumeListener {
        /**
         * 当音量改变时回调
         *
         * @param currentVolume 当前的音量 ，范围在 0-{@link VolumeMonitor#getMaxVolume()} 的返回值
         */
        void onVolumeChanged(int currentVolume);
    }
}
