package com.beltezo.fleamarket.mvp.ui.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beltezo.fleamarket.R;

/**
 * Keeps at most one loading dialog for the whole app in a static field. A new show closes the
 * previous dialog first.
 */
public class LoadingView
{
    private static SweetAlertDialog sweetAlertDialogLoading = null;
    private static String mClassName;

    public LoadingView()
    {
    }

    public static void showWaiting(Context mContext)
    {
        showWaiting(mContext, true, "");
    }
    public static void showWaiting(Context mContext, String title)
    {
        showWaiting(mContext, true, title);
    }

    public static void showWaitingAlways(Context mContext)
    {
        showWaiting(mContext, false, "");
    }

    public static void showWaitingAlways(Context mContext, String title)
    {
        showWaiting(mContext, false, title);
    }

    public static void showWaiting(Context mContext, boolean cancelable, String title)
    {
        if(null == mContext) return;
        
        // A repeated request from the same context class while the dialog is up is ignored, so a
        // new title or cancelable flag is not applied. Two instances of one Activity class count
        // as the same caller.
        if(mContext.getClass().toString().equals(mClassName) && null != sweetAlertDialogLoading && sweetAlertDialogLoading.isShowing())
        {
            return;
        }

        mClassName = mContext.getClass().toString();

        if(null != sweetAlertDialogLoading && sweetAlertDialogLoading.isShowing())
        {
            hideWaiting(mContext);
        }
        // 5: progress (loading) dialog type
        sweetAlertDialogLoading = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialogLoading.getProgressHelper().setBarColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        sweetAlertDialogLoading.setTitleText(title);
        sweetAlertDialogLoading.setCancelable(cancelable);
        sweetAlertDialogLoading.show();
    }

    /**
     * The context is not checked, so any caller closes whatever dialog is currently showing.
     */
    public static void hideWaiting(Context mContext)
    {
        if(null != sweetAlertDialogLoading && sweetAlertDialogLoading.isShowing())
        {
            sweetAlertDialogLoading.dismiss();
            sweetAlertDialogLoading = null;
        }         
    }
}
