package app.actions

import android.text.Editable
import android.text.TextWatcher
import app.plant2.ActionDetail

/**
 * The action editor's name field: the typed name becomes the action's title, also in the record
 * a new row has built (detailTask).
 */
class NameTextWatcher(private val item: ActionDetail) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        item.shortName = s?.toString()
        // A saved row (task set) keeps its record; only a new row's record takes the typed title.
        if (item.task == null) item.detailTask?.title = item.shortName
    }
}
