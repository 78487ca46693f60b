/*
 * Static helpers for sets, Base64 and sample writing. setHashCode sums element hashes the way
 * Set.hashCode does. removeAllOf chooses between scanning the set and removing each element of the
 * other collection, and hands the second case to removeAllFrom. The Base64 pair uses Android
 * flags: NO_WRAP alone, or URL-safe with NO_WRAP and NO_PADDING.
 */
package util;

import android.util.Base64;

import com.google.common.collect.Multiset;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import common.SampleSink;
import common.SampleSource;

public class CollectionUtils {
    // Sum of the element hash codes, null counting as 0.
    public static int setHashCode(Set<?> set) {
        Iterator<?> it = set.iterator();
        int hashCode = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Int addition wraps on overflow, so the result matches Set.hashCode for any size; for
            // example, elements hashing to 3 and 4 give 7.
            hashCode = (hashCode + (next != null ? next.hashCode() : 0)) | 0;
        }
        return hashCode;
    }
    public static boolean removeAllFrom(Set<?> set, Iterator<?> it) {
        boolean changed = false;
        while (it.hasNext()) {
            // The non-short-circuit | makes remove run for every element, even after a change has
            // been recorded; a repeated element reports true only on its first removal.
            changed = set.remove(it.next()) | changed;
        }
        return changed;
    }
    public static int writeSample(SampleSink sink, SampleSource source, int length, boolean allowEndOfInput) {
        return sink.writeSample(source, length, allowEndOfInput, 0);
    }
    public static String encodeBase64(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, !urlSafe ? Base64.NO_WRAP : Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
    public static byte[] decodeBase64(String encoded, boolean urlSafe) {
        byte[] decode = Base64.decode(encoded, !urlSafe ? Base64.NO_WRAP : Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // An empty result from non-empty input counts as a failure, while an empty string decodes
        // to an empty array without error.
        if (decode.length == 0 && encoded.length() > 0) {
            // The capacity 17 is the length of the fixed prefix; the builder grows to fit the
            // appended input.
            StringBuilder sb = new StringBuilder(17);
            sb.append("Unable to decode ");
            sb.append(encoded);
            throw new IllegalArgumentException(sb.toString());
        } else {
            return decode;
        }
    }
    // Walks the set itself when the other collection is a larger set, else removes each of its elements.
    public static boolean removeAllOf(Set<?> set, Collection<?> collection) {
        Objects.requireNonNull(collection);
        // This reduces a Multiset to its elementSet() first, so repeated entries are not
        // tried more than once.
        if (collection instanceof Multiset) {
            collection = ((Multiset<?>) collection).elementSet();
        }
        // Scanning pays off only when the other collection is a set, so contains is cheap, and the
        // receiving set is the smaller one; a 3-element set against a 100-element set checks 3
        // elements instead of attempting 100 removals.
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator<?> it = set.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    // Removing through the iterator lets the walk continue over the set it is
                    // changing.
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        return removeAllFrom(set, collection.iterator());
    }
}
