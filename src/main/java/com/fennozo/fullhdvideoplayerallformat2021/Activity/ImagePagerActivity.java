/*
 * Lets the user page through ImageGridAdapter.selectedPaths, starting at the "selectedPosition"
 * extra, and runs actions on the page currently shown. Each click first reads the path of the
 * pager's current item, and every branch acts on that path. Details and rename build dialogs from
 * inflated layouts, share and set-as pass a file URI to a chooser, and rename and delete confirm
 * through RenameClickListener and DeleteClickListener. Back, from the button or the system,
 * finishes the activity only from AdHelper's callback.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.ImageGridAdapter;
import app.adapters.ImagePagerAdapter;
import app.listeners.DeleteClickListener;
import app.listeners.DialogDismissListener;
import app.listeners.RenameClickListener;
import app.media.AdHelper;
import app.media.AppUtils;

import java.io.File;

public class ImagePagerActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;

    public ImageView backButton, detailsButton;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public LinearLayout shareLayout, setAsLayout, renameLayout, deleteLayout;
    /**
     * Holds only the starting index; swiping does not update it, so the actions read
     * viewPager.getCurrentItem() instead.
     */
    public int position = 0;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        activity = this;

        // A missing "selectedPosition" key gives 0, which opens the first image.
        position = getIntent().getExtras().getInt("selectedPosition");

        backButton = findViewById(R.id.imgBack);
        detailsButton = findViewById(R.id.imgDetails);
        viewPager = findViewById(R.id.viewPager);
        shareLayout = findViewById(R.id.llShare);
        setAsLayout = findViewById(R.id.llSetAs);
        renameLayout = findViewById(R.id.llRename);
        deleteLayout = findViewById(R.id.llDelete);

        // Page i shows selectedPaths.get(i), and onClick depends on that same mapping to find the
        // path of the visible page.
        pagerAdapter = new ImagePagerAdapter(activity, ImageGridAdapter.selectedPaths);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the pager already has pages to jump to.
        viewPager.setCurrentItem(position);

        backButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        setAsLayout.setOnClickListener(this);
        renameLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    @SuppressLint("MissingSuperCall")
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

        // The path is read before the switch, so every branch, the back button included, needs
        // selectedPaths to have an entry at the current item.
        String path = ImageGridAdapter.selectedPaths.get(viewPager.getCurrentItem());

        switch (view.getId()) {
            case R.id.imgBack:
                // Goes through onBackPressed so the back button follows the same path as the
                // system back: ad callback first, then finish.
                onBackPressed();
                break;
            case R.id.imgDetails:
                @SuppressLint("InflateParams")
                androidx.appcompat.app.AlertDialog.Builder builder =
                        new androidx.appcompat.app.AlertDialog.Builder(activity);
                @SuppressLint("InflateParams") final View view1 = activity.getLayoutInflater().inflate(
                        R.layout.layout_dialog_image_property, null);
                builder.setView(view1);
                builder.setTitle("Properties");
                // The OK handler does nothing; the AlertDialog button closes the dialog by itself.
                DialogInterface.OnClickListener positiveButtonClickListener
                        = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                builder.setPositiveButton("OK", positiveButtonClickListener);
                TextView fileName, location, size;
                fileName = view1.findViewById(R.id.tvFile);
                location = view1.findViewById(R.id.tvLocation);
                size = view1.findViewById(R.id.tvSize);
                fileName.setText(AppUtils.getFileName(path));
                location.setText(path);
                // File.length() gives 0 if the file is missing, so the dialog then shows a size of
                // zero.
                size.setText(AppUtils.formatFileSize(new File(path).length()));
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.llShare:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // Sends the store link as text along with the image stream.
                intent.putExtra(Intent.EXTRA_TEXT, AppUtils.playStoreUrl);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share with"));
                break;
            case R.id.llSetAs:
                // ACTION_ATTACH_DATA with an image type lists apps that can use the picture, for
                // example as a wallpaper or a contact photo.
                intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
                break;
            case R.id.llRename:
                androidx.appcompat.app.AlertDialog.Builder dialog =
                        new androidx.appcompat.app.AlertDialog.Builder(activity);
                View dialogView = activity.getLayoutInflater()
                        .inflate(R.layout.layout_dialog_video_rename, null);
                dialog.setView(dialogView);
                dialog.setTitle("Rename");
                EditText etName;
                etName = dialogView.findViewById(R.id.etName);
                String videoPath = path;
                // Strips the folder and then the extension: "/x/a.b.jpg" becomes "a.b.jpg" and
                // then "a.b". A name like ".nomedia" has its dot at index 0, fails the > 0 check
                // and stays whole.
                String currentName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
                if (currentName.indexOf(".") > 0) {
                    currentName = currentName.substring(0,
                            currentName.lastIndexOf("."));
                }
                etName.setText(currentName);
                // Puts the cursor at the end of the prefilled name.
                etName.setSelection(etName.getText().length());
                // The listener receives the original path and the EditText itself, not the text
                // shown at this moment.
                DialogInterface.OnClickListener listener = new RenameClickListener(this,
                        path, etName);
                dialog.setPositiveButton("Confirm", listener);
                DialogInterface.OnClickListener dialogCancelListener = new DialogDismissListener(this);
                dialog.setNegativeButton("Cancel", dialogCancelListener);
                androidx.appcompat.app.AlertDialog alertDialog1 = dialog.create();
                alertDialog1.show();
                break;
            case R.id.llDelete:

                // Uses the framework AlertDialog, unlike the AppCompat builders above. With
                // setCancelable(false), only Delete or Cancel can close it, and the null Cancel
                // listener just dismisses the dialog.
                AlertDialog.Builder dialog1 = new AlertDialog.Builder(activity)
                        .setMessage("Are you sure you want to delete?")
                        .setCancelable(false)
                        .setPositiveButton("Delete", new DeleteClickListener(this,
                                path))
                        .setNegativeButton("Cancel", null);

                dialog1.show();
                break;
        }
    }
}
