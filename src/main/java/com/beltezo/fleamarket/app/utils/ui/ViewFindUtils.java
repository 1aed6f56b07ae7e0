/*
 * Wraps findViewById on views and activities and returns the caller's chosen View subtype; a wrong
 * choice fails with ClassCastException where the result is assigned. hold adds a lookup cache for
 * each view.
 */
package com.beltezo.fleamarket.app.utils.ui;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用封装findViewById()
 * 用泛型封装，省去调用处的强转代码。
 * 泛型T限定为View的子类。
 */
public class ViewFindUtils
{
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id)
    {
        // hold keeps its cache of id to child in the view's tag, so the tag must hold nothing else
        // or this cast fails. A lookup that finds nothing is stored as null and searched again on
        // the next call.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null)
        {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);

        if (childView == null)
        {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int viewId){
        return (T) view.findViewById(viewId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity act, int viewId){
        return (T) act.findViewById(viewId);
    }
}
