/*
 * Turns a list of SkuDetails into rows built from item_subscription through ProductHolder, each
 * showing the product's title and price. A tap calls the billing client with the main activity and
 * that row's product.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.R;

/**
 * One row per product, with its title and price; a tap starts the purchase, whose result comes
 * back to the billing client's purchases listener.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ProductHolder> {
    public final MainActivity activity;
    public final List<SkuDetails> products;
    public final BillingClient billingClient;

    public SubscriptionAdapter(MainActivity activity, List<SkuDetails> products, BillingClient billingClient) {
        this.activity = activity;
        this.products = products;
        this.billingClient = billingClient;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's parameters apply.
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // final so the click listener can capture it; each bind replaces the row's listener, so a
        // recycled row launches the product it now shows.
        final SkuDetails product = products.get(position);
        holder.title.setText(product.getTitle());
        holder.price.setText(product.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launchBillingFlow needs an activity to show the purchase screen over.
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(product).build());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;

        public ProductHolder(View itemView) {
            super(itemView);
            // The two views are found once per row view, so each bind reuses them without
            // searching the view tree.
            title = itemView.findViewById(R.id.product_title);
            price = itemView.findViewById(R.id.product_price);
        }
    }
}
