/*
 * Holds a coroutine context as a left-leaning chain of nodes, each pairing one element with the
 * context to its left, so lookups start at the newest element and move toward the oldest. get,
 * size and containsAll walk the chain in loops, while fold recurses into left first and so visits
 * elements oldest to newest. equals compares sizes, then checks that every element of one chain is
 * found under its key in the other. plus folds the added context onto this one through
 * PlusOperation.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext constructor(
    val left : CoroutineContext,
    val element : CoroutineContext.Element,
) : CoroutineContext, Serializable {

    /**
     * Walks left node by node and returns the first match, so an element nearer the head hides an
     * older one with the same key.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur : CombinedContext = this
        while (true) {
            val element = cur.element[key]
            if (element != null) return element

            val next = cur.left;
            if (next is CombinedContext) {
                cur = next;
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folding left before applying operation here means that for a chain ((A, B), C) the
        // operation sees A, then B, then C.
        return operation(left.fold(initial, operation), element)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node holds the key, removing it leaves exactly the left context.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when the key was absent avoids building a new chain.
            newLeft === left -> this
            // When the left side empties, the bare element stands alone instead of a one-element
            // node.
            newLeft=== EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    fun size() : Int {
        var cur = this
        // Starts at 2 because the innermost left that is not a CombinedContext counts as one
        // element; a two-node chain gives 3.
        var size = 2
        while (true) {
            val next = cur.left
            if (next !is CombinedContext) { return size; }
            cur = next
            ++size
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext) : Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is cast to Element, so this assumes the chain ends in an
                // element.
                return contains(next as Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equal sizes plus every element of this being found in other means both chains hold the
        // same elements.
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String {
        return "[" + fold("", ContextStringifier) + "]"
    }

    object ContextStringifier : (String, CoroutineContext.Element) -> String {
        override fun invoke(acc: String, element: CoroutineContext.Element): String {
            return when {
                // The first element gets no leading separator, so A then B prints as "A, B".
                acc.isEmpty() -> element.toString()
                else -> "$acc, $element"
            }
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        // Adding the empty context returns this unchanged, without any folding.
        return if (context === EmptyCoroutineContext) {
            this
        } else context.fold(this, PlusOperation)
    }
}
