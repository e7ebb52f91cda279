/*
 * Binds link rows in a RecyclerView list. Each holder shows a title and a URL and offers a spinner
 * with edit and delete entries. The chosen entry is reported to the EditLinkListener with the
 * row's adapter position and the link stored in the item view's tag. Binding sets that tag and
 * shows the URL with an https prefix when it has no scheme.
 */
package app.ui.list

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import de.belvaro.R
import de.belvaro.ui.shared.ReselectSpinner
import views.inflate
import listeners.EditLinkListener
import app.plant2.LinkItem as ExternalLinkVM
import widgets.bindText

class LinkItemDelegate(var listener: EditLinkListener): ItemDelegate {

    class LinkViewHolder(view: View, listener: EditLinkListener) : RecyclerView.ViewHolder(view) {

        val label: TextView = view.findViewById(R.id.linkLabel)
        val url: TextView = view.findViewById(R.id.linkUrl)
        var optionsSpinner: ReselectSpinner = view.findViewById(R.id.link_options_spinner)

        /**
         * Suppresses the first onItemSelected or onNothingSelected event; once either has fired,
         * every later selection is forwarded.
         */
        var ready = false

        init {
            // View options spinner
            var adapter = ArrayAdapter(view.context,
                R.layout.spinner_inflate, arrayOf(view.context.getString(R.string.add_plant_link_edit),
                        view.context.getString(R.string.add_plant_link_delete)).toMutableList())
            adapter.setDropDownViewResource(R.layout.spinner_dropdown)
            optionsSpinner.adapter = adapter
            optionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if(ready) { // the first callback is ignored
                        // Position 0 is the edit entry and any other position is the delete entry,
                        // matching the order of the adapter's array.
                        if (position == 0) {
                            // The tag is read when the selection happens, so it is whatever item
                            // was last bound to this holder.
                            val linkItem = itemView.tag as ExternalLinkVM
                            listener.onLinkEdit(bindingAdapterPosition, linkItem)
                        } else {
                            val linkItem = itemView.tag as ExternalLinkVM
                            listener.onLinkRemoved(bindingAdapterPosition, linkItem)
                        }
                    }
                    ready = true
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                    ready = true
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.simple_link_content)
        return LinkViewHolder(view, listener)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem,
        items: ArrayList<ListItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Holders or items of other types are ignored, and only viewType 46 is bound; any other
        // view type leaves the holder's previous content in place.
        if(holder !is LinkViewHolder || item !is ExternalLinkVM) return
        when (item.viewType) {
            46 -> {
                holder.itemView.tag = item
                holder.label.bindText(item.title)

                if (!TextUtils.isEmpty(item.linkUrl)) {

                    if (!item.linkUrl?.startsWith("https://")!!
                        && !item.linkUrl.startsWith("http://")) {
                        holder.url.bindText("https://" + item.linkUrl)
                    } else {
                        holder.url.bindText(item.linkUrl)
                    }
                } else {
                    // Null or empty URLs are passed to bindText as they are.
                    holder.url.bindText(item.linkUrl)
                }
            }
        }
    }
}
