/*
 * Builds SweetAlertDialog pop-ups for success, warning, error and scan messages, and for
 * new-version prompts. One shared instance comes from getInstance; the instance holds no dialog
 * state, so each call builds and shows a new dialog. The two version prompts compare the version
 * from PropertyPersistanceUtil.getAppVersion() with the installed version name.
 * showVersionByFirstTime runs only while a stored flag is true and clears that flag through Hawk,
 * while showVersionUpdateMsg runs the same check on every call.
 */
package com.beltezo.fleamarket.app.utils.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.beltezo.fleamarket.app.ApplicationContextHolder;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;

/**
 * 对话框工具类
 */
public class AlertDialogUtil {

    private static AlertDialogUtil singleton;

    private AlertDialogUtil() {
    }

    /**
     * Holder class: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, and JVM class initialization makes that happen once without
     * explicit locking.
     */
    public static class AlertDialogUtilInstance {
        private static final AlertDialogUtil INSTANCE = new AlertDialogUtil();
    }

    public static AlertDialogUtil getInstance() {
        return AlertDialogUtilInstance.INSTANCE;
    }

    /**
     * 成功对话框
     *
     * @param context  回调页面
     * @param successMsg 提示信息
     */
    public void showSuccessMsg(Context context, String successMsg) {
        // Confirming only cancels this dialog; it has no other effect and nothing is returned to
        // the caller.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText(successMsg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }

    public void showSuccessMsgAndFinish(Activity activity, String successMsg) {
        // The passed activity is finished only from the confirm button, so the two calls below
        // that block back-key and outside-touch dismissal are needed; without them the dialog
        // could close and leave the activity open.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText(successMsg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        activity.finish();
                    }
                });


        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 警告对话框
     *
     * @param context  回调页面
     * @param warnMsg 警告信息
     */
    public void showWarningMsg(Context context, String warnMsg) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(warnMsg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * 错误对话框
     *
     * @param context  回调页面
     * @param errorMsg 错误信息
     */

    public void showErrorMsg(Context context, String errorMsg) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("提示")
                .setContentText(errorMsg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }

    public void showScanMsg(Context context, String scanResult) {

        // Made non-cancelable, so it closes only through the confirm button or the timed dismiss
        // below.
        final SweetAlertDialog scanDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("扫码")
                .setContentText("扫描成功：" + scanResult)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                });

        scanDialog.setCancelable(false);
        scanDialog.setCanceledOnTouchOutside(false);
        scanDialog.show();


        // new Handler() binds to the Looper of the calling thread, so this method must run on a
        // thread that has one, normally the main thread; after 1000 ms the dialog is dismissed if
        // it is still showing.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (scanDialog != null) {
                    // The isShowing check skips a dialog that the user already closed with confirm
                    // within the second.
                    if (scanDialog.isShowing()) {
                        scanDialog.dismiss();
                    }
                }
            }
        }, 1000);


    }

    /**
     * 新版本初次提示
     *
     * @param context 回调页面
     */
    public void showVersionByFirstTime(Context context) {
        // The body runs only while the persisted APP_OPEN_FIRSTTIME2 flag is true, and the flag is
        // set false at the end whether or not a dialog appeared, so the prompt is offered once
        // until something sets the flag true again.
        if (PropertyPersistanceUtil.getBoolean(PropertyPersistanceUtil.APP_OPEN_FIRSTTIME2)) {

            // Initializes the utility library with the application before
            // AppUtils.getAppVersionName is read in the next line.
            Utils.init(ApplicationContextHolder.getmApplication());
            // Prompts when the reported version is not blank and, after trimming, differs from the
            // installed name: " 1.2.0 " against installed "1.2.0" trims to equal and shows
            // nothing, while "1.3.0" shows the dialog; this is a plain string comparison, so an
            // older reported version also triggers it.
            if (!StringUtils.isTrimEmpty(PropertyPersistanceUtil.getAppVersion()) && !PropertyPersistanceUtil.getAppVersion().trim().equals(AppUtils.getAppVersionName())) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("发现新版本 v" + PropertyPersistanceUtil.getAppVersion())
                        .setCancelText("暂不更新")
                        .setConfirmText("立即更新")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                // Confirm closes the dialog and opens the URL from
                                // PropertyPersistanceUtil.getAppUrl() in a browser.
                                ActivityUtil.startWebBrowser(context, PropertyPersistanceUtil.getAppUrl());
                            }
                        })
                        .show();
            }


            // Written through Hawk under the same key the gate reads through
            // PropertyPersistanceUtil.getBoolean; the once-only behaviour depends on both reaching
            // the same stored value.
            Hawk.put(PropertyPersistanceUtil.APP_OPEN_FIRSTTIME2, false);
        }
    }

    /**
     * 检查新版本，存在则提示
     *
     * @param context 回调页面
     */
    public void showVersionUpdateMsg(Context context) {
        // Same check and dialog as the first-time prompt but with no flag, so it shows on every
        // call while the versions differ and the caller decides how often to call it.
        Utils.init(ApplicationContextHolder.getmApplication());
        if (!StringUtils.isTrimEmpty(PropertyPersistanceUtil.getAppVersion()) && !PropertyPersistanceUtil.getAppVersion().trim().equals(AppUtils.getAppVersionName())) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("发现新版本 v" + PropertyPersistanceUtil.getAppVersion())
                    .setCancelText("暂不更新")
                    .setConfirmText("立即更新")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            ActivityUtil.startWebBrowser(context, PropertyPersistanceUtil.getAppUrl());
                        }
                    })
                    .show();
        }
    }

}
