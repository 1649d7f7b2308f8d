package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/** Replacement for the exomedia player, handing on to android.widget.VideoView. */
public class VideoView extends android.widget.VideoView {

    private boolean looping;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Any mode other than 0 repeats the video. */
    public void setRepeatMode(int mode) {
        looping = mode != 0;
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set only here, so without this listener the stub never loops, unlike
                // exomedia.
                mp.setLooping(looping);
                listener.onPrepared();
            }
        });
    }
}
