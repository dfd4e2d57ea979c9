/*
 * Glide listener for one row image: when Glide fails, it shows the loading placeholder and retries
 * the same url through Picasso, fitted to the view, with a failure drawable if that load fails
 * too.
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

public class ImageLoadListener implements RequestListener<Drawable> {
    public final ZooTypeAdapter.ZooTypeViewHolder holder;
    public final String url;
    public ImageLoadListener(ZooTypeAdapter.ZooTypeViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.imageView.setImageResource(R.drawable.loading_image);
        // on load failure, retry the same url with the second image loader
        if (!url.equals("") && !url.equals("null")) {
            RequestCreator request = Picasso.get().load(url);
            request.fit();
            request.error(R.drawable.fail_to_load_image);
            request.into(holder.imageView, null);
        }
        // Returning false leaves Glide to carry on with its own handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
