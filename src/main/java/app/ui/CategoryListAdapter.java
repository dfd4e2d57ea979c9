/*
 * Feeds a RecyclerView one row per CategoryItem: onCreateViewHolder inflates category_item and
 * caches its image and title views in CategoryViewHolder. onBindViewHolder then loads the item's
 * image through Glide behind a loading placeholder, sets the title, and attaches long-click and
 * click listeners built from that row's data. The item count and the row contents come straight
 * from the shared items list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import evvotix.com.sound_ark.R;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

	/**
	 * Held by reference, so later changes appear only after the adapter is notified.
	 */
	public List<CategoryItem> items;		//list of all categorical modes
	public CategoryListAdapter(List<CategoryItem> items) {
		this.items = items;
	}
	@NonNull
	@Override
	public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches rows itself; parent still supplies
		// the layout params.
		View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item,parent,false);
		return new CategoryViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class CategoryViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public TextView title;
		public static final int TYPE = 0;
		public CategoryViewHolder(View itemView) {
			super(itemView);
			image=itemView.findViewById(R.id.category_item_image_view);
			title=itemView.findViewById(R.id.category_item_title);

		}
	}

	@Override
	public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
		String url=items.get(position).imageUrl;
		String resource=items.get(position).resource;
		String title=items.get(position).title;
		String description=items.get(position).description;
		int type = CategoryViewHolder.TYPE;
		// Prefixing "" turns a null url into the text "null", so Glide always receives a non-null
		// string.
		Glide.with(holder.itemView.getContext()).load("" + url).placeholder(R.drawable.loading_image).listener(new ImageErrorListener(holder, url)).into(holder.image);
		holder.title.setText(title);
		//Listeners on the item view
		holder.itemView.setOnLongClickListener(new ShowTitleLongClickListener(holder,title));
		holder.itemView.setOnClickListener(new StartQuizClickListener(holder,title,resource,position));
	}
}
