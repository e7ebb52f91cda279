package app.card.adapter

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.plant2.ActionItem as ActionCardVM
import de.belvaro.ui.activity.SecondLevelActivity
import de.belvaro.ui.activity.ToDoListActivity

object ActionCardClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        // The cast throws if the tag holds anything else, so the row must be bound before a click
        // can arrive.
        val actionItem = view.tag as ActionCardVM
        // plant
        val plantId: Number? = actionItem.startTime
        // The plant and patch blocks are independent: with both ids set, both run and two
        // activities are started one after the other.
        if (plantId != null) {
            // toLong drops any fraction of the Number, so 12.7 becomes 12.
            val plantIdLong = plantId.toLong()
            if (actionItem.position == 30) {
                val secondLevelIntent = Intent(context, SecondLevelActivity::class.java)
                secondLevelIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL")
                secondLevelIntent.putExtra("ARGS_PLANT_ID", plantIdLong)
                ContextCompat.startActivity(context, secondLevelIntent, null)
            } else {
                val toDoListIntent = Intent(context, ToDoListActivity::class.java)
                toDoListIntent.putExtra("ARGS_PLANT_ID", plantIdLong)
                toDoListIntent.putExtra("ARGS_ACTION_DONE", actionItem.isDone)
                ContextCompat.startActivity(context, toDoListIntent, null)
            }
        }
        // patch
        val patchId = actionItem.endTime
        if (patchId != null) {
            val patchIdLong = patchId.toLong()
            if (actionItem.position == 30) {
                val secondLevelIntent = Intent(context, SecondLevelActivity::class.java)
                secondLevelIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL")
                secondLevelIntent.putExtra("ARGS_PATCH_ID", patchIdLong)
                ContextCompat.startActivity(context, secondLevelIntent, null)
            } else {
                val toDoListIntent = Intent(context, ToDoListActivity::class.java)
                toDoListIntent.putExtra("ARGS_PATCH_ID", patchIdLong)
                toDoListIntent.putExtra("ARGS_ACTION_DONE", actionItem.isDone)
                ContextCompat.startActivity(context, toDoListIntent, null)
            }
        }
    }
}
