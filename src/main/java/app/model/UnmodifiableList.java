/*
 * Wraps a list in a read-only view and forwards every List method to it. Because the delegate
 * comes from Collections.unmodifiableList, reads reach the given list, while each mutating method
 * throws UnsupportedOperationException. Iterators and sublists handed out are read-only as well.
 * The RandomAccess marker is declared whatever kind of list is wrapped.
 */
package app.model;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList<E> implements List<E>, RandomAccess {
    /**
     * A read-only view, not a copy: later changes made through the original list show up here.
     */
    public final List<E> delegate;

    /**
     * Passing null makes Collections.unmodifiableList throw a NullPointerException.
     */
    public UnmodifiableList(List<E> input) {
        this.delegate = Collections.unmodifiableList(input);
    }

    /**
     * Like every mutator below, this forwards to the read-only view and so throws
     * UnsupportedOperationException instead of changing the list.
     */
    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public boolean add(E e) {
        return delegate.add(e);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        return delegate.addAll(index, c);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return delegate.addAll(c);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return delegate.containsAll(c);
    }

    /**
     * Equality and hash code follow the List contract for the wrapped contents, so this equals any
     * list with the same elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        return delegate.equals(o);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return delegate.listIterator(index);
    }

    @Override
    public E remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return delegate.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return delegate.retainAll(c);
    }

    @Override
    public E set(int index, E element) {
        return delegate.set(index, element);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return delegate.toArray(a);
    }
}
