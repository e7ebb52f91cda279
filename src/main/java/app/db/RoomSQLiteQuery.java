/*
 * Holds an SQL string and its bound arguments in typed parallel arrays so they can be replayed
 * onto another program later, and recycles instances through a static pool keyed by capacity.
 * obtain takes a pooled query at least as large as needed or makes a new one. The bind calls
 * record values, bindTo copies them onto a real program, and release returns the query to the
 * pool.
 */
package app.db;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.SupportSQLiteProgram;
import sqlite.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    public static final TreeMap<Integer, RoomSQLiteQuery> queryPool = new TreeMap<>();
    public final int capacity;
    public volatile String sql;
    public int argCount;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    // bind types: 1 null, 2 long, 3 double, 4 string, 5 blob
    public final int[] bindTypes;
    public final byte[][] blobArgs;

    public RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        // One extra slot is added because bind indexes start at 1, so index argCount must fit;
        // slot 0 is never used.
        int size = capacity + 1;
        this.bindTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size][];
    }

    public static RoomSQLiteQuery obtain(String query, int argCount) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = queryPool;
        synchronized (treeMap) {
            // ceilingEntry picks the smallest pooled capacity not below argCount. With capacities
            // 2 and 8 pooled, a request for 3 gets the 8 one, which is then removed from the pool
            // so no other caller gets it.
            Map.Entry<Integer, RoomSQLiteQuery> ceilingEntry = treeMap.ceilingEntry(argCount);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                RoomSQLiteQuery value = ceilingEntry.getValue();
                value.sql = query;
                value.argCount = argCount;
                return value;
            }
        }
        RoomSQLiteQuery roomSQLiteQuery = new RoomSQLiteQuery(argCount);
        roomSQLiteQuery.sql = query;
        roomSQLiteQuery.argCount = argCount;
        return roomSQLiteQuery;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.bindTypes[index] = 5;
        this.blobArgs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubleArgs[index] = value;
    }

    @Override
    public void bindLong(int index, long value) {
        this.bindTypes[index] = 2;
        this.longArgs[index] = value;
    }

    @Override
    public void bindNull(int index) {
        this.bindTypes[index] = 1;
    }

    @Override
    public void bindString(int index, String value) {
        this.bindTypes[index] = 4;
        this.stringArgs[index] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int index = 1; index <= this.argCount; index++) {
            int type = this.bindTypes[index];
            // Indexes that were never bound keep type 0 and are skipped.
            if (type == 1) {
                program.bindNull(index);
            } else if (type == 2) {
                program.bindLong(index, this.longArgs[index]);
            } else if (type == 3) {
                program.bindDouble(index, this.doubleArgs[index]);
            } else if (type == 4) {
                program.bindString(index, this.stringArgs[index]);
            } else if (type == 5) {
                program.bindBlob(index, this.blobArgs[index]);
            }
        }
    }

    /**
     * Closing does nothing; a query goes back to the pool only through release.
     */
    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    public void release() {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = queryPool;
        synchronized (treeMap) {
            // The pool holds one query per capacity, so releasing a second query of the same
            // capacity replaces the one already there.
            treeMap.put(Integer.valueOf(this.capacity), this);
            // trim the pool back to 10 entries once it grows past 15, dropping the largest
            if (treeMap.size() > 15) {
                // Keys are walked from largest down, so with 16 entries this removes the 6 largest
                // capacities and leaves 10.
                int size = treeMap.size() - 10;
                Iterator<Integer> it = treeMap.descendingKeySet().iterator();
                while (true) {
                    int remaining = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = remaining;
                }
            }
        }
    }
}
