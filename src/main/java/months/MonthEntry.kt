package months

import app.list.ListItem

/**
 * One month cell of the action editor: [index] 0 to 11, [label] its short name, [selected] whether
 * the action takes place in it.
 */
class MonthEntry(@JvmField val index: Int, @JvmField val label: String) : ListItem {
    @JvmField
    var selected = false

    /**
     * Reads and writes the same field as selected, so the two never disagree.
     */
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    /** the index, as the month list of a plant action stores it */
    val name: Int
        get() = index

    /**
     * View type 0; it must differ from the other item types of the same list.
     */
    override fun getViewType(): Int = 0
}
