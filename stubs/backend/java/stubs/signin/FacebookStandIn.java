/*
 * Stand-in for Facebook's side of Facebook Login, which can't be had here: its login screen (the
 * answer FacebookActivity returns to the app's login request) and its Graph API's /me for the
 * signed-in stand-in account. The Facebook SDK itself stays real: LoginManager reads the answer,
 * GraphRequest.newMeRequest sends its request over HTTP as always. Only requests for
 * https://graph.facebook.com/<version>/me are routed, by a URL handler that install() sets for
 * this JVM, to a small local server that answers them; every other URL goes where it went before.
 * Tests (and later, sign-out) use it.
 */
package stubs.signin;

import android.content.Intent;
import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.*;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class FacebookStandIn {
    public static final String ID = "1000000000000042", EMAIL = "facebook.user@example.com", FIRST_NAME = "Meera", LAST_NAME = "Shah";
    static final String REQUEST_KEY = "com.facebook.LoginFragment:Request", RESULT_KEY = "com.facebook.LoginFragment:Result";

    private static String id = ID, email = EMAIL, firstName = FIRST_NAME, lastName = LAST_NAME;
    private static final Map<String, Map<String, String>> accounts = Collections.synchronizedMap(new HashMap<>()); // by access token
    private static MockWebServer graph;

    private FacebookStandIn() {}

    /** The account that logs in on Facebook's screen from now on (ID, EMAIL, FIRST_NAME, LAST_NAME until set). */
    public static synchronized void logInAs(String id, String email, String firstName, String lastName) {
        FacebookStandIn.id = id; FacebookStandIn.email = email; FacebookStandIn.firstName = firstName; FacebookStandIn.lastName = lastName;
    }

    /** Facebook's login screen answering the app's login request: the stand-in user grants what was asked. */
    public static synchronized Intent answer(Intent request) {
        try {
            Bundle extra = request == null ? null : request.getBundleExtra(REQUEST_KEY);
            if (extra == null) throw new IllegalArgumentException("Not a Facebook login request: " + request);
            extra.setClassLoader(AccessToken.class.getClassLoader());
            Object loginRequest = extra.getParcelable("request");
            Class<?> requestClass = loginRequest.getClass(), resultClass = Class.forName("com.facebook.login.LoginClient$Result");
            @SuppressWarnings("unchecked")
            Set<String> permissions = (Set<String>) call(requestClass, loginRequest, "getPermissions");
            String appId = (String) call(requestClass, loginRequest, "getApplicationId");
            String token = "standin" + UUID.randomUUID().toString().replace("-", "");
            Map<String, String> account = new LinkedHashMap<>();
            account.put("id", id); account.put("name", firstName + " " + lastName);
            account.put("first_name", firstName); account.put("last_name", lastName); account.put("email", email);
            accounts.put(token, account);
            Date now = new Date(), expires = new Date(now.getTime() + 3_600_000L);
            AccessToken accessToken = new AccessToken(token, appId, id, permissions, null, null,
                    AccessTokenSource.FACEBOOK_APPLICATION_WEB, expires, now, expires);
            Method create = resultClass.getDeclaredMethod("createTokenResult", requestClass, AccessToken.class);
            create.setAccessible(true);
            return new Intent().putExtra(RESULT_KEY, (android.os.Parcelable) create.invoke(null, loginRequest, accessToken));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Class<?> c, Object o, String method) throws ReflectiveOperationException {
        Method m = c.getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(o);
    }

    /** Routes Graph API /me requests of this JVM to the stand-in's local server (once per JVM). */
    public static synchronized void install() throws IOException {
        if (graph != null) return;
        graph = new MockWebServer();
        graph.setDispatcher(new Dispatcher() { @Override public MockResponse dispatch(RecordedRequest r) { return me(r); } });
        graph.start(InetAddress.getByName("127.0.0.1"), 0);
        URL https = new URL("https://localhost/"); // made before the factory is set, so it keeps the JDK's own handler
        int port = graph.getPort();
        URLStreamHandler handler = new URLStreamHandler() {
            @Override protected URLConnection openConnection(URL u) throws IOException { return target(u).openConnection(); }
            @Override protected URLConnection openConnection(URL u, Proxy p) throws IOException { return target(u).openConnection(p); }
            URL target(URL u) throws IOException {
                boolean me = "graph.facebook.com".equalsIgnoreCase(u.getHost()) && u.getPath().matches("/(v[0-9.]+/)?me/?");
                return me ? new URL("http", "127.0.0.1", port, u.getFile()) : new URL(https, u.toExternalForm());
            }
        };
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? handler : null);
    }

    /** Graph's /me: the fields asked for, of the account the access token belongs to. */
    static MockResponse me(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String token = url.queryParameter("access_token");
        Map<String, String> account = token == null ? null : accounts.get(token);
        if (account == null) {
            JsonObject error = new JsonObject(), body = new JsonObject();
            error.addProperty("message", "Invalid OAuth access token."); error.addProperty("type", "OAuthException"); error.addProperty("code", 190);
            body.add("error", error);
            return new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody(body.toString());
        }
        String fields = url.queryParameter("fields");
        JsonObject body = new JsonObject();
        for (String f : (fields == null ? "id,name" : fields).split(",")) if (account.containsKey(f.trim())) body.addProperty(f.trim(), account.get(f.trim()));
        body.addProperty("id", account.get("id"));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
