package app.coroutines.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * One step of plus: adds element to acc. The element replaces any element of its key, and a
 * ContinuationInterceptor is kept last (outermost) in the chain, so it is found first.
 */
object PlusOperation : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        val interceptor = removed[ContinuationInterceptor] ?: return CombinedContext(removed, element)
        val left = removed.minusKey(ContinuationInterceptor)
        return if (left === EmptyCoroutineContext) {
            CombinedContext(element, interceptor)
        } else {
            CombinedContext(CombinedContext(left, element), interceptor)
        }
    }
}
