/*
 * Read-only List view that merges two backing lists: main items in their order, with items from an
 * AdheringList inserted at the output positions their getDesiredPos reports. Every read (get,
 * indexOf, size, toArray) walks MergedIterator. size caches its count until addMainList,
 * clearMain, clear or removeAdheringListItem resets it. The standard List mutators and several
 * queries throw UnsupportedOperationException.
 */
package com.branodex.android.ui;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 「固定だが並び順が動的に変わる」という表示を実現するためのリスト
 *
 * <p>項目の増減時に、「mainList」に処理を行う</p>
 * <p>項目の増減以外には、「adheringList」に対しての処理したり、「getDesiredPos」で想定する位置を取得したりする</p>
 */
public class StickyList<T> implements List<T> {
    /**
     * Raw list of main items; getMain returns this same list, so edits made through that reference
     * do not reset cachedSize.
     */
    private List mainList = new ArrayList();
    /**
     * Only ever a DefaultAdheringList here; its getDesiredPos returns -1 for every item, which
     * never matches an iterator index, so its items are not yielded.
     */
    private AdheringList adheringList = new DefaultAdheringList();
    /**
     * Merged element count, or -1 when it must be recounted; it starts at 0, which matches the
     * empty lists of a new instance.
     */
    private int cachedSize;

    public StickyList() {
    }

    /**
     * Every standard List mutator throws; main items enter only through addMainList.
     */
    @Override
    public boolean add(T object) {
        throw new UnsupportedOperationException("add is not supported in this class.");
    }

    @Override
    public void add(int location, T object) {
        throw new UnsupportedOperationException("add is not supported in this class.");
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        throw new UnsupportedOperationException("add is not supported in this class.");
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> collection) {
        throw new UnsupportedOperationException("add is not supported in this class.");
    }

    public boolean addMainList(T object) {
        cachedSize = -1;
        return mainList.add(object);
    }

    @Override
    public void clear() {
        cachedSize = -1;
        mainList.clear();
        adheringList.clear();
    }

    /**
     * Unlike clear, this leaves the adhering items in place.
     */
    public void clearMain() {
        cachedSize = -1;
        mainList.clear();
    }

    @Override
    public boolean contains(Object object) {
        throw new UnsupportedOperationException("contains is not supported in this class.");
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        throw new UnsupportedOperationException("containsAll is not supported in this class.");
    }

    /**
     * Walks the merged order, so each call costs time proportional to the index. An index out of
     * range throws with the cached count in the message, which reads -1 if size() has not run
     * since the last change.
     */
    @Override
    public T get(int index) {
        int i = 0;
        for (T e : this) {
            if (i == index) {
                return e;
            }
            i++;
        }
        throw new ArrayIndexOutOfBoundsException("length=" + cachedSize + "; index=" + index);
    }

    public List<T> getMain() {
        return mainList;
    }

