// Stand-in for the ad service's request configuration: two tag flags, a content rating and the test device ids.
package n2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings applied to every later ad request. For both flags -1 means unspecified; a null rating
 * means none. The test device ids are copied, so later changes to the caller's list do not
 * reach this object.
 */
public final class o_2 {

    private final int firstFlag;
    private final int secondFlag;
    private final String rating;
    private final List<String> testDeviceIds;

    public o_2(int firstFlag, int secondFlag, String rating, List<String> testDeviceIds) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.rating = rating;
        this.testDeviceIds = (testDeviceIds == null)
                ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
    }

    public int getFirstFlag() {
        return firstFlag;
    }

    public int getSecondFlag() {
        return secondFlag;
    }

    public String getRating() {
        return rating;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }
}
