/*
 * Shows a list of video folders in a RecyclerView, where a null element in the list stands for a
 * native ad slot. getItemViewType maps each position to 0 for a folder row or to adViewType for an
 * ad row. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Tapping
 * a folder row starts VideoActivity with that folder's name and video list as extras. Each time an
 * ad row is bound, a new ad request is built, and its result goes to a FolderNativeAdListener that
 * fills the row's template view.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.models.FolderItem;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class FolderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Folder rows and ad slots in display order. The caller's list is kept by reference and not
     * copied, so changes made to it elsewhere appear after a notify call.
     */
    public ArrayList<FolderItem> folders;
    public Activity activity;
    /**
     * View type code for ad rows. Folder rows use 0, so this value must stay different from 0.
     */
    public int adViewType = 1;

    @Override
    public int getItemViewType(int position) {
        // A null element marks an ad slot. For example, the list [A, null, B] yields the view
        // types 0, 1, 0.
        if(folders.get(position) == null)
            return adViewType;
        else
            return 0;
    }

    public FolderAdapter2(Activity activity, ArrayList<FolderItem> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any view type other than 0 or adViewType, and getItemViewType
        // produces only those two.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == 0)
            viewHolder = new FolderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_folder, parent, false));
        else if(viewType == adViewType)
            viewHolder = new FolderAdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_advertisement,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // This is null for an ad row, so folder fields are read only inside the type 0 branch.
        final FolderItem folder = folders.get(position);

        if(type == 0)
         {
            final FolderViewHolder viewHolder = (FolderViewHolder) holder;

            viewHolder.nameText.setText(folder.name);
            // The label is the list size followed by " Videos". For example, a folder holding 12
            // videos shows "12 Videos".
            viewHolder.videoCountText.setText(folder.videos.size() + " Videos");
            viewHolder.pathText.setText(folder.path);

            // The listener captures this row's folder, so a recycled holder gets a fresh listener
            // on every bind.
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoActivity.class);
                    // The keys folderName and listVideo are what the started activity receives the
                    // folder under.
                    intent.putExtra("folderName", folder.name);
                    intent.putExtra("listVideo", folder.videos);
                    activity.startActivity(intent);
                }
            });
        }else if(type == adViewType){
            FolderAdViewHolder adViewHolder = (FolderAdViewHolder) holder;
            TemplateView adView = adViewHolder.adView;

            // Load a native ad into the template view
            String adUnitID = activity.getResources().getString(R.string.admobNativeAd);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, adUnitID);
            // The listener gets the loaded ad and renders it into this row's template view. A new
            // loader and a new request are created on every bind of an ad row.
            FolderNativeAdListener nativeAd = new FolderNativeAdListener(this, adView);
            adLoaderBuilder.forUnifiedNativeAd(nativeAd);
            AdLoader adLoader = adLoaderBuilder.build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            String deviceId = "YOUR_TEST_DEVICE_ID";
            requestBuilder.addTestDevice(deviceId);
            // Loading is asynchronous, so the template view stays as inflated until the listener
            // is called.
            adLoader.loadAd(requestBuilder.build());
        }
    }

    /**
     * Holds the views of one folder row, which are looked up once when the row is inflated.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout mainLayout;
        public TextView nameText,videoCountText,pathText;

        public FolderViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.llMain);
            nameText = itemView.findViewById(R.id.tvName);
            videoCountText = itemView.findViewById(R.id.tvVideos);
            pathText = itemView.findViewById(R.id.tvPath);
        }
    }
    /**
     * Holds the template view that a loaded native ad is drawn into.
     */
    public class FolderAdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;

        public FolderAdViewHolder(View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.templateView);
        }
    }
}
