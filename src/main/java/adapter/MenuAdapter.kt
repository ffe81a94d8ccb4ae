/*
 * Shows each HomeMenu constant as one row in declaration order and passes the tapped constant to
 * the onClick callback given at construction. Rows come from item_menu, and each holder looks up
 * its icon and label views once.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.main.ui.home.HomeMenu

class MenuAdapter(private val onClick: (HomeMenu) -> Unit) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    /**
     * values() is read once, so position n is always the n-th declared constant for the adapter's
     * whole life.
     */
    private val menus = HomeMenu.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false))

    override fun getItemCount() = menus.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menu = menus[position]
        holder.icon.setImageResource(menu.iconRes)
        holder.label.setText(menu.labelRes)
        // The listener captures this row's constant, so a recycled holder that is rebound to
        // another position gets a listener for that position's constant.
        holder.itemView.setOnClickListener { onClick(menu) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.menu_icon)
        val label: TextView = view.findViewById(R.id.menu_label)
    }
}
