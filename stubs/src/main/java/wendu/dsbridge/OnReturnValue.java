/*
 * Stand-in for DSBridge's OnReturnValue (wendu.dsbridge), which no registry serves: receives what the
 * page's handler returned to DWebView.callHandler.
 */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
