/* Stand-in for the LBTalking voice library: no microphone or speaker here, no blow is heard. */
package com.libiitech;

import android.util.Log;

public class LBTalking {
    private static final String TAG = "LBTalking";
    private static final LBTalking instance = new LBTalking();
    private Callback callback;
    private boolean recording, hasRecord, playing;

    public interface Callback {
        void onTalkingPlayingStarted();

        void onTalkingPlayingStoped();

        void onTalkingPlayingBlowed();
    }

    public static LBTalking getInstance() {
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startRecord(float silentBound, float playRate, float playPitchDelta,
            boolean useEarphone, float playVolume) {
        Log.i(TAG, "startRecord " + silentBound + " " + playRate + " " + playPitchDelta + " "
                + useEarphone + " " + playVolume);
        recording = true;
    }

    public void startRecordForBlowCheck() {
        Log.i(TAG, "startRecordForBlowCheck");
        recording = true;
    }

    public void stopRecord() {
        Log.i(TAG, "stopRecord");
        hasRecord |= recording;
        recording = false;
    }

    public void playLastRecord(float playVolume) {
        Log.i(TAG, "playLastRecord " + playVolume);
        if (hasRecord) {
            playing = true;
            callback.onTalkingPlayingStarted();
        }
    }

    public void stopPlaying(boolean stop) {
        Log.i(TAG, "stopPlaying " + stop);
        if (playing) {
            playing = false;
            callback.onTalkingPlayingStoped();
        }
    }
}