    /**
     * A null argument matches only a null element, compared with ==; any other value uses equals.
     * Returns the first merged position, or -1.
     */
    @Override
    public int indexOf(Object object) {
        int i = 0;
        for (Iterator<T> it = this.iterator(); it.hasNext(); ) {
            if (object == null ? object == it.next() : object.equals(it.next())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return new MergedIterator();
    }

    /**
     * Uses the same matching as indexOf but scans to the end and keeps the last match.
     */
    @Override
    public int lastIndexOf(Object object) {
        int r = -1;
        int i = 0;
        for (Iterator<T> it = this.iterator(); it.hasNext(); ) {
            if (object == null ? object == it.next() : object.equals(it.next())) {
                r = i;
            }
            i++;
        }
        return r;
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        throw new UnsupportedOperationException("listIterator is not supported in this class.");
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int location) {
        throw new UnsupportedOperationException("listIterator is not supported in this class.");
    }

    /**
     * Marks the size stale even when nothing was removed.
     */
    public boolean removeAdheringListItem(T object) {
        cachedSize = -1;
        return adheringList.remove(object);
    }

    @Override
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("remove is not supported in this class.");
    }

    @Override
    public T remove(int location) {
        throw new UnsupportedOperationException("remove is not supported in this class.");
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("remove is not supported in this class.");
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("retainAll is not supported in this class.");
    }

    @Override
    public T set(int location, T object) {
        throw new UnsupportedOperationException("set is not supported in this class.");
    }

    @Override
    public int size() {
        // Recounts by iterating the merged view only after a mutator has reset the cache to -1.
        if (cachedSize < 0) {
            int count = 0;
            for (T t : this) {
                count++;
            }
            cachedSize = count;
        }
        return cachedSize;
    }

    @NonNull
    @Override
    public List<T> subList(int start, int end) {
        throw new UnsupportedOperationException("subList is not supported in this class.");
    }

    @NonNull
    @Override
    public Object[] toArray() {
        ArrayList all = new ArrayList();
        for (T t : this) {
            all.add(t);
        }
        return all.toArray();
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(T1[] array) {
        // Allocates a new array of the same runtime component type when the given one is too
        // short; otherwise it fills the given array from slot 0 and leaves later slots as they
        // were.
        if (array.length < this.size()) {
            array = (T1[]) Array.newInstance(array.getClass().getComponentType(), this.size());
        }
        Iterator<T> it = this.iterator();
        for (int i = 0; i < array.length && it.hasNext(); i++) {
            array[i] = (T1) it.next();
        }
        return array;
    }

    /**
     * Fallback AdheringList that holds items but gives none of them a position.
     */
    private static class DefaultAdheringList extends ArrayList implements AdheringList {
        @Override
        public int getDesiredPos(Object o) {
            return -1;
        }
    }

    /**
     * Before each main item, checks whether the head of the adhering list wants the current output
     * index. Example: main [A, B, C] and adhering [X] with position 1 yield A, X, B, C. Only the
     * head is checked, so adhering items must be in ascending position order. A position past the
     * slot right after the last main item, such as 5 after three main items, is never reached.
     */
    private class MergedIterator implements Iterator<T> {
        /**
         * Marks that no adhering item is pending; a fresh private object cannot equal any element,
         * so null adhering items stay distinguishable.
         */
        private final Object sentinel = new Object();

        private Iterator mainIterator;
        private Iterator adheringIterator;
        /**
         * Number of items already returned, which is also the merged position of the next item.
         */
        private int index;
        /**
         * The next adhering item waiting for its position, or sentinel once the adhering list is
         * exhausted.
         */
        private Object pending;

        MergedIterator() {
            pending = sentinel;
            index = 0;
            mainIterator = StickyList.getMainListOf(StickyList.this).iterator();
            adheringIterator = StickyList.getAdheringListOf(StickyList.this).iterator();
            if (adheringIterator.hasNext()) {
                pending = adheringIterator.next();
            }
        }

        private boolean hasAdheringItem() {
            return pending != sentinel
                    && StickyList.getAdheringListOf(StickyList.this).getDesiredPos(pending) == index;
        }

        @Override
        public boolean hasNext() {
            return mainIterator.hasNext() || hasAdheringItem();
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next() {
            T out;
            if (hasAdheringItem()) {
                out = (T) pending;
                if (adheringIterator.hasNext()) {
                    pending = adheringIterator.next();
                } else {
                    pending = sentinel;
                }
            } else {
                // When neither source has an item left, the main iterator's next() throws
                // NoSuchElementException.
                out = (T) mainIterator.next();
            }
            index++;
            return out;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove is not supported in this class.");
        }
    }

    /**
     * Static accessors that the inner iterator uses to read the outer instance's private lists.
     */
    static List getMainListOf(StickyList instance) {
        return instance.mainList;
    }

    static AdheringList getAdheringListOf(StickyList instance) {
        return instance.adheringList;
    }
}
