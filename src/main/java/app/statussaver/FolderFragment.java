/*
 * Shows the folder list from AppUtils.videoFolders in a vertical RecyclerView. onCreateView copies
 * that list into a new one with a null slot ahead of each run of five folders, then gives the copy
 * to FolderAdapter2; the shared source list is not changed here. setUserVisibleHint asks the
 * adapter to redraw when the page becomes visible.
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

import app.adapters.FolderAdapter2;
import app.models.FolderItem;
import app.media.AppUtils;

import java.util.ArrayList;

public class FolderFragment extends Fragment {

    public Activity activity;
    public ArrayList<FolderItem> items = new ArrayList<>();

    public RecyclerView recyclerView;
    public FolderAdapter2 adapter;
    public LinearLayoutManager layoutManager;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);

        activity = getActivity();
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // At this point items is the shared list itself. It is swapped for the copy only if the
        // loop below finishes.
        items = AppUtils.videoFolders;
        try {
            // A null entry is put before every fifth folder
            ArrayList<FolderItem> tempo_list = new ArrayList<>();
            tempo_list.clear();
            int counter = 0;
            for (int i = 0; i < items.size(); i++)
            {
                // counter always equals i here, so the nulls land at indexes 0, 6, 12 and so on.
                // For example, seven folders A to G give null,A,B,C,D,E,null,F,G. An empty source
                // gives an empty list with no null.
                if(counter % 5 == 0)
                    tempo_list.add(null);

                tempo_list.add(items.get(i));
                counter++;
            }
            items = tempo_list;
        }
        catch (Exception e)
        {
            // If the loop throws, items still refers to the shared source list, and the adapter
            // gets that list with no null slots.
            e.printStackTrace();
        }

        adapter = new FolderAdapter2(activity, items);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // adapter stays null until onCreateView has run, and this hint can arrive before that.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
