/*
 * Plays one status video in a loop and lets the user save, delete or share it. The path comes from
 * the "videoPath" extra and serves both as a playback Uri and as a file path for copying and
 * sharing. updateButton sets savedFile, the copy's place in the app's "Whatsapp Video" folder, and
 * the button label, once at start and again after each copy; onClick relies on it to choose
 * between delete and save. Playback starts when the view is prepared, pauses in onPause and
 * restarts in onPostResume.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.media.AdHelper;
import app.media.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class WhatsappStatusPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;

    public VideoView videoView;

    /**
     * Copy location for videoPath; set by updateButton and read by the download click, so
     * updateButton must run before any click.
     */
    public File savedFile;

    public String videoPath;
    public ImageView shareButton, whatsappButton, downloadButton;
    public TextView downloadLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_status_player);

        activity = WhatsappStatusPlayerActivity.this;

        AppUtils.setupToolbar(activity, "Video Status");

        // getExtras() is dereferenced directly, so the launching intent must carry extras; the
        // string is expected to name a local file.
        videoPath = getIntent().getExtras().getString("videoPath");

        videoView = findViewById(R.id.videoView);
        shareButton = findViewById(R.id.imgShare);
        whatsappButton = findViewById(R.id.imgWhatsapp);
        downloadButton = findViewById(R.id.imgDownload);
        downloadLabel = findViewById(R.id.tvDownload);

        videoView.setVideoURI(Uri.parse(videoPath));
        // loop the video
        videoView.setRepeatMode(1);
        // Starts playback only once the source is prepared.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        });

        updateButton();

        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when playing, so a view already stopped is left alone.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }



    @Override
    public void onBackPressed() {

        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {

                finish();

            }
        });
    }

    @Override
    public void onClick(View view) {

        String message = "";

        switch (view.getId()){
            case R.id.imgDownload:

                // An existing copy means the button reads Delete: the copy is removed and the
                // player closes, with the toast still shown.
                if (savedFile.exists()){
                    savedFile.delete();
                    finish();
                    message = "Video deleted successfully.";
                }else {
                    File source = new File(videoPath);
                    // Same path expression as updateButton, so the check there finds this file
                    // after a copy.
                    File dest = new File(AppUtils.createAppDirectory("Whatsapp Video") + AppUtils.getFileName(videoPath));
                    try {
                        copyFile(source, dest);
                        message = "Video saved successfully.";
                    } catch (IOException e) {
                        // A failed copy leaves no partial file behind.
                        e.printStackTrace();
                        dest.delete();
                        message = "Video not saved.";
                    }
                    // Flips the label to Delete after a successful copy; after a failure the copy
                    // was deleted, so it stays Download.
                    updateButton();
                }

                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();

                break;
            case R.id.imgShare:

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");

                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                share.putExtra(Intent.EXTRA_TEXT, AppUtils.playStoreUrl);
                startActivity(Intent.createChooser(share, "Share with"));

                break;
            case R.id.imgWhatsapp:

                Intent whatsappShare = new Intent(Intent.ACTION_SEND);
                whatsappShare.setType("video/*");
                // Targets one package so no chooser appears; when it is not installed
                // startActivity throws, and the catch shows a toast.
                whatsappShare.setPackage("com.whatsapp");
                whatsappShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                whatsappShare.putExtra(Intent.EXTRA_TEXT, AppUtils.playStoreUrl);

                try {
                    startActivity(whatsappShare);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),
                            "Whatsapp not installed.", Toast.LENGTH_LONG)
                            .show();
                }

                break;
        }
    }


    // shows "Delete" when the video is already saved, else "Download"
    public void updateButton(){

        savedFile = new File(AppUtils.createAppDirectory("Whatsapp Video") + AppUtils.getFileName(videoPath));

        if (savedFile.exists()){
            downloadButton.setImageResource(R.drawable.ic_delete_svg);
            downloadLabel.setText("Delete");
        }else {
            downloadButton.setImageResource(R.drawable.ic_save_svg);
            downloadLabel.setText("Download");
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Resumes playback on every return to the foreground, matching the pause in onPause.
        if(videoView!=null){
            videoView.start();
        }
    }

    /**
     * copy file to destination
     */
    public void copyFile(File src, File dst) throws IOException {

        // Makes parent folders and an empty target first; FileOutputStream then truncates it, and
        // one transferFrom copies inChannel.size() bytes from offset 0.
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        }
        finally {
            // Channels close whether or not the transfer throws; the IOException still propagates
            // to onClick, which deletes dst.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }
}
