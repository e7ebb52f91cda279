/*
 * Handles a successful read of a package document: only when its state field is active, purchase
 * or preview does it build the selected package from the snapshot and let the fragment handle its
 * purchase status. It then copies the fragment's downloaded-plants flag into favorite, puts the
 * package at the top of the view list and sets its progress to the number of display rows.
 */
package app.beldeno

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import de.belvaro.ui.fragment.sets.BeldeNoFragment
import app.list.ListItem
import app.planner.PlantUtils.buildProduct

class PackageStateListener(private val fragment: BeldeNoFragment,
                           private val context: Context,
                           private val packageId: String,
                           private val viewList: ArrayList<ListItem>) : OnSuccessListener<DocumentSnapshot> {

    override fun onSuccess(snapshot: DocumentSnapshot) {
        // A missing or non-string state field makes this cast throw; any other state value leaves
        // the fragment unchanged.
        val state = snapshot["state"] as String
        if (state == "active" || state == "purchase" || state == "preview") {

            fragment.selectedPackage = buildProduct(context, snapshot, packageId, fragment.billingViewModel)
            fragment.handlePurchaseStatus()
            // The plants may have been found among my plants before the package arrived.
            fragment.selectedPackage?.favorite = fragment.hasDownloadedPlants
            fragment.selectedPackage?.let {beldeNo ->
                viewList.add(0, beldeNo)
            }
            if (fragment.displayRows.size > 0) {
                fragment.selectedPackage?.progress = fragment.displayRows.size
            }
        }
    }
}
