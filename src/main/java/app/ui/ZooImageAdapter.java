package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import evvotix.com.sound_ark.R;

public class ZooImageAdapter extends RecyclerView.d_2 {
    public List<ZooItem> items;

    public ZooImageAdapter(List<ZooItem> itemList)
    {
        this.items = itemList;
    }

    @Override
    public int a()
    {
        return this.items.size();
    }

    @Override
    public void d(RecyclerView.z viewHolder, int position)
    {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        String imgLink = ((ZooItem)this.items.get(position)).imageUrl;
        List<String> title_contain = ((ZooItem)this.items.get(position)).contains;
        String title = ((ZooItem)this.items.get(position)).title;
        String TIME = ((ZooItem)this.items.get(position)).time;

        imageViewHolder.d.setAnimation(AnimationUtils.loadAnimation(imageViewHolder.d.getContext(), R.anim.zoom_out_animation));
        ((c.b.a.h) c.b.a.b_2.e(imageViewHolder.d.getContext()).l(imgLink).h(R.drawable.loading_image)).x(new ZooImageLoadListener(imageViewHolder, imgLink)).w(imageViewHolder.imageView);

        imageViewHolder.titleView.setText(title);

        imageViewHolder.d.setOnLongClickListener(new TextLongClickListener2(imageViewHolder, title));
        imageViewHolder.d.getVerticalScrollbarPosition();
        imageViewHolder.d.setVerticalScrollbarPosition(imageViewHolder.e());
        imageViewHolder.d.addOnAttachStateChangeListener(new ZooItemAttachListener(imageViewHolder));
        imageViewHolder.d.addOnLayoutChangeListener(new ZooItemLayoutListener(imageViewHolder, imgLink));
        imageViewHolder.d.setOnClickListener(new ZooItemClickListener(imageViewHolder, position, title));
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int type)
    {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zoo_image_item, parent, false));
    }

    public static class ImageViewHolder
    extends RecyclerView.z
    {
        public static final int viewType = 0;
        public ImageView imageView;
        public TextView titleView;

        public ImageViewHolder(View view)
        {
            super(view);
            this.imageView = ((ImageView)view.findViewById(R.id.zoo_image_item_image_view));
            this.titleView = ((TextView)view.findViewById(R.id.zoo_image_item_title));
            TextView containView = (TextView)view.findViewById(R.id.contain);
        }
    }
}
