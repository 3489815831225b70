/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge), which no registry serves: a WebView whose page and
 * app call each other. Written from the app's calls.
 *
 * Page to app: the page calls _dsbridge.call(method, args), args being the JSON text
 * {"data": <argument>, "_dscbstub": "<name of a window function>"}, method "name" or "namespace.name".
 * The @JavascriptInterface method of that name on the object added under the namespace runs with the
 * argument (a JSONObject, JSONArray, String, number or null): the form (Object) returns its value as
 * {"code":0,"data":value}; the form (Object, CompletionHandler) answers later, through a call of the
 * page's window function with {"code":0,"data":value}.
 * App to page: callHandler runs window._handleMessageFromNative({"handlerName", "callbackId", "data"}) in
 * the page; the page hands its value back by _dsbridge.call("_dsb.returnValue",
 * {"data": {"id": callbackId, "data": value}}).
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String RETURN_VALUE = "_dsb.returnValue";

    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    private final Map<Integer, OnReturnValue<?>> pendingReturns = new ConcurrentHashMap<>();
    private final AtomicInteger lastCallId = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes object's @JavascriptInterface methods callable from the page under namespace (null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** Calls the page's handler method with args; handler (may be null) gets what it returns. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int callId = lastCallId.incrementAndGet();
        if (handler != null) {
            pendingReturns.put(callId, handler);
        }
        JSONArray data = new JSONArray();
        for (Object arg : args == null ? new Object[0] : args) {
            data.put(JSONObject.wrap(arg));
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", method).put("callbackId", callId).put("data", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        runJavascript("window._handleMessageFromNative(" + message + ")");
    }

    private void runJavascript(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private static String answer(int code, Object data) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", code).put("data", JSONObject.wrap(data));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return answer.toString();
    }

    @SuppressWarnings("unchecked")
    private void onReturnValue(JSONObject message) {
        OnReturnValue<Object> handler = (OnReturnValue<Object>) pendingReturns.remove(message.optInt("id"));
        if (handler == null) {
            return;
        }
        Object value = message.opt("data");
        Object retValue = value == null || value == JSONObject.NULL ? null
                : value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value;
        mainHandler.post(() -> handler.onValue(retValue));
    }

    private static Method findMethod(Object target, String name, int parameterCount) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == parameterCount
                    && method.isAnnotationPresent(JavascriptInterface.class)
                    && (parameterCount == 1 || method.getParameterTypes()[1] == CompletionHandler.class)) {
                return method;
            }
        }
        return null;
    }

    /** The object the page reaches as window._dsbridge. */
    private final class Bridge {
        @JavascriptInterface
        public String call(String method, String args) {
            try {
                JSONObject request = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
                Object data = request.opt("data");
                data = data == JSONObject.NULL ? null : data;
                if (RETURN_VALUE.equals(method)) {
                    if (data instanceof JSONObject) {
                        onReturnValue((JSONObject) data);
                    }
                    return answer(0, null);
                }
                int dot = method.lastIndexOf('.');
                Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
                String name = method.substring(dot + 1);
                if (target == null) {
                    return answer(-1, "no object for " + method);
                }
                String callback = request.has("_dscbstub") ? request.getString("_dscbstub") : null;
                Method async = findMethod(target, name, 2);
                if (async != null) {
                    async.invoke(target, data, new Completion(callback));
                    return answer(0, null);
                }
                Method sync = findMethod(target, name, 1);
                if (sync != null) {
                    return answer(0, sync.invoke(target, data));
                }
                return answer(-1, "no method " + method);
            } catch (InvocationTargetException e) {
                return answer(-1, String.valueOf(e.getCause()));
            } catch (JSONException | IllegalAccessException e) {
                return answer(-1, e.toString());
            }
        }
    }

    /** Answers one asynchronous call by calling the page's window function named callback. */
    private final class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null) {
                return;
            }
            String function = "window[" + JSONObject.quote(callback) + "]";
            runJavascript("try{" + function + "(" + answer(0, retValue) + ");delete " + function + ";}catch(e){}");
        }
    }
}
