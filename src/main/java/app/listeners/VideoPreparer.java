/*
 * Meant to run once the connecting delay ends. It hides the connecting layout, points the
 * activity's VideoView at selectedVideoUrl and starts playback.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoCallActivity;

/**
 * Ends the connecting screen and plays the chosen call video in a loop.
 */
public class VideoPreparer implements Runnable {
    public final VideoCallActivity activity;

    public VideoPreparer(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectingLayout.setVisibility(View.GONE);
        activity.videoView.setVideoURI(Uri.parse(activity.selectedVideoUrl));
        // The listener is set before start so it is in place when preparation finishes; VideoView
        // holds the start until the video is prepared.
        activity.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept so the mute button can set the volume.
                activity.mediaPlayer = mp;
                mp.setLooping(true);
            }
        });
        activity.videoView.start();
    }
}
