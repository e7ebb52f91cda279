/*
 * Adapts a list of strings for a spinner whose dropdown shows the entry at selectedPosition with a
 * separate layout while highlightSelected is true.
 */
package ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import de.belvaro.R

class SortingSpinnerAdapter @JvmOverloads constructor(context: Context, resource: Int, private val objects: List<String>,
                            private val highlightSelected: Boolean = true) :
        ArrayAdapter<String>(context, resource, objects) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new view is inflated for every row and convertView is not reused, so a highlighted
        // layout never carries over to another row.
        val currentView: View = if (selectedPosition == position && highlightSelected) {
            LayoutInflater.from(context).inflate(R.layout.simple_spinner_dropdown_item, parent, false)
        } else{
            LayoutInflater.from(context).inflate(R.layout.simple_dropdown_item_1line, parent, false)
        }
        currentView.findViewById<TextView>(android.R.id.text1).text = objects[position]
        return currentView
    }

    @JvmField var selectedPosition = 0
}
