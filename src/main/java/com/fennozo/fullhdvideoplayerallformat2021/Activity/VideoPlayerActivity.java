/*
 * Plays a list of local videos full screen, with touch gestures for seeking, brightness and
 * volume, a screen lock, and three picture size modes. The list is shared with
 * VideoAdapter.selectedVideos, and the starting item comes from the "videoDetails" intent extra.
 * loadVideo switches to the item at currentIndex, and forward, rewind and completion all go
 * through it. The activity forwards raw touches to a GestureDetector, whose GestureHandler either
 * seeks or calls adjustBrightnessOrVolume. Three Runnables on two Handlers keep the screen in step
 * over time: ControlsHideTask hides or re-locks the controls, SeekOverlayHideTask clears the seek
 * overlay, and ProgressUpdater refreshes the seek bar and clock every 100 ms. The flags isLocked
 * and seekEnabled decide which of these paths may act.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.VideoAdapter;
import app.models.MediaItem2;
import app.media.AdHelper;
import app.media.AppUtils;

import java.util.ArrayList;

public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity: once set to 1, the one-time setMax in onCreate is
     * skipped by every later instance in the same process.
     */
    public static int durationInitialized;
    /**
     * 1 means sound is on and 2 means the music stream has been set to 0. The sound button flips
     * between the two and swaps its icon.
     */
    public int soundState =1;
    /**
     * 1 means normal window brightness and 2 means the window brightness is forced to 0. The night
     * mode button flips between the two.
     */
    public int nightModeState=1;
    public ContentResolver contentResolver;
    public AudioManager audioManager;
    public SeekBar rightSideSeekBar, brightnessSeekBar, volumeSeekBar, videoSeekBar, leftSideSeekBar;
    public TextView leftTimeText,brightnessText, currentPositionText, currentVideoTitle, scrollTimeText, screenSizeText, volumeText;
    public ImageView playButton, pauseButton, forwardButton, rewindButton, fullscreenButton, cropButton, hundredPercentButton,unlockImage,lockedImage,upArrow,downArrow,nightModeButton,soundButton;

    public MediaPlayer mMediaPlayer;
    public RelativeLayout headerLayout,bottomLayout;
    public LinearLayout mainLayout;
    public Context context;
    public Activity activity;
    public Activity mActivity;
    public ImageButton mOrientationBtn;
    public Bundle mBundle;
    /**
     * -1 is a marker meaning no baseline has been read yet. The first vertical swipe on the left
     * half stores the window brightness here, and ACTION_UP in onTouchEvent resets it to -1.
     */
    public float startBrightness = -1.0f;
    /**
     * The same -1 marker scheme as startBrightness, applied to the music stream volume for swipes
     * on the right half.
     */
    public int startVolume = -1;
    public int seekTarget;
    /**
     * uiHandler schedules the controls auto-hide. progressHandler runs only the progress loop, so
     * removing callbacks on one never cancels the other.
     */
    public Handler uiHandler = new Handler(), progressHandler = new Handler();
    /**
     * Each task is created once, so the same instance can be found by removeCallbacks when it is
     * cancelled or rescheduled.
     */
    public Runnable hideControlsTask = new ControlsHideTask(), hideSeekOverlayTask = new SeekOverlayHideTask(), progressUpdater = new ProgressUpdater();
    /**
     * controlsVisible is what single tap and double tap use to choose between showing and hiding.
     * When seekEnabled is false, horizontal swipes do not seek; lock sets it false, and loadVideo
     * and unlock set it back to true.
     */
    public boolean controlsVisible = false, seekEnabled = true;
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureHandler();
    public GestureDetector gestureDetector = new GestureDetector(gestureListener);
    public ImageView backButton;
    /**
     * lastGestureTime is the time of the last horizontal seek and lastSwipeTime the time of the
     * last vertical adjustment. Each kind of swipe stays blocked until 1000 ms after the other
     * kind.
     */
    public Long lastGestureTime = null, lastSwipeTime = null;
    public boolean isLocked = false;
    public VideoView videoView;
    /**
     * Filled from AudioManager on every scroll event and then used to scale the volume delta and
     * the volume percentage text.
     */
    public int maxVolume;
    public ProgressBar progressBar;
    public ArrayList<MediaItem2> videoList = new ArrayList<>();
    public MediaItem2 currentVideo;
    /**
     * Position of currentVideo within videoList. Forward and rewind wrap it around both ends of
     * the list.
     */
    public int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentVideo = new MediaItem2();
        // Both timestamps start at creation time, and each swipe check needs now >= time + 1000.
        // So for about the first second neither seeking nor brightness or volume swipes respond.
        lastGestureTime = lastSwipeTime = System.currentTimeMillis();
        setContentView(R.layout.activity_video_player);
        this.activity=VideoPlayerActivity.this;
        backButton=(ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routes the on-screen back arrow through the same stop-playback-then-finish path
                // as the system back key.
                onBackPressed();

                }
        });
        mainLayout=(LinearLayout)findViewById(R.id.ll_main_lay);
        videoView = findViewById(R.id.video_view);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        headerLayout = (RelativeLayout) findViewById(R.id.header_relative_lay);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_lay_relative);
        currentVideoTitle = findViewById(R.id.title_v);
        progressBar = findViewById(R.id.progressBar);
        context = VideoPlayerActivity.this;
        mActivity = VideoPlayerActivity.this;
        mBundle = getIntent().getExtras();
        // Assigns the adapter's static list object itself, so this activity and the adapter read
        // and change the same items.
        videoList = VideoAdapter.selectedVideos;
        // Replaces the placeholder MediaItem2 made above with the item the caller passed. Its path
        // is then matched against the list below.
        currentVideo = (MediaItem2) getIntent().getSerializableExtra("videoDetails");
        progressBar.setVisibility(View.VISIBLE);


        // Paths are compared with equals. When several entries match, the last one wins, and when
        // none match, currentIndex keeps its default of 0.
        for(int i = 0; i< videoList.size(); i++)
        {

            if(videoList.get(i).path.equals(currentVideo.path)){
                currentIndex = i;
            }
        }
        upArrow=(ImageView)findViewById(R.id.uparraw);
        downArrow=(ImageView)findViewById(R.id.downarrow);
        nightModeButton=(ImageView)findViewById(R.id.nightmode);
        soundButton=(ImageView)findViewById(R.id.soundonoff);
        scrollTimeText = (TextView) findViewById(R.id.video_scroll);
        currentPositionText = (TextView) findViewById(R.id.current_position);
        leftTimeText= (TextView) findViewById(R.id.left_time);

        mOrientationBtn = (ImageButton) findViewById(R.id.orientation);
        leftSideSeekBar =  findViewById(R.id.seekbar_firstside);
        rightSideSeekBar =  findViewById(R.id.seekbar_secondside);
        volumeText =  findViewById(R.id.textvolume);
        brightnessText = (TextView)findViewById(R.id.textbrightness);
        pauseButton =  findViewById(R.id.pause_btn);
        playButton =  findViewById(R.id.play_btn);
        forwardButton =  findViewById(R.id.forward_btn);
        rewindButton =  findViewById(R.id.rewind_btn);
        videoSeekBar =  findViewById(R.id.video_seekbar);
        unlockImage=(ImageView)findViewById(R.id.unlock_imgview);
        lockedImage=(ImageView)findViewById(R.id.locked);


        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        // Shows the duration string stored on the item itself, because the view cannot report a
        // duration until the file is prepared.
        leftTimeText.setText(currentVideo.duration);
        videoView.setVideoPath(currentVideo.path);
        // If the view already reports playback, playback is stopped and onCreate returns here,
        // skipping all of the setup below.
        if(videoView.isPlaying()){
            videoView.stopPlayback();
            videoView.setZOrderOnTop(true);
            return;
        }else {
        videoSeekBar.setMax(videoView.getDuration());
        // Swaps the forced non-fullscreen flag for the fullscreen flag so the status bar is hidden
        // while the video plays.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);
        videoView.start();

        // An optional resume point in milliseconds. The extra is removed after the seek, so later
        // reads of this intent no longer see it.
        if (getIntent().hasExtra("START_FROM")) {
            videoView.seekTo(mBundle.getInt("START_FROM"));
            getIntent().removeExtra("START_FROM");
        }

        videoSeekBar.setProgress(videoView.getCurrentPosition());
        // Starts the ProgressUpdater loop, which then reposts itself every 100 ms until onDestroy
        // removes it.
        progressHandler.postDelayed(progressUpdater, 10);

        bottomLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);

        if(durationInitialized == 0){
            videoSeekBar.setMax(videoView.getDuration());
            durationInitialized = 1;
        }

        // Runs once the player is ready: it hides the loading spinner, clears the view background
        // and keeps the MediaPlayer in mMediaPlayer.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);  //To Hide ProgressBar
                videoView.setBackgroundColor(Color.TRANSPARENT);
                mMediaPlayer = mp;
                mp.getVideoWidth();
                mMediaPlayer.getVideoHeight();



            }
        });



        currentVideoTitle.setText(currentVideo.name);


        brightnessSeekBar =  findViewById(R.id.brightness_seekbar);
        volumeSeekBar = findViewById(R.id.volume_seekbar);
        contentResolver = getContentResolver();

        // The brightness and volume overlays start hidden. adjustBrightnessOrVolume shows them
        // during a swipe, and onTouchEvent hides them again 3000 ms after the finger lifts.
        brightnessSeekBar.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        unlockImage.setVisibility(View.GONE);
        videoSeekBar.setVisibility(View.VISIBLE);
        // Makes the hardware volume keys change the music stream, which is the same stream the
        // volume bar and the sound button control.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        cropButton = findViewById(R.id.screen_crop);
        fullscreenButton = findViewById(R.id.screen_fullscreen);
        screenSizeText = findViewById(R.id.screen_sizes);
        // The size buttons form a cycle in which only one is visible at a time: crop leads to fit,
        // fit leads to 100%, and 100% leads back to crop.
        cropButton.setVisibility(View.VISIBLE);
        screenSizeText.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
        hundredPercentButton = (ImageView)findViewById(R.id.screen_hundred_size);
        hundredPercentButton.setVisibility(View.GONE);
        getWindowManager().getDefaultDisplay();
        // First auto-hide of the controls, 3000 ms after setup.
        uiHandler.postDelayed(hideControlsTask, 3000);

    }

        // Locks the player. isLocked tells ControlsHideTask, onDoubleTap and onSingleTapConfirmed
        // to re-apply this same hidden and disabled state instead of showing controls, and
        // seekEnabled = false stops horizontal swipes from seeking. Only unlockImage, shown here,
        // clears the lock.
        lockedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekEnabled=false;
                isLocked=true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockImage.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredPercentButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                leftSideSeekBar.setEnabled(false);
                rightSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
               lockedImage.setTag("a");
               bottomLayout.setEnabled(false);
               downArrow.setVisibility(View.GONE);
               upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);

            }
        });






        // "100%" mode: a 1000 dp wide view with 150 px left and right margins, leaving the height
        // as it was. The label hides after 2000 ms, and the crop button becomes the next choice.
        hundredPercentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("100%");
                screenSizeText.postDelayed(new Hide100LabelTask(), 2000);
                fullscreenButton.setVisibility(View.GONE);
                hundredPercentButton.setVisibility(View.GONE);
                cropButton.setVisibility(View.VISIBLE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

                float density = displayMetrics.density;


                // Converts 1000 dp to pixels. With a density of 2.0 the width becomes 2000 px.
                lp.width = (int) (1000.0f * density);
                lp.leftMargin = 150;
                lp.rightMargin = 150;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);

            }

        });

        // "Fit to screen" mode: the view takes the full pixel size of the default display with no
        // margins, and 100% becomes the next choice.
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("FIT TO SCREEN");
                screenSizeText.postDelayed(new HideFitLabelTask(), 2000);
                fullscreenButton.setVisibility(View.GONE);
                cropButton.setVisibility(View.GONE);
                hundredPercentButton.setVisibility(View.VISIBLE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                lp.width = displayMetrics.widthPixels;
                lp.height = displayMetrics.heightPixels;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);

            }

        });


        // "Crop" mode: a fixed 400 x 300 dp box with 150 px margins on every side, and fit becomes
        // the next choice.
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                screenSizeText.setVisibility(View.VISIBLE);
                screenSizeText.setText("CROP");
                screenSizeText.postDelayed(new HideCropLabelTask(), 2000);
                fullscreenButton.setVisibility(View.VISIBLE);
                cropButton.setVisibility(View.GONE);
                hundredPercentButton.setVisibility(View.GONE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                float density = displayMetrics.density;
                // With a density of 2.75, for example, the box is 1100 x 825 px.
                float dpWidth = density * 400;
                float dpHeight = density * 300;
                lp.width = (int) dpWidth;
                lp.height = (int) dpHeight;
                lp.leftMargin = 150;
                lp.rightMargin = 150;
                lp.topMargin = 150;
                lp.bottomMargin = 150;
                videoView.setLayoutParams(lp);


            }
        });


        // Undoes the lock: it re-enables every control the lock disabled, shows both bars, and
        // resets the picture to the fit-to-screen size.
        unlockImage.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                seekEnabled=true;
                // The video is set to fit the screen below, so the size button offers 100% next.
                cropButton.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.GONE);
                hundredPercentButton.setVisibility(View.VISIBLE);
                cropButton.setEnabled(true);
                fullscreenButton.setEnabled(true);
                hundredPercentButton.setEnabled(true);
                DisplayMetrics displayMetrics = new DisplayMetrics();

                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                lp.width = displayMetrics.widthPixels;
                lp.height = displayMetrics.heightPixels;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.topMargin = 0;
                lp.bottomMargin = 0;

                videoView.setLayoutParams(lp);
                mainLayout.setEnabled(true);
                unlockImage.setVisibility(View.GONE);
                leftSideSeekBar.setEnabled(true);
                rightSideSeekBar.setEnabled(true);
                volumeSeekBar.setEnabled(true);
                brightnessSeekBar.setEnabled(true);
                bottomLayout.setEnabled(true);
                videoSeekBar.setEnabled(true);
                rewindButton.setEnabled(true);
                playButton.setEnabled(true);
                forwardButton.setEnabled(true);
                isLocked=false;
               unlockImage.setTag("b");
               videoSeekBar.setVisibility(View.VISIBLE);
                rewindButton.setVisibility(View.VISIBLE);
                forwardButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);


                // Chooses between play and pause from the live playback state, because the lock
                // may have lasted across a pause or the end of a video.
                if(videoView.isPlaying()){
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.INVISIBLE);

                }else{
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    upArrow.setVisibility(View.VISIBLE);

                }

            }

        });


        // Pausing cancels the pending auto-hide, so the controls stay on screen while the video is
        // paused.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                uiHandler.removeCallbacks(hideControlsTask);
                videoView.pause();

            }
        });

        // Resuming schedules the controls to hide after 1000 ms.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                uiHandler.postDelayed(hideControlsTask, 1000);
                videoView.start();

            }
        });



        // Next item with wrap-around. With 3 videos and currentIndex 2, the index becomes 0.
        // seekEnabled is cleared here, and loadVideo sets it back to true.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekEnabled = false;
                currentIndex = currentIndex+1 == videoList.size() ? 0 : currentIndex+1;
                loadVideo();
            }
        });

        // Previous item with wrap-around. With 3 videos and currentIndex 0, the index becomes 2.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seekEnabled = false;
                currentIndex = currentIndex == 0 ? videoList.size()-1: currentIndex-1;
                loadVideo();
            }
        });

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public int lastProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The ProgressUpdater's own setProgress calls arrive
                // with fromUser false and are ignored, so they cannot start a seek loop.
                if (videoView != null && fromUser) {
                    lastProgress = progress;
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Auto-advance. After the last item it wraps to index 0 and shows the play button;
        // otherwise it goes through the forward button's handler.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (currentIndex+1 == videoList.size()) {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    currentIndex = 0;
                    // loadVideo still starts the first item once it is prepared, and the hide task
                    // posted next hides the controls right away.
                    loadVideo();
                    uiHandler.post(hideControlsTask);
                } else {
                    forwardButton.performClick();
                }
            }
        });
        // Keeps the display awake while this view is on screen.
        videoView.setKeepScreenOn(true);
        // Flips between portrait and landscape based on the current configuration, so every tap
        // forces the other orientation.
        mOrientationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });


        // A 0 to 100 range, so the brightness fraction times 100 maps straight onto the bar.
        brightnessSeekBar.setMax(100);
        rightSideSeekBar.setMax(100);

        // The volume bar uses the stream's own steps, for example 0 to 15, and starts at the
        // current volume.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs both for user drags and for setProgress calls from
                // adjustBrightnessOrVolume, so vertical swipes change the real volume through this
                // line.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                int volumePercentage = progress;
                // Percentage for the label, for example progress 7 with maxVolume 15 gives 700 /
                // 15 = 46. A progress of 0 skips the division and shows 0.
                if (progress > 0)
                    volumePercentage = (progress * 100) / maxVolume;
                volumeText.setText(String.valueOf(volumePercentage));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });





        volumeSeekBar.setKeyProgressIncrement(1);
        brightnessSeekBar.setKeyProgressIncrement(1);

        try {
            // Read the current system brightness
            Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        videoView.requestFocus();

        // A click listener makes the bottom bar clickable, so taps on it are consumed by the bar
        // instead of reaching onTouchEvent and the gesture detector.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Opens the side tray: the up arrow hides, and the down arrow, night mode and sound
        // buttons appear.
        upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upArrow.setVisibility(View.GONE);
                downArrow.setVisibility(View.VISIBLE);
                nightModeButton.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.VISIBLE);

            }
        });
        // Closes the side tray again, the reverse of the up arrow.
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);

            }
        });


        // Toggles a window-only brightness override. The system brightness setting is left as it
        // is.
        nightModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nightModeState == 1){
                    nightModeButton.setImageResource(R.drawable.ic_nightmode2);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    // 0 is the lowest window brightness, and 1.0 below is the highest. Neither
                    // restores the brightness that was in effect before the toggle.
                    layoutParams.screenBrightness = 0;
                    getWindow().setAttributes(layoutParams);
                    nightModeState = 2;
                }else if(nightModeState == 2){
                    nightModeButton.setImageResource(R.drawable.ic_nightmode);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.screenBrightness = 1.0f;
                    getWindow().setAttributes(layoutParams);
                    nightModeState = 1;
                }
            }
        });

        // Captured once, so the sound button always restores this starting volume. When the volume
        // was 0 at this point, the restore uses 20 instead.
        int volumeOfAudio = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if(volumeOfAudio == 0) {
            soundButton.setImageResource(R.drawable.ic_soundoff);
            soundState = 2;
        }
        else if(volumeOfAudio > 0){
            soundButton.setImageResource(R.drawable.ic_soundon);
            soundState = 1;
        }
        // Sound on/off switch on the music stream, keyed by soundState rather than by the live
        // volume.
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(soundState  == 1){
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);
                    soundButton.setImageResource(R.drawable.ic_soundoff);
                    soundState = 2;
                }else if(soundState == 2){
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volumeOfAudio == 0 ? 20 : volumeOfAudio,0);
                    soundButton.setImageResource(R.drawable.ic_soundon);
                    soundState =1;
                }
            }
        });

    }

    /**
     * Switches playback to videoList[currentIndex]. It resets the title, clock text, controls and
     * progress loop, and starts the new video once it is prepared. Callers set currentIndex first,
     * and the list must hold at least one item.
     */
    public void loadVideo() {

        progressBar.setVisibility(View.VISIBLE);
        // Playback is stopped both before and after the item is fetched, so the old stream is
        // released before the new path is set.
        videoView.stopPlayback();
        currentVideo = videoList.get(currentIndex);
        volumeSeekBar.setEnabled(false);
        brightnessSeekBar.setEnabled(false);
        // Re-enables swipe seeking, which forward and rewind turn off before calling here.
        seekEnabled = true;
        videoView.stopPlayback();
        videoView.setVideoPath(currentVideo.path);
        currentVideoTitle.setText(currentVideo.name);
        // Queues a seek to 100 ms into the new file before it is prepared.
        videoView.seekTo(100);
        currentPositionText.setText("00:00");
        leftTimeText.setText(currentVideo.duration);
        scrollTimeText.setText(currentVideo.duration);
        videoSeekBar.setMax(videoView.getDuration());
        videoSeekBar.setMax(videoView.getDuration());
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);
        // Replaces the prepared listener from onCreate. From now on, preparation hides the spinner
        // and starts playback, and mMediaPlayer is no longer updated.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);  //To Hide ProgressBar
                videoView.start();
            }
        });
        videoSeekBar.setProgress(videoView.getCurrentPosition());
        // Re-arms the progress loop. ProgressUpdater removes its own pending posts first, so this
        // adds no second loop.
        progressHandler.postDelayed(progressUpdater, 100);
        bottomLayout.setVisibility(View.VISIBLE);
        // Shows the bottom bar for 3000 ms on each switch of video.
        uiHandler.postDelayed(hideControlsTask, 3000);


    }

    /**
     * Applies a vertical swipe, given as a fraction of screen height (upward is positive), to
     * brightness when option is 1 and to volume for any other value. Each call measures from the
     * baseline stored at the start of the gesture, not from the last call, so the result follows
     * the total swipe distance.
     */
    public void adjustBrightnessOrVolume(float deltaFactor, int option) {
        // Doubles the sensitivity, so a swipe over half the screen height covers the whole range.
        deltaFactor = deltaFactor * 2;

        if (option == 1)
        {volumeSeekBar.setVisibility(View.GONE);
            volumeText.setVisibility(View.GONE);

            // Reads the baseline once per gesture. The window's unset value of -1 is raised to the
            // 0.01 floor here.
            if (startBrightness == -1.0f) {
                startBrightness = mActivity.getWindow().getAttributes().screenBrightness;
                if (startBrightness <= 0.01f)
                    startBrightness = 0.01f;
            }
            brightnessSeekBar.setVisibility(View.VISIBLE);
            brightnessText.setVisibility(View.VISIBLE);

            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            // For example, a baseline of 0.5 and a swipe of 300 px on a 1500 px tall screen give
            // 0.5 + 0.2 * 2 = 0.9, shown as 90. The result is kept within 0.01 to 1.0.
            attributes.screenBrightness = startBrightness + deltaFactor;
            if (attributes.screenBrightness >= 1.0f)
                attributes.screenBrightness = 1.0f;
            else if (attributes.screenBrightness <= 0.01f)
                attributes.screenBrightness = 0.01f;
            mActivity.getWindow().setAttributes(attributes);
            float brightnessFactor = attributes.screenBrightness * 100;
            brightnessSeekBar.setProgress((int) brightnessFactor);
            brightnessText.setText(String.valueOf((int) brightnessFactor));
        }


          else {
            brightnessSeekBar.setVisibility(View.GONE);
            brightnessText.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.VISIBLE);
            volumeText.setVisibility(View.VISIBLE);

            // Reads the stream volume once per gesture, the same way as the brightness baseline.
            if (startVolume == -1) {
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (startVolume < 0.01f)
                    startVolume = 0;
            }

            // For example, maxVolume 15, a delta of 0.4 and a start of 5 give (int)(15 * 0.4) + 5
            // = 11. The result is then kept within 0 to maxVolume.
            int endVolumePoint = (int) (maxVolume * deltaFactor) + startVolume;
            if (endVolumePoint > maxVolume)
                endVolumePoint = maxVolume;
            if (endVolumePoint < 0.01f)
                endVolumePoint = 0;

            // Only moves the bar. The volume bar's change listener is what actually sets the
            // stream volume and the percentage text.
            volumeSeekBar.setProgress(endVolumePoint);
        }
    }

    /**
     * Height in pixels of the default display, used to turn a swipe distance into a fraction of
     * the screen.
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Width in pixels of the default display, used to split touches into a left half and a right
     * half.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * The auto-hide task. When unlocked, it hides every control and returns to fullscreen. When
     * locked, it re-applies the locked state so that only the unlock icon stays visible.
     */
    public class ControlsHideTask implements Runnable {
        @Override
        public void run() {
            if(!isLocked){
                controlsVisible = false;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Drops any other pending run of this task, so an earlier postDelayed cannot fire
                // a second hide.
                uiHandler.removeCallbacks(hideControlsTask);

            }
            // Runs only when the player is locked.
            if (isLocked){
                GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
                gestureDetector.setOnDoubleTapListener(null);
                seekEnabled=false;
                isLocked=true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockImage.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredPercentButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                leftSideSeekBar.setEnabled(false);
                rightSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
                lockedImage.setTag("a");
                bottomLayout.setEnabled(false);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Clears the seek overlay once 1000 ms have passed with no horizontal seek. Until then it
     * reposts itself every 1000 ms, checking the latest lastGestureTime each time.
     */
    public class SeekOverlayHideTask implements Runnable {
        @Override
        public void run() {
            Long now = Long.valueOf(System.currentTimeMillis());

            // For example, with the last seek at t and this run at t + 600, the check fails and
            // the task runs again at t + 1600. At that point it unmutes the stream, which the seek
            // had muted.
            if (now >= (lastGestureTime + 1000)) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                scrollTimeText.setVisibility(View.GONE);
                // The bottom bar and the side tray are hidden only while playing, so a paused
                // video keeps its controls.
                if (videoView.isPlaying()) {
                    bottomLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    upArrow.setVisibility(View.GONE);
                    nightModeButton.setVisibility(View.GONE);
                    soundButton.setVisibility(View.GONE);
                }
                videoView.removeCallbacks(hideSeekOverlayTask);
            } else {
                videoView.postDelayed(hideSeekOverlayTask, 1000);
            }
        }
    }



    /**
     * Turns touches forwarded from onTouchEvent into taps and swipes. Every branch checks isLocked
     * so that a locked player shows only the unlock icon.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Unlocked: a double tap only hides the controls, and only while the video plays and
            // the controls are showing.
            if (!isLocked) {
                if(videoView.isPlaying()){
                    if(controlsVisible==true){uiHandler.post(hideControlsTask);}
                }

                return  true;
            }

            // Locked: the locked state is re-applied, the same as the lock button does.
            seekEnabled=false;
            isLocked=true;
            bottomLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            unlockImage.setVisibility(View.VISIBLE);
            mainLayout.setEnabled(false);
            fullscreenButton.setEnabled(false);
            hundredPercentButton.setEnabled(false);
            screenSizeText.setEnabled(false);
            leftSideSeekBar.setEnabled(false);
            rightSideSeekBar.setEnabled(false);
            volumeSeekBar.setEnabled(false);
            brightnessSeekBar.setEnabled(false);
            videoSeekBar.setEnabled(false);
            rewindButton.setEnabled(false);
            playButton.setEnabled(false);
            forwardButton.setEnabled(false);
            lockedImage.setTag("a");
            bottomLayout.setEnabled(false);
            GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
            gestureDetector.setOnDoubleTapListener(null);
            downArrow.setVisibility(View.GONE);
            upArrow.setVisibility(View.GONE);
            nightModeButton.setVisibility(View.GONE);
            soundButton.setVisibility(View.GONE);

            return false;

        }




        // Horizontal swipes seek; vertical swipes change brightness (left half) or volume (right half)
        @Override
        public boolean onScroll (MotionEvent e1, MotionEvent e2,
                                 float distanceX, float distanceY) {

            // Measured from the touch-down point to the current point, not from the last event. A
            // negative x means the finger moved right, and a positive y means it moved up.
            float xDeltaFactor = e1.getRawX() - e2.getRawX();
            float yDeltaFactor = e1.getRawY() - e2.getRawY();
            Long now = Long.valueOf(System.currentTimeMillis());
            // Refreshed on every scroll so that adjustBrightnessOrVolume and the volume label
            // scale by the stream's current maximum.
            maxVolume = (int) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            if (Math.abs(xDeltaFactor) > Math.abs(yDeltaFactor)) {
                // A horizontal seek needs more than 20 px of movement and at least 1000 ms since
                // the last vertical adjustment.
                if (Math.abs(xDeltaFactor) > 20 && now >= (lastSwipeTime + 1000)) {

                    lastGestureTime = now;
                    boolean doSeekForward = false;
                    if (xDeltaFactor < 0) {
                        doSeekForward = true;
                    }

                    // Stops here, still consuming the event, when the player cannot seek in the
                    // chosen direction.
                    if (!((doSeekForward == true && videoView.canSeekForward()) || (doSeekForward == false && videoView.canSeekBackward()))) {
                        return true;
                    }

                    if(seekEnabled == true){
                        if(bottomLayout.getVisibility() == View.GONE){
                            bottomLayout.setVisibility(View.VISIBLE);

                        }
                        // Mutes the music stream during seeking, and SeekOverlayHideTask unmutes
                        // it once seeking stops. Removing and reposting the task restarts its 1000
                        // ms wait on each scroll event.
                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);


                        videoView.removeCallbacks(hideSeekOverlayTask);
                        if (scrollTimeText.getVisibility() == View.GONE)
                            scrollTimeText.setVisibility(View.VISIBLE);

                        videoView.postDelayed(hideSeekOverlayTask, 1000);


                        // Each scroll event moves 700 ms from the live position. A drag that fires
                        // 10 events forward advances about 7 seconds.
                        if (doSeekForward) {
                            seekTarget = videoView.getCurrentPosition();
                            seekTarget = videoView.getCurrentPosition() + (700);
                        } else {
                            seekTarget = videoView.getCurrentPosition();
                            seekTarget = videoView.getCurrentPosition() - (700);
                        }
                        videoView.seekTo(seekTarget);
                    }
                }
            } else {
                // A vertical swipe must exceed 60 px, and no seek may have happened in the last
                // 1000 ms. This is the mirror of the lock on horizontal seeks. A locked player
                // ignores it.
                if (!isLocked && Math.abs(yDeltaFactor) > 60 && now >= (lastGestureTime + 1000)) {
                    // The split is by the x position where the touch began. A touch that begins
                    // exactly on the middle line matches neither branch and does nothing.
                    if (e1.getX() < getScreenWidth(context) * 0.5) {
                        lastSwipeTime = now;
                        // Turns pixels into a fraction of screen height. For example, a 300 px
                        // swipe on a 1500 px screen gives 0.2.
                        yDeltaFactor /= getScreenHeight(context);
                        adjustBrightnessOrVolume(yDeltaFactor, 1);
                    } else if (e1.getX() > getScreenWidth(context) * 0.5) {
                        lastSwipeTime = now;
                        yDeltaFactor /= getScreenHeight(context);
                        adjustBrightnessOrVolume(yDeltaFactor, 2);
                    }
                }
            }
            return true;
        }


        /**
         * A single tap first cancels any pending auto-hide, then either re-applies the lock or
         * toggles the controls.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            uiHandler.removeCallbacks(hideControlsTask);
            if(isLocked){
                GestureDetector gestureDetector = new GestureDetector(context,gestureListener);
                seekEnabled=false;
                isLocked=true;
                bottomLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                unlockImage.setVisibility(View.VISIBLE);
                mainLayout.setEnabled(false);
                fullscreenButton.setEnabled(false);
                hundredPercentButton.setEnabled(false);
                screenSizeText.setEnabled(false);
                leftSideSeekBar.setEnabled(false);
                rightSideSeekBar.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewindButton.setEnabled(false);
                playButton.setEnabled(false);
                forwardButton.setEnabled(false);
                lockedImage.setTag("a");
                bottomLayout.setEnabled(false);
                downArrow.setVisibility(View.GONE);
                upArrow.setVisibility(View.GONE);
                nightModeButton.setVisibility(View.GONE);
                soundButton.setVisibility(View.GONE);
                return false;
            }
            else{ if(controlsVisible==true){uiHandler.post(hideControlsTask);}
            else if(controlsVisible==false){
                // Shows the header, the bottom bar and the tray arrow, then schedules them to hide
                // after 5000 ms.
                controlsVisible=true;
                bottomLayout.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
                upArrow.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(hideControlsTask, 5000);}
                return super.onSingleTapConfirmed(e);
        }

        }

    }


    /**
     * Drives the seek bar and the time labels every 100 ms until onDestroy removes it.
     */
    public class ProgressUpdater implements Runnable {

        @SuppressLint("NewApi")
        @Override
        public void run() {

            // Removes any other pending post of this task, so extra calls to postDelayed from
            // onCreate or loadVideo merge into one loop.
            progressHandler.removeCallbacks(progressUpdater);

            // Before playback has begun, the position is 0 and the seek bar is left alone. The
            // time text is still updated below.
            if (videoView.getCurrentPosition() > 0) {
                videoSeekBar.setMax(videoView.getDuration());
                videoSeekBar.setProgress(videoView.getCurrentPosition());
            }
            currentPositionText.setText(AppUtils.formatDuration(videoView.getCurrentPosition()));
            // The seek overlay text mirrors the current position, so it shows the target while
            // swiping.
            scrollTimeText.setText(currentPositionText.getText());
            // Reschedules itself. The loop ends only when these callbacks are removed.
            progressHandler.postDelayed(this, 100);

        }
    }

    //Hide 100%

    public class Hide100LabelTask implements Runnable {
        /**
         * Hides the size label 2000 ms after the 100% button sets it. The fit and crop tasks below
         * do the same for their own labels.
         */
        @Override
        public void run() {
            screenSizeText.setVisibility(View.GONE);
        }
    }

    //Hide FIT TO SCREEN

    public class HideFitLabelTask implements Runnable {
        @Override
        public void run() {
            screenSizeText.setVisibility(View.GONE);
        }
    }

    //Hide Crop Size

    public class HideCropLabelTask implements Runnable {
        @Override
        public void run() {
            screenSizeText.setVisibility(View.GONE);
        }
    }

    /**
     * Stops playback if it is running. The activity then finishes only when AdHelper calls back
     * with onFinished, not right away.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                activity.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms refresh loop, so it no longer holds this activity and its views.
        progressHandler.removeCallbacks(progressUpdater);
    }

    /**
     * Receives the touches that no child view consumed and always returns true, so the rest of
     * each gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting the finger ends a swipe. Resetting both baselines to -1 makes the next swipe
        // read fresh values instead of adding to the old ones.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            startVolume = -1;
            startBrightness = -1.0f;

            // Each overlay is hidden 3000 ms after every finger lift, whether or not it was shown.
            volumeSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            volumeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeText.setVisibility(View.GONE);
                }
            }, 3000);
            brightnessSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 3000);

            brightnessText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessText.setVisibility(View.GONE);
                }
            }, 3000);
        }

        // Forwards every touch, including the up event, so taps, double taps and scrolls are
        // recognised by GestureHandler.
        gestureDetector.onTouchEvent(event);

        return true;


    }

}
