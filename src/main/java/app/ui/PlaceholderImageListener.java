/*
 * Glide failure fallback for a zoo row image. It shows the loading image while Picasso retries the
 * same URL, fitted to the view. Picasso swaps in the fail image only if that retry also fails.
 * Successful Glide loads pass through untouched.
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

public class PlaceholderImageListener implements RequestListener<Drawable> {
    public final ZooListAdapter.ZooViewHolder imageHolder;
    public final String imageUrl;

    public PlaceholderImageListener(ZooListAdapter.ZooViewHolder holder, String url) {
        imageHolder = holder;
        imageUrl = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageHolder.image.setImageResource(R.drawable.loading_image);
        // An empty URL or the literal text "null" skips the retry, leaving the loading image in
        // place.
        if (!imageUrl.equals("") && !imageUrl.equals("null")) {
            RequestCreator rq = Picasso.get().load(imageUrl);
            rq.fit();
            rq.error(R.drawable.fail_to_load_image);
            rq.into(imageHolder.image, null);
        }
        // Returning false leaves the failure unhandled, so Glide carries on with its usual
        // handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
