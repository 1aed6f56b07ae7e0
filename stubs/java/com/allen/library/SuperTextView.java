// Stand-in for the SuperTextView library (com.allen.library; not served). Written from this app's
// callers: a row with left, center and right texts and an optional
// divider line at the bottom. XML attributes: see styleable SuperTextView in
// stubs/res/values/attrs_stand_ins.xml.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltezo.fleamarket.R;

public class SuperTextView extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mCenterView;
    private final TextView mRightView;
    private final View mBottomLine;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int margin = Math.round(15 * density);

        mLeftView = newText(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(mLeftView, lp);

        mCenterView = newText(context);
        addView(mCenterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightView = newText(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(mRightView, lp);

        mBottomLine = new View(context);
        addView(mBottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, Math.round(0.5f * density)),
                Gravity.BOTTOM));
        mBottomLine.setBackgroundColor(0xFFE8E8E8);
        mBottomLine.setVisibility(GONE);

        // The stub reads only the three texts, their colours, the left text size and the bottom
        // divider settings. The real library reads many more attributes, such as left and right
        // icons, and any such attributes are ignored here.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            mLeftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
            mCenterView.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
            mRightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
            mLeftView.setTextColor(a.getColor(R.styleable.SuperTextView_sLeftTextColor, mLeftView.getCurrentTextColor()));
            mCenterView.setTextColor(a.getColor(R.styleable.SuperTextView_sCenterTextColor, mCenterView.getCurrentTextColor()));
            mRightView.setTextColor(a.getColor(R.styleable.SuperTextView_sRightTextColor, mRightView.getCurrentTextColor()));
            int leftSize = a.getDimensionPixelSize(R.styleable.SuperTextView_sLeftTextSize, 0);
            if (leftSize > 0) mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
            if (a.getBoolean(R.styleable.SuperTextView_sBottomDividerLine, false)) mBottomLine.setVisibility(VISIBLE);
            if (a.hasValue(R.styleable.SuperTextView_sBottomDividerLineColor)) {
                setBottomDividerLineColor(a.getColor(R.styleable.SuperTextView_sBottomDividerLineColor, 0));
            }
            a.recycle();
        }
    }

    private static TextView newText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.parseColor("#373737"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    public SuperTextView setLeftString(CharSequence string) {
        mLeftView.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        mCenterView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        mRightView.setText(string);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        mCenterView.setTextColor(color);
        return this;
    }

    /** Colours the bottom divider line and shows it. */
    public SuperTextView setBottomDividerLineColor(int color) {
        mBottomLine.setBackgroundColor(color);
        mBottomLine.setVisibility(VISIBLE);
        return this;
    }

    public TextView getLeftTextView() {
        return mLeftView;
    }
}
