// Stand-in for the MVPArt framework (me.jessyan.art, not served): the hook through which the framework
// could swap layout tags for screen-adapting (AutoLayout) views.
package me.jessyan.art.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {

    private ThirdViewUtil() {
    }

    /**
     * This build has no AutoLayout library, so no tag is swapped: always null, and the caller's
     * normal inflation makes the view.
     */
    @Nullable
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
