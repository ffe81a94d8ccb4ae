/*
 * RecyclerView adapter that shows a list of TenorResultModel GIFs, each as a thumbnail with a
 * title. setGifs swaps in a new list and redraws every row. onCreateViewHolder inflates item_gif
 * into a GifViewHolder that caches its image and title views. Binding loads the model's tiny GIF
 * URL with Glide and reports image taps to the OnGifClickListener given at construction.
 */
package com.main.ui.gif.list;

import kotlin.jvm.internal.Intrinsics;

import res.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.main.ui.gif.tenor.TenorResultModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GifListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final OnGifClickListener onGifClickListener;
    /**
     * Replaced wholesale by setGifs; the adapter keeps the caller's list reference rather than a
     * copy.
     */
    private List<TenorResultModel> gifs;


    public GifListAdapter(Context context, OnGifClickListener onGifClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onGifClickListener, "onGifClickListener");
        this.context = context;
        this.onGifClickListener = onGifClickListener;
        // gifs starts non-null and setGifs rejects null, so getItemCount() and bindGif never see a null list.
        this.gifs = CollectionsKt.emptyList();
    }

    public final void setGifs(List<TenorResultModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.gifs = list;
        // Rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, parent, false);
        return new GifViewHolder(view);
    }

    public void bindGif(GifViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below gifs.size(), the count that getItemCount() reports.
        TenorResultModel model = this.gifs.get(position);
        // Uses the tinygif rendition; a null anywhere along this chain throws during binding.
        String url = model.getMedia_formats().getTinygif().getUrl();

        // Ties the load to the adapter's context and caches both the original and the decoded data
        // on disk.
        Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getImageView());
        holder.getTitleView().setText(model.getTitle());
        // The listener captures this row's model. Rebinding a recycled holder replaces the
        // listener, so a tap always reports the GIF currently shown.
        holder.getImageView().setOnClickListener(
                (View view) -> notifyGifClicked(this, model, view)
        );
    }

    @Override
    public int getItemCount() {
        return this.gifs.size();
    }

    private static void notifyGifClicked(GifListAdapter gifListAdapter, TenorResultModel tenorResultModel, View view) {
        // The view argument is ignored; only the model reaches the listener.
        gifListAdapter.onGifClickListener.onGifClick(tenorResultModel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so the cast to GifViewHolder holds.
        bindGif((GifViewHolder) holder, position);
    }

    /**
     * Inner class; findViewById runs once per holder, so binding does not search the view tree.
     */
    public final class GifViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;


        public GifViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View imageView = view.findViewById(R.id.gif_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
            this.imageView = (ImageView) imageView;
            View titleView = view.findViewById(R.id.gif_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
            this.titleView = (TextView) titleView;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    public interface OnGifClickListener {
        void onGifClick(TenorResultModel tenorResultModel);
    }
}
