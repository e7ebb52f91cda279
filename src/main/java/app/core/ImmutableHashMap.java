/*
 * Holds an immutable map as one flat array of alternating keys and values, plus a separate
 * open-addressing table of key positions that get probes. create rejects null entries and
 * duplicate keys, picks byte, short or int slots from the table size so small maps stay compact,
 * and returns one shared empty instance for size 0. get chooses its probe loop from the table's
 * runtime array type, and a one-entry map has no table at all.
 */
package app.core;

import java.util.Arrays;

import app.collect.EntryChecks;
import app.text.StringAppender;
import app.update.ArgumentChecks;

public final class ImmutableHashMap<K, V> extends CompactMap<K, V> {
	/**
	 * A byte[], short[] or int[] whose slots hold the even index of a key in keysAndValues, or an
	 * all-ones value for an empty slot; null for maps of zero or one entry.
	 */
	public final transient Object keyHashTable;
	/**
	 * Key at index 2i and its value at 2i+1, so index ^ 1 moves from a key to its value.
	 */
	public final transient Object[] keysAndValues;
	public final transient int entryCount;

	/**
	 * Shared instance returned by create for size 0; a null table and count 0 make get return null
	 * for every key.
	 */
	public static final CompactMap<Object, Object> EMPTY = new ImmutableHashMap<>(null, new Object[0], 0);

	/**
	 * For example, size 2 with {"a", 1, "b", 2} stores key indices 0 and 2 in the table.
	 */
	public static <K, V> ImmutableHashMap<K, V> create(int size, Object[] keysAndValues) {
		if (size == 0) {
			return (ImmutableHashMap) EMPTY;
		}
		Object table = null;
		int count = 0;
		// A single entry needs no hash table, because get compares the key with keysAndValues[0]
		// directly.
		if (size == 1) {
			EntryChecks.checkEntryNotNull(keysAndValues[0], keysAndValues[1]);
			return new ImmutableHashMap<>(null, keysAndValues, 1);
		}
		// size may not exceed the number of pairs the array holds, length >> 1; a 6-element array
		// allows at most 3.
		ArgumentChecks.checkPositionIndex(size, keysAndValues.length >> 1, "index");
		// The mask below wraps probes correctly only when this size is a power of two.
		int tableSize = TableSizing.chooseTableSize(size);
		if (size == 1) {
			EntryChecks.checkEntryNotNull(keysAndValues[0], keysAndValues[1]);
		} else {
			// Open addressing over key positions; the slot width follows the table size.
			int mask = tableSize - 1;
			// Up to 128 slots, byte slots suffice: a key index read as unsigned is at most 254, so
			// 255 (-1 as a byte) is left free to mark an empty slot.
			if (tableSize <= 128) {
				byte[] bytes = new byte[tableSize];
				table = bytes;
				Arrays.fill(bytes, (byte) -1);
				while (count < size) {
					// Entry number count maps to key index 2 * count, so the third entry's key is
					// at index 4.
					int keyIndex = count + count;
					Object key = keysAndValues[keyIndex];
					Object value = keysAndValues[keyIndex ^ 1];
					EntryChecks.checkEntryNotNull(key, value);
					// The probe starts from the result of m0_2.a applied to the key's hash code,
					// and get uses the same call so both reach the same slot sequence.
					int bucket = com.google.android.gms.internal.ads.m0_2.a(key.hashCode());
					while (true) {
						bucket &= mask;
						// Masking with 0xff reads the slot as unsigned, so -1 comes back as 255
						// and indices 128 to 254 stay positive.
						int previous = bytes[bucket] & 0xff;
						if (previous == 255) {
							bytes[bucket] = (byte) keyIndex;
							count++;
							break;
						}
						// A taken slot either holds an equal key, which is a duplicate, or another
						// key, in which case linear probing moves to the next slot and wraps
						// through the mask.
						if (keysAndValues[previous].equals(key)) {
							throw duplicateKeyException(key, value, keysAndValues, previous);
						}
						bucket++;
					}
				}
			} else if (tableSize <= 32768) {
				// Up to 32768 slots use short slots, read back through a char cast as unsigned 0
				// to 65535, with 0xFFFF as the empty marker.
				short[] shorts = new short[tableSize];
				table = shorts;
				Arrays.fill(shorts, (short) -1);
				while (count < size) {
					int keyIndex = count + count;
					Object key = keysAndValues[keyIndex];
					Object value = keysAndValues[keyIndex ^ 1];
					EntryChecks.checkEntryNotNull(key, value);
					int bucket = com.google.android.gms.internal.ads.m0_2.a(key.hashCode());
					while (true) {
						bucket &= mask;
						char previous = (char) shorts[bucket];
						if (previous == '\uffff') {
							shorts[bucket] = (short) keyIndex;
							count++;
							break;
						}
						if (keysAndValues[previous].equals(key)) {
							throw duplicateKeyException(key, value, keysAndValues, previous);
						}
						bucket++;
					}
				}
			} else {
				// Larger tables need int slots; -1 marks an empty slot because real key indices
				// are never negative.
				int[] ints = new int[tableSize];
				table = ints;
				Arrays.fill(ints, -1);
				while (count < size) {
					int keyIndex = count + count;
					Object key = keysAndValues[keyIndex];
					Object value = keysAndValues[keyIndex ^ 1];
					EntryChecks.checkEntryNotNull(key, value);
					int bucket = com.google.android.gms.internal.ads.m0_2.a(key.hashCode());
					while (true) {
						bucket &= mask;
						int previous = ints[bucket];
						if (previous == -1) {
							ints[bucket] = keyIndex;
							count++;
							break;
						}
						if (keysAndValues[previous].equals(key)) {
							throw duplicateKeyException(key, value, keysAndValues, previous);
						}
						bucket++;
					}
				}
			}
		}
		// The caller's array is kept as it is, not copied, so changing it afterwards changes the
		// map.
		return new ImmutableHashMap<>(table, keysAndValues, size);
	}

