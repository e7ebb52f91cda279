/*
 * Collects stateless helpers for a plant planner. They turn Firestore documents into plant
 * entities, shop entries and dated actions, and they convert stored numbers and '#'-separated
 * month strings into values for display and scheduling. Month lists share one format: joinMonths
 * and joinSelectedMonths write strings such as "2#3#7#". parseMonthList reads them back for
 * isActionDue and nextActionTime, which compare the values with zero-based Calendar months.
 * plantFromFirebase passes document sizes through scaleWidthValue, scaleHeightValue and
 * convertDepth. The language for localized document fields comes from the stored language_key
 * preference, or else from the device locale.
 */
package app.planner

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import app.entity.ActionEntity
import app.entity.PlantEntity
import app.plant2.PlantAction
import app.plant2.PlantEntry
import app.viewmodel.ProductStore
import calendar.field
import collection.sortedCopy
import com.google.firebase.firestore.DocumentSnapshot
import logging.AppLog
import months.MonthEntry
import de.belvaro.R
import preference.Preference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.min

object PlantUtils {

/**
 * Decides whether an action counts as due for selectedMonth, a zero-based Calendar month. An
 * single-date action done after 1980 is always due; otherwise the listed months up to selectedMonth
 * are checked against the month it was last done.
 */
@JvmStatic
fun isActionDue(
    action: ActionEntity,
    selectedMonth: Int,
): Boolean {
    val lastDue = action.doneAtDate
    val cal = Calendar.getInstance()
    // With no done date the month is -1, which no non-negative listed month can equal, so the loop
    // below then returns false.
    val lastPaymentMonth =
        if (lastDue == null) -1
        else {
            cal.timeInMillis = lastDue.time
            cal.get(Calendar.MONTH)
        }
    // The cutoff is the current moment moved back to the year 1980, with month, day and time kept,
    // so only done dates after that instant take the single-date shortcut.
    val lastYearCalendar = Calendar.getInstance()
    lastYearCalendar.set(Calendar.YEAR, 1980)
    val lastYear = Date(lastYearCalendar.timeInMillis)
    return when {
        (lastDue != null && lastDue.after(lastYear)) && action.singleDate == true -> {
            true
        }

        else -> {
            val months = parseMonthList(action.summary)
            // The loop compares each month with the one before it, so ascending order is required.
            // Once a month exceeds selectedMonth, every later one does too.
            if (months.size > 1) months.sort()
            var isDue = false
            val length = months.size
            // A month equal to the month last done marks the action as due, and a later month
            // that does not directly follow the one before it clears that again. Months after
            // selectedMonth are skipped. Example with months 2#3#7, last done in March (2) and
            // selectedMonth 7: 2 sets due, 3 follows 2, 7 breaks the run and clears it, so the
            // result is false.
            for (i in 0 until length) {
                val month = months[i]
                if (month > selectedMonth)
                    continue
                if (month == lastPaymentMonth)
                    isDue = true
                // For the first month, getOrNull(-1) gives null, so that month is never cleared by
                // the run check.
                val previousMonth = months.getOrNull(i - 1)
                if (previousMonth != null) {
                    val expectNext = (previousMonth + 1) == month
                    if (!expectNext && month != lastPaymentMonth)
                        isDue = false
                }
            }
            isDue
        }
    }
}

/**
 * Only single-date actions can be active. Dates that are missing stay -1, so a missing start always
 * passes the start test.
 */
@JvmStatic
fun isWithinActiveRange(planterAction: ActionEntity): Boolean {
    // The current month is compared with the date months only. Years are used just to tell whether
    // the range crosses a year end.
    val selectedMonth = Calendar.getInstance().get(Calendar.MONTH)
    // Example: start November 2023 (10) and end February 2024 (1). December (11) passes the second
    // test, and January (0) passes the third. With no end date, endMonth and endYear stay -1, so
    // every test fails. With an end date but no start date, startYear -1 is always less than
    // endYear, so the second or third test always passes.
    return if (planterAction.singleDate == true) {
        var startMonth = -1
        var endMonth = -1
        var startYear = -1
        var endYear = -1
        planterAction.startDate?.let {
            val cal = Calendar.getInstance()
            cal.time = it
            startMonth = cal.get(Calendar.MONTH)
            startYear = cal.get(Calendar.YEAR)
        }
        planterAction.endDate?.let {
            val cal = Calendar.getInstance()
            cal.time = it
            endMonth = cal.get(Calendar.MONTH)
            endYear = cal.get(Calendar.YEAR)
        }
        when {
            (startMonth <= selectedMonth && selectedMonth <= endMonth) -> true
            (startMonth <= selectedMonth && endMonth <= selectedMonth && startYear < endYear) -> true
            (selectedMonth <= endMonth && startYear < endYear) -> true
            else -> false
        }

    } else false
}

/**
 * Field-by-field comparison. A null list and an empty list count as equal for tags and badNeighbours,
 * and so do a null string and an empty string for type, note and botanicalName.
 */
@JvmStatic
fun isSamePlant(plant: PlantEntity, other: PlantEntity): Boolean =
    (plant.category   == other.category   &&
     plant.description == other.description &&
     plant.distPlants == other.distPlants  &&
     plant.distRow    == other.distRow     &&
     plant.germinationDays == other.germinationDays &&
     plant.hardy      == other.hardy       &&
     plant.poison  == other.poison   &&
     plant.imagePath  == other.imagePath   &&
     plant.patchPositions == other.patchPositions &&
     plant.plantName  == other.plantName   &&
     plant.lifeTime   == other.lifeTime    &&
     plant.phLevel   == other.phLevel    &&
     plant.waterNeed  == other.waterNeed   &&
     plant.heightStart    == other.heightStart     &&
     plant.heightEnd  == other.heightEnd   &&
     plant.widthEnd   == other.widthEnd    &&
     plant.widthStart    == other.widthStart     &&
     plant.seedDepthStart   == other.seedDepthStart    &&
     plant.seedDepthEnd== other.seedDepthEnd &&
     plant.tasks      == other.tasks       &&
     when {
         // Lists that differ still match only when both are null or empty. For example, null
         // against an empty list is equal, but ["a"] against null fails in the first inner branch.
         plant.tags != other.tags -> {
            when {
                !plant.tags.isNullOrEmpty() -> false
                !other.tags.isNullOrEmpty() -> false
                else -> true
            }
         }

         else -> true
     } &&
     when {
         plant.badNeighbours != other.badNeighbours -> {
             when {
                 !plant.badNeighbours.isNullOrEmpty() -> false
                 !other.badNeighbours.isNullOrEmpty() -> false
                 else -> true
             }
         }

         else -> true
     } &&
     (plant.type == other.type || (TextUtils.isEmpty(plant.type) && TextUtils.isEmpty(other.type))) &&
     (plant.note == other.note || (TextUtils.isEmpty(plant.note) && TextUtils.isEmpty(other.note))) &&
     (plant.botanicalName == other.botanicalName || (TextUtils.isEmpty(plant.botanicalName) && TextUtils.isEmpty(
         other.botanicalName
     ))))


/**
 * Copies the plant's name and id onto the action, uses label as the title and marks the action as
 * not custom. The months are stored in the '#'-joined form from joinMonths, which parseMonthList
 * reads back.
 */
@JvmStatic
fun fillAction(
    action: ActionEntity,
    plantEntity: PlantEntity,
    label: String,
    months: ArrayList<Long>,
) {
    action.run {
        plantName = plantEntity.plantName
        plantId = plantEntity.id
        title = label
        custom = false
        summary = joinMonths(months)
    }
}

@JvmStatic
fun buildActions(
    context: Context,
    doc: DocumentSnapshot,
    plantEntity: PlantEntity,
): java.util.ArrayList<ActionEntity> {
    // One action is added for each of the seven document fields that holds a list, in the fixed
    // order preculture, seed, cuttings, plant, bloom, harvest, prune. Each action gets its own
    // numeric constructor argument. A missing field, or one that is not a list, fails the safe
    // cast and is skipped. Element types are not checked at runtime, and joinMonths prints any
    // element through a string template.
    val actions = arrayListOf<ActionEntity>()

    // action_preculture
    (doc.get("action_preculture") as? ArrayList<Long>)?.let {
        val action = ActionEntity(1)
        fillAction(
            action,
            plantEntity,
            PlantAction.PreCulture.getLabel(context),
            it
        )
        actions.add(action)
    }

    // action_seed
    (doc.get("action_seed") as? ArrayList<Long>)?.let {
        val action = ActionEntity(2)
        fillAction(
            action,
            plantEntity,
            PlantAction.Seeding.getLabel(context),
            it
        )
        actions.add(action)
    }

    // action_cuttings
    (doc.get("action_cuttings") as? ArrayList<Long>)?.let {
        val action = ActionEntity(8)
        fillAction(
            action,
            plantEntity,
            PlantAction.Cuttings.getLabel(context),
            it
        )
        actions.add(action)
    }

    // action_plant
    (doc.get("action_plant") as? ArrayList<Long>)?.let {
        val action = ActionEntity(7)
        fillAction(
            action,
            plantEntity,
            PlantAction.Planting.getLabel(context),
            it
        )
        actions.add(action)
    }

    // action_bloom
    (doc.get("action_bloom") as? ArrayList<Long>)?.let {
        val action = ActionEntity(4)
        fillAction(
            action,
            plantEntity,
            PlantAction.HeyDay.getLabel(context),
            it
        )
        actions.add(action)
    }

    // action_harvest
    (doc.get("action_harvest") as? ArrayList<Long>)?.let {
        val action = ActionEntity(3)
        fillAction(
            action,
            plantEntity,
            PlantAction.Harvest.getLabel(context),
            it
        )
        actions.add(action)
    }

    // action_prune
    (doc.get("action_prune") as? ArrayList<Long>)?.let {
        val action = ActionEntity(6)
        fillAction(
            action,
            plantEntity,
            PlantAction.Pruning.getLabel(context),
            it
        )
        actions.add(action)
    }

    return actions
}

/**
 * Values above 10 become height / 10 + 10 with integer division, capped at 100. For example, 150
 * gives 25, 19 gives 11, and 2000 gives 210, which is capped to 100. Values of 10 or less,
 * including negatives, are returned unchanged.
 */
@JvmStatic
fun scaleHeightValue(height: Int?): Int? = when {
    height != null -> if (height > 10) min(100, (height / 10) + 10) else height
    else -> null
}

/**
 * Depths below 1 are multiplied by 10 and truncated, so 0.5 gives 5 and 0.95 gives 9. Depths of 1
 * or more are truncated and then raised by 10, capped at 40, so 2.7 gives 12 and 35 gives 40.
 */
@JvmStatic
fun convertDepth(depth: Double?): Int? = when {
    depth != null -> if (depth < 1) (depth * 10).toInt() else min(40, depth.toInt() + 10)
    else -> null
}

/**
 * Works like scaleHeightValue but caps at 60. For example, 300 gives 40, and 800 gives 90, which
 * is capped to 60.
 */
@JvmStatic
fun scaleWidthValue(width: Int?): Int? = when {
    width != null -> if (width > 10) min(60, (width / 10) + 10) else width
    else -> null
}


/**
 * Uses the calendar field extension on date when withBack is set and a date is present. Otherwise
 * the result is 1.
 */
@JvmStatic
fun dayOfMonthOrOne(withBack: Boolean, date: Date?): Int = when {
    withBack -> date?.field(Calendar.DAY_OF_MONTH) ?: 1
    else -> 1
}

/**
 * Gives the number of days in the date's month in the default time zone; for example, a February
 * date in a leap year gives 29. Without withBack or a date, the result is a flat 30.
 */
@JvmStatic
fun maxDayOfMonth(withBack: Boolean, date: Date?): Int = when {
    withBack && date != null -> Calendar.getInstance().apply {
        date?.let {
            time = date
        }
    }.getActualMaximum(Calendar.DAY_OF_MONTH)
    else -> 30
}

/** Values up to 10 stay as they are, two-digit values are read as
 * (first digit - 1) * 100 + second digit * 10, larger values are multiplied by 10.
 */
@JvmStatic
fun decodeSpacing(spacing: Int?): Int = when {
    spacing != null -> when {
        spacing <= 10 -> spacing
        // Example: 35 gives 3 * 100 - 100 + 5 * 10 = 250, and 11 gives 0 + 10 = 10. The first
        // digit is never 0 here, because 10 and below are caught by the branch above.
        spacing < 100 -> ((spacing.toString()
            .subSequence(0, 1).toString().toInt()) * 100 - 100) + (spacing.toString()
            .subSequence(1, 2).toString().toInt()) * 10
        else -> spacing * 10
    }
    else -> 0
}


/** Decodes a stored distance the same way as [decodeSpacing]. */
@JvmStatic
fun decodeDistance(distance: Int?): Int = when {
    distance != null -> when {
        distance <= 10 -> distance
        // Example: 42 gives 300 + 20 = 320, and 100 falls through to the next branch and gives
        // 1000.
        distance < 100 -> ((distance.toString().subSequence(0, 1).toString()
            .toInt()) * 100
                - 100) + (distance.toString().subSequence(1, 2).toString().toInt()) * 10
        else -> distance * 10
    }
    else -> 0
}

/**
 * Splits on '#' and drops empty pieces, so "#2#3#" gives [2, 3] and a null string gives an empty
 * list. The order of the string is kept.
 */
@JvmStatic
fun parseMonthList(
    items: String?
): ArrayList<Int> {
    val monthReferences = ArrayList<Int>()
    val months = items?.split("#")
    months?.let {
        for (i in 0 until it.size) {
            // Empty pieces come from the trailing '#' that joinMonths writes. A non-numeric piece
            // makes toInt throw NumberFormatException.
            if (it[i].isNotEmpty()) {
                monthReferences.add(it[i].toInt())
            }
        }
    }
    return monthReferences
}

/**
 * Gives the zero-based Calendar month of date, or -1 when withBack is off or date is null. The -1
 * matches the sentinel that isActionDue uses for a missing date.
 */
@JvmStatic
fun monthOfDate(withBack: Boolean, date: Date?): Int = when {
    withBack -> date?.field(Calendar.MONTH) ?: -1
    else -> -1
}

/**
 * Appends the name of each selected entry followed by '#', so entries named 2 and 5 give "2#5#".
 * No selection gives an empty string.
 */
@JvmStatic
fun joinSelectedMonths(plantActionMonths: ArrayList<MonthEntry>): String {
    var monthList = ""
    for (i in plantActionMonths) {
        if (i.isSelected) {
            if (monthList.isEmpty()) monthList.plus("#")
            monthList += "${i.name}#"
        }
    }
    return monthList
}

/**
 * Writes each value followed by '#', so [2, 3, 7] gives "2#3#7#" and an empty list gives "". The
 * trailing '#' is harmless because parseMonthList skips empty pieces.
 */
@JvmStatic
fun joinMonths(months: ArrayList<Long>): String {
    var monthList = ""
    for (i in months) {
        if (monthList.isEmpty()) monthList.plus("#")
        monthList += "$i#"
    }
    return monthList
}

/**
 * Month names come from SimpleDateFormat "MMMM" in the default locale, so the language follows the
 * device. The short form keeps the first three characters.
 */
@JvmStatic
fun getMonthNames(short: Boolean): ArrayList<String> {
    val c = Calendar.getInstance()
    val monthParse = SimpleDateFormat("MMMM")
    val monthNames = ArrayList<String>()
    for (i in 0..11) {
        // Setting the day to 1 explicitly keeps each month from rolling over into the next, which
        // would happen if the current day were, for example, the 31st and the month being
        // formatted is February.
        c.set(2018, i, 1)
        val monthName = monthParse.format(c.time)
        monthNames.add(if (short) monthName.substring(0, 3) else monthName)
    }
    return monthNames
}

/**
 * Builds a shop entry from a product document. The name and long copy come from the
 * language-specific fields, while image, price and state come from fixed fields. When an sku field
 * is present in the document, it becomes the note, and the source is looked up through
 * productHelper.
 */
@JvmStatic
fun buildProduct(
    context: Context,
    doc: DocumentSnapshot, sku: String,
    productHelper: ProductStore,
): PlantEntry {
    val state = doc.get("state") as String
    // A stored preference wins. Otherwise, only a German device locale gives "de", and every other
    // locale gives "en". On API 24 and newer, the first of the configured locales is used.
    var locale = Preference.from(context).getString("language_key", null)
    if (locale == null) {
        val lang =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) context.resources!!.configuration.locales[0] else context.resources!!.configuration.locale
        locale = when {
            lang.language == "de" -> "de"
            else -> "en"
        }
    }
    val name: String
    val summary: String
    // Only "en" selects the _en fields. Any other value, including a stored language other than
    // "de", selects the unsuffixed fields.
    when {
        locale == "en" -> {
            name = doc.get("name_en") as String
            summary = doc.get("copy_long_en") as String
        }
        else -> {
            name = doc.get("name") as String
            summary = doc.get("copy_long") as String
        }
    }
    val image = doc.get("image") as String
    // These casts are not nullable, so a missing value or one of another type makes the cast
    // throw. The sku is the only optional field here.
    val price = doc.get("price") as Long
    val packageId = doc.get("sku") as String?
    val plantEntry = PlantEntry(sku, name, summary, image, price, state)
    packageId?.let {
        plantEntry.note = packageId
        plantEntry.source = productHelper.findSource(packageId)
    }
    return plantEntry
}

