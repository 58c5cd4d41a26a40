/*
 * Stand-in for Razorpay's payment service (its checkout page and servers), which can't be had here.
 * The real Checkout SDK (com.razorpay:checkout 1.5.12) runs: PaymentActivity opens it, and it starts
 * its CheckoutActivity for a result (request code Checkout.RZP_REQUEST_CODE), where the service's
 * page would take the payment. This class gives the outcome in the service's place and never takes
 * a payment: the checkout comes back unpaid, as when the user leaves the payment page, with
 * Checkout.PAYMENT_CANCELED, and the order stays "Payment Pending".
 * The SDK's own result handling (Checkout.onActivityResult) can't run on the JVM (its obfuscated
 * analytics class fails to initialise under Robolectric), so the outcome goes to the activity's
 * PaymentResultWithDataListener, the callback that Checkout hands it to.
 */
package stubs.razorpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import org.robolectric.shadows.ShadowActivity;

public final class RazorpayService {
    public static final String CHECKOUT_ACTIVITY = "com.razorpay.CheckoutActivity";
    private RazorpayService() {}

    /** The checkout the activity has opened and that is not answered yet, or null. */
    public static Intent pendingCheckout(Activity merchant) {
        ShadowActivity.IntentForResult request = shadowOf(merchant).peekNextStartedActivityForResult();
        if (request == null || request.requestCode != Checkout.RZP_REQUEST_CODE || request.intent.getComponent() == null
                || !CHECKOUT_ACTIVITY.equals(request.intent.getComponent().getClassName())) return null;
        return request.intent;
    }

    /** Takes the open checkout off the list; false when none is open. */
    public static boolean close(Activity merchant) {
        if (pendingCheckout(merchant) == null) return false;
        shadowOf(merchant).getNextStartedActivityForResult();
        return true;
    }

    /** Answers the open checkout, unpaid; false when no checkout is open. */
    public static boolean answer(Activity merchant) {
        if (!close(merchant)) return false;
        ((PaymentResultWithDataListener) merchant).onPaymentError(Checkout.PAYMENT_CANCELED,
            "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment processing cancelled by user\"}}", new PaymentData());
        return true;
    }
}
