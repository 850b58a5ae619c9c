/*
 * Adapter for search results. Each SongItem becomes a row_music_search row with its title, its
 * uploader in the artist slot, and a cover image that Glide loads into a RoundedImageView. Items
 * and context are held by reference, and getItemCount follows items.size().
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

import app.model.SongItem;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {
    public ArrayList<SongItem> items; ////// Items Here
    public LayoutInflater inflater;
    public Context context;


    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int i) {
        SongItem current = items.get(i);
        holder.titleView.setText(current.title);
        holder.artistView.setText(current.uploader);
        // Unlike PopularAdapter there is no override, so Glide sizes the image from the
        // ImageView's laid-out dimensions. into() cancels any load still pending on a recycled
        // view, so a fast scroll cannot show another song's cover.
        Glide.with(context)
                .load(current.cover)
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_music_search, viewGroup, false);
        SearchHolder holder = new SearchHolder(view);
        return holder;
    }

    /**
     * The parameter order is items first, then context, the reverse of PopularAdapter.
     */
    public SearchAdapter(ArrayList<SongItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView artistView;
        public RoundedImageView imageView;

        public SearchHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_searchTitle );
            artistView = itemView.findViewById(R.id.tv_searchArtis );
            // The image view's id is tv_searchImage, even though it holds a RoundedImageView.
            imageView = itemView.findViewById(R.id.tv_searchImage);

        }
    }
}
