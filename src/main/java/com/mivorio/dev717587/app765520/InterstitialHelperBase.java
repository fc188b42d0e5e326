/*
 * Keeps static audio state shared through the class: a paused flag, a pending AudioItem and a
 * receiver. When a broadcast with the matching action reports the Paused state while audioPaused
 * is set, the receiver stores the intent's AudioItem as pending and clears the flag. The state
 * extra must name a State constant, because valueOf is applied to it directly.
 */
package com.mivorio.dev717587.app765520;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static boolean audioPaused;
    static AudioItem pendingAudioItem;
    static AudioServiceReceiver audioReceiver;
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && "".equals(intent.getAction())) {
                String state = intent.getStringExtra("");

                switch(AudioPlayback.State.valueOf(state)) {
                case Paused:
                    if(InterstitialHelperBase.audioPaused) {
                        InterstitialHelperBase.pendingAudioItem = (AudioItem)intent.getParcelableExtra("");
                        InterstitialHelperBase.audioPaused = false;
                    }

                    return;
                default:
                }
            }

        }
    }
}
