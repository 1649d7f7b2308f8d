/*
 * Builds an ACTION_SEND intent carrying the file as a stream and the store link as text, wraps it
 * in a chooser and starts it from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.AppUtils;

import java.io.File;

/**
 * Shares one image file with the store link, through a chooser.
 */
public class ImageShareListener implements View.OnClickListener {
    public final WhatsappImageAdapter adapter;
    public final String path;

    public ImageShareListener(WhatsappImageAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets any app that accepts images be offered, whatever the file's
        // format.
        share.setType("image/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.putExtra(Intent.EXTRA_TEXT, AppUtils.playStoreUrl);
        // The context may not be an activity, so the chooser needs NEW_TASK too.
        Intent chooser = Intent.createChooser(share, "Share with");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(chooser);
    }
}
