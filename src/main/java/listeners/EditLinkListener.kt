package listeners

import app.plant2.LinkItem

/** Receives the add/edit/remove actions of a plant's link list and its link dialog. */
interface EditLinkListener {
    /**
     * A new link has no position yet; title and url may be null.
     */
    fun onLinkAdded(title: String?, url: String?)

    fun onLinkEdit(position: Int, link: LinkItem)

    fun onLinkRemoved(position: Int, link: LinkItem)

    fun onLinkUpdated(position: Int, title: String?, url: String?)
}
