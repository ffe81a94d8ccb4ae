/*
 * Lists teams with a flag image, a name and a selection tick, using ListAdapter so submitted lists
 * are diffed through TeamDiff. Coil loads each flag from its URL with an SVG decoder. Tapping a
 * row hands its team to the listener given to setOnSelectListener.
 */
package team

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import coil.decode.SvgDecoder
import coil.load

class TeamAdapter : ListAdapter<TeamModel, TeamAdapter.ViewHolder>(TeamDiff) {
    /**
     * Null until a listener is set; the safe call ignores taps before then.
     */
    private var onSelect: ((TeamModel) -> Unit)? = null

    fun setOnSelectListener(listener: (TeamModel) -> Unit) {
        onSelect = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val team = getItem(position)
        holder.flag.load(team.flagUrl) { decoderFactory(SvgDecoder.Factory()) }
        holder.name.text = team.name
        holder.selected.visibility = if (team.selected) View.VISIBLE else View.GONE
        // The click listener captures the team from this bind, so after a rebind it reports the
        // row's new item.
        holder.itemView.setOnClickListener { onSelect?.invoke(team) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.team_flag)
        val name: TextView = view.findViewById(R.id.team_name)
        val selected: ImageView = view.findViewById(R.id.team_selected)
    }

    // A team is identified by its name; a changed selection rebinds its row.
    private object TeamDiff : DiffUtil.ItemCallback<TeamModel>() {
        override fun areItemsTheSame(oldItem: TeamModel, newItem: TeamModel) = oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: TeamModel, newItem: TeamModel) = oldItem == newItem
    }
}
