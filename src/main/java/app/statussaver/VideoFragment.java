/*
 * Lists the videos from AppUtils.videos under folder headings in a vertical RecyclerView.
 * loadItems rebuilds items in two passes. The first pass inserts a heading entry, made from a
 * folder name alone, each time the folder differs from the previous video's. The second pass
 * builds a new list with a null slot ahead of each run of five real videos. onCreateView calls
 * loadItems once and passes the result to VideoAdapter.
 */
package app.statussaver;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.adapters.VideoAdapter;
import app.models.MediaItem2;
import app.media.AppUtils;

import java.util.ArrayList;

public class VideoFragment extends Fragment {

    public Activity activity;
    public ArrayList<MediaItem2> items = new ArrayList<>();

    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public LinearLayoutManager layoutManager;



    public VideoFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadItems()
    {
        try {
            // Clearing first means a repeat call does not keep the headings and videos from an
            // earlier run.
            items.clear();

            // A header item is added whenever the folder name changes
            String currentFolder = "";
            for (int i = 0; i < AppUtils.videos.size(); i++)
            {
                MediaItem2 c = AppUtils.videos.get(i);
                String b_name = c.folder;
                // The first video always gets a heading. Once currentFolder matches that folder,
                // the check below adds no second heading.
                if(i == 0)
                {
                    items.add(new MediaItem2(null, null,
                            b_name, null, null, false));
                    currentFolder = b_name;
                }

                // Headings follow changes between neighbouring videos only. A folder whose videos
                // are not adjacent gets one heading per run, so folders A,A,B,A give headings A,
                // B, A.
                if(!currentFolder.equals(b_name))
                {
                    items.add(new MediaItem2(null, null,
                            b_name, null, null, false));
                    currentFolder = b_name;
                }
                items.add(AppUtils.videos.get(i));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            // A null entry is put before every fifth video, headers are not counted
            ArrayList<MediaItem2> tempo_list = new ArrayList<>();
            tempo_list.clear();
            int counter = 0;
            for (int i = 0; i < items.size(); i++)
            {
                // Headings are recognised by their null path, and they take no slot and add
                // nothing to the count. For heading H followed by v1 to v6, the result is
                // H,null,v1,v2,v3,v4,v5,null,v6.
                if(items.get(i).path != null)
                {
                    if(counter % 5 == 0)
                        tempo_list.add(null);
                    counter++;
                }

                tempo_list.add(items.get(i));
            }
            // items now refers to a new list. A later loadItems call clears this new list, not the
            // one built in the first pass.
            items = tempo_list;
        }
        catch (Exception e)
        {
            // If this pass throws, items keeps the list with headings but without null slots.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        activity = getActivity();
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // loadItems reassigns items, so it has to run before the adapter is constructed with
        // items.
        loadItems();
        adapter = new VideoAdapter(activity, items);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
