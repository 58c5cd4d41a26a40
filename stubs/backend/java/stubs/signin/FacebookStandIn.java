/*
 * Stand-in for Facebook's side of Facebook Login, which can't be had here: its login screen (the
 * answer FacebookActivity returns to the app's login request) and its Graph API's /me for the
 * signed-in stand-in account. The Facebook SDK itself stays real: LoginManager reads the answer,
 * GraphRequest.newMeRequest builds and reads its request as always. Only connections to
 * https://graph.facebook.com/<version>/me are answered here, by a URL handler that install() sets
 * for this JVM (the answer is computed from the access token this stand-in issued); every other
 * URL goes where it went before.
 * Tests (and later, sign-out) use it.
 */
package stubs.signin;

import android.content.Intent;
import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.*;

public final class FacebookStandIn {
    public static final String ID = "1000000000000042", EMAIL = "facebook.user@example.com", FIRST_NAME = "Meera", LAST_NAME = "Shah";
    static final String REQUEST_KEY = "com.facebook.LoginFragment:Request", RESULT_KEY = "com.facebook.LoginFragment:Result";

    private static String id = ID, email = EMAIL, firstName = FIRST_NAME, lastName = LAST_NAME;
    private static final Map<String, Map<String, String>> accounts = Collections.synchronizedMap(new HashMap<>()); // by access token
    private static boolean installed;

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

    /** Routes Graph API /me requests of this JVM to the stand-in (once per JVM). */
    public static synchronized void install() throws IOException {
        if (installed) return;
        URL https = new URL("https://localhost/"); // made before the factory is set, so it keeps the JDK's own handler
        URLStreamHandler handler = new URLStreamHandler() {
            @Override protected URLConnection openConnection(URL u) throws IOException { return isMe(u) ? new Me(u) : new URL(https, u.toExternalForm()).openConnection(); }
            @Override protected URLConnection openConnection(URL u, Proxy p) throws IOException { return isMe(u) ? new Me(u) : new URL(https, u.toExternalForm()).openConnection(p); }
        };
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? handler : null);
        installed = true;
    }

    static boolean isMe(URL u) { return "graph.facebook.com".equalsIgnoreCase(u.getHost()) && u.getPath().matches("/(v[0-9.]+/)?me/?"); }

    /** Graph's /me over a connection: the fields asked for, of the account the access token belongs to. */
    static final class Me extends HttpURLConnection {
        int code;
        byte[] body;

        Me(URL u) { super(u); }

        @Override public void connect() {
            if (connected) return;
            connected = true;
            Map<String, String> query = new HashMap<>();
            if (url.getQuery() != null) for (String pair : url.getQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            Map<String, String> account = query.get("access_token") == null ? null : accounts.get(query.get("access_token"));
            JsonObject out = new JsonObject();
            if (account == null) {
                JsonObject error = new JsonObject();
                error.addProperty("message", "Invalid OAuth access token."); error.addProperty("type", "OAuthException"); error.addProperty("code", 190);
                out.add("error", error);
                code = 400;
            } else {
                String fields = query.getOrDefault("fields", "id,name");
                for (String f : fields.split(",")) if (account.containsKey(f.trim())) out.addProperty(f.trim(), account.get(f.trim()));
                out.addProperty("id", account.get("id"));
                code = 200;
            }
            body = out.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override public int getResponseCode() { connect(); return code; }
        @Override public InputStream getInputStream() throws IOException {
            connect();
            if (code >= 400) throw new IOException("Server returned HTTP response code: " + code + " for URL: " + url);
            return new ByteArrayInputStream(body);
        }
        @Override public InputStream getErrorStream() { return connected && code >= 400 ? new ByteArrayInputStream(body) : null; }
        @Override public String getContentType() { return "application/json; charset=UTF-8"; }
        @Override public String getHeaderField(String name) { return "Content-Type".equalsIgnoreCase(name) ? getContentType() : null; }
        @Override public void disconnect() {}
        @Override public boolean usingProxy() { return false; }
    }
}
