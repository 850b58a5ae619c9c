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

import d.c.a.n.n.k;

import app.model.SongItem;

import java.util.ArrayList;

/**
 * Shows search results with a title, a second line, and a cover image.
 */
public class SearchAdapter extends RecyclerView.g<SearchAdapter.SearchHolder> {
    public ArrayList<SongItem> items; ////// Items Here
    public LayoutInflater inflater;
    public Context context;


    @Override
    public void a(@NonNull SearchHolder holder, int i) {
        SongItem current = items.get(i);
        holder.titleView.setText(current.title);
        // The second text view, named for the artist, shows the song url.
        holder.artistView.setText(current.url);
        ((d.c.a.i) ((d.c.a.i) ((d.c.a.i) d.c.a.b_2.b(context)
                .a(current.cover)
                .a())
                .a(R.drawable.no_image))
                .a(k.a))
                .a(holder.imageView);
    }

    @NonNull
    @Override
    public SearchHolder a(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_music_search, viewGroup, false);
        SearchHolder holder = new SearchHolder(view);
        return holder;
    }

    /**
     * The list argument comes before the context here, the reverse of the popular adapter.
     */
    public SearchAdapter(ArrayList<SongItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int a() {
        // Counts the shared list directly; an outside change needs a notify call before it shows.
        return items.size();
    }

    public class SearchHolder extends RecyclerView.d0 {

        public TextView titleView;
        public TextView artistView;
        public RoundedImageView imageView;

        public SearchHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_searchTitle );
            artistView = (TextView) itemView.findViewById(R.id.tv_searchArtis );
            // The image view's id has a text-view style prefix, but it is cast to a rounded image
            // view.
            imageView = (RoundedImageView) itemView.findViewById(R.id.tv_searchImage);

        }
    }
}
