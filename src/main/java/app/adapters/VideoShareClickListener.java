/*
 * Builds an ACTION_SEND intent with the video file as a stream and the store link as text, and
 * starts it through a chooser from the adapter's activity.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.AppUtils;

import java.io.File;

/**
 * Shares one video file with the store link, through a chooser.
 */
public class VideoShareClickListener implements View.OnClickListener {
    public final VideoAdapter2 adapter;
    public final String path;

    public VideoShareClickListener(VideoAdapter2 adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // setFlags replaces any flags already on the share intent; the chooser itself gets no
        // flags because it is started from an activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.putExtra(Intent.EXTRA_TEXT, AppUtils.playStoreUrl);
        adapter.activity.startActivity(Intent.createChooser(share, "Share with"));
    }
}
