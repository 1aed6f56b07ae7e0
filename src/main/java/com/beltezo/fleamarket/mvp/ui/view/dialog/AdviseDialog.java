/*
 * Shows a floating dialog built from an ad layout with two image views: one image the caller fills
 * and listens to, and a cancel image that dismisses the dialog by default. Calling
 * setListenerCancel replaces that default dismiss, so the caller's listener must close the dialog
 * itself if it should close.
 */
package com.beltezo.fleamarket.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.beltezo.fleamarket.R;

public class AdviseDialog extends Dialog {

    private ImageView imageView,cancelImageView;


    public AdviseDialog(Context context) {
        super(context, R.style.DialogFloat);
        // Views are inflated and wired here, so the setters and getters below work as soon as the
        // constructor returns.
        setDialog();
    }

    private void setDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_ad,null);

        cancelImageView = view.findViewById(R.id.id_common_imageview2);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviseDialog.this.dismiss();
            }
        });
        imageView = view.findViewById(R.id.id_common_imageview1);
        super.setContentView(view);
    }

    public void setListenerCancel(View.OnClickListener listener){
        cancelImageView.setOnClickListener(listener);
    }
    public void setListener(View.OnClickListener listener){
        imageView.setOnClickListener(listener);
    }
    public ImageView getImageView() {
        return imageView;
    }
    public ImageView getCancelImageView() {
        return cancelImageView;
    }
}
