/*
 * Lists the saved media for one camera URL and shows it in a three-column grid. onCreate reads the
 * URL and a videos flag from the arguments, then fills mediaFiles with the .mp4 files from the
 * camera's subfolder or the .jpg files from its media folder. onViewCreated passes that list to an
 * ImagePickerAdapter, with this fragment as the selection callback. onCreate must therefore run
 * first.
 */
package player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import app.adapter.ImagePickerAdapter;
import app.callbacks.ImageSelectionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MediaFileFragment extends Fragment implements ImageSelectionCallback {
    public final static String KEY_URL = "KEY_URL";

    public ImagePickerAdapter adapter;

    public ArrayList<File> mediaFiles;

    public boolean showVideos;

    public MediaFileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the options menu off and asks the host to rebuild it, but only while the fragment
        // is added and not hidden.
        if (mHasMenu) {
            mHasMenu = false;
            if (isAdded() && !mHidden) {
                mHost.onSupportInvalidateOptionsMenu();
            }
        }
        // Arguments must be set; a fragment created without them fails here.
        String cameraUrl = mArguments.getString(KEY_URL);
        showVideos = mArguments.getBoolean("key_last_selection");
        // A missing "key_last_selection" reads as false, so by default photos are listed.
        final String extension = showVideos ? ".mp4" : ".jpg";
        synchronized (this) {
            mediaFiles = new ArrayList<>();
            File file;
            if (showVideos) {
                file = new File(TheApp.getSubfolderPath(cameraUrl));
            } else {
                file = new File(TheApp.getMediaFolderPath(cameraUrl));
            }
            try {
                // Mode 0 keeps names ending with the extension. listFiles gives null when the
                // folder is missing or not a directory, and the list then stays empty.
                File[] children = file.listFiles(new NameFilter(extension, 0));
                if (children != null) {
                    Collections.addAll(mediaFiles, children);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_file, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_media);
        // Three spans per row, scrolling vertically.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImagePickerAdapter(getContext(), mediaFiles, showVideos, this);
        recyclerView.setAdapter(adapter);
    }
}
