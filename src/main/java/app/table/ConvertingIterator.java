package app.table;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base class for iterators that convert (or wrap) the elements of a source
 * {@link java.util.Iterator}.
 * To create an iterator using this class, you should implement
 * {@link #convert(a.graph.Element)} which is called for each element of the
 * nested iterator.
 */
abstract class ConvertingIterator
    implements Iterator
{

    /**
     * Creates a new iterator over the elements of the given controller.
     */
    ConvertingIterator(final GraphController controller) {
        this.controller = controller;
        // The source iterator is taken once, at construction time.
        this.sourceIterator = GraphController.elementsOf(controller).iterator();
    }

    public boolean hasNext() {
        // Elements are fetched ahead one at a time, so hasNext may call convert. Repeated hasNext
        // calls do not advance the iterator.
        if(!hasPending) {
            fetchNext();
        }
        return hasPending;
    }

    public Object next() {
        // next works without a prior hasNext and throws NoSuchElementException once the source is
        // exhausted.
        if(!hasPending){
            fetchNext();
        }
        if(hasPending){
            hasPending = false;
            return pending;
        }
        else throw new NoSuchElementException();
    }

    public void remove() {
        // Removal is not supported because the pending element has already been read ahead from
        // the source.
        throw new UnsupportedOperationException();
    }

    /**
     * Override this method to convert the current element
     * of the container's iterator into a more useful object.
     * @param currentEntity the current element from the iterator
     * @return the converted object
     *  or <code>null</code> if the object should be skipped from the iterator.
     */
    abstract Object convert(final a.graph.Element currentEntity);

    private void fetchNext() {
        // The loop stops as soon as one element is pending. Elements that convert to null are
        // consumed and skipped.
        while(sourceIterator.hasNext() && !hasPending) {
            final Object n = convert((a.graph.Element)sourceIterator.next());
            if(n != null) { // allow the convert method to filter elements
                pending = n;
                hasPending = true;

                if(Debug.enabled)return;
            }
        }
    }


    private final GraphController controller;
    private final Iterator sourceIterator;
    private boolean hasPending;
    private Object pending;
}
