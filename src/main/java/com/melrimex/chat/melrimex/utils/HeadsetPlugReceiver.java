/* Written for this project from how its own code uses it: during a call, moves the sound from the loudspeaker to a headset that is plugged in or connected, and back. */
package com.melrimex.chat.melrimex.utils;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/** Registered for Intent.ACTION_HEADSET_PLUG and the Bluetooth headset connection change. */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static final String BLUETOOTH_HEADSET_CHANGED = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null || intent == null) {
            return;
        }
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // state 1: plugged in, 0: unplugged
            boolean plugged = intent.getIntExtra("state", 0) == 1;
            audioManager.setSpeakerphoneOn(!plugged);
        } else if (BLUETOOTH_HEADSET_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                audioManager.setSpeakerphoneOn(false);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn());
            }
        }
    }
}
