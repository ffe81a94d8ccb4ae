/*
 * Shows wallpapers as full images in a RecyclerView. setItems replaces the whole list, and each
 * row sets the model's source into its image view as a drawable resource.
 */
package detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.main.model.WallpaperModel

class DetailAdapter : RecyclerView.Adapter<DetailAdapter.ViewHolder>() {
    private var items: List<WallpaperModel> = emptyList()

    fun setItems(list: List<WallpaperModel>) {
        items = list
        // The list is swapped wholesale with no diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_detail, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // source is the wallpaper's drawable resource id.
        holder.image.setImageResource(items[position].source)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.detail_image)
    }
}
