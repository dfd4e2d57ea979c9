/*
 * RecyclerView adapter that shows each ZooItem as an image and title from the zoo_image_item
 * layout. Each bind loads the image with Glide, and ZooImageLoadListener retries on failure. A
 * long click speaks the title, and a click goes to SoundButtonListener. Attach-state and layout
 * listeners are kept on the holder so each bind can remove the previous pair before adding new
 * ones.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.Glide;
import evvotix.com.sound_ark.R;

public class ZooImageAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; changes to this list show only after the adapter is notified.
     */
    public List<ZooItem> items;

    public ZooImageAdapter(List<ZooItem> itemList)
    {
        this.items = itemList;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        String imgLink = ((ZooItem)this.items.get(position)).imageUrl;
        List<String> title_contain = ((ZooItem)this.items.get(position)).contains;
        String title = ((ZooItem)this.items.get(position)).title;
        String TIME = ((ZooItem)this.items.get(position)).time;

        // The animation is set on every bind, so recycled rows animate again.
        imageViewHolder.itemView.setAnimation(AnimationUtils.loadAnimation(imageViewHolder.itemView.getContext(), R.anim.zoom_out_animation));
        // The placeholder shows while loading, and ZooImageLoadListener gets the same link so it
        // can retry on failure.
        Glide.with(imageViewHolder.itemView.getContext()).load(imgLink).placeholder(R.drawable.loading_image).listener(new ZooImageLoadListener(imageViewHolder, imgLink)).into(imageViewHolder.imageView);

        imageViewHolder.titleView.setText(title);

        imageViewHolder.itemView.setOnLongClickListener(new ImageTitleLongClickListener(imageViewHolder, title));
        imageViewHolder.itemView.setVerticalScrollbarPosition(imageViewHolder.getAdapterPosition());
        // A recycled view drops the listeners of its previous bind first.
        imageViewHolder.itemView.removeOnAttachStateChangeListener(imageViewHolder.detachListener);
        imageViewHolder.itemView.removeOnLayoutChangeListener(imageViewHolder.layoutListener);
        // New listeners are stored on the holder so the next bind of this view can remove them.
        // Without the removal above, recycled rows would collect listeners.
        imageViewHolder.detachListener = new ZooDetachListener(imageViewHolder);
        imageViewHolder.layoutListener = new FullImageLayoutListener(imageViewHolder, imgLink);
        imageViewHolder.itemView.addOnAttachStateChangeListener(imageViewHolder.detachListener);
        imageViewHolder.itemView.addOnLayoutChangeListener(imageViewHolder.layoutListener);
        // The click listener keeps the bind-time position and title.
        imageViewHolder.itemView.setOnClickListener(new SoundButtonListener(imageViewHolder, position, title));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        // Every view type gets the same holder; type is not used.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zoo_image_item, parent, false));
    }

    /**
     * Holds the image and title views, looked up once per inflated row, plus the listeners from
     * the last bind so they can be removed.
     */
    public static class ImageViewHolder
    extends RecyclerView.ViewHolder
    {
        public static final int viewType = 0;
        public ImageView imageView;
        public TextView titleView;
        public View.OnAttachStateChangeListener detachListener;
        public View.OnLayoutChangeListener layoutListener;

        public ImageViewHolder(View view)
        {
            super(view);
            this.imageView = ((ImageView)view.findViewById(R.id.zoo_image_item_image_view));
            this.titleView = ((TextView)view.findViewById(R.id.zoo_image_item_title));
            TextView containView = (TextView)view.findViewById(R.id.contain);
        }
    }
}
