// Stand-in for the MVPArt framework (me.jessyan.art, not served): the envelope a screen hands to a
// presenter and the presenter hands back, written from how the app's presenters and screens use it.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * A request from a screen (the target) to a presenter. The screen puts its arguments in
 * {@link #objs}; the presenter sets {@link #what} (and {@link #obj}) and delivers the message back
 * with {@link #handleMessageToTargetUnrecycle()}.
 * <p>
 * Every {@link #obtain} returns a new message: a message is often still held by a request in
 * flight when another part of the presenter recycles it, so messages are never pooled.
 * {@link #recycle()} only clears the fields; a recycled message has no target and delivering it
 * does nothing.
 */
public final class Message {

    private static final String TAG = "Message";

    /** The answer code, chosen by the presenter. */
    public int what;
    /** One result object. */
    public Object obj;
    /** The screen's arguments. */
    public Object[] objs;

    private IView target;

    private Message() {
    }

    @NonNull
    public static Message obtain(@NonNull IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    @NonNull
    public static Message obtain(@NonNull IView target, Object[] objs) {
        Message message = obtain(target);
        message.objs = objs;
        return message;
    }

    public IView getTarget() {
        return target;
    }

    /**
     * Hands the message to its target's {@link IView#handleMessage(Message)} and keeps it usable.
     */
    public void handleMessageToTargetUnrecycle() {
        if (target == null) {
            Log.w(TAG, "message what=" + what + " has no target (recycled); not delivered");
            return;
        }
        target.handleMessage(this);
    }

    /**
     * Clears the message. It is not reused by {@link #obtain}.
     */
    public void recycle() {
        what = 0;
        obj = null;
        objs = null;
        target = null;
    }
}
