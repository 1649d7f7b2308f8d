/*
 * Opens the full-screen image slider at the tapped image. It passes the adapter's whole path list
 * and this row's position to WhatsappImageSlideActivity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappImageSlideActivity;

public class ImageOpenListener implements View.OnClickListener {
    private final WhatsappImageAdapter adapter;
    private final int position;

    public ImageOpenListener(WhatsappImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(adapter.context, WhatsappImageSlideActivity.class);
            intent.putExtra("itemList", adapter.paths);
            intent.putExtra("pos", position);
            // NEW_TASK lets the activity start even when adapter.context is not an Activity
            // context. Any exception raised while starting is only logged.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
