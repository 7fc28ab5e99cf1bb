package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the shop's server, which can't be had here: a small working replacement written from
 * the app's own side (com.velbevio.network.ApiService, the models' JSON names and the keys of the
 * maps the screens send). Every endpoint that ApiService names (plus VerifyOtpReg, UpdatePassword and
 * getAppVersion from ConstantsUtils) answers at /&lt;API name&gt; on 127.0.0.1, taking form posts and
 * answering JSON, and does its work on an in-memory store: users, OTPs, carts, addresses, orders and
 * wallets. Each start loads a fresh store from the seed in shop/seed.json (areas, catalog, slider,
 * advertisement, coupons, notifications and texts), so runs don't share state. Every image URL it
 * hands out (url() + "images/...") serves one placeholder PNG.
 * <p>
 * Tests start it in-process with {@link #start(int)} (0 picks a free port) and point the app at it
 * with {@code System.setProperty("api.url", server.url())}; {@link #main} starts it for manual runs.
 * SMS can't be sent here, so each OTP is printed and kept for {@link #otp(String)}. Logical failures
 * answer 200 with success false and a message, since the app reads a non-2xx answer as a server
 * error; an unknown endpoint answers 404. The shop's back office, which moves orders on (Picking,
 * On Road, Delivered), is not part of the app; {@link #setOrderStatus} stands in for it.
 */
public final class ShopServer {

    /** The statuses an order moves through, spelled as the app shows and compares them. */
    public static final String FRESH = "Fresh Order", PICKING = "Picking", ON_ROAD = "On Road",
            DELIVERED = "Delivered", RETURNED = "Return & Delivered", CANCELLED = "Cancelled";
    private static final List<String> STATUSES = Arrays.asList(FRESH, PICKING, ON_ROAD, DELIVERED, RETURNED, CANCELLED);

    /** The keys SaveAddress posts and GetUserAddress answers, besides address_id. */
    private static final List<String> ADDRESS_KEYS = Arrays.asList("first_name", "last_name", "mobile", "house_no",
            "appartment_name", "street", "area", "area_id", "area_code", "landmark", "pincode", "type",
            "latitude", "longitude", "is_default_address");

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);

    private interface Endpoint {
        Object answer(Map<String, String> form);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Random random = new Random();
    private final byte[] placeholder;
    private final Seed seed;
    private final HttpServer http;
    private final ExecutorService pool;

    // The store. Every request runs under the server's lock, so plain collections do.
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> lastOtp = new HashMap<>();     // mobile -> last OTP issued
    private final Map<String, String> pendingOtp = new HashMap<>();  // mobile -> OTP not yet used
    private final Set<String> resetAllowed = new HashSet<>();        // mobiles that just proved their OTP
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        try (InputStream in = resource("/shop/seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, UTF_8), Seed.class);
        }
        try (InputStream in = resource("/placeholder.png")) {
            placeholder = in.readAllBytes();
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server with a fresh store on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app takes as api.url, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP issued for a mobile number (SMS can't be sent here), or null. */
    public synchronized String otp(String mobile) {
        return lastOtp.get(mobile);
    }

    /** The device token UpdateDeviceToken last stored for a mobile number ("" if none), or null. */
    public synchronized String deviceToken(String mobile) {
        User u = userByMobile(mobile);
        return u == null ? null : u.deviceToken;
    }

    /** Puts up another advertisement, as the shop's back office would: its type and file name. */
    public synchronized void setAdvertisement(String type, String file) {
        seed.advertisement.type = type;
        seed.advertisement.file = file;
    }

    /**
     * Moves an order to one of the statuses above, as the shop's back office would (packing,
     * dispatch, delivery). A cash order counts as paid once it is delivered.
     */
    public synchronized void setOrderStatus(int orderId, String status) {
        Order o = orders.stream().filter(x -> x.id == orderId).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no order " + orderId));
        if (!STATUSES.contains(status)) throw new IllegalArgumentException("unknown status " + status);
        if (status.equals(DELIVERED) && o.paymentType.equals("COD")) o.paid = o.grandTotal;
        o.status = status;
        notifyUser(user(o.user), "Order " + o.code, "Your order " + o.code + " is now: " + status + ".");
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server running at " + server.url());
    }

    private void routes() {
        // users
        endpoints.put("Register", this::register);
        endpoints.put("VerifyOtpReg", this::verifyOtp);
        endpoints.put("ResendOtp", this::resendOtp);
        endpoints.put("Login", this::login);
        endpoints.put("ChangePassword", this::changePassword);
        endpoints.put("UpdatePassword", this::updatePassword);
        endpoints.put("UpdateProfile", this::updateProfile);
        endpoints.put("UpdateDeviceToken", this::updateDeviceToken);
        // catalog
        endpoints.put("GetArea", this::areas);
        endpoints.put("GetSlider", this::slider);
        endpoints.put("Category", this::categories);
        endpoints.put("SubCategory", this::subCategories);
        endpoints.put("Product", this::products);
        endpoints.put("HomeProducts", this::homeProducts);
        endpoints.put("ProductDetail", this::productDetail);
        endpoints.put("SearchProductTag", this::searchTags);
        endpoints.put("SearchProduct", this::search);
        // cart
        endpoints.put("SaveCart", this::saveCart);
        endpoints.put("GetCart", this::getCart);
        endpoints.put("DeleteCartItem", this::deleteCartItem);
        endpoints.put("GetCartItemCount", this::cartCount);
        // addresses
        endpoints.put("SaveAddress", this::saveAddress);
        endpoints.put("GetUserAddress", this::getAddresses);
        endpoints.put("DeleteAddress", this::deleteAddress);
        // orders
        endpoints.put("GetCouponCode", this::coupons);
        endpoints.put("ApplyCoupon", this::applyCoupon);
        endpoints.put("OrderPlace", this::placeOrder);
        endpoints.put("GetUserOrder", this::getOrders);
        endpoints.put("UpdateOrderPlace", this::updateOrder);
        endpoints.put("CancelOrder", this::cancelOrder);
        endpoints.put("ReturnOrder", this::returnOrder);
        // wallet and the rest
        endpoints.put("get_wallet_amount", this::walletAmount);
        endpoints.put("get_wallet_history", this::walletHistory);
        endpoints.put("SaveWallet", this::saveWallet);
        endpoints.put("NotificationList", this::notifications);
        endpoints.put("GetContactUs", f -> map("contact_us", seed.settings.contact));
        endpoints.put("get_about_us", f -> ok("About us").with("content", seed.settings.about_us));
        endpoints.put("getSharingMessage", f -> ok(seed.settings.sharing_message));
        endpoints.put("get_advertisement", f -> ok("Advertisement").with("type", seed.advertisement.type)
                .with("files", image(seed.advertisement.file)).with("second", String.valueOf(seed.advertisement.seconds)));
        endpoints.put("getAppVersion", f -> ok("App version").with("version", seed.settings.version)
                .with("is_advertisement", seed.settings.is_advertisement));
    }

    // ---------------------------------------------------------------- users

    private Object register(Map<String, String> f) {
        String mobile = text(f, "mobile");
        if (!mobile.matches("\\d{10}")) throw refuse("Enter a valid 10 digit mobile number");
        User u = userByMobile(mobile);
        if (u != null && u.verified) throw refuse("This mobile number is already registered");
        String first = required(f, "first_name", "First name"), last = required(f, "last_name", "Last name");
        String password = required(f, "password", "Password");
        Area area = area(text(f, "area"));
        if (area == null) throw refuse("Select your area");
        String email = text(f, "email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse("Enter a valid email");
        String referral = text(f, "referal_code");
        if (!referral.isEmpty() && users.stream().noneMatch(x -> x.verified && x.referral.equalsIgnoreCase(referral)))
            throw refuse("Invalid referral code");
        if (u == null) {  // an unverified registration of the same number is replaced
            u = new User();
            u.id = nextId("user");
            u.referral = "VEL" + (1000 + u.id);
            users.add(u);
        }
        u.mobile = mobile;
        u.whatsapp = text(f, "whatsapp_number");
        u.password = password;
        u.first = first;
        u.last = last;
        u.email = email;
        u.areaId = area.id;
        u.referredBy = referral;
        issueOtp(mobile);
        return ok("Registered. Enter the OTP sent to " + mobile);
    }

    private Object verifyOtp(Map<String, String> f) {
        String mobile = text(f, "mobile");
        User u = userByMobile(mobile);
        if (u == null) throw refuse("This mobile number is not registered");
        String otp = pendingOtp.get(mobile);
        if (otp == null || !otp.equals(text(f, "otp"))) throw refuse("Invalid OTP");
        pendingOtp.remove(mobile);
        u.verified = true;
        resetAllowed.add(mobile);  // type "forgot": UpdatePassword may now set a new password
        return signIn(u, text(f, "type").equals("forgot") ? "OTP verified, set a new password" : "Mobile number verified");
    }

    private Object resendOtp(Map<String, String> f) {
        String mobile = text(f, "mobile");
        if (userByMobile(mobile) == null) throw refuse("This mobile number is not registered");
        issueOtp(mobile);
        return ok("OTP sent to " + mobile);
    }

    private Object login(Map<String, String> f) {
        User u = userByMobile(text(f, "mobile"));
        if (u == null || !u.password.equals(text(f, "password"))) throw refuse("Invalid mobile number or password");
        if (!u.verified) throw refuse("Verify your mobile number first");
        return signIn(u, "Welcome " + u.first);
    }

    private Object changePassword(Map<String, String> f) {
        User u = signedIn(f);
        if (!u.password.equals(text(f, "old_pass"))) throw refuse("Old password is wrong");
        u.password = required(f, "new_pass", "New password");
        return ok("Password changed");
    }

    /** Sets a forgotten password: allowed once the OTP sent to that mobile has been verified (or comes along). */
    private Object updatePassword(Map<String, String> f) {
        String mobile = text(f, "mobile");
        User u = userByMobile(mobile);
        if (u == null) throw refuse("This mobile number is not registered");
        String otp = text(f, "otp");
        boolean proved = resetAllowed.contains(mobile) || (!otp.isEmpty() && otp.equals(pendingOtp.get(mobile)));
        if (!proved) throw refuse("Verify the OTP sent to your mobile first");
        String password = text(f, "password").isEmpty() ? text(f, "new_pass") : text(f, "password");
        if (password.isEmpty()) throw refuse("Password is required");
        u.password = password;
        u.verified = true;
        resetAllowed.remove(mobile);
        pendingOtp.remove(mobile);
        return ok("Password updated, sign in with the new password");
    }

    private Object updateProfile(Map<String, String> f) {
        User u = signedIn(f);
        String first = required(f, "first_name", "First name"), last = required(f, "last_name", "Last name");
        String whatsapp = text(f, "whatsapp_number");
        if (!whatsapp.matches("\\d{10}")) throw refuse("Enter a valid 10 digit WhatsApp number");
        Area area = area(text(f, "area"));
        if (area == null) throw refuse("Select your area");
        String email = text(f, "email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse("Enter a valid email");
        u.first = first;  // the mobile number is the sign-in name and stays as registered
        u.last = last;
        u.whatsapp = whatsapp;
        u.email = email;
        u.areaId = area.id;
        return ok("Profile updated");
    }

    private Object updateDeviceToken(Map<String, String> f) {
        User u = signedIn(f);
        u.deviceToken = required(f, "token", "Token");
        return ok("Device token saved");
    }

    /** The fields SignInResponse reads. */
    private Reply signIn(User u, String message) {
        Area area = area(String.valueOf(u.areaId));
        return ok(message).with("login_id", u.id).with("login_amount", walletText(u))
                .with("login_first_name", u.first).with("login_last_name", u.last)
                .with("login_mobile", u.mobile).with("login_email", u.email).with("login_password", u.password)
                .with("login_area", area == null ? "" : area.name).with("login_area_id", String.valueOf(u.areaId))
                .with("minimum_amount", String.valueOf(seed.settings.minimum_amount))
                .with("delivery_charge", String.valueOf(seed.settings.delivery_charge))
                .with("u_whatsapp_number", u.whatsapp).with("referal_code", u.referral);
    }

    private void issueOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        lastOtp.put(mobile, otp);
        pendingOtp.put(mobile, otp);
        resetAllowed.remove(mobile);
        System.out.println("[shop server] OTP for " + mobile + ": " + otp);
    }

    // ---------------------------------------------------------------- catalog

    private Object areas(Map<String, String> f) {
        return map("area", seed.areas.stream()
                .map(a -> map("ta_id", a.id).with("ta_name", a.name).with("ta_code", a.code))
                .collect(Collectors.toList()));
    }

    private Object slider(Map<String, String> f) {
        return map("slider", seed.slider.stream().map(s -> map("image", image(s.image)).with("title", s.title)
                .with("type", s.type)
                .with("product", s.type.equals("product") ? String.valueOf(s.product) : "")
                .with("link", s.type.equals("advertising") ? s.link : ""))
                .collect(Collectors.toList()));
    }

    private Object categories(Map<String, String> f) {
        return map("category", seed.categories.stream().map(this::category).collect(Collectors.toList()));
    }

    private Object subCategories(Map<String, String> f) {
        Category c = category(text(f, "cat_id"));
        if (c == null) return failure("Category not found").with("category", new ArrayList<>());
        return ok(c.name).with("category", c.sub.stream().map(this::category).collect(Collectors.toList()));
    }

    private Reply category(Category c) {
        return map("isSub", c.sub.isEmpty() ? 0 : 1).with("c_id", c.id).with("c_name", c.name)
                .with("c_desc", c.desc).with("c_image", image(c.image))
                .with("c_banner_image", c.banners.stream().map(this::image).collect(Collectors.toList()));
    }

    /** Products of a category, narrowed to one sub-category when sub_cat_id names one. */
    private Object products(Map<String, String> f) {
        User u = userById(text(f, "user_id"));
        Category c = category(text(f, "cat_id"));
        if (c == null) return failure("Category not found").with("product", new ArrayList<>());
        int sub = number(text(f, "sub_cat_id"), 0);
        List<Reply> found = seed.products.stream()
                .filter(p -> p.category == c.id && (sub == 0 || p.sub_category == sub))
                .map(p -> product(p, u)).collect(Collectors.toList());
        return ok(found.isEmpty() ? "No products yet" : "Products").with("product", found);
    }

    private Object homeProducts(Map<String, String> f) {
        User u = userById(text(f, "user_id"));
        return ok("Home products")
                .with("quick_picks", seed.products.stream().filter(p -> p.quick_pick)
                        .map(p -> product(p, u)).collect(Collectors.toList()))
                .with("great_deals", seed.products.stream().filter(p -> p.in_stock && p.sizes.stream().anyMatch(s -> s.discount > 0))
                        .map(p -> product(p, u)).collect(Collectors.toList()));
    }

    private Object productDetail(Map<String, String> f) {
        Product p = product(text(f, "product_id"));
        if (p == null) return failure("Product not found").with("product", new ArrayList<>());
        return ok(p.name).with("product", List.of(product(p, userById(text(f, "user_id")))));
    }

    /** Suggestions: names containing the text. */
    private Object searchTags(Map<String, String> f) {
        String q = text(f, "search_string").toLowerCase(Locale.ROOT);
        return map("product", q.isEmpty() ? new ArrayList<>() : seed.products.stream()
                .filter(p -> p.name.toLowerCase(Locale.ROOT).contains(q))
                .map(p -> map("p_name", p.name)).collect(Collectors.toList()));
    }

    /** Products whose name, code, tags or category name contain the text. */
    private Object search(Map<String, String> f) {
        String q = text(f, "search_string").toLowerCase(Locale.ROOT);
        User u = userById(text(f, "user_id"));
        List<Reply> found = q.isEmpty() ? new ArrayList<>() : seed.products.stream().filter(p -> {
            Category c = category(String.valueOf(p.category));
            String words = p.name + " " + p.code + " " + String.join(" ", p.tags) + " " + (c == null ? "" : c.name);
            return words.toLowerCase(Locale.ROOT).contains(q);
        }).map(p -> product(p, u)).collect(Collectors.toList());
        return ok(found.isEmpty() ? "No products found" : "Products").with("product", found);
    }

    /** A product as the app's ProductResponse.Product reads it; each size carries the caller's cart quantity and cart id. */
    private Reply product(Product p, User u) {
        List<Reply> sizes = new ArrayList<>();
        for (Size s : p.sizes) {
            CartLine line = u == null ? null : cartLine(u, p, s);
            sizes.add(map("size", s.size).with("unit", s.unit).with("price", money(s.price))
                    .with("discount", money(s.discount)).with("discount_price", money(s.unitPrice()))
                    .with("is_wishlist", 0)
                    .with("quantity", line == null ? "0" : String.valueOf(line.quantity))
                    .with("cart_id", line == null ? "" : String.valueOf(line.id)));
        }
        return map("p_id", String.valueOf(p.id)).with("p_name", p.name).with("p_code", p.code)
                .with("p_desc", p.desc).with("p_category_id", p.category)
                .with("images", p.images.stream().map(this::image).collect(Collectors.toList()))
                .with("images_name", p.images).with("p_unit_size_price", sizes).with("p_stock", p.in_stock ? 1 : 0);
    }

    // ---------------------------------------------------------------- cart

    /** Sets the absolute quantity of one product size in the cart: adds, changes, or removes at 0. */
    private Object saveCart(Map<String, String> f) {
        User u = signedIn(f);
        Product p = product(text(f, "product_id"));
        Size s = p == null ? null : p.size(text(f, "size"), text(f, "unit"));
        CartLine line = s == null ? null : cartLine(u, p, s);
        try {
            if (s == null) throw refuse("This product size is not available");
            int quantity = number(text(f, "quantity"), -1);
            if (quantity < 0) throw refuse("Invalid quantity");
            if (quantity > 0 && !p.in_stock) throw refuse(p.name + " is out of stock");
            if (quantity == 0) {
                if (line != null) cart.remove(line);
                return ok(p.name + " removed from cart").with("cart", List.of(cartJson(p, s, null, 0)));
            }
            if (line == null) {
                line = new CartLine();
                line.id = nextId("cart");
                line.user = u.id;
                line.product = p.id;
                line.size = s.size;
                line.unit = s.unit;
                cart.add(line);
            }
            line.quantity = quantity;
            return ok(p.name + " quantity set to " + quantity).with("cart", List.of(cartJson(p, s, line, quantity)));
        } catch (Refusal r) {
            // The app reads cart[0] of every answer, so a refusal still carries the line as it stands.
            Reply unchanged = s != null ? cartJson(p, s, line, line == null ? 0 : line.quantity)
                    : map("cart_id", "").with("product_id", text(f, "product_id")).with("name", "").with("image", "")
                    .with("size", text(f, "size")).with("unit", text(f, "unit")).with("price", "0")
                    .with("discount", "0").with("discount_price", "0").with("total_price", "0").with("quantity", "0");
            throw new Refusal(r.reply.with("cart", List.of(unchanged)));
        }
    }

    private Object getCart(Map<String, String> f) {
        User u = signedIn(f);
        List<Reply> lines = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.user != u.id) continue;
            Product p = product(String.valueOf(l.product));
            lines.add(cartJson(p, p.size(l.size, l.unit), l, l.quantity));
        }
        return ok(lines.isEmpty() ? "Your cart is empty" : "Cart").with("cart", lines);
    }

    private Object deleteCartItem(Map<String, String> f) {
        int id = number(text(f, "cart_id"), -1);
        if (!cart.removeIf(l -> l.id == id)) throw refuse("This item is not in the cart");
        return ok("Item removed from cart");
    }

    private Object cartCount(Map<String, String> f) {
        User u = signedIn(f);
        return ok("Cart items").with("count", String.valueOf(cart.stream().filter(l -> l.user == u.id).count()));
    }

    /** A cart line: total_price at full price, discount_price at the discounted price. */
    private Reply cartJson(Product p, Size s, CartLine line, int quantity) {
        return map("cart_id", line == null ? "" : String.valueOf(line.id)).with("product_id", String.valueOf(p.id))
                .with("name", p.name).with("image", image(p.images.get(0))).with("size", s.size).with("unit", s.unit)
                .with("price", money(s.price)).with("discount", money(s.discount))
                .with("discount_price", money(s.unitPrice() * quantity)).with("total_price", money(s.price * quantity))
                .with("quantity", String.valueOf(quantity));
    }

    private CartLine cartLine(User u, Product p, Size s) {
        return cart.stream().filter(l -> l.user == u.id && l.product == p.id && l.size.equals(s.size) && l.unit.equals(s.unit))
                .findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- addresses

    /** Adds (address_id "0") or edits an address; a default one takes the flag from the user's others. */
    private Object saveAddress(Map<String, String> f) {
        User u = signedIn(f);
        int id = number(text(f, "address_id"), 0);
        Address a = id == 0 ? new Address() : address(id);
        if (a == null || (id != 0 && a.user != u.id)) throw refuse("Address not found");
        required(f, "first_name", "First name");
        required(f, "house_no", "House number");
        required(f, "pincode", "Pincode");
        Area area = area(text(f, "area_id"));
        if (area == null) throw refuse("Select your area");
        boolean first = addresses.stream().noneMatch(x -> x.user == u.id && x != a);
        boolean isDefault = first || text(f, "is_default_address").equals("1");
        for (String key : ADDRESS_KEYS) a.fields.put(key, text(f, key));
        a.fields.put("area", area.name);
        a.fields.put("area_id", String.valueOf(area.id));
        a.fields.put("area_code", area.code);
        a.fields.put("latitude", String.valueOf(decimal(text(f, "latitude"))));
        a.fields.put("longitude", String.valueOf(decimal(text(f, "longitude"))));
        if (isDefault) addresses.stream().filter(x -> x.user == u.id).forEach(x -> x.fields.put("is_default_address", "0"));
        a.fields.put("is_default_address", isDefault ? "1" : "0");
        if (id == 0) {
            a.id = nextId("address");
            a.user = u.id;
            addresses.add(a);
            return ok("Address added");
        }
        return ok("Address updated");
    }

    private Object getAddresses(Map<String, String> f) {
        User u = userById(text(f, "user_id"));
        if (u == null) return failure("Please sign in again").with("address", new ArrayList<>());
        return ok("Addresses").with("address", addresses.stream().filter(a -> a.user == u.id)
                .map(a -> map("address_id", String.valueOf(a.id)).withAll(a.fields)).collect(Collectors.toList()));
    }

    private Object deleteAddress(Map<String, String> f) {
        Address a = address(number(text(f, "address_id"), -1));
        if (a == null) throw refuse("Address not found");
        addresses.remove(a);
        if ("1".equals(a.fields.get("is_default_address")))
            addresses.stream().filter(x -> x.user == a.user).findFirst().ifPresent(x -> x.fields.put("is_default_address", "1"));
        return ok("Address deleted");
    }

    private Address address(int id) {
        return addresses.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- coupons and orders

    private Object coupons(Map<String, String> f) {
        return map("coupon", seed.coupons.stream().map(c -> map("id", String.valueOf(c.id)).with("code", c.code)
                .with("description", c.description)).collect(Collectors.toList()));
    }

    /** The coupon's discount on the amount sent. */
    private Object applyCoupon(Map<String, String> f) {
        signedIn(f);
        double total = amount(text(f, "final_total"));
        Coupon c = coupon(text(f, "coupon_code"));
        if (c == null) throw refuse("Invalid coupon code");
        if (total < c.min_amount) throw refuse(c.code + " needs an order of at least ₹" + money(c.min_amount));
        double discount = c.type.equals("percent") ? Math.min(total * c.value / 100, c.max_discount) : Math.min(c.value, total);
        discount = round(discount);
        return ok(c.code + " applied, you save ₹" + money(discount))
                .with("grand_total", money(total - discount)).with("discount", money(discount));
    }

    /** An order from the request's product_detail and totals; empties the cart; an online payment is taken from the wallet. */
    private Object placeOrder(Map<String, String> f) {
        User u = signedIn(f);
        List<OrderLine> lines = orderLines(text(f, "product_detail"), null);
        for (OrderLine l : lines)
            if (!product(String.valueOf(l.product)).in_stock) throw refuse(l.name + " is out of stock");
        Address a = address(number(text(f, "shipping_address"), -1));
        if (a == null || a.user != u.id) throw refuse("Select a delivery address");
        String payment = paymentType(text(f, "payment_type"));
        String coupon = text(f, "coupon");
        if (!coupon.isEmpty() && coupon(coupon) == null) throw refuse("Invalid coupon code");
        Order o = new Order();
        o.user = u.id;
        totals(o, f);
        if (o.grandTotal <= 0) throw refuse("The order total is missing");
        double pay = payment.equals("online") ? (text(f, "wallet_amount").isEmpty() ? o.grandTotal : amount(text(f, "wallet_amount"))) : 0;
        o.id = nextId("order");
        o.code = String.format("VB%06d", o.id);
        if (pay > 0) debit(u, pay, "Paid for order " + o.code);  // refuses before anything is stored
        o.paid = pay;
        o.date = LocalDateTime.now().format(DATE);
        o.status = FRESH;
        o.paymentType = payment;
        o.coupon = coupon;
        o.comment = text(f, "comment");
        o.shippingAddress = String.valueOf(a.id);
        o.lines = lines;
        orders.add(o);
        cart.removeIf(l -> l.user == u.id);
        notifyUser(u, "Order placed", "Your order " + o.code + " of ₹" + money(o.grandTotal) + " has been placed.");
        return ok("Order placed, order no. " + o.code);
    }

    private Object getOrders(Map<String, String> f) {
        User u = userById(text(f, "user_id"));
        if (u == null) return failure("Please sign in again").with("order", new ArrayList<>());
        List<Reply> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == u.id) list.add(orderJson(orders.get(i)));
        return ok(list.isEmpty() ? "No orders yet" : "Orders").with("order", list);
    }

    /**
     * Rewrites an order's lines and totals. A fresh order is being edited: for an online order the
     * wallet pays new_wallet_amount and gets add_wallet_amount back. An order on the road or
     * delivered is being partly returned: ReturnOrder, which follows, settles the money.
     */
    private Object updateOrder(Map<String, String> f) {
        User u = signedIn(f);
        Order o = order(f, u);
        boolean edit = o.status.equals(FRESH);
        if (!edit && !o.status.equals(ON_ROAD) && !o.status.equals(DELIVERED))
            throw refuse("Order " + o.code + " is " + o.status + " and can't be changed");
        List<OrderLine> lines = orderLines(text(f, "product_detail"), o);
        Address a = address(number(text(f, "shipping_address"), -1));
        if (edit && (a == null || a.user != u.id)) throw refuse("Select a delivery address");
        String coupon = text(f, "coupon");
        if (!coupon.isEmpty() && !coupon.equals("null") && coupon(coupon) == null) throw refuse("Invalid coupon code");
        Order updated = new Order();
        totals(updated, f);
        double pay = 0, back = 0;
        if (edit && o.paymentType.equals("online")) {
            pay = Math.max(0, amount(text(f, "new_wallet_amount")));
            back = Math.min(Math.max(0, amount(text(f, "add_wallet_amount"))), o.paid + pay);
        }
        if (pay > 0) debit(u, pay, "Paid for changes to order " + o.code);
        if (back > 0) credit(u, back, "Refund for changes to order " + o.code);
        o.paid = round(o.paid + pay - back);
        o.lines = lines;
        o.subTotal = updated.subTotal;
        o.discountTotal = updated.discountTotal;
        o.couponDiscount = updated.couponDiscount;
        o.shipping = updated.shipping;
        o.grandTotal = updated.grandTotal;
        o.coupon = coupon.equals("null") ? "" : coupon;
        if (f.containsKey("comment")) o.comment = text(f, "comment");
        if (a != null && a.user == u.id) o.shippingAddress = String.valueOf(a.id);
        notifyUser(u, "Order updated", "Your order " + o.code + " now comes to ₹" + money(o.grandTotal) + ".");
        return ok("Order " + o.code + " updated");
    }

    /** Cancels an order; whatever the customer paid for it goes back to the wallet. */
    private Object cancelOrder(Map<String, String> f) {
        User u = signedIn(f);
        Order o = order(f, u);
        if (o.status.equals(CANCELLED) || o.status.equals(RETURNED))
            throw refuse("Order " + o.code + " is " + o.status + " and can't be cancelled");
        double refund = o.paid;
        if (refund > 0) credit(u, refund, "Refund for cancelled order " + o.code);
        o.paid = 0;
        o.statusBeforeCancel = o.status;
        o.status = CANCELLED;
        notifyUser(u, "Order cancelled", "Your order " + o.code + " has been cancelled.");
        return ok("Order " + o.code + " cancelled" + (refund > 0 ? ", ₹" + money(refund) + " refunded to your wallet" : ""));
    }

    /**
     * Records a return of an order on the road or delivered (the app cancels a wholly returned order
     * first) and credits the wallet with the add_wallet_amount sent, up to what the order was paid.
     */
    private Object returnOrder(Map<String, String> f) {
        User u = signedIn(f);
        Order o = order(f, u);
        String from = o.status.equals(CANCELLED) ? o.statusBeforeCancel : o.status;
        if (!ON_ROAD.equals(from) && !DELIVERED.equals(from))
            throw refuse("Only orders on the road or delivered can be returned");
        o.returnReason = required(f, "reason", "Reason");
        double credit = Math.min(Math.max(0, amount(text(f, "add_wallet_amount"))), o.paid);
        if (credit > 0) credit(u, credit, "Refund for items returned from order " + o.code);
        o.paid = round(o.paid - credit);
        o.status = RETURNED;
        notifyUser(u, "Return recorded", "The return for order " + o.code + " has been recorded.");
        return ok("Return recorded for order " + o.code + (credit > 0 ? ", ₹" + money(credit) + " added to your wallet" : ""));
    }

    private Order order(Map<String, String> f, User u) {
        int id = number(text(f, "order_id"), -1);
        String code = text(f, "order_code");
        return orders.stream().filter(o -> o.id == id && o.user == u.id && (code.isEmpty() || code.equals(o.code)))
                .findFirst().orElseThrow(() -> refuse("Order not found"));
    }

    /** The order totals the request sends. */
    private void totals(Order o, Map<String, String> f) {
        o.subTotal = amount(text(f, "sub_total"));
        o.discountTotal = amount(text(f, "discount_total"));
        o.couponDiscount = amount(text(f, "coupon_discount"));
        o.shipping = amount(text(f, "shipping_amount"));
        o.grandTotal = amount(text(f, "grand_total"));
    }

    /**
     * Order lines from a product_detail JSON array of the app's cart lines: product, size, unit and
     * quantity from the request, prices from the catalog. A line keeps its id when it is a line of
     * the order being changed.
     */
    private List<OrderLine> orderLines(String json, Order existing) {
        JsonArray array;
        try {
            JsonElement parsed = gson.fromJson(json, JsonElement.class);
            array = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw refuse("The order's products can't be read");
        }
        if (array.size() == 0) throw refuse("Add a product to the order");
        List<OrderLine> lines = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Product p = product(field(item, "product_id"));
            if (p == null) throw refuse("Product not found");
            Size s = p.size(field(item, "size"), field(item, "unit"));
            if (s == null) throw refuse(p.name + " " + field(item, "size") + " " + field(item, "unit") + " is not available");
            int quantity = number(field(item, "quantity"), 0);
            if (quantity < 1) throw refuse("Invalid quantity for " + p.name);
            int id = number(field(item, "cart_id"), 0);
            OrderLine l = new OrderLine();
            l.id = existing != null && existing.lines.stream().anyMatch(x -> x.id == id) ? id : nextId("line");
            l.product = p.id;
            l.name = p.name;
            l.image = p.images.get(0);
            l.size = s.size;
            l.unit = s.unit;
            l.price = s.price;
            l.discount = s.discount;
            l.unitPrice = s.unitPrice();
            l.quantity = quantity;
            lines.add(l);
        }
        return lines;
    }

    private Reply orderJson(Order o) {
        List<Reply> lines = o.lines.stream().map(l -> map("cart_id", l.id).with("product_id", String.valueOf(l.product))
                .with("product_name", l.name).with("image", image(l.image)).with("size", l.size).with("unit", l.unit)
                .with("product_price", money(l.price)).with("discount", money(l.discount))
                .with("discount_price", money(l.unitPrice * l.quantity)).with("total_price", money(l.price * l.quantity))
                .with("qty", String.valueOf(l.quantity))).collect(Collectors.toList());
        boolean open = !o.status.equals(CANCELLED) && !o.status.equals(RETURNED);
        return map("order_id", o.id).with("order_code", o.code).with("order_date", o.date).with("order_status", o.status)
                .with("payment_type", o.paymentType).with("sub_total", money(o.subTotal))
                .with("discount_total", money(o.discountTotal)).with("coupon_discount", money(o.couponDiscount))
                .with("coupon", o.coupon).with("grand_total", money(o.grandTotal)).with("shipping_amount", money(o.shipping))
                .with("shipping_address", o.shippingAddress).with("comment", o.comment).with("is_edit", open ? "1" : "0")
                .with("product_detail", lines);
    }

    private static String paymentType(String type) {
        if (type.equalsIgnoreCase("online")) return "online";
        if (type.equalsIgnoreCase("cod")) return "COD";
        throw refuse("Choose a payment method");
    }

    private Coupon coupon(String code) {
        return seed.coupons.stream().filter(c -> c.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- wallet and notifications

    private Object walletAmount(Map<String, String> f) {
        User u = signedIn(f);
        return ok("Wallet balance").with("login_amount", walletText(u));
    }

    private Object walletHistory(Map<String, String> f) {
        User u = signedIn(f);
        List<Reply> list = new ArrayList<>();
        for (int i = u.wallet.size() - 1; i >= 0; i--) {
            WalletEntry w = u.wallet.get(i);
            list.add(map("twh_date", w.date).with("twh_desc", w.description).with("twh_type", w.type)
                    .with("twh_amount", money(w.amount)).with("twh_current_balance", money(w.balance)));
        }
        return ok(list.isEmpty() ? "No wallet history yet" : "Wallet history").with("wallet", list);
    }

    /** Adds money to the wallet (the app has no caller yet; amount, optionally transaction_id). */
    private Object saveWallet(Map<String, String> f) {
        User u = signedIn(f);
        double amount = amount(text(f, "amount").isEmpty() ? text(f, "wallet_amount") : text(f, "amount"));
        if (amount <= 0) throw refuse("Enter an amount to add");
        String txn = text(f, "transaction_id");
        credit(u, amount, "Added to wallet" + (txn.isEmpty() ? "" : " (transaction " + txn + ")"));
        return ok("₹" + money(amount) + " added to your wallet").with("login_amount", walletText(u));
    }

    private void credit(User u, double amount, String description) {
        u.balance = round(u.balance + amount);
        u.wallet.add(new WalletEntry(description, "credit", round(amount), u.balance));
    }

    private void debit(User u, double amount, String description) {
        if (u.balance + 1e-9 < amount)
            throw refuse("Insufficient wallet balance: ₹" + money(u.balance) + " available");
        u.balance = round(u.balance - amount);
        u.wallet.add(new WalletEntry(description, "debit", round(amount), u.balance));
    }

    /** Whole rupees: the app runs Integer.parseInt on the stored balance. */
    private static String walletText(User u) {
        return String.valueOf((long) Math.floor(u.balance + 1e-9));
    }

    /** The user's own notifications, newest first, then the shop's general ones. */
    private Object notifications(Map<String, String> f) {
        User u = userById(text(f, "user_id"));
        List<Reply> list = new ArrayList<>();
        if (u != null) for (int i = u.notes.size() - 1; i >= 0; i--) list.add(note(u.notes.get(i)));
        seed.notifications.forEach(n -> list.add(note(n)));
        return ok("Notifications").with("notification_list", list);
    }

    private static Reply note(Note n) {
        return map("tnc_title", n.title).with("tn_text", n.text).with("tn_date", n.date);
    }

    private void notifyUser(User u, String title, String text) {
        if (u == null) return;
        Note n = new Note();
        n.title = title;
        n.text = text;
        n.date = LocalDateTime.now().format(DATE);
        u.notes.add(n);
    }

    // ---------------------------------------------------------------- lookups

    private User signedIn(Map<String, String> f) {
        User u = userById(text(f, "user_id"));
        if (u == null) throw refuse("Please sign in again");
        return u;
    }

    private User userById(String id) {
        return user(number(id, -1));
    }

    private User user(int id) {
        return users.stream().filter(u -> u.id == id && u.verified).findFirst().orElse(null);
    }

    private User userByMobile(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private Area area(String id) {
        int n = number(id, -1);
        return seed.areas.stream().filter(a -> a.id == n).findFirst().orElse(null);
    }

    private Category category(String id) {
        int n = number(id, -1);
        return seed.categories.stream().filter(c -> c.id == n).findFirst().orElse(null);
    }

    private Product product(String id) {
        int n = number(id, -1);
        return seed.products.stream().filter(p -> p.id == n).findFirst().orElse(null);
    }

    private String image(String name) {
        return url() + "images/" + name;
    }

    private int nextId(String kind) {
        return lastIds.merge(kind, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", placeholder);
                return;
            }
            Endpoint endpoint = endpoints.get(path.substring(1));
            if (endpoint == null) {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(failure("No endpoint " + path)).getBytes(UTF_8));
                return;
            }
            Map<String, String> form = form(ex);
            Object reply;
            synchronized (this) {
                try {
                    reply = endpoint.answer(form);
                } catch (Refusal r) {
                    reply = r.reply;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
        } catch (RuntimeException bug) {
            bug.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(bug).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields of the body (application/x-www-form-urlencoded, UTF-8) and of the query string. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return form;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException(name + " is not on the classpath");
        return in;
    }

    // ---------------------------------------------------------------- values

    private static String text(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static String required(Map<String, String> f, String key, String label) {
        String v = text(f, key);
        if (v.isEmpty()) throw refuse(label + " is required");
        return v;
    }

    private static String field(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An amount the app sends ("", "null" and "0.0" alike); anything else that isn't a number is refused. */
    private static double amount(String s) {
        if (s.isEmpty() || s.equals("null")) return 0;
        try {
            double d = Double.parseDouble(s);
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException(s);
            return round(d);
        } catch (NumberFormatException e) {
            throw refuse("Invalid amount: " + s);
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Amounts as the app parses them: "36", "36.5", "0". */
    static String money(double d) {
        return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
    }

    private static Reply map(String key, Object value) {
        return new Reply().with(key, value);
    }

    private static Reply ok(String message) {
        return map("success", true).with("message", message);
    }

    private static Reply failure(String message) {
        return map("success", false).with("message", message);
    }

    private static Refusal refuse(String message) {
        return new Refusal(failure(message));
    }

    /** A JSON object under construction. */
    private static final class Reply extends LinkedHashMap<String, Object> {
        Reply with(String key, Object value) {
            put(key, value);
            return this;
        }

        Reply withAll(Map<String, String> values) {
            putAll(values);
            return this;
        }
    }

    /** Wrong input: answered with success false and a message. */
    private static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            super(String.valueOf(reply.get("message")), null, false, false);
            this.reply = reply;
        }
    }

    // ---------------------------------------------------------------- seed (shop/seed.json) and store

    private static final class Seed {
        Settings settings;
        Advertisement advertisement;
        List<Area> areas;
        List<Category> categories;
        List<Product> products;
        List<Slide> slider;
        List<Coupon> coupons;
        List<Note> notifications;
    }

    private static final class Settings {
        int minimum_amount, delivery_charge;
        String version, is_advertisement, sharing_message, about_us;
        List<Map<String, String>> contact;
    }

    private static final class Advertisement {
        String type, file;
        int seconds;
    }

    private static final class Area {
        int id;
        String name, code;
    }

    private static final class Category {
        int id;
        String name, desc, image;
        List<String> banners = new ArrayList<>();
        List<Category> sub = new ArrayList<>();
    }

    private static final class Product {
        int id, category, sub_category;
        String code, name, desc;
        List<String> images, tags = new ArrayList<>();
        boolean in_stock, quick_pick;
        List<Size> sizes;

        Size size(String size, String unit) {
            return sizes.stream().filter(s -> s.size.equals(size) && s.unit.equals(unit)).findFirst().orElse(null);
        }
    }

    private static final class Size {
        String size, unit;
        double price, discount;  // discount in percent

        double unitPrice() {
            return round(price - price * discount / 100);
        }
    }

    private static final class Slide {
        String image, title, type, link = "";
        int product;
    }

    private static final class Coupon {
        int id;
        String code, type, description;  // type "flat" or "percent"
        double value, min_amount, max_discount;
    }

    private static final class Note {
        String title, text, date;
    }

    private static final class User {
        int id, areaId;
        String mobile, whatsapp, password, first, last, email, referral, referredBy, deviceToken = "";
        boolean verified;
        double balance;
        final List<WalletEntry> wallet = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
    }

    private static final class WalletEntry {
        final String date = LocalDateTime.now().format(DATE), description, type;
        final double amount, balance;

        WalletEntry(String description, String type, double amount, double balance) {
            this.description = description;
            this.type = type;
            this.amount = amount;
            this.balance = balance;
        }
    }

    private static final class CartLine {
        int id, user, product, quantity;
        String size, unit;
    }

    private static final class Address {
        int id, user;
        final Map<String, String> fields = new LinkedHashMap<>();
    }

    private static final class Order {
        int id, user;
        String code, date, status, statusBeforeCancel, paymentType, coupon, comment, shippingAddress, returnReason;
        double subTotal, discountTotal, couponDiscount, shipping, grandTotal;
        double paid;  // what the customer has paid for it and not had back: from the wallet, or cash once delivered
        List<OrderLine> lines;
    }

    private static final class OrderLine {
        int id, product, quantity;
        String name, image, size, unit;
        double price, discount, unitPrice;
    }
}