/**
 * A null input gives null. Constructor arguments carry the core fields, and the remaining fields
 * are assigned one by one afterwards. Any field listed in neither place keeps the constructor's
 * default in the copy.
 */
@JvmStatic
fun copyPlant(plantEntity: PlantEntity?): PlantEntity? {
    val plantEntityClone = plantEntity?.run {
        PlantEntity(
            plantName, imagePath, note, type, isFavourite, inGallery, category, hardy,
            patchPositions, description, externalId, distPlants, distRow,
            germinationDays
        )
    }
    // Each field here is read from the source entity, so the copy matches it on every field that
    // isSamePlant compares.
    plantEntityClone?.run {
        botanicalName = plantEntity?.botanicalName
        poison = plantEntity?.poison
        lifeTime = plantEntity?.lifeTime
        phLevel = plantEntity?.phLevel
        waterNeed = plantEntity?.waterNeed
        packageId = plantEntity?.packageId
        widthStart = plantEntity?.widthStart
        widthEnd = plantEntity?.widthEnd
        heightStart = plantEntity?.heightStart
        heightEnd = plantEntity?.heightEnd
        seedDepthStart = plantEntity?.seedDepthStart
        seedDepthEnd = plantEntity?.seedDepthEnd
        firebase = plantEntity?.firebase
        tasks = plantEntity?.tasks
        tags = plantEntity?.tags
        badNeighbours = plantEntity?.badNeighbours
    }
    return plantEntityClone
}

