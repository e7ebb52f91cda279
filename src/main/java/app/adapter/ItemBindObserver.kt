/*
 * Observes one plant or patch LiveData for an action card. When a value arrives, its image and
 * name are written into the holder. Then every observer that the card's context owns on that id's
 * LiveData is removed, so the card is filled once and stops listening.
 */
package app.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.entity.PatchEntity
import app.entity.PlantEntity
import images.load
import logging.AppLog

/**
 * Shows the loaded plant or patch on the card, then removes the observers of that item.
 *
 * @param itemId plant or patch id
 * @param kind 0 = plant, 1 = patch
 */
class ItemBindObserver(
    val holder: RecyclerView.ViewHolder,
    val adapter: ActionCardAdapter,
    val itemId: Long,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Kind 0 reads a PlantEntity; any other kind is treated as a patch.
        when (kind) {
            0 -> {
                (value as PlantEntity?)?.let { item ->
                    (holder as ActionCardAdapter.ActionCardViewHolder).apply {
                        image.load(item.imagePath)
                        name.text = item.plantName
                        AppLog.logD("title ${item.plantName} path ${item.imagePath}")
                    }
                }
                val obs: LiveData<PlantEntity>? =
                    adapter.itemRepository?.getPlant(itemId)
                // Removal runs even when the value was null. It looks the LiveData up again by id,
                // so it only detaches if getPlant returns the instance being observed.
                obs?.removeObservers(holder.itemView.context as LifecycleOwner)
            }
            else -> {
                (value as PatchEntity?)?.let { item ->
                    (holder as ActionCardAdapter.ActionCardViewHolder).apply {
                        image.load(item.imagePath)
                        name.text = item.patchName
                        AppLog.logD("title ${item.patchName} path ${item.imagePath}")
                    }
                }
                val obs: LiveData<PatchEntity>? =
                    adapter.fileRepository?.getPatch(itemId)
                obs?.removeObservers(holder.itemView.context as LifecycleOwner)
            }
        }
    }
}
