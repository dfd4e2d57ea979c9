/*
 * Glide failure fallback for a category row image. It shows the fail image at once, then retries
 * the same URL through Picasso, scaled to fit the view. If that retry also fails, Picasso falls
 * back to the same fail image. Successful Glide loads pass through untouched.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import evvotix.com.sound_ark.R;

public class ImageErrorListener implements RequestListener<Drawable> {
    public final CategoryListAdapter.CategoryViewHolder imageHolder;
    public final String imageUrl;

    public ImageErrorListener(CategoryListAdapter.CategoryViewHolder holder, String url) {
        imageHolder = holder;
        imageUrl = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageHolder.image.setImageResource(R.drawable.fail_to_load_image);
        // No retry happens for an empty URL or the literal text "null", so the fail image set
        // above stays.
        if (!imageUrl.equals("") && !imageUrl.equals("null")) {
            RequestCreator rq = Picasso.get().load("" + imageUrl);
            rq.fit();
            rq.error(R.drawable.fail_to_load_image);

            rq.into(imageHolder.image, null);
        }
        // Returning false means the failure is not reported as handled, so Glide still runs its
        // normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