/**
 * Fills the given entity, or a new one, from the document. Most document fields are stored in
 * entity fields of like name (botanical_name in botanicalName); good_neighbours goes to tags, and
 * plant_width, plant_height and seed_depth go to their Start and End fields.
 */
@JvmStatic
fun plantFromFirebase(
    context: Context, doc: DocumentSnapshot, entity: PlantEntity?,
): PlantEntity? {
    var plantEntity = entity
    // Language selection works as in buildProduct: the stored preference, else "de" for a German
    // locale, else "en".
    var locale = Preference.from(context).getString("language_key", null)
    if (locale == null) {
        val lang =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) context.resources!!.configuration.locales[0] else context.resources!!.configuration.locale
        locale = when {
            lang.language == "de" -> "de"
            else -> "en"
        }
    }
    // The log always shows the unsuffixed name, whatever language is picked below.
    AppLog.logger.log("getPlantFromFireBase name: %s", doc.get("name"))
    val name: String?
    var description: String?
    when {
        locale == "en" -> {
            name = doc.get("name_en") as String?
            description = doc.get("description_en") as String?
        }
        else -> {
            name = doc.get("name") as String?
            description = doc.get("description") as String?
        }
    }
    val botanicalName = doc.get("botanical_name") as String?
    val variety = doc.get("variety") as String?
    var imagePath = doc.get("image_path") as String?
    if (imagePath == null) imagePath = ""
    // Category is read as a non-null Long, so a document without it makes the cast throw before
    // any entity is touched.
    val veggieCategory = doc.get("category") as Long
    val planHardy = doc.get("hardy") as Boolean? == true
    val isPoisson = doc.get("poison") as Boolean? == true
    val goodNeighbours = doc.get("good_neighbours") as java.util.ArrayList<String>?
    val badNeighbours = doc.get("bad_neighbours") as java.util.ArrayList<String>?
    val distPlants = doc.get("dist_plants_cm") as Long?
    val rowDistance = doc.get("dist_row_cm") as Long?
    val germinationDays = doc.get("germination_days") as java.util.ArrayList<Any>?
    val patchPositions = doc.get("patch_position") as ArrayList<Any>?
    val plantState = doc.get("package_id") as String?
    val waterNeed = doc.get("water_need") as Long?
    val growingTime = doc.get("lifetime") as Long?
    val plantPriority = doc.get("ph_level") as Long?
    val idealWidthCm = doc.get("plant_width") as ArrayList<Number>?
    val idealHeightCm = doc.get("plant_height") as ArrayList<Number>?
    val seedDepthCm = doc.get("seed_depth") as ArrayList<Number>?
    var patchPositionList = ""
    // Positions are joined with '#' between them and no trailing separator, so [1, 4] gives "1#4"
    // and a missing list gives "".
    if (patchPositions != null) {
        for ((index, patchPosition) in patchPositions.withIndex()) {
            patchPositionList += "$patchPosition"
            if (index < patchPositions.size - 1) patchPositionList += "#"
        }
    }
    // An existing entity is updated in place. Otherwise a new one is made with an empty note, and
    // it is neither a favourite nor in the gallery.
    plantEntity?.let {
        plantEntity = it
    } ?: run {
        plantEntity = PlantEntity(name ?: "", imagePath)
        plantEntity?.note = ""
        plantEntity?.run {
            isFavourite = false
            inGallery = false
        }
    }

    // Name and image are set again here, so both paths end with the document's values.
    plantEntity?.setPlantName(name ?: "")
    plantEntity?.setImagePath(imagePath)
    plantEntity?.type = variety ?: ""
    plantEntity?.category = veggieCategory.toInt()
    plantEntity?.hardy = planHardy
    plantEntity?.patchPositions = patchPositionList
    plantEntity?.description = description
    plantEntity?.externalId = doc.id
    plantEntity?.distPlants = distPlants?.toInt()
    plantEntity?.distRow = rowDistance?.toInt()
    plantEntity?.botanicalName = botanicalName
    plantEntity?.packageId = plantState
    plantEntity?.poison = isPoisson
    // Neighbour lists are stored as sorted copies, which keeps list comparison in isSamePlant
    // independent of the document's order. A missing list sets the field to null.
    plantEntity?.tags = goodNeighbours?.let { sortedCopy(it) }
    plantEntity?.badNeighbours = badNeighbours?.let { sortedCopy(it) }

    // Water need, lifetime and pH are written only when present and not negative. On an existing
    // entity, a missing or -1 value leaves the old value in place. The nullable fields above are
    // overwritten even when null.
    if (waterNeed != null && waterNeed!! > -1) {
        plantEntity?.waterNeed = waterNeed!!.toInt()
    }

    if (growingTime != null && growingTime!! > -1) {
        plantEntity?.lifeTime = growingTime!!.toInt()
    }

    if (plantPriority != null && plantPriority!! > -1) {
        plantEntity?.phLevel = plantPriority!!.toInt()
    }
    // Germination days use the same separator-between format as patch positions, and a missing
    // list overwrites the field with "".
    var germinationList = ""
    germinationDays?.let {
        for ((index, germinationDay) in it.withIndex()) {
            germinationList += "$germinationDay"
            if (index < it.size - 1) germinationList += "#"
        }
    }
    plantEntity?.germinationDays = germinationList
    // The first element sets both start and end, so a single value gives a point range, and a
    // second element replaces the end. For example, [300, 800] gives widthStart 40 and widthEnd
    // 60. Fractions are truncated before scaling. An empty list leaves both fields unchanged, and
    // elements after the second are ignored.
    if (idealWidthCm != null) {
        val il = idealWidthCm
        for ((index, i) in il.withIndex()) {
            when (index) {
                0 -> {
                    plantEntity?.widthStart = scaleWidthValue(i.toLong().toInt())
                    plantEntity?.widthEnd = plantEntity?.widthStart
                }
                1 -> plantEntity?.widthEnd = scaleWidthValue(i.toLong().toInt())
            }
        }
    }
    // Same pattern as width, using scaleHeightValue. For example, [150] gives 25 for both
    // heightStart and heightEnd.
    if (idealHeightCm != null) {
        val il = idealHeightCm
        for ((index, i) in il.withIndex()) {
            when (index) {
                0 -> {
                    plantEntity?.heightStart = scaleHeightValue(i.toLong().toInt())
                    plantEntity?.heightEnd = plantEntity?.heightStart
                }
                1 -> plantEntity?.heightEnd = scaleHeightValue(i.toLong().toInt())
            }
        }
    }

    // Depths keep their fractions for convertDepth and are stored back as doubles. For example,
    // [0.5, 2] gives seedDepthStart 5.0 and seedDepthEnd 12.0.
    if (seedDepthCm != null) {
        val il = seedDepthCm
        for ((index, i) in il.withIndex()) {
            when (index) {
                0 -> {
                    plantEntity?.seedDepthStart = convertDepth(i.toDouble())?.toDouble()
                    plantEntity?.seedDepthEnd = plantEntity?.seedDepthStart
                }
                1 -> plantEntity?.seedDepthEnd = convertDepth(i.toDouble())?.toDouble()
            }
        }
    }

    return plantEntity
}


