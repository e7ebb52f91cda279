/*
 * Exposes the plant DAO's LiveData streams and builds raw SQL for filtered plant lookups.
 * getFilteredPlants splits '#'-separated filter strings into value arrays and hands them to
 * buildQuery. buildQuery appends one AND clause per non-empty filter, with ? placeholders, and
 * collects the bound arguments in the same order. With a patch id, the base query keeps only
 * non-firebase plants not already in that patch, and the EXCEPT tail goes after every filter
 * clause, so the filters narrow the first SELECT. The category and pH lists fill themselves on
 * first read.
 */
package app.feed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.action.data.PlantDao
import app.entity.FilterSettingsEntity
import app.entity.PlantEntity
import app.entity.BeldeNoEntity
import app.plant2.PlantAction
import app.plant2.PlantCategory
import app.plant2.PlantLifespan
import app.plant2.SoilMoisture
import app.plant2.SoilPh
import app.plant2.SortOrder
import app.util.TAG

/**
 * Repository that builds plant queries on top of the plant DAO.
 */
class PlantRepository(@JvmField val plantDao: PlantDao) {
    @JvmField val allPlants: LiveData<List<PlantEntity>> = plantDao.plantsSorted
    @JvmField val favouritePlants: LiveData<List<PlantEntity>> = plantDao.allPlants
    @JvmField val plantSummaries: LiveData<List<BeldeNoEntity>> = plantDao.allPackages
    /**
     * The getter fills the list with the twelve categories in a fixed order on the first read
     * while it is empty. It returns the same mutable list each time, so changes made by callers
     * persist, and an emptied list is refilled on the next read.
     */
    var categories = ArrayList<PlantCategory>()
        get() {
            if (field.isEmpty()) {
                field.add(PlantCategory.Fruit)
                field.add(PlantCategory.Vegetable)
                field.add(PlantCategory.Herb)
                field.add(PlantCategory.Flower)
                field.add(PlantCategory.Perennial)
                field.add(PlantCategory.Tree)
                field.add(PlantCategory.Bush)
                field.add(PlantCategory.Grasses)
                field.add(PlantCategory.Fern)
                field.add(PlantCategory.ClimbingPlant)
                field.add(PlantCategory.Groundcover)
                field.add(PlantCategory.Etc)
            }
            return field
        }
    @JvmField var actionTypes = ArrayList<PlantAction>()
    @JvmField var sortOrders = ArrayList<SortOrder>()
    var soilTypesCache = ArrayList<SortOrder>()
    @JvmField var waterNeeds = ArrayList<SoilMoisture>()
    private var phLevels = ArrayList<SoilPh>()

    /**
     * Fills the private list lazily with six levels, UNDEFINED first, and always returns that one
     * shared instance.
     */
    fun getPhLevels(): ArrayList<SoilPh> {
        if (phLevels.isEmpty()) {
            phLevels.add(SoilPh.UNDEFINED)
            phLevels.add(SoilPh.ACID)
            phLevels.add(SoilPh.SLIGHTLY_ACID)
            phLevels.add(SoilPh.NEUTRAL)
            phLevels.add(SoilPh.SLIGHTLY_ALKALINE)
            phLevels.add(SoilPh.ALKALINE)
        }
        return phLevels
    }

    @JvmField var lifeCycles = ArrayList<PlantLifespan>()

    /**
     * The left join keeps plants with no patch row or with rows for other patches, and EXCEPT then
     * drops every plant that has a row for this patch. For example, a plant in patches 3 and 5
     * survives the join for patchId 3 through its patch-5 row, and EXCEPT removes it. The Long id
     * is concatenated into the SQL rather than bound.
     */
    fun getPlantsNotInPatch(patchId: Long): LiveData<List<PlantEntity>> {
        val queryString = "SELECT e.* FROM plants_table e left join plant_in_patch_table r on e.id = r.plantId " +
                "where (firebase = 0 AND (r.plantId is null OR r.patchId != " + patchId + ")) EXCEPT SELECT e2.* " +
                "FROM plants_table e2 inner join plant_in_patch_table r2 on e2.id = r2.plantId " +
                "where r2.patchId = " + patchId
        return plantDao.getPlantsByQueryFiltered(SimpleSQLiteQuery(queryString))
    }

