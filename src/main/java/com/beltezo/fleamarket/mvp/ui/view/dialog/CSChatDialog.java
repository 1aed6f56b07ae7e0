/*
 * Shows a floating dialog with three tappable rows. The caller supplies click handling for the
 * first two through setLayoutListener1 and setLayoutListener2, and the third row dismisses the
 * dialog. The first two rows do nothing until a listener is set, and those listeners do not close
 * the dialog on their own.
 */
package com.beltezo.fleamarket.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltezo.fleamarket.R;

public class CSChatDialog extends Dialog {

     private RelativeLayout relativeLayout1,relativeLayout2,cancelLayout;

    public CSChatDialog(Context context) {
        super(context, R.style.DialogFloat);
        // Inflation happens in the constructor, so the listener setters can be called right after
        // the dialog is created.
        setDialog();
    }

    private void setDialog() {
        View  view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_dialog_cs, null);

        relativeLayout1 = view.findViewById(R.id.id_common_layout1);
        relativeLayout2 = view.findViewById(R.id.id_common_layout2);
        cancelLayout = view.findViewById(R.id.id_common_layout3);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CSChatDialog.this.dismiss();
            }
        });
        super.setContentView(view);
    }

    public void setLayoutListener1(View.OnClickListener listener){
        relativeLayout1.setOnClickListener(listener);
    }

    public void setLayoutListener2(View.OnClickListener listener){
        relativeLayout2.setOnClickListener(listener);
    }

}
