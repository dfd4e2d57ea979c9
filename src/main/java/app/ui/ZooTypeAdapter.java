/*
 * RecyclerView adapter that shows each StringPair as a row, using first as the title and second as
 * the image URL. Images load through Glide behind a loading placeholder. One row's title is
 * coloured to mark it selected, and each bind attaches fresh click and long-click listeners that
 * carry that row's title and position.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import evvotix.com.sound_ark.R;

public class ZooTypeAdapter extends RecyclerView.Adapter {

    public List<StringPair> items;
    /**
     * Static, so every adapter instance shares it. It starts at 0, which highlights the first row
     * before any choice is made, and rows recolour only when rebound.
     */
    public static int selectedPosition = 0;

    public ZooTypeAdapter(List<StringPair> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the inflated root its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zoo_type_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ZooTypeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ZooTypeViewHolder holder = (ZooTypeViewHolder) viewHolder;
        String title = items.get(position).first;
        String imageUrl = items.get(position).second;

        int viewType = ZooTypeViewHolder.viewType;

        // A new Glide load runs on every bind, and Glide clears the previous request on the same
        // ImageView, so a recycled row does not keep another row's image.
        RequestBuilder<Drawable> request = Glide.with(holder.itemView.getContext()).load(imageUrl).placeholder(R.drawable.loading_image);
        request.listener(new ImageLoadListener(holder, imageUrl)).into(holder.imageView);
        holder.titleView.setText(title);

        //  seleted item make it highlighted.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.Clock));
        } else {
            holder.titleView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorCreamGray));
        }

        holder.itemView.setOnLongClickListener(new TextLongClickListener(holder, title));

        holder.itemView.setOnClickListener(new AnimalClickListener(holder, position, title));
    }

    /**
     * Looks up the image and title views once per inflated row, so binds reuse them.
     */
    public static class ZooTypeViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public ImageView imageView;
        public TextView titleView;

        public ZooTypeViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.zoo_type_item_image_view);
            titleView = v.findViewById(R.id.zoo_type_item_title);
        }
    }
}
