/*
 * Holds one call's audio session between start() and stop(). start() records the system mode,
 * speaker and microphone state in fields, and stop() writes them back. While the session runs, the
 * headset receiver and updateDevice share the headsetPlugged and selected fields to pick the
 * route. The running flag makes repeated start() or stop() calls do nothing, and updateDevice does
 * nothing outside a session. Listeners hear about a route only when it differs from the last one
 * reported.
 */
package com.miravan.vcs.webrtcdemo.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing of a call over android.media.AudioManager. start() takes audio focus, switches to
 * communication mode and routes to the wired headset when one is plugged in, otherwise to the
 * speaker phone; plugging or unplugging a headset re-routes and reports the change. stop() gives
 * the focus back and restores the mode, speaker and microphone state found at start().
 */
public class RTCAudioManager {
    private static final String TAG = "aaa-RTCAudioManager";

    /**
     * Only SPEAKER_PHONE and WIRED_HEADSET are ever selected; EARPIECE only appears in the
     * available set, and NONE means no session is running.
     */
    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE}

    public interface AudioManagerEvents {
        /**
         * The set always holds SPEAKER_PHONE plus either WIRED_HEADSET or EARPIECE, and the
         * listener cannot modify it.
         */
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private boolean running;
    /**
     * savedMode, savedSpeaker and savedMicMute are written once per start() and read back only by
     * stop().
     */
    private int savedMode;
    private boolean savedSpeaker;
    private boolean savedMicMute;
    /**
     * Starts as NONE, so the first updateDevice after start() always reports a device.
     */
    private AudioDevice selected = AudioDevice.NONE;
    private boolean headsetPlugged;

    private final AudioManager.OnAudioFocusChangeListener focusListener =
            focusChange -> Log.d(TAG, "audio focus change: " + focusChange);

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A "state" extra of 1 means plugged; a missing extra counts as unplugged. The
            // headset-plug broadcast is sticky, so registering the receiver also delivers the
            // current state once.
            headsetPlugged = intent.getIntExtra("state", 0) == 1;
            updateDevice();
        }
    };

    private RTCAudioManager(Context context) {
        // The receiver is registered and unregistered on this application context, so the manager
        // does not hold on to the caller's activity.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static RTCAudioManager create(Context context) {
        return new RTCAudioManager(context);
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) {
            return;
        }
        running = true;
        events = audioManagerEvents;
        // The snapshot must be taken before the mode, focus and microphone are changed below, or
        // stop() would restore the call settings instead of the earlier ones.
        savedMode = audioManager.getMode();
        savedSpeaker = audioManager.isSpeakerphoneOn();
        savedMicMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        // Reads the headset state before registering, so the updateDevice call below already
        // routes correctly.
        headsetPlugged = audioManager.isWiredHeadsetOn();
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateDevice();
    }

    public void stop() {
        if (!running) {
            return;
        }
        // running is cleared first, so a headset broadcast still in flight makes updateDevice
        // return without touching the speaker after it is restored.
        running = false;
        context.unregisterReceiver(headsetReceiver);
        audioManager.setSpeakerphoneOn(savedSpeaker);
        audioManager.setMicrophoneMute(savedMicMute);
        audioManager.setMode(savedMode);
        audioManager.abandonAudioFocus(focusListener);
        // Resetting to NONE makes the next start() report its first device again.
        selected = AudioDevice.NONE;
        events = null;
    }

    private void updateDevice() {
        if (!running) {
            return;
        }
        // Plugged in: available is {SPEAKER_PHONE, WIRED_HEADSET}, the headset is chosen and the
        // speaker is off. Unplugged: available is {SPEAKER_PHONE, EARPIECE} and the speaker is
        // chosen.
        Set<AudioDevice> available = new HashSet<>();
        available.add(AudioDevice.SPEAKER_PHONE);
        available.add(headsetPlugged ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE);
        AudioDevice device = headsetPlugged ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE;
        // The speaker state is set on every call, even when the device has not changed.
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        if (device != selected) {
            selected = device;
            Log.d(TAG, "audio device: " + device + " of " + available);
            if (events != null) {
                events.onAudioDeviceChanged(device, Collections.unmodifiableSet(available));
            }
        }
    }
}
