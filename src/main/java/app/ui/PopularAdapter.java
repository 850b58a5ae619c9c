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

import app.model.MainItem;

import java.util.ArrayList;

/**
 * Shows title, artist and a cover that falls back to the no_image drawable.
 */
public class PopularAdapter extends RecyclerView.g<PopularAdapter.PopularHolder> {

    public ArrayList<MainItem> items; ////// Items Here
    public LayoutInflater inflater;
    public Context context;

    @Override
    public void a(@NonNull PopularHolder holder, int i) {
        MainItem current = items.get(i);
        holder.titleView.setText(current.title);
        holder.artistView.setText(current.artist);
        ((d.c.a.i) ((d.c.a.i) ((d.c.a.i) d.c.a.b_2.b(context)
                .a(current.cover)
                .a())
                .a(R.drawable.no_image))
                .a(k.a))
                .a(new d.c.a.r.e_2().a(120,90))
                .a(holder.imageView);
    }

    @NonNull
    @Override
    public PopularHolder a(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_populer, viewGroup, false);
        PopularHolder holder = new PopularHolder(view);
        return holder;
    }

    /**
     * The argument order here is context first, unlike the other adapters, which take the list
     * first.
     */
    public PopularAdapter(Context context, ArrayList<MainItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int a() {
        // The list is shared by reference; changes need a notify call to appear.
        return items.size();
    }


    public class PopularHolder extends RecyclerView.d0 {
        public TextView titleView;
        public TextView artistView;
        public RoundedImageView imageView;

        public PopularHolder(@NonNull View itemView) {
            super(itemView);

            // The view ids must exist in row_populer, or these fields are null and binding fails.
            titleView = (TextView) itemView.findViewById(R.id.tv_titleP);
            artistView = (TextView) itemView.findViewById(R.id.tv_artisP);
            imageView = (RoundedImageView) itemView.findViewById(R.id.image_populer);
        }
    }

}
