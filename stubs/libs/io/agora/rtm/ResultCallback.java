/* Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls. */
package io.agora.rtm;

/** Result of an asynchronous RTM call, reported on the client's background thread. */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
