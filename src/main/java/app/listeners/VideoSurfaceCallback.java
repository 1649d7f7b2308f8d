/*
 * Ties the activity's camera preview to the surface's lifetime: the preview starts when the
 * surface is created and stops when it is destroyed.
 */
package app.listeners;

import android.view.SurfaceHolder;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoCallActivity;

import java.io.IOException;

/**
 * Shows the camera preview on the surface while it exists.
 */
public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final VideoCallActivity activity;

    public VideoSurfaceCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If binding the surface fails, the trace is printed, and the orientation and start
            // below still run.
            activity.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotates the preview by 90 degrees to match a portrait screen.
        activity.camera.setDisplayOrientation(90);
        activity.camera.startPreview();
    }

    /**
     * Size or format changes need no action; the preview keeps running.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is already released when the surface goes after onPause.
        if (activity.camera != null)
            activity.camera.stopPreview();
    }
}
