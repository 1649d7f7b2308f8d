/*
 * Supplies ViewPager pages that each show one image from a path list. Glide loads each image and
 * shows the launcher icon until it arrives. instantiateItem inflates a page, adds it to the
 * container, and returns the page view itself as the key object. That is why isViewFromObject
 * compares by identity and destroyItem removes that same object.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public ArrayList<String> imagePaths;
    public Activity activity;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.imagePaths = paths;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The cast requires the root of item_image_pager to be a LinearLayout. Any other root type
        // would throw a ClassCastException here and in destroyItem.
        return view == (LinearLayout) o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_image_pager, container, false);

        ImageView imgPhoto = itemView.findViewById(R.id.imgPhoto);

        Glide.with(activity)
                .load(imagePaths.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(imgPhoto);

        // The pager expects instantiateItem to attach the page to the container itself before
        // returning it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

}
