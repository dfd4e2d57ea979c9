package app.ui;

import android.graphics.drawable.Drawable;

import evvotix.com.sound_ark.R;

/**
 * Holds the view holder and url so a failed load can be retried into the same image view.
 */
public class ImageLoadListener implements c.b.a.q.e_2 {
    public final ZooAdapter.ZooViewHolder holder;
    public final String url;
    public ImageLoadListener(ZooAdapter.ZooViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public boolean b(c.b.a.m.u.r e, Object model, c.b.a.q.j.h target, boolean isFirstResource) {
        // The loading image is shown first, so the view is never left blank while the retry runs.
        holder.imageView.setImageResource(R.drawable.loading_image);
        // on load failure, retry the same url with the second image loader
        if (!url.equals("") && !url.equals("null")) {
            c.d.a.x request = c.d.a.t.d().e(url);
            request.c_4 = true;
            request.c(R.drawable.fail_to_load_image);
            request.b(holder.imageView, null);
        }
        // Returns false in both callbacks.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.b.a.q.j.h target, c.b.a.m.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
