// Stand-in for the MVPArt framework (me.jessyan.art, not served): argument checks used across the app.
package me.jessyan.art.utils;

import android.support.annotation.Nullable;

public final class Preconditions {

    private Preconditions() {
    }

    /** @throws NullPointerException if {@code reference} is null */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * @param errorMessageTemplate a template where each {@code %s} takes the next of {@code args}
     * @throws NullPointerException with the formatted message if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }

    /** @throws IllegalStateException with the formatted message if {@code expression} is false */
    public static void checkState(boolean expression, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /** Replaces each "%s" with the next argument. */
    static String format(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) args = new Object[0];
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) break;
            builder.append(template, templateStart, placeholderStart).append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));
        return builder.toString();
    }
}
