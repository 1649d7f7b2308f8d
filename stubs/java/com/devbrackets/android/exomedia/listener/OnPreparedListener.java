package com.devbrackets.android.exomedia.listener;

/** Replacement for the exomedia player, handing on to android.widget.VideoView. */
public interface OnPreparedListener {

    void onPrepared();
}
