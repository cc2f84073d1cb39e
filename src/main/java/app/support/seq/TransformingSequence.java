package app.support.seq;

import i.g_2;
import i.u.c.l_2;
import i.y.e_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A sequence that applies {@code transformer} to each value of the underlying {@code sequence},
 * turns each result into an iterator with {@code iterator} and yields the elements of those
 * iterators one after another.
 */
@g_2
public final class TransformingSequence<T, R, E> implements e_2<E> {
    public final e_2<T> sequence;
    public final l_2<T, R> transformer;
    public final l_2<R, Iterator<E>> iteratorFunction;

    public TransformingSequence(e_2<? extends T> sequence, l_2<? super T, ? extends R> transformer, l_2<? super R, ? extends Iterator<? extends E>> iterator) {
        i.u.d.l_2.c(sequence, "sequence");
        i.u.d.l_2.c(transformer, "transformer");
        i.u.d.l_2.c(iterator, "iterator");
        this.sequence = (e_2<T>) sequence;
        this.transformer = (l_2<T, R>) transformer;
        this.iteratorFunction = (l_2<R, Iterator<E>>) (l_2) iterator;
    }

    public static final l_2 getIteratorFunction(TransformingSequence sequence) {
        return sequence.iteratorFunction;
    }

    public static final e_2 getSequence(TransformingSequence sequence) {
        return sequence.sequence;
    }

    public static final l_2 getTransformer(TransformingSequence sequence) {
        return sequence.transformer;
    }

    @Override
    public Iterator<E> iterator() {
        // Each call starts a new pass over the underlying sequence, so every iterator iterates it
        // afresh.
        TransformingIterator resultIterator = new TransformingIterator();
        return resultIterator;
    }

    @g_2
    private final class TransformingIterator implements Iterator<E>, i.u.d.v.a_2 {
        public Iterator<? extends E> currentIterator;

        public final Iterator<T> outerIterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();

        /**
         * Ensures currentIterator has an element left. Exhausted inner iterators are dropped, and
         * outer values whose iterator is empty are skipped, so an empty result never ends the
         * sequence early. Returns false only once the outer iterator is also exhausted.
         */
        public final boolean advance() {
            if (currentIterator != null && !currentIterator.hasNext()) {
                currentIterator = null;
            }
            while (currentIterator == null) {
                if (outerIterator.hasNext()) {
                    T inputElement = outerIterator.next();
                    R transformedElement = transformer.invoke(inputElement);
                    Iterator<? extends E> iterator = (Iterator<? extends E>) iteratorFunction.invoke(transformedElement);
                    if (iterator.hasNext()) {
                        this.currentIterator = iterator;
                        return true;
                    }
                    continue;
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean hasNext() {
            // This may pull and transform outer elements. Repeated calls transform nothing new
            // while currentIterator still has elements.
            return advance();
        }

        @Override
        public E next() {
            // Calling advance here lets next work without a prior hasNext.
            if (!advance())
                throw new NoSuchElementException();
            return currentIterator.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
