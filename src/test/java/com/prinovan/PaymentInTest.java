package com.prinovan;

import static com.prinovan.Launcher.waitFor;

import android.app.Activity;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import stubs.razorpay.RazorpayService;

/**
 * Test-only outcomes of the Razorpay checkout that PaymentActivity opens, given in the payment
 * service's place as RazorpayService gives its own: a payment made, or an error code.
 * (RazorpayService itself only ever answers unpaid.)
 */
final class PaymentInTest {
    private PaymentInTest() {}

    static void pay(Activity merchant, String paymentId) throws InterruptedException {
        open(merchant).onPaymentSuccess(paymentId, new PaymentData());
    }

    static void fail(Activity merchant, int code) throws InterruptedException {
        open(merchant).onPaymentError(code, "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment failed\"}}", new PaymentData());
    }

    private static PaymentResultWithDataListener open(Activity merchant) throws InterruptedException {
        waitFor(() -> RazorpayService.pendingCheckout(merchant) != null);
        RazorpayService.close(merchant);
        return (PaymentResultWithDataListener) merchant;
    }
}
