/*
 * Display helpers for tab buttons, two-part spanned text, date strings and status labels, reached
 * through one lazily built shared instance. The span methods join a first and a second string and
 * style each part by its character offsets. The colour overloads all pass into the five-argument
 * setSpannableStringByColor. The black and red variants read their colours through
 * ApplicationContextHolder, so the application must be held there before they run. The status
 * setters turn a numeric code string into Chinese label text and clear the view when the code is
 * blank.
 */
package com.beltezo.fleamarket.app.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.ApplicationContextHolder;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UIUtil {
    /**
     * MAIN_BOTTOM_CONTENT and MAIN_BOTTOM_ICON line up by index: label i goes with icon i, so the
     * two arrays must be reordered together.
     */
    public static final String[] MAIN_BOTTOM_CONTENT = new String[]{"首页", "买入", "卖出", "我的"};
    public static final int[] MAIN_BOTTOM_ICON = new int[]{
            R.drawable.main_bottom_tab1,
            R.drawable.main_bottom_tab2,
            R.drawable.main_bottom_tab3,
            R.drawable.main_bottom_tab4
    };

    public static class UIUtilInstance {
        private static final UIUtil INSTANCE = new UIUtil();
    }

    public static UIUtil getInstance() {
        return UIUtil.UIUtilInstance.INSTANCE;
    }

    private static UIUtil singleton = null;

    private UIUtil() {
    }

    /**
     * 遍历RecyclerView的子项并获取其ViewHolder，目前不做释放处理
     *
     * @param recyclerView
     */
    public void releaseAllHolder(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            final View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        }
    }

    public void addTab(Context context, Button[] btnTabs, String[] arrayContent, int[] arrayIcon) {
        // The loop length comes from btnTabs, so arrayContent and arrayIcon need at least that
        // many entries or an ArrayIndexOutOfBoundsException follows; an icon id of 0 gives a
        // text-only button.
        for (int i = 0, length = btnTabs.length; i < length; i++) {
            Button button = btnTabs[i];
            String name = arrayContent[i];
            int iconid = arrayIcon[i];
            button.setFocusable(true);
            button.setText(name);
            if (iconid != 0) {
                // Context.getDrawable exists from Lollipop on; older releases fall back to
                // Resources.getDrawable.
                Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        context.getDrawable(iconid) :
                        context.getResources().getDrawable(iconid);
                // setCompoundDrawables uses the bounds exactly as given, so they must be set here.
                // The icon spans from (1,1) to 23dp on each axis and sits above the text, 2dp away
                // from it.
                drawable.setBounds(1, 1, DensityUtil.dp2px(23), DensityUtil.dp2px(23));
                button.setCompoundDrawables(null, drawable, null, null);
                button.setCompoundDrawablePadding(DensityUtil.dp2px(2f));
            }
        }
    }


    public void setTitleBarText(Context context, TextView txtTitleBar, String first, String second) {
        SpannableString ss = new SpannableString(first + "\n" + second);
        // The newline belongs to the first span. With first "AB" and second "CD", styleFirstRow
        // covers offsets 0–3 and styleSecondRow covers 3–5, which gives a two-row title.
        ss.setSpan(new TextAppearanceSpan(context, R.style.styleFirstRow), 0, (first + "\n").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.styleSecondRow), (first + "\n").length(), (first + "\n" + second).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTitleBar.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * 设置部分文字颜色
     * 第一段文字默认颜色
     * 第二段文字为黑色
     *
     * @param txtView
     * @param first
     * @param second
     */
    public void setSpannableStringByColorBlack(TextView txtView, String first, String second) {
        // Passing null for firstColor leaves the first part in the TextView's current text colour.
        setSpannableStringByColor(txtView, first, second, null, ApplicationContextHolder.getmApplication().getResources().getColor(R.color.text_black0));
    }

    /**
     * 设置部分文字颜色
     * 第一段文字默认颜色
     * 第二段文字为红色
     *
     * @param txtView
     * @param first
     * @param second
     */
    public void setSpannableStringByColorRed(TextView txtView, String first, String second) {
        setSpannableStringByColor(txtView, first, second, null, ApplicationContextHolder.getmApplication().getResources().getColor(R.color.text_red));
    }

    /**
     * 设置部分文字颜色
     * 第一段文字为指定颜色
     * 第二段文字为红色
     *
     * @param txtView
     * @param first
     * @param second
     */
    public void setSpannableStringByColorRed(TextView txtView, String first, String second, Integer firstColor) {
        setSpannableStringByColor(txtView, first, second, firstColor, ApplicationContextHolder.getmApplication().getResources().getColor(R.color.text_red));
    }

    /**
     * 设置部分文字颜色
     *
     * @param txtView
     * @param first
     * @param second
     * @param firstColor
     */
    public void setSpannableStringByColor(TextView txtView, String first, String second, Integer firstColor) {
        // The same colour is used for both parts, so the whole joined text is painted with
        // firstColor; null paints neither part.
        setSpannableStringByColor(txtView, first, second, firstColor, firstColor);
    }

    /**
     * 设置部分文字颜色
     *
     * @param txtView
     * @param first
     * @param second
     * @param firstColor
     * @param secondColor
     */
    public void setSpannableStringByColor(TextView txtView, String first, String second, Integer firstColor, Integer secondColor) {
        // Blank or whitespace-only first text returns without touching the view, so its previous
        // text stays.
        if (StringUtils.isTrimEmpty(first)) return;

        SpannableString ss = new SpannableString(first + second);

        if (firstColor != null) {
            // Offsets follow the joined string: first "价格:" (3 chars) and second "100" give ranges
            // 0–3 and 3–6.
            ss.setSpan(new ForegroundColorSpan(firstColor), 0, (first).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A blank second part or a null colour skips the second span and leaves that part
        // uncoloured.
        if (!StringUtils.isTrimEmpty(second) && secondColor != null) {
            ss.setSpan(new ForegroundColorSpan(secondColor), (first).length(), (first + second).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtView.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * 设置部分文字样式
     *
     * @param txtView
     * @param first
     * @param second
     * @param firstStyle
     * @param secondStyle
     */
    public void setSpannableStringByStyle(TextView txtView, String first, String second, Integer firstStyle, Integer secondStyle) {
        if (StringUtils.isTrimEmpty(first)) return;

        SpannableString ss = new SpannableString(first + second);
        if (firstStyle != null) {
            // Styles are resolved against the application context held by
            // ApplicationContextHolder, not the view's own context; the offsets follow the same
            // rule as the colour version.
            ss.setSpan(new TextAppearanceSpan(ApplicationContextHolder.getmApplication(), firstStyle),
                    0, first.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!StringUtils.isTrimEmpty(second) && secondStyle != null) {
            ss.setSpan(new TextAppearanceSpan(ApplicationContextHolder.getmApplication(), secondStyle),
                    first.length(), (first + second).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtView.setText(ss, TextView.BufferType.SPANNABLE);
    }


    /**
     * 有小数点截取
     *
     * @param dateTime
     * @return 去掉末尾".0"后的时间字符串
     */
    public String getDateTimeStr(String dateTime) {
        if (StringUtils.isTrimEmpty(dateTime)) return "";
        // A trailing ".0" is stripped: "8.0" gives "8", while "8.05" is returned unchanged because
        // it does not end with ".0"; blank input gives "".
        if (dateTime.endsWith(".0"))
            return dateTime.substring(0, dateTime.lastIndexOf(".0"));
        return dateTime;
    }

    /**
     * 仅获取日期
     *
     * @param date
     * @return
     */
    public String getDate(Date date) {
        // SimpleDateFormat is not thread-safe, so a new one is made on each call and callers on
        // different threads share no formatter state; it uses the device's default time zone and
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * 获取日期和时间
     *
     * @param date
     * @return
     */
    public String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * 订单状态
     *
     * @param status
     */
    public void setOrderStatusStr(Context context, Button button, String status) {

        if (button != null && !StringUtils.isTrimEmpty(status)) {

            // status must be a decimal index into ORDER_STATUS.values(), so "0" selects the first
            // constant. Non-numeric text throws NumberFormatException and an out-of-range number
            // throws ArrayIndexOutOfBoundsException. Each case sets the label, text colour and
            // outline background together so the three stay consistent.
            AppParamConst.ORDER_STATUS types[] = AppParamConst.ORDER_STATUS.values();
            AppParamConst.ORDER_STATUS type = types[Integer.valueOf(status)];
            switch (type) {
                case WAIT:
                    button.setText("待审核");
                    button.setTextColor(context.getResources().getColor(R.color.color_2f9df3));
                    button.setBackgroundResource(R.drawable.btn_radius_line_blue);
                    break;
                case PASS:
                    button.setText("已审核");
                    button.setTextColor(context.getResources().getColor(R.color.color_ffae35));
                    button.setBackgroundResource(R.drawable.btn_radius_line_yellow);
                    break;
                case UNPASS:
                    button.setText("不通过");
                    button.setTextColor(context.getResources().getColor(R.color.color_a3a3af));
                    button.setBackgroundResource(R.drawable.btn_radius_line_gray);
                    break;
                case SOLD:
                    button.setText("已售");
                    button.setTextColor(context.getResources().getColor(R.color.color_ff6735));
                    button.setBackgroundResource(R.drawable.btn_radius_line_red);
                    break;
            }

        } else if (button != null) {
            // A null button is skipped. A button with a blank status gets empty text but keeps the
            // colour and background from its last status.
            button.setText("");
        }

    }


    public void setOrderSynFlagStr(TextView item, String status) {
        if (item != null && !StringUtils.isTrimEmpty(status)) {

            // The same index rule as setOrderStatusStr applies, against ORDER_SYNFLAG declaration
            // order; only the text changes.
            AppParamConst.ORDER_SYNFLAG types[] = AppParamConst.ORDER_SYNFLAG.values();
            AppParamConst.ORDER_SYNFLAG type = types[Integer.valueOf(status)];
            switch (type) {
                case WAIT:
                    item.setText("待确认");
                    break;
                case SUCCESS:
                    item.setText("成功");
                    break;
                case FILED:
                    item.setText("失败");
                    break;
            }

        } else if (item != null) {
            item.setText("");
        }
    }

    public void setOrderFilterResultStr(TextView item, String status) {
        if (item != null && !StringUtils.isTrimEmpty(status)) {

            // The code is an index into ORDER_FILTER_RESULT declaration order, with the same
            // numeric and range preconditions.
            AppParamConst.ORDER_FILTER_RESULT types[] = AppParamConst.ORDER_FILTER_RESULT.values();
            AppParamConst.ORDER_FILTER_RESULT type = types[Integer.valueOf(status)];
            switch (type) {
                case CONFIRM:
                    item.setText("人工确认");
                    break;
                case RECEIVE:
                    item.setText("可收派");
                    break;
                case NO_RECEIVE:
                    item.setText("不可以收派");
                    break;
            }

        } else if (item != null) {
            item.setText("");
        }
    }

    public void setRepairShopStatusStr(TextView item, String status) {
        if (item != null && !StringUtils.isTrimEmpty(status)) {

            // The raw string is matched, not a parsed number, so " 1" or "01" passes the blank
            // check, falls through every case and leaves the view's previous text in place.
            switch (status) {
                case "0":
                    item.setText("待审核");
                    break;
                case "1":
                    item.setText("已审核");
                    break;
                case "2":
                    item.setText("审核不通过");
                    break;
            }

        } else if (item != null) {
            item.setText("");
        }

    }


    public void setPartnerStatusStr(TextView item, String status) {
        if (item != null && !StringUtils.isTrimEmpty(status)) {

            // Codes "0" to "5" are listed; any other non-blank code leaves the current text
            // unchanged.
            switch (status) {
                case "0":
                    item.setText("待审核");
                    break;
                case "1":
                    item.setText("已审核");
                    break;
                case "2":
                    item.setText("审核不通过");
                    break;
                case "3":
                    item.setText("已售");
                    break;
                case "4":
                    item.setText("草稿");
                    break;
                case "5":
                    item.setText("下架");
                    break;
            }

        } else if (item != null) {
            item.setText("");
        }
    }
}
