/*
 * List type that adds getDesiredPos, an integer position requested for each item. The nested
 * Wrapper turns any list into an AdheringList. Every List operation goes straight to the wrapped
 * list, and getDesiredPos is answered by a Disclaimer callback. Wrapper keeps no copy, so a change
 * made through it shows in the wrapped list and the reverse, and its iterators and sublists are
 * the wrapped list's own.
 */
package com.branodex.android.ui;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public interface AdheringList<T> extends List<T> {
    /**
     * Callback that maps an item to its desired position; Wrapper calls it on each getDesiredPos
     * request with no caching.
     */
    interface Disclaimer<U> {
        int getDesiredPos(U i);
    }

    /**
     * The meaning and range of the returned position are up to the implementation; nothing here
     * compares it with size().
     */
    int getDesiredPos(T i);

    /**
     * Pure delegation; it adds no storage and no checks of its own.
     */
    class Wrapper<U> implements AdheringList<U> {
        /**
         * The backing list; its own rules for indexes, nulls and unsupported operations apply
         * unchanged to every call made through Wrapper.
         */
        private final List<U> delegate;
        /**
         * Source of the getDesiredPos answers, fixed at construction.
         */
        private final Disclaimer<U> disclaimer;

        @Override
        public int getDesiredPos(U item) {
            return disclaimer.getDesiredPos(item);
        }

        @Override
        public void add(int location, U object) {
            delegate.add(location, object);
        }

        @Override
        public boolean add(U object) {
            return delegate.add(object);
        }

        @Override
        public boolean addAll(int location, Collection<? extends U> collection) {
            return delegate.addAll(location, collection);
        }

        @Override
        public boolean addAll(Collection<? extends U> collection) {
            return delegate.addAll(collection);
        }

        @Override
        public void clear() {
            delegate.clear();
        }

        @Override
        public boolean contains(Object object) {
            return delegate.contains(object);
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return delegate.containsAll(collection);
        }

        @Override
        public U get(int location) {
            return delegate.get(location);
        }

        @Override
        public int indexOf(Object object) {
            return delegate.indexOf(object);
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        @NonNull
        @Override
        public Iterator<U> iterator() {
            return delegate.iterator();
        }

        @Override
        public int lastIndexOf(Object object) {
            return delegate.lastIndexOf(object);
        }

        @NonNull
        @Override
        public ListIterator<U> listIterator() {
            return delegate.listIterator();
        }

        @NonNull
        @Override
        public ListIterator<U> listIterator(int location) {
            return delegate.listIterator(location);
        }

        @Override
        public U remove(int location) {
            return delegate.remove(location);
        }

        @Override
        public boolean remove(Object object) {
            return delegate.remove(object);
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return delegate.removeAll(collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return delegate.retainAll(collection);
        }

        @Override
        public U set(int location, U object) {
            return delegate.set(location, object);
        }

        @Override
        public int size() {
            return delegate.size();
        }

        @NonNull
        @Override
        public List<U> subList(int start, int end) {
            return delegate.subList(start, end);
        }

        @NonNull
        @Override
        public Object[] toArray() {
            return delegate.toArray();
        }

        @NonNull
        @Override
        public <T> T[] toArray(T[] array) {
            // This method's type parameter T hides the interface's T; it is the element type of
            // the array the caller passes in.
            return delegate.toArray(array);
        }

        /**
         * Neither argument is checked for null; a null one fails only when a method first uses it.
         */
        public Wrapper(List<U> delegate, Disclaimer<U> disclaimer) {
            this.delegate = delegate;
            this.disclaimer = disclaimer;
        }
    }
}