/**
 * Values of 100 or more are shown in metres with two decimals, and smaller values in centimetres.
 * For example, 150 gives "1.50" with the unit_meter string, and 80 gives "80" with unit_cm. The
 * range 80 to 150 joins both forms with " - ". Equal ends give a single value.
 */
@JvmStatic
fun formatMeterRange(context: Context, startCm: Int, endCm: Int): String {
    return if (startCm == endCm) {
        return when {
            startCm >= 100 -> BigDecimal(startCm.toDouble() / 100).setScale(
                2,
                RoundingMode.HALF_EVEN
            ).toString() + " ${context.getString(R.string.unit_meter)}"
            else -> "$startCm ${context.getString(R.string.unit_cm)}"
        }
    } else {
        (when {
            startCm >= 100 -> BigDecimal(startCm.toDouble() / 100).setScale(
                2,
                RoundingMode.HALF_EVEN
            ).toString() + " ${context.getString(R.string.unit_meter)}"
            else -> "$startCm ${context.getString(R.string.unit_cm)}"
        }) +
            " - " +
            (when {
                endCm >= 100 -> "${BigDecimal(endCm.toDouble() / 100).setScale(
                    2,
                    RoundingMode.HALF_EVEN
                )} ${context.getString(R.string.unit_meter)}"
                else -> "$endCm ${context.getString(R.string.unit_cm)}"
            })
    }
}

