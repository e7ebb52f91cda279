/*
 * Mutable list of strings whose elements may be stored as String, ByteSequence or byte[] and are
 * decoded as UTF-8 when read. get decodes an element and, when the bytes are valid UTF-8, writes
 * the String back so later reads skip decoding. getRaw returns the stored form unchanged. Each
 * mutator calls ensureMutable first, and add, addAll, remove, clear and addBytes also bump
 * modCount. getUnmodifiableView and getUnmodifiableList expose read-only access.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends ProtoListBase implements RandomAccess, LazyStringSource {
    public final List<Object> list;

    static {
        new LazyStringList(10).mutable = false;
    }

    public LazyStringList() {
        this(10);
    }

    /**
     * Converts a stored element to String without writing it back. Anything that is not a String
     * or a ByteSequence is cast to byte[], so any other type throws ClassCastException.
     */
    public static String asString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence bytes = (ByteSequence) obj;
            Charset charset = TextEncoding.UTF_8;
            return bytes.size() == 0 ? "" : bytes.toString(charset);
        }
        byte[] bArr = (byte[]) obj;
        return new String(bArr, TextEncoding.UTF_8);
    }

    @Override
    public final MutableProtoList copyWithCapacity(int capacity) {
        // A capacity below the current size is refused, for example capacity 2 for a list of 3.
        // The copy gets its own backing list but shares the element objects.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(capacity);
        arrayList.addAll(this.list);
        return new LazyStringList(arrayList);
    }

    @Override
    public final void addBytes(ByteSequence bytes) {
        // The ByteSequence is stored as is, and decoding waits until get reads it.
        ensureMutable();
        this.list.add(bytes);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        modCount++;
    }

    @Override
    public final List<?> getUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object remove = this.list.remove(index);
        modCount++;
        // The removed element is returned decoded, with no caching because it has left the list.
        return asString(remove);
    }

    @Override
    public final Object set(int index, Object obj) {
        // The cast means only String values can be set. The element it replaces is returned
        // decoded.
        String str = (String) obj;
        ensureMutable();
        return asString(this.list.set(index, str));
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    public LazyStringList(int capacity) {
        this.list = new ArrayList(capacity);
    }

    public LazyStringList(ArrayList<Object> arrayList) {
        this.list = arrayList;
    }

    @Override
    public final void add(int index, Object obj) {
        // Only Strings go in here. Raw bytes enter the list only through addBytes or addAll.
        String str = (String) obj;
        ensureMutable();
        this.list.add(index, str);
        modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureMutable();
        // When the source is a LazyStringSource, its getUnmodifiableList view is added instead, so
        // a LazyStringList source hands over its elements in their stored form without decoding
        // them.
        if (collection instanceof LazyStringSource) {
            collection = ((LazyStringSource) collection).getUnmodifiableList();
        }
        boolean addAll = this.list.addAll(index, collection);
        // modCount is bumped even when nothing was added.
        modCount++;
        return addAll;
    }

    @Override
    public final Object getRaw(int index) {
        return this.list.get(index);
    }

    @Override
    public final LazyStringSource getUnmodifiableView() {
        // A frozen list is returned as it is. A mutable one is wrapped in ReadOnlyLazyStringList
        // so the view cannot change it.
        return this.mutable ? new ReadOnlyLazyStringList(this) : this;
    }

    @Override
    public final String get(int index) {
        Object obj = this.list.get(index);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence bytes = (ByteSequence) obj;
            Charset charset = TextEncoding.UTF_8;
            String decoded = bytes.size() != 0 ? bytes.toString(charset) : "";
            // Only valid UTF-8 replaces the stored element, so a lossy decoding never overwrites
            // the original bytes. Invalid bytes are decoded again on every read.
            if (bytes.isValidUtf8()) {
                this.list.set(index, decoded);
            }
            return decoded;
        }
        byte[] bArr = (byte[]) obj;
        String str = new String(bArr, TextEncoding.UTF_8);
        // A result of 0 is the same test that Utf8Utils.isValidUtf8 applies to the whole array.
        if (Utf8Utils.coder.c(0, bArr, 0, bArr.length) == 0) {
            this.list.set(index, str);
        }
        return str;
    }
}
