/*
 * Hands out random int request codes that are unique across every RequestCodeSet in the process.
 * Each issued code is recorded in a static registry, and each instance also keeps its own set of
 * issued codes. Issuing, removing and clearing all lock the static set, so both sets change as one
 * step. clear gives back only this instance's codes and leaves other instances' codes reserved.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class RequestCodeSet {

    /**
     * Static and shared by all instances; it is the uniqueness check for new codes.
     */
    private static final Set<Integer> allCodes = Collections.synchronizedSet(new HashSet<Integer>());
    private final Set<Integer> codes = Collections.synchronizedSet(new HashSet<Integer>());
    private final Random random = new SecureRandom();

    public void clear() {
        synchronized (allCodes) {
            for(int item: codes) {
                allCodes.remove(item);
            }
            codes.clear();
        }
    }

    public boolean contains(final int requestCode) {
        return this.codes.contains(requestCode);
    }

    public int generateRequestCode() {
        synchronized (allCodes) {
            int code;

            do {
                // Any int, including zero and negatives, can come out; the loop retries until add
                // reports the code was not already taken.
                code = random.nextInt();
            } while(!allCodes.add(code));

            this.codes.add(code);
            return code;
        }
    }

    public boolean remove(final int requestCode) {
        synchronized (allCodes) {
            allCodes.remove(requestCode);
            // Returns whether this instance held the code.
            return codes.remove(requestCode);
        }
    }

}