/**
 * Both values are divided by 10 and labelled with unit_cm. For example, 5 gives "0.50", and with
 * HALF_EVEN rounding 25 gives "2" and 35 gives "4". The decimal choice differs at exactly 10: a
 * single value of 10 gives "1.00", while a range that starts at 10 shows "1".
 */
@JvmStatic
fun formatCentimeterRange(context: Context, startCm: Int, endCm: Int): String {
    return if (startCm == endCm) {
        "${BigDecimal(startCm.toDouble() / 10).setScale(
            when {
                startCm > 10 -> 0
                else -> 2
            },
            RoundingMode.HALF_EVEN
        )} ${context.getString(R.string.unit_cm)}"
    } else {
        "${BigDecimal(startCm.toDouble() / 10).setScale(
            when {
                startCm < 10 -> 2
                else -> 0
            },
            RoundingMode.HALF_EVEN
        )} ${context.getString(R.string.unit_cm)}" +
            " - " +
            "${BigDecimal(endCm.toDouble() / 10).setScale(
                when {
                    endCm >= 10 -> 0
                    else -> 2
                },
                RoundingMode.HALF_EVEN
            )} ${context.getString(R.string.unit_cm)}"
    }
}

/**
 * Walks the listed months in the given order, not sorted. The first month earlier than the current
 * month sets the first day of that month next year, and the first month at or after it sets the
 * first day of that month this year. Both edit the same calendar, so whichever branch runs last
 * wins. Example in May (4) with "2#6": March next year is set first, then July this year, so the
 * result is July 1 this year.
 */
