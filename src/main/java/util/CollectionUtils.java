package util;

import android.util.Base64;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import common.MultiCollection;
import common.SampleSink;
import common.SampleSource;

public class CollectionUtils {
    // Sum of the element hash codes, null counting as 0.
    public static int setHashCode(Set<?> set) {
        Iterator<?> it = set.iterator();
        int hashCode = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // The "| 0" has no effect. int addition wraps on overflow, which the Set.hashCode
            // contract allows.
            hashCode = (hashCode + (next != null ? next.hashCode() : 0)) | 0;
        }
        return hashCode;
    }
    /**
     * Returns true if at least one removal changed the set. A repeated element simply fails to
     * remove a second time.
     */
    public static boolean removeAllFrom(Set<?> set, Iterator<?> it) {
        boolean z = false;
        while (it.hasNext()) {
            z = set.remove(it.next()) | z;
        }
        return z;
    }
    public static int decodeWithFlag(SampleSink sink, SampleSource source, int i, boolean z) {
        return sink.writeSample(source, i, z, 0);
    }
    // Flag 2 is NO_WRAP; 11 adds URL_SAFE and NO_PADDING.
    public static String encodeBase64(byte[] bArr, boolean z) {
        return Base64.encodeToString(bArr, !z ? 2 : 11);
    }
    public static byte[] decodeBase64(String str, boolean z) {
        byte[] decode = Base64.decode(str, !z ? 2 : 11);
        // Base64.decode returns an empty array for an empty string, so only non-empty input that
        // decodes to nothing is rejected.
        if (decode.length == 0 && str.length() > 0) {
            StringBuilder sb = new StringBuilder(17);
            sb.append("Unable to decode ");
            sb.append(str);
            throw new IllegalArgumentException(sb.toString());
        } else {
            return decode;
        }
    }
    // Walks the set itself when the other collection is a larger set, else removes each of its elements.
    public static boolean removeAllOf(Set<?> set, Collection<?> collection) {
        Objects.requireNonNull(collection);
        // This reduces a MultiCollection to distinctElements() first, so repeated entries are not
        // tried more than once.
        if (collection instanceof MultiCollection) {
            collection = ((MultiCollection) collection).distinctElements();
        }
        // Walking the smaller set costs one contains() per element of set, rather than one
        // remove() per element of the larger collection.
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator<?> it = set.iterator();
            boolean z2 = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    z2 = true;
                }
            }
            return z2;
        }
        return removeAllFrom(set, collection.iterator());
    }
}
