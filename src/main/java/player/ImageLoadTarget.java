package player;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoadTarget extends q3.e_2 {
    public final ImageView imageView;
    public final ImageFragment fragment;

    public ImageLoadTarget(ImageFragment fragment, ImageView view, ImageView imageView) {
        super(view);
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void k(Object o) {
        Drawable resource = (Drawable) o;
        imageView.setImageDrawable(resource);
        fragment.photoTarget = new v3.c_2(imageView);
        fragment.photoTarget.H = true;
        fragment.photoTarget.q(fragment.photoTarget.t.getDrawable());
        fragment.photoTarget.B = new ImageHolder(this, 0);
        fragment.photoTarget.C = new ReportTask(this);
        fragment.photoTarget.D = new ImageHolder(this, 1);
    }
}