@JvmStatic
fun nextActionTime(summary: String?): Long {
    val selectedMonth = Calendar.getInstance()
    val months = parseMonthList(summary)
    val calendarMonth = selectedMonth.get(Calendar.MONTH)
    val yearNow = selectedMonth.get(Calendar.YEAR)
    var nextYearMarked = false
    var thisYearMarked = false
    // Only month, day and year are changed, so the result keeps the current time of day.
    for (m in months) {
        if (calendarMonth > m && !nextYearMarked) {
            selectedMonth.set(Calendar.MONTH, m)
            selectedMonth.set(Calendar.DAY_OF_MONTH, 1)
            selectedMonth.set(Calendar.YEAR, yearNow + 1)
            nextYearMarked = true
        } else if (calendarMonth <= m && !thisYearMarked) {
            selectedMonth.set(Calendar.MONTH, m)
            selectedMonth.set(Calendar.DAY_OF_MONTH, 1)
            selectedMonth.set(Calendar.YEAR, yearNow)
            thisYearMarked = true
        }
    }
    // The result is never earlier than 24 hours from now. An empty list leaves the calendar at the
    // current moment, and a pick of the first of the current month lies in the past, so both cases
    // return now plus one day.
    val calMillis = selectedMonth.timeInMillis
    val tomorrowMillis = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS
    return if (calMillis < tomorrowMillis) tomorrowMillis else calMillis
}

/**
 * Gives the calendar year of date, or -1 when withBack is off or the date is null, matching the
 * sentinel used by monthOfDate.
 */
@JvmStatic
fun yearOf(withBack: Boolean, date: Date?): Int = when {
    withBack -> date?.field(Calendar.YEAR) ?: -1
    else -> -1
}
}
