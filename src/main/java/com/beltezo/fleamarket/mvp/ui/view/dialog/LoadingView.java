/*
 * Shows and hides one shared progress dialog kept in static fields. Every showWaiting overload
 * goes to the three-argument version: showWaiting passes cancelable true, showWaitingAlways passes
 * false, and forms without a title pass an empty one. A repeat call from the same context class
 * while the dialog is showing is ignored, and a call from another class closes the old dialog
 * first.
 */
package com.beltezo.fleamarket.mvp.ui.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beltezo.fleamarket.R;

public class LoadingView
{
    private static SweetAlertDialog sweetAlertDialogLoading = null;
    private static String mClassName;

    public LoadingView()
    {
    }

    public static void showWaiting(Context context)
    {
        showWaiting(context, true, "");
    }
    public static void showWaiting(Context context, String title)
    {
        showWaiting(context, true, title);
    }

    public static void showWaitingAlways(Context context)
    {
        showWaiting(context, false, "");
    }

    public static void showWaitingAlways(Context context, String title)
    {
        showWaiting(context, false, title);
    }

    public static void showWaiting(Context context, boolean cancelable, String title)
    {
        if(null == context) return;
        
        // The class name is compared, not the instance, so two instances of the same activity
        // class share the dialog that is already showing.
        if(context.getClass().toString().equals(mClassName) && null != sweetAlertDialogLoading && sweetAlertDialogLoading.isShowing())
        {
            return;
        }

        mClassName = context.getClass().toString();

        if(null != sweetAlertDialogLoading && sweetAlertDialogLoading.isShowing())
        {
            hideWaiting(context);
        }
        // 5: progress (loading) dialog type
        sweetAlertDialogLoading = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialogLoading.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.colorAccent));
        sweetAlertDialogLoading.setTitleText(title);
        sweetAlertDialogLoading.setCancelable(cancelable);
        sweetAlertDialogLoading.show();
    }

    /**
     * The context argument is not read; the dialog is dismissed and its reference cleared only
     * while it is showing.
     */
    public static void hideWaiting(Context context)
    {
        if(null != sweetAlertDialogLoading && sweetAlertDialogLoading.isShowing())
        {
            sweetAlertDialogLoading.dismiss();
            sweetAlertDialogLoading = null;
        }         
    }
}
