/*
 * Reacts to a choice in the action-type spinner by storing the chosen ActionType in the shared
 * ActionEditor and updating both the row's views and the edited ActionDetail. A no-action choice
 * clears the icon text and hides the details. Any other choice sets the icon and name text, may
 * rewrite the detail's short name and visibility, and picks a title string from the selected
 * action's ordinal.
 */
package app.actions

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import app.plant2.ActionDetail
import app.plant2.ActionType
import app.plant2.PatchAction
import app.plant2.PlantAction

class ActionSpinnerListener(
    val host: ActionEditor,
    val actions: List<ActionType>,
    val holder: ActionEditor.ActionViews,
    val context: Context,
    val plant: ActionDetail
) : AdapterView.OnItemSelectedListener {


    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {


        // host.plant is written before the checks below, so every later comparison reads the new
        // selection and not the previous one.
        host.plant = actions[position]
        if (host.plant == PlantAction.NoAction || host.plant == PatchAction.NoAction) {
            holder.iconView?.text = ""
            holder.detailsView?.visibility = View.GONE
        } else {
            val label = actions[position].getLabel(context)
            holder.iconView?.text = label
            // Keeps the stored task name when re-selecting the task's own type; any other choice
            // overwrites the short name with the label and makes it visible.
            if (host.plant?.code == plant.task?.actionType) {
                holder.nameInput?.text = plant.taskName
                plant.shortName = plant.taskName
            } else {
                holder.nameInput?.text = label
                plant.shortName = label
                plant.visible = true
            }
            if (host.plant != null) {
                // A title that depends on the action kind is chosen only when the detail already
                // has plant actions; with a null or empty list the fallback string is shown
                // instead.
                if (plant.plantActions != null && plant.plantActions!!.isNotEmpty()) {
                    holder.titleView?.let { titleView ->
                        var apaText = ""
                        // Ordinal 0 leaves the text empty, so the custom title is used below
                        when ((host.plant as PlantAction).ordinal) {
                            0 -> {}
                            1 -> apaText = context.getString(2131886616) // preculture
                            2 -> apaText = context.getString(2131886618) // seed
                            3 -> apaText = context.getString(2131886614) // harvest
                            4 -> apaText = context.getString(2131886615) // heyday
                            5 -> apaText = context.getString(2131886617) // pruning
                            10 -> apaText = context.getString(2131886613) // custom
                            else -> {
                                // Ordinals 6 to 9 and any above 10 give the same string as ordinal
                                // 10; for example ordinal 7 shows that string.
                                apaText = context.getString(2131886613)
                            }
                        }
                        if (TextUtils.isEmpty(apaText)) {
                            apaText = context.getString(2131886613)
                        }
                        titleView.text = apaText
                    }
                } else {
                    holder.titleView?.let { titleView -> titleView.text = context.getString(2131886613) }
                }
            }
            // Details become visible only in this branch, so choosing a no-action entry again
            // hides them through the first branch.
            holder.detailsView?.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing the selection leaves the host, the views and the detail unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>) = Unit
}
