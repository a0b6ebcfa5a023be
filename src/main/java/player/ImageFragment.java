/*
 * Shows one zoomable image from a Uri passed in the arguments under "param1". onCreate reads the
 * Uri and onCreateView inflates the layout with a click dispatcher. onViewCreated then has Glide
 * load the Uri into an ImageLoadTarget, which builds the PhotoViewAttacher kept in photoTarget
 * until onDestroyView drops it.
 */
package player;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Executors;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.ralvavio.adimov.ipwepcamplayer.R;

import app.listeners.ViewClickDispatcher;

public class ImageFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public Uri imageUri;

    public PhotoViewAttacher photoTarget;

    public ImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.mArguments != null) {
            // Without arguments imageUri stays null.
            imageUri = this.mArguments.getParcelable("param1");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the photo target, which holds the ImageView, when onDestroyView() runs.
        if(photoTarget != null) {
            photoTarget = null;
        }
        // Sets the flag the base Fragment checks after onDestroyView, in place of calling super;
        // leaving it false makes that check fail.
        mCalled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The ImageView is looked up in the activity's view tree, not in the view passed in.
        ImageView imageView = requireActivity().findViewById(R.id.gallery_image_view);
        RequestManager requestManager = Glide.with(this);
        RequestBuilder request = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(imageUri);
        // Load callbacks run on the main thread, where ImageLoadTarget touches views.
        request.into(new ImageLoadTarget(this, imageView, imageView), null, request, Executors.MAIN_THREAD_EXECUTOR);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View fragmentView = inflater.inflate(R.layout.fragment_image, container, false);
        fragmentView.setOnClickListener(new ViewClickDispatcher(this));
        return fragmentView;
    }
}