	/**
	 * Builds the error for two entries with equal keys, showing the new pair first and then the
	 * pair already stored at index and index ^ 1.
	 */
	public static IllegalArgumentException duplicateKeyException(Object key, Object value, Object[] keysAndValues,
			int index) {
		String keyText = String.valueOf(key);
		String valueText = String.valueOf(value);
		String existingKey = String.valueOf(keysAndValues[index]);
		String existingValue = String.valueOf(keysAndValues[index ^ 1]);
		// The 39 covers the fixed text: "Multiple entries with same key: " is 32 characters, plus
		// 1 for "=", 5 for " and " and 1 for the second "=".
		int capacity = keyText.length() + 39 + valueText.length() + existingKey.length() + existingValue.length();
		StringBuilder builder = new StringBuilder(capacity);
		StringAppender.appendAll(builder, "Multiple entries with same key: ", keyText, "=", valueText);
		String message = androidx.lifecycle.s_2.a(builder, " and ", existingKey, "=", existingValue);
		return new IllegalArgumentException(message);
	}

	@Override
	public final V get(Object key) {
		Object table = this.keyHashTable;
		Object[] entries = this.keysAndValues;
		int count = this.entryCount;
		// A null key finds nothing and never reaches hashCode.
		if (key != null) {
			if (count == 1) {
				if (entries[0].equals(key)) {
					return (V) entries[1];
				}
			} else if (table != null) {
				if (table instanceof byte[]) {
					byte[] bytes = (byte[]) table;
					int mask = bytes.length - 1;
					int bucket = com.google.android.gms.internal.ads.m0_2.a(key.hashCode());
					while (true) {
						bucket &= mask;
						// Same unsigned read as in create; 255 means the probe reached an empty
						// slot, so the key is absent.
						int index = bytes[bucket] & 0xff;
						if (index == 255) {
							return null;
						}
						if (entries[index].equals(key)) {
							// The slot holds the key's index, and index ^ 1 is its value's
							// position.
							return (V) entries[index ^ 1];
						}
						bucket++;
					}
				}
				if (table instanceof short[]) {
					short[] shorts = (short[]) table;
					int mask = shorts.length - 1;
					int bucket = com.google.android.gms.internal.ads.m0_2.a(key.hashCode());
					while (true) {
						bucket &= mask;
						char index = (char) shorts[bucket];
						if (index == '\uffff') {
							return null;
						}
						if (entries[index].equals(key)) {
							return (V) entries[index ^ 1];
						}
						bucket++;
					}
				}
				// Any table that is neither byte[] nor short[] is taken to be int[], matching the
				// three kinds create can build.
				int[] ints = (int[]) table;
				int mask = ints.length - 1;
				int bucket = com.google.android.gms.internal.ads.m0_2.a(key.hashCode());
				while (true) {
					bucket &= mask;
					int index = ints[bucket];
					if (index == -1) {
						return null;
					}
					if (entries[index].equals(key)) {
						return (V) entries[index ^ 1];
					}
					bucket++;
				}
			}
		}
		return null;
	}

	@Override
	public final int size() {
		return this.entryCount;
	}

	public ImmutableHashMap(Object keyHashTable, Object[] keysAndValues, int entryCount) {
		this.keyHashTable = keyHashTable;
		this.keysAndValues = keysAndValues;
		this.entryCount = entryCount;
	}
}
