package app.ui;

import android.graphics.drawable.Drawable;

import c.b.a.m.a_2;
import c.b.a.m.u.r;
import c.b.a.q.e_2;
import c.b.a.q.j.h;
import c.d.a.t;
import c.d.a.x;
import evvotix.com.sound_ark.R;

/**
 * Error and success callbacks for an image load into a zoo list row; on error it retries the same
 * address through a second loader.
 */
public class PlaceholderImageListener implements e_2 {
    public final ZooListAdapter.ZooViewHolder imageHolder;
    public final String imageUrl;

    public PlaceholderImageListener(ZooListAdapter.ZooViewHolder holder, String url) {
        imageHolder = holder;
        imageUrl = url;
    }

    @Override
    public boolean b(r e, Object model, h target, boolean isFirstResource) {
        imageHolder.image.setImageResource(R.drawable.loading_image);
        // Both an empty address and the literal text "null" skip the retry, leaving the loading
        // image in place.
        if (!imageUrl.equals("") && !imageUrl.equals("null")) {
            x rq = t.d().e(imageUrl);
            rq.c_4 = true;
            rq.c(R.drawable.fail_to_load_image);
            rq.b(imageHolder.image, null);
        }
        // Returning false lets the first loader still apply its own error handling after this
        // retry starts.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
