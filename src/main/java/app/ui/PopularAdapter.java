/*
 * Adapter for the popular list. Each MainItem becomes a row_populer row showing its title, its
 * artist and a cover image that Glide loads into a RoundedImageView. The list and the context are
 * held by reference, and the row count follows items.size(), so changes made by the caller show
 * after a notify call.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralmetro.trade.smartmusicpremium.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.model.MainItem;

import java.util.ArrayList;

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularHolder> {

    public ArrayList<MainItem> items; ////// Items Here
    public LayoutInflater inflater;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull PopularHolder holder, int i) {
        MainItem current = items.get(i);
        holder.titleView.setText(current.title);
        holder.artistView.setText(current.artist);
        // Glide loads current.cover asynchronously, shows no_image until the image arrives, caches
        // both source and transformed data on disk with ALL, centre-crops, and requests a 120 by
        // 90 pixel result through override. into() clears any earlier request on the same
        // ImageView, so a recycled holder does not show the previous row's cover.
        Glide.with(context)
                .load(current.cover)
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().override(120,90))
                .into(holder.imageView);
    }

    @NonNull
    @Override
    public PopularHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_populer, viewGroup, false);
        PopularHolder holder = new PopularHolder(view);
        return holder;
    }

    /**
     * The parameter order is context first, then items, unlike SearchAdapter.
     */
    public PopularAdapter(Context context, ArrayList<MainItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class PopularHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView artistView;
        public RoundedImageView imageView;

        public PopularHolder(@NonNull View itemView) {
            super(itemView);

            // The three views are looked up once per holder and reused on every rebind.
            titleView = itemView.findViewById(R.id.tv_titleP);
            artistView = itemView.findViewById(R.id.tv_artisP);
            imageView = itemView.findViewById(R.id.image_populer);
        }
    }

}
