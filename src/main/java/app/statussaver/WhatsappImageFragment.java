/*
 * Shows the .jpg files found in StatusSaverActivity's status folders as a two-column grid, with
 * pull-to-refresh and an empty-state view. The paths live in the static imagePaths list.
 * onCreateView recreates that list and fills it through scanFiles before building
 * WhatsappImageAdapter on it. A refresh clears and refills the same list, shuffles it, and builds
 * a new layout manager and adapter. onResume only redraws and resets the empty view, and it needs
 * adapter, imagePaths and emptyView already set by onCreateView.
 */
package app.statussaver;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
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

import app.adapters.WhatsappImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WhatsappImageFragment extends Fragment {

    public View rootView;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public WhatsappImageAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * This field is static, so one list is shared by every instance of this fragment. It is null
     * until the first onCreateView.
     */
    public static ArrayList<String> imagePaths;



    public WhatsappImageFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is rescanned here, so the grid only reflects what the last scan or refresh put
        // in imagePaths.
        this.adapter.notifyDataSetChanged();
        if (imagePaths.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            File statusDir = StatusSaverActivity.whatsappStatusDir;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);

        // Each new view gets a fresh list, so the scan below starts empty.
        imagePaths = new ArrayList<>();

        // Installs a VM policy built with no checks enabled, which replaces any process-wide VM
        // policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        emptyView = rootView.findViewById(R.id.llNoData);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefresh = rootView.findViewById(R.id.swiperefreshlayout);
        recyclerView.setHasFixedSize(true);
        // The field is declared as LinearLayoutManager but holds a two-column vertical
        // GridLayoutManager, which is a subclass of it.
        layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Passing the status folder itself makes scanFiles walk both whatsappStatusDir and
        // businessStatusDir.
        scanFiles(StatusSaverActivity.whatsappStatusDir);

        adapter = new WhatsappImageAdapter(getActivity(), imagePaths,false);
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout.OnRefreshListener lis = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                imagePaths.clear();
                layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                scanFiles(StatusSaverActivity.whatsappStatusDir);
                // The list is shuffled with a time-based seed, so after a refresh the images
                // appear in random order rather than in the order scanFiles found them.
                Collections.shuffle(WhatsappImageFragment.imagePaths, new Random(System.currentTimeMillis()));
                // Unlike the adapter made in onCreateView, this one receives the application
                // context instead of the activity.
                adapter = new WhatsappImageAdapter(getActivity().getApplicationContext(), imagePaths,false);
                recyclerView.setAdapter(adapter);
                // The spinner stops only after the scan and the new adapter are done, because
                // onRefresh runs them on the same thread.
                swipeRefresh.setRefreshing(false);
                emptyView.setVisibility(imagePaths.size() == 0 ? View.VISIBLE : View.GONE);

            }
        };
        swipeRefresh.setOnRefreshListener(lis);

        // The empty view is set here, after each refresh and in onResume.
        if (imagePaths.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }

        return rootView;
    }





    // Scans both status folders, the argument replaced by each of them. A subfolder found in them
    // is scanned on its own.
    public void scanFiles(File whatsappStatusDir2) {
        ArrayList<File> fileList = new ArrayList<>();

        boolean subfolder = !whatsappStatusDir2.equals(StatusSaverActivity.whatsappStatusDir);
        // Here is how the two cases run. For any other argument, subfolder is true, the loop runs
        // once, and the argument is kept. For whatsappStatusDir, y=0 scans that folder and y=1
        // scans businessStatusDir.
        for (int y = 0; y < (subfolder ? 1 : 2); y++)
        {
            if(y == 0 && !subfolder)
                whatsappStatusDir2 = StatusSaverActivity.whatsappStatusDir;
            else if(y == 1)
                whatsappStatusDir2 = StatusSaverActivity.businessStatusDir;


            File[] listFile = whatsappStatusDir2.listFiles(); //source folder
            // listFiles returns null when the path is not a folder that can be read, so a missing
            // folder adds nothing.
            if (listFile != null && listFile.length > 0) {

                for (int j = 0; j < listFile.length; j++) {
                    if (listFile[j].isDirectory()) {
                        fileList.add(listFile[j]);
                        // The nested call's argument no longer equals whatsappStatusDir, so it
                        // scans just that folder. Its matches go into the same static imagePaths,
                        // so files from every depth end up in one list.
                        scanFiles(listFile[j]);
                    } else {
                        // The suffix test is case-sensitive: a.jpg matches, but a.JPG and a.jpeg
                        // do not.
                        if (listFile[j].getName().endsWith(".jpg")){
                            fileList.add(listFile[j]);
                            imagePaths.add(listFile[j]+"");
                            Log.d("FileName", String.valueOf(listFile[j]));
                        }
                    }
                }
            }
        }

    }
}
