/*
 * Robolectric tests that drive the app's shop end to end against a local backend stub: browsing
 * the Shop tab, cart quantities and coin spreading, coupons, the order summary, checkout, payment
 * outcomes and the My Orders list. setUp seeds the extra products once per JVM run of this class,
 * then resets the process-wide cart singleton and the stored coupon and address preferences. Each
 * test begins with openShop, which creates a fresh user, logs in through stored preferences,
 * launches Home and waits for the product list. Step helpers move between screens by clicking and
 * taking the next activity from Launcher.openNext. Reading helpers lay out RecyclerView rows and
 * read views, toasts and snackbars, and post calls the backend's HTTP API directly to create,
 * confirm or cancel orders.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovan.dialog.InformationDialogCustom;
import com.prinovan.mvvm.models.response.GetProductsResponse;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.OrderSummaryActivity;
import com.prinovan.mvvm.view.activity.OrdersActivity;
import com.prinovan.shop.CartActivity;
import com.prinovan.shop.CartManager;
import com.prinovan.shop.CheckoutActivity;
import com.prinovan.shop.PaymentActivity;
import com.prinovan.shop.ProductDetailsActivity;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Shop;
import stubs.razorpay.RazorpayService;

/** Shop jobs from Home's Shop and Profile tabs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * openShop waits until the Shop list's adapter holds exactly this many items, and setUp's
     * seeding loop runs its ids up to it, so the two move together.
     */
    static final int PRODUCTS = 12; // the catalogue's 3 and 9 added here: two pages of 10
    /**
     * Static because JUnit builds a new ShopTest instance for every test; an instance flag would
     * be false each time and the products would be added again.
     */
    private static boolean seeded;
    /**
     * The fields are filled in by setUp and openShop; add, openCart, placeOrder and the other
     * steps read home and user, so openShop must run first in each test.
     */
    BackendServer backend;
    HomeActivity home;
    String user;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        if (!seeded) {
            // Adds ids "4" to "12", named "Product i" and priced 100 + i, so the last one, Product
            // 12, costs 112.
            for (int i = 4; i <= PRODUCTS; i++) Shop.of(backend).addProduct(String.valueOf(i), "Product " + i, 100 + i);
            seeded = true;
        }
        // the cart lives as long as the process; each test starts as a fresh process would
        CartManager cart = CartManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        cart.getListCartItems().clear();
        // Redeemed coins are stored on the product objects themselves, so without this reset coins
        // spread over a cart in one test would show up on the next test's lines.
        for (GetProductsResponse.Product p : cart.getAllProducts()) p.setRedeemCoin(0);
        // Removes the applied coupon, its verified flag and the saved checkout address, so a
        // coupon or address stored by one test does not pre-fill the next.
        for (String key : new String[]{"COUPON_CODE", "COUPON_CODE_VERIFY", "SHIPPING_ADDRESS"}) PinkyPromiseApp.Companion.preferenceRemoveKey(key);
    }

    // ----------------------------------------------------------------

    @Test
    public void browseProductsAddAndRemoveQuantities() throws Exception {
        RecyclerView list = openShop("browse", 0);
        View row = row(list, 0);
        assertEquals("Berry Magical", text(row, R.id.titleProduct));
        assertEquals("INR 299.0", text(row, R.id.descProductPrise));
        // Index 11 is the last seeded product, which checks that the twelve products are listed in
        // order, with the seeded ones after the catalogue's.
        assertEquals("Product 12", ((GetProductsResponse.Product) cart().getAllProducts().get(11)).getName());

        row.findViewById(R.id.viewAdd).performClick();
        assertEquals("Added 1 quantity to the cart", ShadowToast.getTextOfLatestToast());
        // The row is fetched again after each click because the adapter rebinds it; the earlier
        // View may no longer hold the current state.
        row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rela_cart_size).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.viewAdd).getVisibility());
        row.findViewById(R.id.txtCartItemPlus).performClick();
        row = row(list, 0);
        assertEquals("2", text(row, R.id.txtCartItemQty));
        // The badge counts units, not lines: one line of quantity 2 shows "2".
        assertEquals("2", badge(home));

        row.findViewById(R.id.txtCartItemMinus).performClick();
        // Two minus clicks take the quantity from 2 to 0, which returns the row to its Add button
        // and the badge to "0".
        row(list, 0).findViewById(R.id.txtCartItemMinus).performClick();
        row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewAdd).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rela_cart_size).getVisibility());
        assertEquals("0", badge(home));
    }

    // ----------------------------------------------------------------

    @Test
    public void productDetailsShowImagesUsageAndAddThenViewCart() throws Exception {
        RecyclerView list = openShop("details", 0);
        row(list, 0).findViewById(R.id.bgProduct).performClick();
        ProductDetailsActivity details = (ProductDetailsActivity) Launcher.openNext().get();
        assertEquals("Berry Magical", text(details, R.id.txtProductName));
        assertEquals("INR 299.0", text(details, R.id.txtPrice));
        assertEquals(View.GONE, details.findViewById(R.id.txtOffPrice).getVisibility());
        ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView thumbs = details.findViewById(R.id.rv_tabLayout);
        // Tapping the second thumbnail (position 1) moves the pager to its second image.
        thumbs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgOrderProduct).performClick();
        assertEquals(1, pager.getCurrentItem());

        details.findViewById(R.id.txtUsage).performClick();
        // Runs the main looper so the dialog fragment's transaction is committed before it is
        // looked up by its tag.
        ShadowLooper.idleMainLooper();
        InformationDialogCustom usage = (InformationDialogCustom) details.getSupportFragmentManager().findFragmentByTag("Usage Instructions");
        assertNotNull(usage);
        assertEquals("Usage Instructions", usage.getTitle());
        usage.dismiss();

        assertEquals("Add to cart", text(details, R.id.add_cart));
        details.findViewById(R.id.viewAdd).performClick();
        assertEquals("Added 1 quantity to the cart", ShadowToast.getTextOfLatestToast());
        // Once the product is in the cart, the button's label changes and its action changes too,
        // as the click below shows.
        assertEquals("View cart", text(details, R.id.add_cart));
        assertEquals("1", text(details.findViewById(R.id.imgCart), R.id.badge_textView));
        details.findViewById(R.id.txtCartItemPlus).performClick();
        assertEquals("2", text(details, R.id.txtCartItemQty));
        // The same viewAdd, now labelled "View cart", starts CartActivity instead of adding
        // another unit.
        details.findViewById(R.id.viewAdd).performClick();
        assertEquals(CartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ----------------------------------------------------------------

    @Test
    public void cartSpreadsCoinsOverItemsWithinPriceAndBalance() throws Exception {
        RecyclerView list = openShop("cart", 400); // 405 with the day's opening coins
        add(list, 0, 1);
        add(list, 1, 1);
        CartActivity cart = openCart();
        assertEquals("405", text(cart, R.id.txtTotalCoin));
        RecyclerView lines = cart.findViewById(R.id.recyclerCart);
        // Worked example: 405 coins over lines priced 299 and 349; the first line takes its full
        // 299, leaving 405 − 299 = 106 for the second, which is below its 349.
        assertEquals("299", text(row(lines, 0), R.id.txtCoinQty)); // a whole unit price
        assertEquals("106", text(row(lines, 1), R.id.txtCoinQty)); // what is left

        row(lines, 0).findViewById(R.id.txtCoinPlus).performClick();
        assertEquals("You can not add coins more then products value", ShadowToast.getTextOfLatestToast());
        row(lines, 1).findViewById(R.id.txtCoinPlus).performClick();
        assertEquals("You have no more coins", ShadowToast.getTextOfLatestToast());
        row(lines, 1).findViewById(R.id.txtCoinMinus).performClick();
        // Minus hands one coin back to the balance: 106 becomes 105.
        assertEquals("105", text(row(lines, 1), R.id.txtCoinQty));

        row(lines, 0).findViewById(R.id.txtCartItemPlus).performClick();
        assertEquals("2", text(row(lines, 0), R.id.txtCartItemQty));
        // Price follows quantity: 2 × 299 = 598.
        assertEquals("INR 598.0", text(row(lines, 0), R.id.txtCartItemPrice));
        row(lines, 1).findViewById(R.id.txtCartItemMinus).performClick();
        row(lines, 0).findViewById(R.id.txtCartItemMinus).performClick();
        // The first minus on the remaining line only lowers it from 2 to 1; the empty-cart
        // placeholder appears only when the last unit goes.
        assertEquals(View.GONE, cart.findViewById(R.id.txtCartEmptyPlaceholder).getVisibility());
        row(lines, 0).findViewById(R.id.txtCartItemMinus).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.txtCartEmptyPlaceholder).getVisibility());
        assertEquals(0, cart().getCartQuantity());
    }

    @Test
    public void cartTakesBackCoinsOnlyWhileItemsHoldSome() throws Exception {
        RecyclerView list = openShop("fewcoins", 0); // only the day's 5 opening coins
        add(list, 2, 1);
        CartActivity cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.recyclerCart);
        // With 0 referrer coins the one 199 line receives only the 5 opening coins, well under its
        // price.
        assertEquals("5", text(row(lines, 0), R.id.txtCoinQty));
        for (int i = 0; i < 5; i++) row(lines, 0).findViewById(R.id.txtCoinMinus).performClick();
        assertEquals("0", text(row(lines, 0), R.id.txtCoinQty));
        // Clears the "Added 1 quantity" toast from add, so the assertion below can only match a
        // toast from the sixth minus click.
        ShadowToast.reset();
        row(lines, 0).findViewById(R.id.txtCoinMinus).performClick();
        assertEquals("You have no more coins", ShadowToast.getTextOfLatestToast());
        // At 0 coins minus shows the same message as running out of balance, and the count does
        // not go below zero.
        assertEquals("0", text(row(lines, 0), R.id.txtCoinQty));
    }

    // ----------------------------------------------------------------

    @Test
    public void couponResultsShowTheirMessages() throws Exception {
        RecyclerView list = openShop("coupon", 0);
        add(list, 0, 2);
        CartActivity cart = openCart();
        TextView apply = cart.findViewById(R.id.tv_apply);
        EditText code = cart.findViewById(R.id.et_apply_code);
        code.setText("HALFPRIC");
        // An eight-character code leaves Apply disabled, while every nine-character code given to
        // applyCoupon in these tests finds it enabled.
        assertTrue(!apply.isEnabled());

        String message = applyCoupon(cart, "NOSUCHONE");
        assertEquals("Invalid coupon code", message);
        // A rejected code is not stored in the preferences.
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("COUPON_CODE", ""));

        // The cart holds two of the first product; in the freeorder test the same code succeeds on
        // a cart holding the third product.
        assertEquals("Offer code can not be applied on selected item", applyCoupon(cart, "FREEWASH3"));

        assertEquals("50% off on the order value applied", applyCoupon(cart, "HALFPRICE"));
        assertEquals("HALFPRICE", PinkyPromiseApp.Companion.preferenceGetString("COUPON_CODE", ""));
        // A valid code stores both the code and its verified flag, which later screens can read.
        assertTrue(PinkyPromiseApp.Companion.preferenceGetBoolean("COUPON_CODE_VERIFY", false));
    }

    // ----------------------------------------------------------------

    @Test
    public void orderSummaryShowsSubtotalCoinsPromoAndTotal() throws Exception {
        RecyclerView list = openShop("summary", 400); // 405 coins: 299 on line 1, 106 on line 2
        add(list, 0, 2);
        add(list, 1, 1);
        CartActivity cart = openCart();
        assertEquals("50% off on the order value applied", applyCoupon(cart, "HALFPRICE"));
        cart.findViewById(R.id.txtProceedOrderSummary).performClick();
        OrderSummaryActivity summary = (OrderSummaryActivity) Launcher.openNext().get();
        waitFor(() -> text(summary, R.id.txtTotalAmt).startsWith("INR"));
        assertEquals("Qty 3", text(summary, R.id.txtCartItemName));
        // Worked example: 2 × 299 + 349 = 947 subtotal; coins 299 + 106 = 405; half of 947 is
        // 473.5, shown as 473; the total is 947 − 405 − 473 = 69.
        assertEquals("INR 947.0", text(summary, R.id.txtSubtotalPrice).trim());
        assertEquals("INR 405", text(summary, R.id.txtDiscount).trim());
        assertEquals("INR 473", text(summary, R.id.txtPromoDiscount).trim());
        assertEquals("INR 69", text(summary, R.id.txtTotalAmt));
        // The summary list has one row per cart line (two), while the quantity text counts units
        // (three).
        assertEquals(2, ((RecyclerView) summary.findViewById(R.id.rvSummaryList)).getAdapter().getItemCount());

        summary.findViewById(R.id.txtCheckout).performClick();
        Intent checkout = nextStarted();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(69, checkout.getIntExtra("totalAmount", -1));
        // The checkout intent carries the total and the coins as ints, matching the amounts the
        // summary shows.
        assertEquals(405, checkout.getIntExtra("total_redeem_coin", -1));
    }

    @Test
    public void orderSummaryNeedsItemsAndNoMoreCoinsThanTheOrder() throws Exception {
        RecyclerView list = openShop("summaryrules", 400);
        CartActivity cart = openCart();
        cart.findViewById(R.id.txtProceedOrderSummary).performClick();
        // An empty cart stops at a snackbar, and no summary is opened.
        assertEquals("Please add some items to your cart before proceed for order summary", snackbar(cart));
        cart.finish();
        // reopened with the cart gone (as after the process restarted), the summary shows an empty order
        OrderSummaryActivity restored = (OrderSummaryActivity) Launcher.open(new Intent(cart, OrderSummaryActivity.class)).get();
        // With nothing in the cart the total is " 0", with a leading space and no "INR" prefix,
        // unlike the "INR" that toCheckout waits for.
        waitFor(() -> text(restored, R.id.txtTotalAmt).equals(" 0"));

        add(list, 2, 1); // 199, all paid with coins
        cart = openCart();
        assertEquals("50% off on the order value applied", applyCoupon(cart, "HALFPRICE"));
        cart.findViewById(R.id.txtProceedOrderSummary).performClick();
        // Worked example: the line is 199 and holds 199 coins; the half-price promo takes 99,
        // leaving 100 payable, so 199 − 100 = 99 coins are too many.
        assertEquals("Please reduce 99 Coins to proceed", snackbar(cart));
        // nextStarted returns null here, so the refused proceed started no activity.
        assertNull(nextStarted());

        // a second unit binds the line again: its 199 coins are counted once, and the order goes on
        RecyclerView lines = cart.findViewById(R.id.recyclerCart);
        row(lines, 0).findViewById(R.id.txtCartItemPlus).performClick();
        assertEquals("199", text(row(lines, 0), R.id.txtCoinQty));
        cart.findViewById(R.id.txtProceedOrderSummary).performClick();
        // Worked example: 2 × 199 = 398, half is 199 after the promo, which the 199 coins now fit
        // exactly, so the summary opens with 199 redeemed coins.
        assertEquals(199, nextStarted().getIntExtra("total_redeem_coin", -1));
    }

    // ----------------------------------------------------------------

    @Test
    public void checkoutChecksTheAddressThenCreatesTheOrderAndOpensPayment() throws Exception {
        RecyclerView list = openShop("checkout", 0);
        add(list, 1, 1);
        CheckoutActivity checkout = toCheckout();
        // Paying with an empty form marks each of the five required fields; the intent check
        // further down shows nothing was started.
        checkout.findViewById(R.id.txtPay).performClick();
        for (int id : new int[]{R.id.etName, R.id.etAddress1, R.id.etPostalCode, R.id.etCity, R.id.etState})
            assertEquals("Cannot be empty", String.valueOf(((EditText) checkout.findViewById(id)).getError()));
        fillAddress(checkout, "5600A1");
        checkout.findViewById(R.id.txtPay).performClick();
        // Postal code is checked for digits only after the fields are filled; "5600A1" is refused,
        // and no activity is started.
        assertEquals("Enter digits only", String.valueOf(((EditText) checkout.findViewById(R.id.etPostalCode)).getError()));
        assertNull(nextStarted());

        fillAddress(checkout, "560001");
        ((CheckBox) checkout.findViewById(R.id.cbSave)).setChecked(true);
        checkout.findViewById(R.id.txtPay).performClick();
        // waitOn is used so a timeout reports the snackbar and toast the checkout screen showed.
        waitOn(() -> checkout.isFinishing(), checkout);
        Intent payment = nextStarted();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(34400L, payment.getLongExtra("order_amount", 0)); // 349 less the 5 coins, in paise
        assertEquals("INR", payment.getStringExtra("order_currency"));
        // Creating the order leaves one "Payment Pending" order on the backend before any payment
        // is made.
        assertEquals(List.of("Payment Pending"), Shop.of(backend).orderStatuses(user));
        // The cart is emptied as soon as the order is created, not after payment.
        assertEquals(0, cart().getCartQuantity());
        JsonObject saved = JsonParser.parseString(PinkyPromiseApp.Companion.preferenceGetString("SHIPPING_ADDRESS", "")).getAsJsonObject();
        // The saved address is JSON with the postal code stored as a number, not the typed string.
        assertEquals(560001, saved.get("PostalCode").getAsInt());

        add(list, 0, 1);
        CheckoutActivity again = toCheckout();
        assertEquals("Asha Rao", ((EditText) again.findViewById(R.id.etName)).getText().toString());
        // With cbSave ticked earlier, the next checkout opens pre-filled from the saved address.
        assertEquals("560001", ((EditText) again.findViewById(R.id.etPostalCode)).getText().toString());
    }

    @Test
    public void aCouponAppliedOnAnEarlierCartDoesNotStopTheNextOrder() throws Exception {
        RecyclerView list = openShop("stalecoupon", 0);
        add(list, 0, 1);
        CartActivity cart = openCart();
        assertEquals("50% off on the order value applied", applyCoupon(cart, "HALFPRICE"));
        cart.findViewById(R.id.imgBack).performClick(); // left without ordering; the code stays in the settings
        PaymentActivity payment = toPayment();
        // The stale HALFPRICE code is not applied to this new cart: the amount is the full price
        // less coins, and the order is still created.
        assertEquals(29400L, payment.getIntent().getLongExtra("order_amount", 0)); // 299 less 5 coins, no discount
        assertEquals(List.of("Payment Pending"), Shop.of(backend).orderStatuses(user));
    }

    @Test
    public void freeOrderConfirmsAtOnceAndItsCouponCannotBeClaimedTwice() throws Exception {
        RecyclerView list = openShop("freeorder", 0);
        // The five coin-minus clicks below return the 5 opening coins, so the line holds no coins
        // before the free-item coupon is applied.
        add(list, 2, 1); // 199: the free item, with its 5 coins taken back
        CartActivity cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.recyclerCart);
        for (int i = 0; i < 5; i++) row(lines, 0).findViewById(R.id.txtCoinMinus).performClick();
        assertEquals("Free intimate wash redeemed", applyCoupon(cart, "FREEWASH3"));
        cart.findViewById(R.id.txtProceedOrderSummary).performClick();
        OrderSummaryActivity summary = (OrderSummaryActivity) Launcher.openNext().get();
        waitFor(() -> text(summary, R.id.txtTotalAmt).equals("INR 0"));
        summary.findViewById(R.id.txtCheckout).performClick();
        CheckoutActivity checkout = (CheckoutActivity) Launcher.openNext().get();
        fillAddress(checkout, "560001");
        checkout.findViewById(R.id.txtPay).performClick();
        // An order that costs nothing is confirmed on the backend straight from checkout, with no
        // payment screen.
        waitFor(() -> Shop.of(backend).orderStatuses(user).equals(List.of("Order Confirmed")));
        waitFor(() -> "Order placed successfully!".equals(snackbar(checkout)));
        // peekNextStartedActivity leaves the intent in place, so polling here does not consume it
        // the way nextStarted would.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Completing the order clears the stored coupon code.
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("COUPON_CODE", ""));

        add(list, 2, 1);
        // The backend remembers the claim per user, so the same coupon is refused on the user's
        // next cart.
        assertEquals("The user has already claimed", applyCoupon(openCart(), "FREEWASH3"));
    }

    // ----------------------------------------------------------------

    @Test
    public void paymentThatTheServiceDoesNotTakeLeavesTheOrderPending() throws Exception {
        RecyclerView list = openShop("unpaid", 0);
        add(list, 0, 1);
        PaymentActivity payment = toPayment();
        // The Razorpay stub answers the pending checkout without a payment; the app reacts with
        // the cancellation toast and a return to Home.
        assertTrue(RazorpayService.answer(payment));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Looks like you cancelled the payment, please retry payment by visiting orders section", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(List.of("Payment Pending"), Shop.of(backend).orderStatuses(user));
        // The order stays pending and the 5 opening coins are not taken, since no payment was
        // confirmed.
        assertEquals(5, backend.coins(user));
    }

    @Test
    public void paidPaymentConfirmsTheOrderAndRedeemsTheCoins() throws Exception {
        RecyclerView list = openShop("paid", 0);
        add(list, 0, 1);
        PaymentActivity payment = toPayment();
        PaymentInTest.pay(payment, "pay_T3stPaid0001");
        waitFor(() -> Shop.of(backend).orderStatuses(user).equals(List.of("Order Confirmed")));
        // After the confirmed payment the backend deducts the 5 redeemed coins, leaving 0.
        waitFor(() -> backend.coins(user) == 0);
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("Order placed successfully!", snackbar(payment));
    }

    @Test
    public void paymentErrorsShowTheirReasons() throws Exception {
        openShop("payerrors", 0);
        String[] expected = {
            "A network error occurred during payment, please retry payment by visiting orders section",
            "Couldn't complete the payment as this device does not support TLS v1.1 or TLS v1.2.",
            "Payment failed"};
        // Paired by index with expected: code 2 gives the network message, 6 the TLS message and 3
        // "Payment failed"; each failure ends back on Home.
        int[] codes = {2, 6, 3};
        for (int i = 0; i < codes.length; i++) {
            // A fresh PaymentActivity is opened from a hand-built intent each time (order "1", 100
            // paise), so no order has to be placed for these cases.
            Intent open = new Intent(home, PaymentActivity.class).putExtra("order_id", "1").putExtra("order_amount", 100L).putExtra("order_currency", "INR");
            PaymentActivity payment = (PaymentActivity) Launcher.open(open).get();
            PaymentInTest.fail(payment, codes[i]);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    // ----------------------------------------------------------------

    @Test
    public void myOrdersPageByFiveWithStatusButtonsAndCancel() throws Exception {
        openShop("orders", 0);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 6; i++) ids.add(placeOrder());
        // The first order is confirmed with a payment id; the backend answers with status 200.
        assertEquals(200, confirm(ids.get(0), "pay_seed0001"));
        // The same call with an empty payment id returns status 400 and, as the list shows later,
        // leaves that order as "Payment Failed".
        assertEquals(400, confirm(ids.get(1), ""));          // no payment: it failed
        post("ecommerce/CancelOrder", "{\"OrderID\":" + ids.get(2) + ",\"UserID\":\"" + user + "\"}");
        RecyclerView rows = openOrders();
        // Only the first page of five is loaded at first, newest first: ids 5, 4, 3, then the
        // cancelled ids[2] at row 3 and the failed ids[1] at row 4.
        waitFor(() -> rows.getAdapter().getItemCount() == 5); // newest first
        View pending = row(rows, 0);
        assertEquals("Order #" + ids.get(5), text(pending, R.id.txtOrderId));
        assertEquals("Payment Pending", text(pending, R.id.txtOrderStatus));
        assertEquals("Complete payment", text(pending, R.id.btnPayment));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btnCancel).getVisibility());
        View line = row((RecyclerView) pending.findViewById(R.id.recylerOrderProducts), 0);
        assertEquals("Intimate Wash", text(line, R.id.txtOrderProductName));
        assertEquals("Quantity : 1", text(line, R.id.txtOrderProductQty));
        assertEquals("Amount : INR 199", text(line, R.id.txtOrderProductPrice));
        View cancelled = row(rows, 3);
        assertEquals("Order Cancelled", text(cancelled, R.id.txtOrderStatus));
        assertEquals(View.GONE, cancelled.findViewById(R.id.btnPayment).getVisibility());
        View failed = row(rows, 4);
        assertEquals("Payment Failed", text(failed, R.id.txtOrderStatus));
        assertEquals("Retry payment", text(failed, R.id.btnPayment));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btnCancel).getVisibility());

        // Scrolling far past the end makes the list load the next page, which brings in the sixth
        // and oldest order, the confirmed ids[0].
        rows.scrollBy(0, 20000);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        View confirmed = row(rows, 5);
        assertEquals("Order Confirmed", text(confirmed, R.id.txtOrderStatus));
        assertEquals(View.GONE, confirmed.findViewById(R.id.btnCancel).getVisibility());

        // Row 0 is ids[5], still pending, so its cancel button succeeds.
        row(rows, 0).findViewById(R.id.btnCancel).performClick();
        waitFor(() -> "Ordered Cancelled successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Order Cancelled", text(row(rows, 0), R.id.txtOrderStatus));
        assertEquals("Order Cancelled", Shop.of(backend).orderStatuses(user).get(0));

        // ids[4] is confirmed through the API while the list still shows it as pending, so the
        // screen's state is out of date.
        assertEquals(200, confirm(ids.get(4), "pay_seed0002")); // paid elsewhere meanwhile
        row(rows, 1).findViewById(R.id.btnCancel).performClick();
        // The backend refuses to cancel a confirmed order, the app shows an "Error - " toast, and
        // the order stays confirmed.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error - "));
        assertEquals("Order Confirmed", Shop.of(backend).orderStatuses(user).get(1));
    }

    @Test
    public void retryingAFailedPaymentFromMyOrdersConfirmsTheOrder() throws Exception {
        openShop("retry", 0);
        String id = placeOrder();
        assertEquals(400, confirm(id, ""));
        RecyclerView rows = openOrders();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.btnPayment).performClick();
        Intent retry = nextStarted();
        // Retrying a payment starts PaymentActivity with a new payment-service order id beginning
        // "order_", not the shop's own order id.
        assertTrue(retry.getStringExtra("order_id").startsWith("order_"));
        // The retry charges the full 199 in paise, 199 × 100 = 19900.
        assertEquals(19900L, retry.getLongExtra("order_amount", 0));
        PaymentActivity payment = (PaymentActivity) Launcher.open(retry).get();
        PaymentInTest.pay(payment, "pay_T3stRetry001");
        waitFor(() -> Shop.of(backend).orderStatuses(user).equals(List.of("Order Confirmed")));
    }

    // ---------------------------------------------------------------- steps

    /** A new user with some coins, logged in; the app starts and the Shop tab shows every product. */
    RecyclerView openShop(String name, int coins) throws Exception {
        // The email is built from name, so each test gets its own user and its own orders and
        // coins.
        user = backend.addUser(name + "@example.com", "secret1", "Asha");
        if (coins > 0) backend.addReferrerReward(user, coins);
        // The login JSON is stored before launch, so Home starts already logged in as this user.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(user).toString());
        home = (HomeActivity) Launcher.launch().get();
        // Waits until the daily opening coins are credited; coin counts in the tests then start
        // from coins + DAILY_OPEN_COINS.
        waitFor(() -> backend.coins(user) == coins + BackendServer.DAILY_OPEN_COINS); // the day's opening coins are in
        TabLayout tabs = home.findViewById(R.id.pagerTabStrip);
        // Tab index 3 is the Shop tab; openOrders uses index 4 for Profile.
        tabs.getTabAt(3).view.performClick();
        RecyclerView list = home.findViewById(R.id.rcyl_Products);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == PRODUCTS);
        return list;
    }

    void add(RecyclerView list, int position, int qty) {
        // The first unit uses the Add button and each further unit uses plus; the row is fetched
        // again each time because the click rebinds it.
        row(list, position).findViewById(R.id.viewAdd).performClick();
        for (int i = 1; i < qty; i++) row(list, position).findViewById(R.id.txtCartItemPlus).performClick();
    }

    CartActivity openCart() throws Exception {
        // The cart is reached through Home's cart icon, so Home must still be the screen that
        // opens it.
        home.findViewById(R.id.imgCart).performClick();
        CartActivity cart = (CartActivity) Launcher.openNext().get();
        RecyclerView lines = cart.findViewById(R.id.recyclerCart);
        waitFor(() -> lines.getAdapter() != null);
        // row lays out and binds each position, so every line's holder exists before a test reads
        // or clicks it.
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) row(lines, i); // the user looks at every line
        return cart;
    }

    String applyCoupon(CartActivity cart, String code) throws Exception {
        TextView message = cart.findViewById(R.id.tv_coupon_msg);
        // Clearing the message first makes the wait below end only on the reply to this code, not
        // on a message left from an earlier one.
        message.setText("");
        ((EditText) cart.findViewById(R.id.et_apply_code)).setText(code);
        // Fails at once if the typed code does not enable Apply, rather than waiting for a message
        // that never comes.
        assertTrue(cart.findViewById(R.id.tv_apply).isEnabled());
        cart.findViewById(R.id.tv_apply).performClick();
        waitFor(() -> message.getText().length() > 0);
        return message.getText().toString();
    }

    CheckoutActivity toCheckout() throws Exception {
        CartActivity cart = openCart();
        cart.findViewById(R.id.txtProceedOrderSummary).performClick();
        OrderSummaryActivity summary = (OrderSummaryActivity) Launcher.openNext().get();
        // The "INR" prefix appears once the summary has computed its total, so checkout is not
        // pressed too early.
        waitFor(() -> text(summary, R.id.txtTotalAmt).startsWith("INR"));
        summary.findViewById(R.id.txtCheckout).performClick();
        return (CheckoutActivity) Launcher.openNext().get();
    }

    PaymentActivity toPayment() throws Exception {
        CheckoutActivity checkout = toCheckout();
        fillAddress(checkout, "560001");
        checkout.findViewById(R.id.txtPay).performClick();
        // Waits for the checkout to finish before taking the payment screen; on timeout waitOn
        // reports the checkout's messages.
        waitOn(() -> checkout.isFinishing(), checkout);
        PaymentActivity payment = (PaymentActivity) Launcher.openNext().get();
        // Returns only once the Razorpay stub holds a pending checkout for this screen, so tests
        // can answer or pay it straight away.
        waitFor(() -> RazorpayService.pendingCheckout(payment) != null);
        return payment;
    }

    RecyclerView openOrders() throws Exception {
        TabLayout tabs = home.findViewById(R.id.pagerTabStrip);
        tabs.getTabAt(4).view.performClick();
        // Lets the Profile tab's content settle before its Orders menu item is clicked.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.menuOrders).performClick();
        OrdersActivity orders = (OrdersActivity) Launcher.openNext().get();
        return orders.findViewById(R.id.recyclerOrders);
    }

    /** A pending order of one Intimate Wash, placed through the replacement's API; its id. */
    String placeOrder() throws Exception {
        // Orders product "3" at 199 with no coins or coupon and a fixed address, so the orders
        // list shows "Intimate Wash", quantity 1, amount 199.
        JsonObject out = post("ecommerce/GenerateOrder", "{\"UserID\":\"" + user + "\",\"TotalOrderAmount\":199,\"RedeemedCoins\":0,"
            + "\"Products\":[{\"ProductID\":\"3\",\"Qty\":1,\"RedeemedCoins\":0,\"UnitPrice\":199,\"TotalPrice\":199}],"
            + "\"Address\":{\"Name\":\"Asha\",\"Address1\":\"1 Road\",\"City\":\"Pune\",\"State\":\"MH\",\"PostalCode\":411001,\"Country\":\"India\",\"CountryCode\":\"IN\"},"
            + "\"CouponCode\":\"\",\"isCouponCodeVerified\":false}");
        // The id is read only after the backend reports SUCCESS, so a failed order fails the test
        // here.
        assertEquals("SUCCESS", out.get("message").getAsString());
        return out.get("OrderID").getAsString();
    }

    int confirm(String orderId, String paymentId) throws Exception {
        // Returns the "status" field from the JSON body, not the HTTP code; the tests read 200
        // when a payment id is given and 400 when it is empty.
        return post("ecommerce/PaymentConfirmation", "{\"UserID\":\"" + user + "\",\"PaymentId\":\"" + paymentId + "\",\"OrderID\":\"" + orderId
            + "\",\"PaymentSignature\":\"\",\"CouponCode\":\"\",\"isCouponCodeVerified\":false}").get("status").getAsInt();
    }

    JsonObject post(String endpoint, String json) throws Exception {
        // Calls the backend stub's local port under "/prod/", the same path root the app's
        // requests use against this stub.
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/prod/" + endpoint)
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A synchronous call; try-with-resources closes the response once the body has been read,
        // and a body that is not a JSON object throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Fills the five fields checkout requires; only the postal code varies, so tests can pass an
     * invalid one.
     */
    static void fillAddress(Activity checkout, String postalCode) {
        ((EditText) checkout.findViewById(R.id.etName)).setText("Asha Rao");
        ((EditText) checkout.findViewById(R.id.etAddress1)).setText("12 Lake Road");
        ((EditText) checkout.findViewById(R.id.etCity)).setText("Bengaluru");
        ((EditText) checkout.findViewById(R.id.etState)).setText("Karnataka");
        ((EditText) checkout.findViewById(R.id.etPostalCode)).setText(postalCode);
    }

    // ---------------------------------------------------------------- reading the screen

    /** Waits as Launcher.waitFor does; on failure tells what the screen's last message said. */
    static void waitOn(java.util.function.BooleanSupplier condition, Activity screen) throws InterruptedException {
        // Same polling as Launcher.waitFor; only the failure message changes.
        try {
            Launcher.waitFor(condition);
        } catch (AssertionError e) {
            // Rethrows with the snackbar and toast text and keeps the original error as the cause.
            throw new AssertionError("screen says: " + snackbar(screen) + " / toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    static CartManager cart() { return CartManager.Companion.getInstance(RuntimeEnvironment.getApplication()); }

    static Intent nextStarted() {
        // Runs pending main-looper work so a startActivity posted by a click is recorded before it
        // is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent and gives null when nothing was started,
        // which the refused-proceed assertions rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        // Scrolling alone creates no holder; the explicit measure and layout at 1080 × 1920 below
        // make the list bind the position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder fails with "row N" rather than a NullPointerException.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * The cart count is a TextView inside the cart icon's own layout, so it is looked up within
     * that view.
     */
    static String badge(Activity a) { return text(a.findViewById(R.id.imgCart), R.id.badge_textView); }

    /** The text of the newest snackbar on the screen (the app's showToast), or null. */
    static String snackbar(Activity a) {
        ShadowLooper.idleMainLooper();
        List<TextView> found = new ArrayList<>();
        // Looks in the whole window, since a snackbar is attached above the activity's content
        // view.
        collect(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
        // Depth-first order puts later-added views last, so the last match is taken as the newest
        // snackbar; null when none is shown.
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    static void collect(View v, int id, List<TextView> out) {
        // Pre-order depth-first walk: a view is checked before its children, and every ViewGroup's
        // children are visited in index order.
        if (v.getId() == id && v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }
}
