/*
 * Stand-in for Razorpay Checkout's clearing of the user data it stores (Checkout.clearUserData,
 * which the app calls on logout). That SDK method can't run on the JVM: on its way it reports to the
 * SDK's obfuscated analytics class, which fails to initialise under Robolectric. The rest of the
 * real SDK is untouched. A test class that logs out applies it with
 * {@code @Config(shadows = RazorpayUserData.class, instrumentedPackages = "com.razorpay")}.
 * The data the SDK would clear is its own, so this only counts the calls, for those tests.
 */
package stubs.razorpay;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.razorpay.Checkout", isInAndroidSdk = false)
public class RazorpayUserData {
    private static int cleared;

    @Implementation
    protected static void clearUserData(Context context) {
        synchronized (RazorpayUserData.class) { cleared++; }
    }

    /** How often the app has cleared Razorpay's user data. */
    public static synchronized int cleared() { return cleared; }
}
