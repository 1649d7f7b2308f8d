/*
 * Shows a swipeable preview of status images passed in by path and lets the user save, delete or
 * share the one on screen. onCreate binds the intent's path list to a ViewPager. Each page change
 * calls updateButton, which recomputes savedFile, the copy of the current image in the app's
 * "Whatsapp Image" folder. onClick reads savedFile to choose between deleting that copy and making
 * it with copyFile, so updateButton must have run for the current page before any click.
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
import androidx.viewpager.widget.ViewPager;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.adapters.ImageSliderAdapter;
import app.media.AdHelper;
import app.media.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class WhatsappImageSlideActivity extends AppCompatActivity implements View.OnClickListener {


    public Activity activity;

    public ViewPager viewPager;
    public ImageSliderAdapter adapter;
    public ImageView shareButton, whatsappButton, downloadButton;
    public TextView downloadLabel;

    /**
     * Start index from the "pos" extra, 0 when no list is passed; the page listener's parameter
     * shadows it, so swipes never update it.
     */
    public int position;

    /**
     * Stays empty unless onCreate swaps in the intent's "itemList"; every lookup indexes it by the
     * pager's current item, so it must hold an entry there.
     */
    public List<String> imagePaths = new ArrayList<>();

    /**
     * Where the current item would be saved; reassigned by updateButton on each page change and
     * read by the download click.
     */
    public File savedFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_image_slide);

        activity = WhatsappImageSlideActivity.this;

        AppUtils.setupToolbar(activity, "Status Preview");

        // The index is read only together with the list: without a list the "pos" extra is ignored
        // and position stays 0.
        if (getIntent().getSerializableExtra("itemList") != null) {
            imagePaths = (ArrayList<String>) getIntent().getSerializableExtra("itemList");
            position = getIntent().getIntExtra("pos", 0);
        }

        viewPager = findViewById(R.id.viewPager);
        shareButton = findViewById(R.id.imgShare);
        whatsappButton = findViewById(R.id.imgWhatsapp);
        downloadButton = findViewById(R.id.imgDownload);
        downloadLabel = findViewById(R.id.tvDownload);

        adapter = new ImageSliderAdapter(activity, imagePaths);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        adapter.notifyDataSetChanged();
        // The page listener is added only below, so the start page gets no onPageSelected call;
        // this sets savedFile and the button for it.
        updateButton(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps savedFile and the Download/Delete label matched to the page now showing.
                updateButton(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {

        // finish runs only once AdHelper reports done, so the screen stays open while the ad step
        // runs.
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
                // preview closes, yet the toast below is still shown.
                if (savedFile.exists()){
                    savedFile.delete();
                    finish();
                    message = "Image deleted successfully.";
                }else {
                    File source = new File(imagePaths.get(viewPager.getCurrentItem()));
                    // Built with the same expression as updateButton, the app folder string joined
                    // directly to the source's file name, so the check there finds this file after
                    // a copy.
                    File dest = new File(AppUtils.createAppDirectory("Whatsapp Image") + AppUtils.getFileName(imagePaths.get(viewPager.getCurrentItem())));
                    try {
                        copyFile(source, dest);
                        message = "Image saved successfully.";
                    } catch (IOException e) {
                        // A failed copy leaves no partial file behind.
                        e.printStackTrace();
                        dest.delete();
                        message = "Image not saved.";
                    }
                    // Re-checks the destination so the button flips to Delete after a successful
                    // copy and stays Download after a failure.
                    updateButton(viewPager.getCurrentItem());
                }

                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                break;
            case R.id.imgShare:

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(viewPager.getCurrentItem()))));
                share.putExtra(Intent.EXTRA_TEXT, AppUtils.playStoreUrl);
                startActivity(Intent.createChooser(share, "Share with"));

                break;
            case R.id.imgWhatsapp:

                Intent whatsappShare = new Intent(Intent.ACTION_SEND);
                whatsappShare.setType("image/*");
                // Restricting to one package skips the chooser; if it is absent startActivity
                // throws and the catch shows a toast.
                whatsappShare.setPackage("com.whatsapp");
                whatsappShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(viewPager.getCurrentItem()))));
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

    // shows "Delete" when the image at this position is already saved, else "Download"
    public void updateButton(int position){

        savedFile = new File(AppUtils.createAppDirectory("Whatsapp Image") + AppUtils.getFileName(imagePaths.get(position)));

        if (savedFile.exists()){
            downloadButton.setImageResource(R.drawable.ic_delete_svg);
            downloadLabel.setText("Delete");
        }else {
            downloadButton.setImageResource(R.drawable.ic_save_svg);
            downloadLabel.setText("Download");
        }
    }

    /**
     * copy file to destination
     */
    public void copyFile(File src, File dst) throws IOException {

        // Creates missing parent folders and an empty target first; opening the output stream then
        // truncates it, and one transferFrom copies inChannel.size() bytes from offset 0.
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
            // Both channels close even when the transfer throws, and the IOException still reaches
            // onClick, which deletes dst.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }

    }
}
