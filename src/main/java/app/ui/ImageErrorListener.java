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
 * Error and success callbacks for an image load into a category row; on error it shows the failure
 * image, then retries once.
 */
public class ImageErrorListener implements e_2 {
    public final CategoryListAdapter.CategoryViewHolder imageHolder;
    public final String imageUrl;

    public ImageErrorListener(CategoryListAdapter.CategoryViewHolder holder, String url) {
        imageHolder = holder;
        imageUrl = url;
    }

    @Override
    public boolean b(r e, Object model, h target, boolean isFirstResource) {
        imageHolder.image.setImageResource(R.drawable.fail_to_load_image);
        // An empty address or the literal text "null" is not retried, so the failure image stays.
        if (!imageUrl.equals("") && !imageUrl.equals("null")) {
            x rq = t.d().e("" + imageUrl);
            rq.c_4 = true;
            rq.c(R.drawable.fail_to_load_image);

            rq.b(imageHolder.image, null);
        }
        // Returning false leaves the first loader's own error handling in effect.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
