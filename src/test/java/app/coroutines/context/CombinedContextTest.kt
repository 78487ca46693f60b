package app.coroutines.context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContextTest {
    /**
     * K does not override equals, so keys match by identity. E(ka) and E(K("a")) therefore sit
     * under different keys.
     */
    class K(val name: String) : CoroutineContext.Key<E>

    /**
     * As a data class, two E values with the same key and v are equal. toString prints the key
     * name then v, so a prints as a0.
     */
    data class E(override val key: K, val v: Int = 0) : CoroutineContext.Element {
        override fun toString() = key.name + v
    }

    object I : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
        override fun toString() = "I"
    }

    private val ka = K("a")
    private val kb = K("b")
    private val kc = K("c")
    private val kd = K("d")
    private val a = E(ka)
    private val b = E(kb)
    private val c = E(kc)
    /**
     * Nested left first. Folding visits a, b, c in that order, which is also the printed order.
     */
    private val abc = CombinedContext(CombinedContext(a, b), c)

    @Test
    fun combinedContext() {
        assertSame(b, abc[kb])
        assertNull(abc[kd])
        assertEquals(listOf(a, b, c), abc.fold(listOf<CoroutineContext.Element>()) { l, e -> l + e })
        assertEquals(3, abc.size())
        assertEquals("[a0, b0, c0]", abc.toString())
        assertEquals(a.hashCode() + b.hashCode() + c.hashCode(), abc.hashCode())
        assertSame(abc, abc + EmptyCoroutineContext)
        // Worked case: each right-hand element is added as PlusOperation does. b1 drops b0 and is
        // placed before I, then d0 follows it, giving [a0, c0, b1, d0, I].
        val sum = CombinedContext(abc, I) + CombinedContext(E(kb, 1), E(kd))
        assertEquals("[a0, c0, b1, d0, I]", sum.toString())
        assertEquals(5, (sum as CombinedContext).size())
        assertSame(I, sum[ContinuationInterceptor])
        assertEquals("[a1, I]", (CombinedContext(a, I) + E(ka, 1)).toString())
    }

    @Test
    fun equalityIgnoresOrderButNotSize() {
        val cab = CombinedContext(CombinedContext(c, a), b)
        // Equality compares contents regardless of nesting order, and the hash is the sum of
        // element hashes.
        assertEquals(abc, cab)
        assertEquals(abc.hashCode(), cab.hashCode())
        // Checked both ways, because equality that only tested one side as a subset would call a
        // smaller context equal to a larger one.
        assertNotEquals(abc, CombinedContext(a, b))
        assertNotEquals(CombinedContext(a, b), abc)
        assertNotEquals(abc, CombinedContext(CombinedContext(a, b), E(kc, 1)))
        assertNotEquals(abc, CombinedContext(abc, E(kd)))
    }

    @Test
    fun minusKey() {
        assertEquals(CombinedContext(b, c), abc.minusKey(ka))
        assertEquals("[a0, c0]", abc.minusKey(kb).toString())
        // Removing the last element returns the existing left node itself. Removing an absent key
        // returns the same object.
        assertSame(abc.left, abc.minusKey(kc))
        assertSame(abc, abc.minusKey(kd))
        // When one of two elements goes, the survivor is returned bare rather than wrapped.
        assertSame(b, CombinedContext(a, b).minusKey(ka))
        assertSame(a, CombinedContext(a, b).minusKey(kb))
    }
}
