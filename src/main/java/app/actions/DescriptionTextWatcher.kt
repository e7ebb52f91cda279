package app.actions

import android.text.Editable
import android.text.TextWatcher
import app.plant2.ActionDetail

/**
 * The action editor's note field: the typed note goes into the row and, once a new row has built
 * its record (detailTask), into that record again. A saved row's task is built when it is saved.
 */
class DescriptionTextWatcher(
    private val item: ActionDetail,
    private val editor: ActionEditor,
    @Suppress("UNUSED_PARAMETER") holder: ActionEditor.ActionViews
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        item.description = s?.toString()
        // Only a new row (no task yet) that has built its record rebuilds it; a saved row gets its
        // task when it is saved.
        if (item.task == null && item.detailTask != null) {
            editor.buildActionRecord(item, true)
        }
    }
}
