/*
 * Shop area of the backend replacement: the product catalogue and the
 * coupons (data file shop_catalogue.json), coupon checks, orders with their status, and coins
 * quoted for and redeemed on an order. 1 coin is worth 1 currency unit; amounts are whole INR.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import okhttp3.mockwebserver.RecordedRequest;

public final class Shop {
    static final String PENDING = "Payment Pending", CONFIRMED = "Order Confirmed", FAILED = "Payment Failed", CANCELLED = "Order Cancelled";
    private static final Map<BackendServer, Shop> SHOPS = Collections.synchronizedMap(new WeakHashMap<>());

    /** An order as GetAllOrders lists it ({@code json}), plus what the server keeps to itself. */
    static final class Order {
        final JsonObject json; final int coins; final String coupon; String paymentId;
        Order(JsonObject json, int coins, String coupon) { this.json = json; this.coins = coins; this.coupon = coupon; }
        String status() { return json.get("OrderStatus").getAsString(); }
    }

    final BackendServer s;
    final List<JsonObject> products = new ArrayList<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>(); // by code, upper case
    final JsonObject messages;
    final Map<String, List<Order>> orders = new HashMap<>();       // user _id -> orders, oldest first
    final Map<String, Set<String>> claimed = new HashMap<>();      // user _id -> coupon codes used on a confirmed order
    long orderSeq = 1000;

    Shop(BackendServer s) {
        this.s = s;
        JsonObject data;
        try (Reader r = new InputStreamReader(Objects.requireNonNull(Shop.class.getResourceAsStream("/shop_catalogue.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) { throw new IllegalStateException("shop_catalogue.json", e); }
        for (JsonElement p : data.getAsJsonArray("products")) products.add(p.getAsJsonObject());
        for (JsonElement c : data.getAsJsonArray("coupons")) coupons.put(c.getAsJsonObject().get("Code").getAsString().toUpperCase(Locale.ROOT), c.getAsJsonObject());
        messages = data.getAsJsonObject("messages");
        s.route("ecommerce/GetAllProducts", this::allProducts);
        s.route("ecommerce/ApplyCouponCode", this::applyCoupon);
        s.route("ecommerce/GenerateOrder", this::generateOrder);
        s.route("ecommerce/PaymentConfirmation", this::confirmPayment);
        s.route("ecommerce/GetAllOrders", this::allOrders);
        s.route("ecommerce/CancelOrder", this::cancelOrder);
        s.route("rewards/RedeemUserCoins", this::redeemQuote);
        s.route("rewards/RedeemUserCoinsUpdate", this::redeemUpdate);
        SHOPS.put(s, this);
    }

    /** The shop of a running replacement (for tests that seed the catalogue). */
    public static Shop of(BackendServer s) { return SHOPS.get(s); }

    /** Adds a product to the end of the catalogue, shown with product 1's pictures. */
    public void addProduct(String id, String name, int price) {
        synchronized (s.lock) {
            JsonObject p = products.get(0).deepCopy();
            p.addProperty("ProductID", id); p.addProperty("ProductName", name); p.addProperty("UnitPrice", price);
            products.add(p);
        }
    }

    /** The statuses of the user's orders, newest first. */
    public List<String> orderStatuses(String userId) {
        synchronized (s.lock) {
            List<String> out = new ArrayList<>();
            for (Order o : orders.getOrDefault(userId, List.of())) out.add(0, o.status());
            return out;
        }
    }

    // ---------------------------------------------------------------- catalogue and coupons

    /** A page of the catalogue, {@code requiredProducts} from {@code nextIndex}. */
    JsonObject allProducts(JsonObject body, RecordedRequest r) {
        int from = Math.max(0, num(body, "nextIndex", 0)), size = Math.max(0, num(body, "requiredProducts", 10));
        JsonArray page = new JsonArray();
        for (int i = from; i < products.size() && i < from + size; i++) {
            JsonObject p = products.get(i).deepCopy();
            p.addProperty("RedeemCoin", 0);
            page.add(p);
        }
        JsonObject out = BackendServer.ok();
        out.add("data", page);
        return out;
    }

    /** The cart's value and the value after the coupon; nothing is marked used here. */
    JsonObject applyCoupon(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userid");
        Map<String, Integer> lines = lines(body);
        int total = value(lines);
        Object[] c = coupon(a, BackendServer.str(body, "CouponCode"), lines);
        boolean verified = (Boolean) c[2];
        JsonObject out = BackendServer.ok();
        out.addProperty("result", verified);
        out.addProperty("TotalAmount", total);
        out.addProperty("Message", (String) c[1]);
        out.addProperty("isCouponCodeVerified", verified);
        out.addProperty("totalDiscountedAmount", total - (Integer) c[0]);
        return out;
    }

    /** A coupon on these lines for this user: {discount, message, verified}. */
    Object[] coupon(BackendServer.Account a, String code, Map<String, Integer> lines) {
        JsonObject c = code == null ? null : coupons.get(code.trim().toUpperCase(Locale.ROOT));
        if (c == null) return new Object[]{0, messages.get("invalid").getAsString(), false};
        String key = c.get("Code").getAsString();
        if (claimed.getOrDefault(id(a), Set.of()).contains(key)) return new Object[]{0, messages.get("claimed").getAsString(), false};
        int discount;
        if (c.has("FreeProductID")) {
            String free = c.get("FreeProductID").getAsString();
            if (lines.getOrDefault(free, 0) < 1) return new Object[]{0, messages.get("notApplicable").getAsString(), false};
            discount = price(free);
        } else {
            discount = value(lines) * c.get("PercentOff").getAsInt() / 100;
        }
        return new Object[]{discount, c.get("Message").getAsString(), true};
    }

    // ---------------------------------------------------------------- orders

    /** Checks the amounts against the catalogue, coins and coupon; stores a pending order. */
    JsonObject generateOrder(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        Map<String, Integer> lines = lines(body);
        if (lines.isEmpty()) return refused("No products in the order");
        int subtotal = value(lines), coins = num(body, "RedeemedCoins", 0), amount = num(body, "TotalOrderAmount", -1);
        if (coins < 0 || coins > a.balance()) return refused("Not enough coins");
        String code = BackendServer.str(body, "CouponCode");
        // The app sends the coupon kept in its settings even when this cart's summary took nothing
        // off for it (applied on an earlier cart): it counts only when the amount shows a discount.
        boolean withCoupon = body.has("isCouponCodeVerified") && body.get("isCouponCodeVerified").getAsBoolean() && code != null && !code.isBlank()
            && amount != subtotal - coins;
        int discount = 0;
        if (withCoupon) {
            Object[] c = coupon(a, code, lines);
            if (!(Boolean) c[2]) return refused((String) c[1]);
            discount = (Integer) c[0];
        }
        if (amount < 0 || amount != subtotal - coins - discount) return refused("Order amount does not match the cart");
        long orderId = ++orderSeq;
        String rzpId = "order_" + s.newId().substring(10);
        JsonObject o = new JsonObject();
        o.addProperty("OrderId", orderId);
        o.addProperty("UserID", id(a));
        o.addProperty("OrderStatus", PENDING);
        o.addProperty("RazorpayOrderId", rzpId);
        o.addProperty("Currency", "INR");
        o.addProperty("TotalOrderAmount", amount);
        o.addProperty("OrderTimeStamp", BackendServer.MSG_TIME.format(Instant.now(s.clock)));
        o.add("ShippingAddress", body.has("Address") && body.get("Address").isJsonObject() ? body.getAsJsonObject("Address").deepCopy() : new JsonObject());
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> l : lines.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("ProductID", l.getKey()); p.addProperty("Qty", l.getValue());
            p.addProperty("UnitPrice", price(l.getKey())); p.addProperty("TotalPrice", price(l.getKey()) * l.getValue());
            p.addProperty("Status", "Ordered"); p.addProperty("Message", "");
            items.add(p);
        }
        o.add("Products", items);
        orders.computeIfAbsent(id(a), k -> new ArrayList<>()).add(new Order(o, coins, withCoupon ? code.trim().toUpperCase(Locale.ROOT) : null));

        JsonObject d = new JsonObject();
        d.addProperty("id", rzpId); d.addProperty("entity", "order");
        d.addProperty("amount", amount * 100L); d.addProperty("amount_paid", 0); d.addProperty("amount_due", amount * 100L);
        d.addProperty("currency", "INR"); d.addProperty("receipt", String.valueOf(orderId)); d.add("offer_id", null);
        d.addProperty("status", "created"); d.addProperty("attempts", 0); d.add("notes", new JsonArray());
        d.addProperty("created_at", Instant.now(s.clock).getEpochSecond());
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "SUCCESS");
        out.addProperty("OrderID", String.valueOf(orderId));
        out.add("Data", d);
        return out;
    }

    /** Confirms a pending or failed order, by its id or its payment-order id; marks its coupon used. */
    JsonObject confirmPayment(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        Order o = order(a, BackendServer.str(body, "OrderID"));
        if (o.status().equals(CANCELLED)) throw new BackendServer.ApiError(400, "The order was cancelled");
        if (!o.status().equals(CONFIRMED)) {
            String paymentId = BackendServer.str(body, "PaymentId");
            if (o.json.get("TotalOrderAmount").getAsInt() > 0 && (paymentId == null || paymentId.isBlank())) {
                o.json.addProperty("OrderStatus", FAILED);
                throw new BackendServer.ApiError(400, "No payment received for the order");
            }
            o.paymentId = paymentId;
            o.json.addProperty("OrderStatus", CONFIRMED);
            if (o.coupon != null) claimed.computeIfAbsent(id(a), k -> new HashSet<>()).add(o.coupon);
        }
        JsonObject out = BackendServer.ok();
        out.addProperty("message", "Payment confirmed");
        out.addProperty("paymentStatus", CONFIRMED);
        return out;
    }

    /** The user's orders, newest first, {@code requiredProducts} from {@code nextIndex}. */
    JsonObject allOrders(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "userId");
        List<Order> mine = new ArrayList<>(orders.getOrDefault(id(a), List.of()));
        Collections.reverse(mine);
        int from = Math.max(0, num(body, "nextIndex", 0)), size = Math.max(0, num(body, "requiredProducts", 5));
        JsonArray page = new JsonArray();
        for (int i = from; i < mine.size() && i < from + size; i++) page.add(mine.get(i).json.deepCopy());
        JsonObject out = BackendServer.ok();
        out.add("data", page);
        return out;
    }

    /** Only a pending or failed order can be cancelled (no coins were taken for it yet). */
    JsonObject cancelOrder(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        Order o = order(a, BackendServer.str(body, "OrderID"));
        if (!o.status().equals(PENDING) && !o.status().equals(FAILED)) throw new BackendServer.ApiError(400, "An order that is " + o.status() + " can't be cancelled");
        o.json.addProperty("OrderStatus", CANCELLED);
        return BackendServer.ok();
    }

    // ---------------------------------------------------------------- coins

    /** The value of the coins to redeem, if the user has them; nothing is deducted. */
    JsonObject redeemQuote(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        int coins = coins(a, num(body, "RedeemCoins", 0));
        JsonObject d = new JsonObject();
        d.addProperty("UserID", id(a)); d.addProperty("Coins", coins); d.addProperty("CoinsAmount", coins);
        JsonObject out = BackendServer.ok();
        out.add("Data", d);
        return out;
    }

    /** Deducts the coins redeemed on a confirmed order. */
    JsonObject redeemUpdate(JsonObject body, RecordedRequest r) {
        BackendServer.Account a = s.user(body, "UserID");
        int coins = coins(a, num(body, "RedeemedCoins", 0));
        if (coins > 0) s.credit(id(a), -coins, "redeem");
        return BackendServer.ok();
    }

    // ---------------------------------------------------------------- helpers

    int coins(BackendServer.Account a, int coins) {
        if (coins < 0) throw new BackendServer.ApiError(400, "Coins can't be negative");
        if (coins > a.balance()) throw new BackendServer.ApiError(400, "Only " + a.balance() + " coins available");
        return coins;
    }

    Order order(BackendServer.Account a, String orderId) {
        for (Order o : orders.getOrDefault(id(a), List.of()))
            if (o.json.get("OrderId").getAsString().equals(orderId) || o.json.get("RazorpayOrderId").getAsString().equals(orderId)) return o;
        throw new BackendServer.ApiError(404, "No order " + orderId);
    }

    /** Products[] of a request as ProductID -> quantity (ids as strings); unknown products are refused. */
    Map<String, Integer> lines(JsonObject body) {
        Map<String, Integer> lines = new LinkedHashMap<>();
        if (!body.has("Products") || !body.get("Products").isJsonArray()) return lines;
        for (JsonElement e : body.getAsJsonArray("Products")) {
            JsonObject l = e.getAsJsonObject();
            String id = BackendServer.str(l, "ProductID");
            int qty = num(l, "Qty", 0);
            price(id);
            if (qty < 1) throw new BackendServer.ApiError(400, "Quantity must be at least 1");
            lines.merge(id, qty, Integer::sum);
        }
        return lines;
    }

    int price(String productId) {
        for (JsonObject p : products) if (p.get("ProductID").getAsString().equals(productId)) return p.get("UnitPrice").getAsInt();
        throw new BackendServer.ApiError(400, "Unknown product " + productId);
    }

    int value(Map<String, Integer> lines) {
        int v = 0;
        for (Map.Entry<String, Integer> l : lines.entrySet()) v += price(l.getKey()) * l.getValue();
        return v;
    }

    /** A reply the app reads as "not created" (its message is not SUCCESS). */
    static JsonObject refused(String message) {
        JsonObject out = BackendServer.ok();
        out.addProperty("status", 400);
        out.addProperty("message", message);
        return out;
    }

    static String id(BackendServer.Account a) { return a.data.get("_id").getAsString(); }

    static int num(JsonObject o, String key, int fallback) {
        String v = BackendServer.str(o, key);
        try { return v == null ? fallback : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return fallback; }
    }
}
