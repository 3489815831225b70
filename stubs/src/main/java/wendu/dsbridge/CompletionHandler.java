/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge), which no registry serves: how an
 * asynchronous JavaScript-interface method of a DWebView answers the page.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
