// Stand-in for the AndroidEventBus library (org.simple.eventbus, not served): tagged events between
// the app's parts, written from how the app registers, posts and subscribes.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A registered object's {@link Subscriber} methods (its own and its superclasses', any visibility)
 * receive each {@link #post(Object, String)} whose tag equals theirs and whose event is an instance
 * of their parameter type, on the main thread. Subscribers are held weakly, so one that is never unregistered does not
 * leak; still, unregister when done. An exception thrown by a subscriber is logged and the other
 * subscribers still get the event.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    private static volatile EventBus sDefault;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) sDefault = new EventBus();
            }
        }
        return sDefault;
    }

    /** Adds the object's subscriber methods; registering an object twice has no further effect. */
    public void register(Object subscriber) {
        if (subscriber == null) return;
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber.get() == subscriber) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> type = subscriber.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || Modifier.isStatic(method.getModifiers())) continue;
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length != 1) {
                    Log.w(TAG, method + " needs exactly one parameter; skipped");
                    continue;
                }
                // An override found in a subclass already covers the superclass method.
                if (!seen.add(method.getName() + "(" + parameters[0].getName() + ")")) continue;
                method.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, method, annotation.tag(), parameters[0]));
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            Object target = subscription.subscriber.get();
            if (target == null || target == subscriber) {
                mSubscriptions.remove(subscription);
            }
        }
    }

    /** Delivers {@code event} to every subscriber of {@code tag} whose parameter type it fits. */
    public void post(Object event, String tag) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription subscription : mSubscriptions) {
            final Object target = subscription.subscriber.get();
            if (target == null) {
                mSubscriptions.remove(subscription);
                continue;
            }
            if (!subscription.tag.equals(tag)) continue;
            if (event != null && !subscription.eventType.isInstance(event)) continue;
            final Object delivered = event;
            if (!onMain) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // It may have been unregistered in between.
                        if (mSubscriptions.contains(subscription)) {
                            invoke(subscription, target, delivered);
                        }
                    }
                });
            } else {
                invoke(subscription, target, delivered);
            }
        }
    }

    private static void invoke(Subscription subscription, Object target, Object event) {
        try {
            subscription.method.invoke(target, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "subscriber " + subscription.method + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call subscriber " + subscription.method, e);
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final String tag;
        final Class<?> eventType;

        Subscription(Object subscriber, Method method, String tag, Class<?> eventType) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.tag = tag;
            this.eventType = eventType;
        }
    }
}
