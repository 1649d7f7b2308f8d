/*
 * Shows every entry in the app folder that AppUtils.createAppDirectory returns for saved videos,
 * as a two-column grid, and shows an empty-state view when there are none. loadVideos does all the
 * work and runs from both onCreateView and onResume, so the folder contents are read again each
 * time the page comes back.
 */
package app.statussaver;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.adapters.SavedVideoAdapter;
import app.media.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class WhatsappSavedVideoFragment extends Fragment {

    public Activity activity;
    public ArrayList<String> paths = new ArrayList<>();
    public RecyclerView recyclerView;
    public SavedVideoAdapter adapter;
    public GridLayoutManager layoutManager;
    public LinearLayout emptyView;

    public WhatsappSavedVideoFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on resume picks up videos saved since the view was built. On first display,
        // this repeats the load onCreateView has just done.
        loadVideos();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_saved_video, container, false);
        activity = getActivity();
        emptyView = view.findViewById(R.id.llNoData);
        recyclerView = view.findViewById(R.id.recyclerView);
        // loadVideos uses recyclerView and emptyView, so both lookups above must come first.
        loadVideos();
        return view;
    }

    public void loadVideos()
    {
        // A new grid manager and adapter replace the old ones on each call, instead of the old
        // adapter being notified.
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // paths is the same list object on every call. It is emptied here and refilled below.
        paths.clear();


        String folderPath = AppUtils.createAppDirectory("Whatsapp Video");

        File file = new File(folderPath);
        File[] list = file.listFiles();

        // listFiles gives null for a folder that cannot be listed, which then shows as empty.
        for (int i  = 0; list != null && i < list.length; i++)
        {
            // Entries are added in the order listFiles returns them, and none are filtered by
            // type, so a subfolder or non-video file also becomes an item.
            paths.add(list[i].getAbsolutePath());
        }
        adapter = new SavedVideoAdapter(activity, paths);
        recyclerView.setAdapter(adapter);

        // A folder that could not be listed leaves paths empty, so it also shows the empty view.
        if(paths.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }
}
