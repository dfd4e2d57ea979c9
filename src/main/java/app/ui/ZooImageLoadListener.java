/*
 * Glide listener for one zoo row that leaves success to Glide. On failure, it resets the row to
 * the loading image and retries the same URL with Picasso, fitted to the view, with a fail image
 * if that retry fails too.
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

public class ZooImageLoadListener implements RequestListener<Drawable> {
    public final ZooImageAdapter.ImageViewHolder holder;
    public final String url;

    public ZooImageLoadListener(ZooImageAdapter.ImageViewHolder holder, String url) {
        this.holder=holder;
        this.url=url;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.imageView.setImageResource(R.drawable.loading_image);
        // Links that are "" or "null" are not retried. url must not be null, since equals is
        // called on it.
        if(url.equals("") || url.equals("null")) return false;
        RequestCreator zooImageCoverReqCreator = Picasso.get().load(url);
        zooImageCoverReqCreator.fit();
        zooImageCoverReqCreator.error(R.drawable.fail_to_load_image);
        zooImageCoverReqCreator.into(holder.imageView, null);
        return false;
    }
}
