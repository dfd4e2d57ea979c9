/*
 * Shows a row's image at full size by loading its URL into the shared full-screen image view every
 * time the view it is attached to is laid out. The load goes through Glide first with a loading
 * placeholder. If Glide fails, the view first shows the failure image, and then a second attempt
 * is made with Picasso. The holder passed to the constructor is not kept; only the URL is stored.
 */
package app.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import evvotix.com.sound_ark.R;
import evvotix.com.sound_ark.ZooWithSoundActivity;

public class FullImageLayoutListener implements View.OnLayoutChangeListener {
    public final String imageUrl;

    public FullImageLayoutListener(ZooImageAdapter.ImageViewHolder holder, String image){
        this.imageUrl = image;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // find the request manager for the full screen view
        View targetView = ZooWithSoundActivity.fullAnimalImage;
        // The request manager is bound to the full-screen view rather than to the view whose
        // layout changed, so the load follows the full-screen view's lifecycle.
        RequestManager requestManager = Glide.with(targetView);

        // load image into fullScreen view
        requestManager.load(imageUrl).placeholder(R.drawable.loading_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            // The failure image is set right away so the view never stays on the
                            // loading placeholder. Any exception while setting it is only logged,
                            // so the retry below still runs.
                            ZooWithSoundActivity.fullAnimalImage.setImageResource(R.drawable.fail_to_load_image);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // retry the url with the second image loader
                        if (!imageUrl.equals("") && !imageUrl.equals("null")) {
                            // fit() scales the image to the view's measured size. error() shows
                            // the same failure image if Picasso also fails. The null callback
                            // means the result is not observed.
                            RequestCreator requestCreator = Picasso.get().load(imageUrl);
                            requestCreator.fit();
                            requestCreator.error(R.drawable.fail_to_load_image);
                            requestCreator.into(ZooWithSoundActivity.fullAnimalImage, null);
                        }
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target, after this code has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Returning false leaves Glide to put the loaded drawable into the
                        // full-screen view itself.
                        return false;
                    }
                })
                .into(ZooWithSoundActivity.fullAnimalImage);
    }

}
