/*
 * Gives a lazy flat-map sequence. Each iterator() call starts a fresh pass over the source. The
 * inner iterator's advance is the single step both hasNext and next rely on: it pulls one source
 * element, maps it with transformer and then iteratorFunction, and drains that inner iterator
 * before pulling the next one. Nothing is computed until hasNext or next is called.
 */
package app.support.seq;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A sequence that applies {@code transformer} to each value of the underlying {@code sequence},
 * turns each result into an iterator with {@code iterator} and yields the elements of those
 * iterators one after another.
 */
@Metadata
public final class TransformingSequence<T, R, E> implements Sequence<E> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transformer;
    public final Function1<R, Iterator<E>> iteratorFunction;

    /**
     * Rejects null arguments with an exception before anything is stored.
     */
    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer, Function1<? super R, ? extends Iterator<? extends E>> iterator) {
        Intrinsics.checkParameterIsNotNull(sequence, "sequence");
        Intrinsics.checkParameterIsNotNull(transformer, "transformer");
        Intrinsics.checkParameterIsNotNull(iterator, "iterator");
        // These unchecked casts drop the wildcards so the functions can be invoked directly;
        // generics are erased, so no runtime type check happens here.
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
        this.iteratorFunction = (Function1<R, Iterator<E>>) (Function1) iterator;
    }

    /**
     * These static accessors expose the fields; the inner iterator reaches the source sequence
     * through getSequence.
     */
    public static final Function1 getIteratorFunction(TransformingSequence sequence) {
        return sequence.iteratorFunction;
    }

    public static final Sequence getSequence(TransformingSequence sequence) {
        return sequence.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence sequence) {
        return sequence.transformer;
    }

    @Override
    public Iterator<E> iterator() {
        TransformingIterator resultIterator = new TransformingIterator();
        return resultIterator;
    }

    @Metadata
    private final class TransformingIterator implements Iterator<E>, KMappedMarker {
        public Iterator<? extends E> currentIterator;

        /**
         * Created when the iterator is built, so every iterator() call walks the source again from
         * its start.
         */
        public final Iterator<T> outerIterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();

        /**
         * Returns true exactly when currentIterator has an element ready. For example, with source
         * [a, b, c], where a yields [1, 2], b yields nothing and c yields [3], the calls return 1
         * and 2, then the exhausted iterator is cleared, b's empty iterator is skipped, and 3
         * comes from c.
         */
        public final boolean advance() {
            // An exhausted inner iterator is cleared, so the loop below fetches the next non-empty
            // one.
            if (currentIterator != null && !currentIterator.hasNext()) {
                currentIterator = null;
            }
            while (currentIterator == null) {
                if (outerIterator.hasNext()) {
                    T inputElement = outerIterator.next();
                    R transformedElement = transformer.invoke(inputElement);
                    Iterator<? extends E> iterator = (Iterator<? extends E>) iteratorFunction.invoke(transformedElement);
                    // Empty inner iterators never become current, which lets the loop move on to
                    // the next source element.
                    if (iterator.hasNext()) {
                        this.currentIterator = iterator;
                        return true;
                    }
                    continue;
                } else {
                    // Once the source is exhausted, this branch is reached on every later call, so
                    // the iterator keeps reporting no more elements.
                    return false;
                }
            }
            // Reached only when currentIterator already had elements left, so no source element is
            // consumed.
            return true;
        }

        @Override
        public boolean hasNext() {
            // Calling hasNext repeatedly consumes nothing from the sequence, because a fetched
            // inner iterator is kept until it is drained.
            return advance();
        }

        @Override
        public E next() {
            // next runs advance itself, so it works without a prior hasNext and throws once every
            // element has been returned.
            if (!advance())
                throw new NoSuchElementException();
            return currentIterator.next();
        }

        @Override
        public void remove() {
            // Removal is refused, so the sequence can only be read through this iterator.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
