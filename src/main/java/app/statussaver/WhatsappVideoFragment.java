/*
 * Shows the .mp4 files found in StatusSaverActivity's status folders as a two-column grid, with
 * pull-to-refresh and an empty-state view. The paths live in the static videoPaths list.
 * onCreateView recreates that list and fills it through scanFiles, then builds VideoAdapter2 on
 * it. A refresh clears and refills the same list, shuffles it, and replaces the layout manager and
 * adapter. onResume only redraws and updates the empty view, so it needs onCreateView to have set
 * adapter, videoPaths and emptyView first.
 */
package app.statussaver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.StatusSaverActivity;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.adapters.VideoAdapter2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WhatsappVideoFragment extends Fragment {

    public View rootView;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public VideoAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * This field is static, so one list is shared by every instance of this fragment. It stays
     * null until onCreateView first runs.
     */
    public static ArrayList<String> videoPaths;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            File statusDir = StatusSaverActivity.whatsappStatusDir;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // No rescan happens here. The grid shows whatever the last scan or refresh left in
        // videoPaths.
        this.adapter.notifyDataSetChanged();
        if (videoPaths.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

    }

    public WhatsappVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_whatsapp_video, container, false);
        emptyView = rootView.findViewById(R.id.llNoData);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefresh = rootView.findViewById(R.id.swiperefreshlayout);
        recyclerView.setHasFixedSize(true);
        // The field is declared as LinearLayoutManager but holds a two-column vertical
        // GridLayoutManager, which is a subclass of it.
        layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // A fresh list each time the view is built keeps paths from an earlier view out of this
        // scan.
        videoPaths = new ArrayList<>();
        // Because the argument is the status folder itself, scanFiles walks both whatsappStatusDir
        // and businessStatusDir.
        scanFiles(StatusSaverActivity.whatsappStatusDir);


        adapter = new VideoAdapter2(getActivity(), videoPaths,false);
        recyclerView.setAdapter(adapter);
        
        SwipeRefreshLayout.OnRefreshListener lis = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videoPaths.clear();
                layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                scanFiles(StatusSaverActivity.whatsappStatusDir);
                // The list is shuffled with a time-based seed, so after a refresh the videos
                // appear in random order rather than in the order the scan found them.
                Collections.shuffle(WhatsappVideoFragment.videoPaths, new Random(System.currentTimeMillis()));
                adapter = new VideoAdapter2(getActivity(), videoPaths, false);
                recyclerView.setAdapter(adapter);
                // The spinner stops only after the rescan and the new adapter are done, because
                // onRefresh runs them on the same thread.
                swipeRefresh.setRefreshing(false);
                emptyView.setVisibility(videoPaths.size() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        swipeRefresh.setOnRefreshListener(lis);


        // The empty view is set here, after each refresh and in onResume.
        if (videoPaths.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.GONE);
        }

        return rootView;
    }

    // Scans both status folders, the argument replaced by each of them. A subfolder found in them
    // is scanned on its own.
    public void scanFiles(File whatsappStatusDir2) {

        ArrayList<File> fileList = new ArrayList<>();

        boolean subfolder = !whatsappStatusDir2.equals(StatusSaverActivity.whatsappStatusDir);
        // For a subfolder argument, the loop runs once and the argument is kept. For
        // whatsappStatusDir, y=0 scans it and y=1 scans businessStatusDir, which gives two passes.
        for (int y = 0; y < (subfolder ? 1 : 2); y++)
        {
            if(y == 0 && !subfolder)
                whatsappStatusDir2 = StatusSaverActivity.whatsappStatusDir;
            else if(y == 1)
                whatsappStatusDir2 = StatusSaverActivity.businessStatusDir;


            File[] listFile = whatsappStatusDir2.listFiles(); //source folder
            // listFiles returns null when the path is not a folder that can be read, so such a
            // folder adds nothing.
            if (listFile != null && listFile.length > 0) {

                for (int j = 0; j < listFile.length; j++) {
                    if (listFile[j].isDirectory()) {
                        fileList.add(listFile[j]);
                        // The nested call's argument differs from whatsappStatusDir, so it scans
                        // only that subfolder. Its matches are appended to the same static
                        // videoPaths, which puts files from every depth into one list.
                        scanFiles(listFile[j]);
                    } else {
                        // The suffix check is case-sensitive: clip.mp4 is kept, but clip.MP4 is
                        // skipped.
                        if (listFile[j].getName().endsWith(".mp4")){
                            fileList.add(listFile[j]);
                            videoPaths.add(listFile[j]+"");
                        }
                    }
                }
            }
        }

    }
}
