/*
 * Starts WhatsappStatusPlayerActivity with one video's path when a VideoAdapter2 thumbnail is
 * tapped, using the adapter's activity to launch it.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappStatusPlayerActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoAdapter2 adapter;
    public final String videoPath;

    /**
     * The path is stored when the cell is bound, so the click plays that file.
     */
    public VideoPlayClickListener(VideoAdapter2 adapter, String videoPath) {
        this.adapter = adapter;
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, WhatsappStatusPlayerActivity.class);
        intent.putExtra("videoPath", videoPath);
        // FLAG_ACTIVITY_NEW_TASK, set in place of any other flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.startActivity(intent);
    }

}
