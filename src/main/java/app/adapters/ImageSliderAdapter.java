/*
 * Supplies ViewPager pages that each show one image file from a list of local paths, loaded by
 * Glide from a file URI. Each inflated page view is its own key object. It is matched by identity
 * in isViewFromObject and removed in destroyItem.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import java.io.File;
import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {
    public List<String> imagePaths;
    public LayoutInflater inflater;

    public ImageSliderAdapter(Context context, List<String> paths){
        imagePaths = paths;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Requires a LinearLayout root in item_image_slider, since both this method and
        // destroyItem cast to that type.
        return view == ((LinearLayout) o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_image_slider,container,false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);

        String path = imagePaths.get(position);

        container.addView(itemView);

        Glide.with(itemView.getContext())
                .load(Uri.fromFile(new File(path)))
                .into(imageView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }
}
