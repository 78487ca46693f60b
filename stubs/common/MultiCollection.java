// Stands in for a library's multiset: a collection that may hold an element more than once.
package common;

import java.util.Collection;
import java.util.Set;

public interface MultiCollection<E> extends Collection<E> {
    // Each element once, however often the collection holds it.
    Set<E> distinctElements();
}
