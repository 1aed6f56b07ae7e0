// Stand-in for the MVPArt framework (me.jessyan.art, not served): the view side of the MVP contract,
// written from how this app's screens and presenters call it.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

/**
 * What a presenter may ask of its screen. Presenters reach the screen through the target of a
 * {@link Message} and answer with message codes through {@link #handleMessage(Message)}.
 */
public interface IView {

    /** Shows a waiting state; screens without one may keep this empty. */
    default void showLoading() {
    }

    /** Hides the waiting state shown by {@link #showLoading()}. */
    default void hideLoading() {
    }

    /** Shows a short text to the user. */
    void showMessage(@NonNull String message);

    /** Receives a presenter's answer; {@code message.what} tells what it is. */
    void handleMessage(@NonNull Message message);
}
