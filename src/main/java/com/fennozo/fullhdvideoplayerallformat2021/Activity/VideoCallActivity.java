/*
 * Runs a call-style screen. It shows the name from the intent, picks a random entry of
 * AppUtils.selectedPaths into selectedVideoUrl, and runs VideoPreparer with this activity after
 * 3000 ms. Camera id 1 is opened in onCreate and previewed on a surface whose events go to
 * VideoSurfaceCallback. onPause releases the camera and clears the field, and onPostResume reopens
 * the same id. Buttons end the call after an ad callback, mute or restore the MediaPlayer volume,
 * or switch between camera ids 0 and 1, recomputing the preview orientation from the display
 * rotation.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennozo.fullhdvideoplayerallformat2021.Common.FullScreenVideoView;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.VideoPreparer;
import app.listeners.VideoSurfaceCallback;
import app.media.AdHelper;
import app.media.AppUtils;

import java.io.IOException;
import java.util.Random;

public class VideoCallActivity extends AppCompatActivity implements View.OnClickListener {

    public FullScreenVideoView videoView;
    public LinearLayout connectingLayout;
    public TextView nameView;
    public SurfaceView previewSurface;
    public ImageView endCallButton, recordButton, muteButton, switchCameraButton;
    public String name;
    public Activity activity;
    public MediaPlayer mediaPlayer;
    public Camera camera;
    /**
     * Starts at id 1, and the switch button toggles between 1 and 0. onPostResume reopens
     * whichever id was chosen last.
     */
    public int cameraId = 1;
    /**
     * Only changed while mediaPlayer is set, so it can lag behind the player if the player is
     * replaced.
     */
    public boolean muted = false;

    public Handler handler;
    public Runnable connectingRunnable;

    public String selectedVideoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_call);
        activity = this;

        // getExtras() is null when the intent carries no extras, and this line then throws.
        name = getIntent().getExtras().getString("name");

        videoView = findViewById(R.id.videoView);
        connectingLayout = findViewById(R.id.llConnecting);
        nameView = findViewById(R.id.tvName);
        previewSurface = findViewById(R.id.surfaceView);
        endCallButton = findViewById(R.id.imgCallEnd);
        recordButton = findViewById(R.id.imgRecordScreen);
        muteButton = findViewById(R.id.imgMuteAudio);
        switchCameraButton = findViewById(R.id.imgSwitchCamera);

        nameView.setText(name);

        int max = AppUtils.selectedPaths.size();
        int min = 0;
        // Since min is 0, this is nextInt(max), which gives an index from 0 to size - 1; a size of
        // 4 gives 0 to 3. An empty selectedPaths makes nextInt(0) throw IllegalArgumentException.
        int random = (new Random()).nextInt((max - min) + min) + min;

        selectedVideoUrl = AppUtils.selectedPaths.get(random);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A value of 1f sets full brightness for this window only, not for the whole system.
        lp.screenBrightness = 1f;
        getWindow().setAttributes(lp);

        handler = new Handler();
        connectingRunnable = new VideoPreparer(this);
        // VideoPreparer runs once after 3000 ms, and onDestroy removes it if it is still pending.
        handler.postDelayed(connectingRunnable, 3000);

        // Push-buffer surfaces were required for camera preview on old API levels; newer levels
        // set the type automatically.
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Camera.open throws RuntimeException if the camera is in use or unavailable. The camera
        // is held until onPause releases it.
        camera = Camera.open(cameraId);

        // VideoSurfaceCallback receives this activity, so it can reach the public camera and
        // previewSurface fields.
        previewSurface.getHolder().addCallback(new VideoSurfaceCallback(this));

        endCallButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgCallEnd:

                AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        finish();
                    }
                });
                break;

            case R.id.imgMuteAudio:

                // Taps are ignored until mediaPlayer is set, because setVolumePercent dereferences
                // it.
                if (mediaPlayer != null) {

                    if (!muted) {
                        muted = true;
                        muteButton.setImageResource(R.drawable.ic_unmute_svg);
                        setVolumePercent(0);
                    } else {
                        muted = false;
                        muteButton.setImageResource(R.drawable.ic_mute_svg);
                        setVolumePercent(100);
                    }
                }
                break;

            case R.id.imgSwitchCamera:

                // The current camera is released before the other id is opened, and the new one
                // gets its preview set up from scratch below.
                camera.stopPreview();
                camera.release();

                if (cameraId == 1) {
                    cameraId = 0;
                    camera = Camera.open(cameraId);
                } else {
                    cameraId = 1;
                    camera = Camera.open(cameraId);
                }

                int degree = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);

                // Maps the display rotation constant to degrees, for example ROTATION_90 to 90;
                // any other value leaves degree at 0.
                switch (activity.getWindowManager().getDefaultDisplay()
                        .getRotation()) {

                    case Surface.ROTATION_0:
                        degree = 0;
                        break;

                    case Surface.ROTATION_90:
                        degree = 90;
                        break;

                    case Surface.ROTATION_180:
                        degree = 180;
                        break;

                    case Surface.ROTATION_270:
                        degree = 270;
                        break;
                }

                int result;

                // For a front camera with orientation 270 and degree 90, the first step gives (270
                // + 90) % 360 = 0 and the mirror step gives 0. For a back camera with orientation
                // 90 and degree 0, the result is 90.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degree) % 360;
                    result = (360 - result) % 360; // compensate the mirror
                } else { // back-facing
                    result = (info.orientation - degree + 360) % 360;
                }
                camera.setDisplayOrientation(result);

                try {
                    // A newly opened camera has no preview target until this call. An IOException
                    // is only logged, and startPreview still runs.
                    camera.setPreviewDisplay(previewSurface.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                camera.startPreview();

                break;
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The camera released in onPause is opened again, and the preview restarts on resume.
        if (camera == null) {
            // surfaceCreated is called by hand with the existing holder because the surface is not
            // necessarily recreated across a pause. Without this, no callback would bind the
            // reopened camera.
            camera = Camera.open(cameraId);
            new VideoSurfaceCallback(this).surfaceCreated(previewSurface.getHolder());
        }
        // Runs on both paths: after a reopen, and when the camera was never released.
        camera.startPreview();
    }

    /**
     * The empty body consumes Back, so the screen is left through the end-call button instead.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Maps a percentage to a player volume on a logarithmic curve: 1 - ln(100 - per) / ln(100).
     * For example, 0 gives ln(100)/ln(100) = 1, so the volume is 0. A value of 100 takes the 0
     * branch and gives volume 1, and 50 gives about 1 - 0.849 = 0.151. It requires mediaPlayer to
     * be non-null.
     */
    public final void setVolumePercent(int per) {

        int newPercent = 100 - per;
        float max = 100;
        float volume = (float) (1 - ((newPercent > 0 ? Math.log(newPercent) : 0) / Math.log(max)));

        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.stopPreview();
        // Released while in the background, so other apps can use the camera.
        camera.release();
        // Clearing the field tells onPostResume to reopen the camera and keeps onDestroy from
        // releasing it a second time.
        camera = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
        }
        if (handler != null) {
            // Removes a pending VideoPreparer so it cannot run against a destroyed activity.
            handler.removeCallbacks(connectingRunnable);
        }
    }
}
