/*
 * Shows wallpaper images in a RecyclerView, loading each one with Glide and marking it using two
 * name lists. Names in the locked list are drawn blurred with a lock icon, and names in the
 * favorite list choose the favorite icon. All three lists start empty, and each setter replaces
 * its list wholesale and triggers a full rebind. Taps on an item or on its favorite icon are
 * forwarded to the listener.
 */
package app.wallpaper;

import kotlin.jvm.internal.Intrinsics;

import res.R;

import databinding.ItemWallpaperBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.main.model.WallpaperModel;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.collections.CollectionsKt;

public final class WallpaperAdapter extends RecyclerView.Adapter {

  /**
   * Items are matched against favoriteNames and lockedNames by WallpaperModel.getName(), so
   * entries are keyed by name, not by position.
   */
  private List<WallpaperModel> wallpapers;
  private List<String> favoriteNames;
  private final OnWallpaperActionListener listener;
  private List<String> lockedNames;

  public WallpaperAdapter(OnWallpaperActionListener listener) {
    super();
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
    wallpapers = CollectionsKt.emptyList();
    favoriteNames = CollectionsKt.emptyList();
    lockedNames = CollectionsKt.emptyList();
  }

  public void bind(WallpaperViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Locked status is checked first because it decides both the image transformation and which of
    // the two icons is visible.
    final WallpaperModel wallpaperItem = this.wallpapers.get(position);
    boolean isLocked = lockedNames.contains(wallpaperItem.getName());
    if (isLocked) {
      // Locked wallpapers are shown blurred
      Glide.with(holder.itemView)
          .load(wallpaperItem.getSource())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 3)))
          .into(holder.getBinding().imageWallpaper);
    } else {
      Glide.with(holder.itemView)
          .load(wallpaperItem.getSource())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(holder.getBinding().imageWallpaper);
    }
    // The position is read at click time with getAdapterPosition instead of being captured during
    // bind, so it reflects any moves since the view was bound.
    holder.getBinding().root.setOnClickListener(
        v -> listener.onWallpaperClick(wallpaperItem, holder.getAdapterPosition()));
    boolean isFav = favoriteNames.contains(wallpaperItem.getName());
    holder.getBinding().imageFav.setImageResource(
        isFav ? R.drawable.ic_favorite : R.drawable.ic_not_favorite);
    holder.getBinding().imageFav.setOnClickListener(
        v -> listener.onFavoriteClick(isFav, wallpaperItem));
    // The lock and favorite icons are never shown together.
    holder.getBinding().imageLock.setVisibility(isLocked ? View.VISIBLE : View.GONE);

    // The favorite icon is hidden for locked items, so onFavoriteClick cannot be reached from a
    // locked wallpaper's icon.
    holder.getBinding().imageFav.setVisibility(!isLocked ? View.VISIBLE : View.GONE);
  }

  @Override
  public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ItemWallpaperBinding binding = ItemWallpaperBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new WallpaperViewHolder(binding);
  }

  public final void setWallpapers(List<WallpaperModel> wallpapers) {
    Intrinsics.checkNotNullParameter(wallpapers, "mList");
    this.wallpapers = wallpapers;
    notifyDataSetChanged();
  }

  public final void setFavorites(List<String> favs) {
    Intrinsics.checkNotNullParameter(favs, "mList");
    this.favoriteNames = favs;
    notifyDataSetChanged();
  }

  public final void setLockedNames(List<String> names) {
    // A null list is ignored and the previous locked names are kept, whereas the other setters
    // reject null through the Kotlin intrinsic check.
    if (names != null) {
      this.lockedNames = names;
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return this.wallpapers.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates WallpaperViewHolder instances.
    bind((WallpaperViewHolder) holder, position);
  }

  public interface OnWallpaperActionListener {
    void onWallpaperClick(WallpaperModel data, int position);

    void onFavoriteClick(boolean isFav, WallpaperModel data);
  }

  public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    private final ItemWallpaperBinding binding;

    public WallpaperViewHolder(ItemWallpaperBinding binding) {
      super(binding.root);
      this.binding = binding;
    }

    public final ItemWallpaperBinding getBinding() {
      return this.binding;
    }
  }
}