    fun getFilteredPlants(filter: FilterSettingsEntity, patchId: Long?): LiveData<List<PlantEntity>>? {

        // With no stored categories there is no category clause: plants of an old database keep a
        // NULL category, which no IN list matches.
        val categoryList: Array<String> = splitIds(filter.categories)
        // A null or empty setting gives an empty array, which makes buildQuery skip that clause.
        val positionList: Array<String> = splitIds(filter.positions)
        val lifeTimeList = splitIds(filter.lifeTimes)
        val waterNeedList = splitIds(filter.waterNeed)

        if (patchId == null) {
            // The base already has a WHERE, so buildQuery can append its " AND ..." clauses
            // directly. The empty prefix suits this single unaliased table.
            val queryString = "SELECT * FROM plants_table WHERE firebase = 0"
            val plantsByQuery: LiveData<List<PlantEntity>> =
                plantDao.getPlantsByQuery(
                    buildQuery(
                        queryString,
                        "",
                        filter.filterFavourites,
                        categoryList,
                        positionList,
                        lifeTimeList,
                        waterNeedList,
                        null
                    )
                )
            return plantsByQuery
        }else{
            val id = patchId
            // The "e." prefix points the filter columns at the plants alias. The EXCEPT part is
            // passed separately so that it lands after the filter clauses.
            val queryPart1 = "SELECT e.* FROM plants_table e left join plant_in_patch_table r on e.id = r.plantId " +
                    "where (firebase = 0 AND (r.plantId is null OR r.patchId != $id))"
            val queryPart2 = " EXCEPT SELECT e2.* FROM plants_table e2 inner join plant_in_patch_table " +
                    "r2 on e2.id = r2.plantId where r2.patchId = $id"
            return plantDao.getPlantsByQuery(buildQuery(
                queryPart1,
                "e.",
                filter.filterFavourites,
                categoryList,
                positionList,
                lifeTimeList,
                waterNeedList,
                queryPart2
                ))
        }
    }

    /**
     * Clauses are added in a fixed order: favourites, category, positions, lifetime, water need.
     * Arguments are added in that same order, so each ? matches its value. For example, categories
     * ["a","b"] and water need ["2"] give " AND category IN (?,?) AND waterNeed IN (?)" with args
     * [a, b, 2]. The favourites clause binds no argument.
     */
    private fun buildQuery(baseQuery: String,
                           prefix: String = "",
                           favouritesOnly: Boolean,
                           categoryList: Array<String>?,
                           positionList: Array<String>,
                           lifeTimeList: Array<String>,
                           waterNeedList: Array<String>,
                           patchQueryPart2: String?
    ): SimpleSQLiteQuery {
        var queryString = baseQuery
        val argsList = ArrayList<String>()


        if (favouritesOnly) {
            queryString += " AND ${prefix}isFavourite = 1"
        }

        if (categoryList != null && categoryList.isNotEmpty()) {
            queryString += " AND ${prefix}category IN (${placeholders(categoryList.size)})"
            argsList.addAll(categoryList)
        }

        if (positionList.isNotEmpty()) {
            // The first position is always matched, further ones only when not empty
            val positions = if (positionList.isEmpty()) {
                throw RuntimeException("No placeholders")
            } else {
                val sb = StringBuilder()
                // The parentheses are added only for more than one entry, so the ORs do not mix
                // with the surrounding ANDs.
                if (positionList.size > 1) sb.append("(")
                // Each LIKE '%' || ? || '%' tests for a substring. An empty first entry becomes
                // '%%', which matches any non-null patchPositions.
                sb.append("${prefix}patchPositions LIKE '%' || ? || '%'")
                argsList.add(positionList[0])
                // For example, ["N","","S"] yields "(patchPositions LIKE … OR patchPositions LIKE
                // …)" with args [N, S].
                for (i in 1 until positionList.size) {
                    if (positionList[i].isNotEmpty()) {
                        sb.append(" OR ${prefix}patchPositions LIKE '%' || ? || '%'")
                        argsList.add(positionList[i])
                    }
                }
                if (positionList.size > 1) sb.append(")")
                sb.toString()
            }
            queryString += " AND $positions"
        }

        if (lifeTimeList.isNotEmpty()) {
            queryString += " AND ${prefix}lifeTime IN (${placeholders(lifeTimeList.size)})"
            argsList.addAll(lifeTimeList)
        }

        if (waterNeedList.isNotEmpty()) {
            queryString += " AND ${prefix}waterNeed IN (${placeholders(waterNeedList.size)})"
            argsList.addAll(waterNeedList)
        }

        // Appended last, after all filter clauses.
        if (patchQueryPart2 != null && patchQueryPart2.isNotEmpty()) {
            queryString += patchQueryPart2
        }
        queryString += ";"
        // Logs the SQL with ? placeholders; the bound values are not shown.
        Log.d(TAG, "queryString: $queryString")
        return SimpleSQLiteQuery(queryString, argsList.toTypedArray())
    }

    private fun splitIds(ids: String?): Array<String> {
        return if (ids.isNullOrEmpty()) {
            emptyArray<String>()
        } else {
            // Empty pieces are kept, so "a##b" gives ["a","","b"]. Only the position loop skips
            // them; other IN lists bind "" as a value.
            ids.split("#").toTypedArray()
        }
    }

    /**
     * Yields a comma-separated list of ?, for example size 3 gives "?,?,?". The capacity 2*size-1
     * equals that exact length.
     */
    private fun placeholders(size: Int): String {
        if (size < 1) throw RuntimeException("No placeholders")
        val result = StringBuilder(2 * size - 1)

        result.append("?")

        (1 until size).forEach { _ -> result.append(",?") }

        return result.toString()
    }

}
