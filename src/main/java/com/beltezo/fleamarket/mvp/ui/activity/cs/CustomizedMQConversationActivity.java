/*
 * Chat screen built on the library's MQConversationActivity. It reads an EquipmentInfo under
 * "info" and a text under "msg" from the launching intent, adds a hidden button to the library's
 * title bar, and sends the text as the first chat message when it is not blank.
 */
package com.beltezo.fleamarket.mvp.ui.activity.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.model.TextMessage;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;

public class CustomizedMQConversationActivity extends MQConversationActivity {

    private EquipmentInfo mInfo;
    private String mMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra leaves the field null; an extra of another type makes the cast throw.
        mInfo = (EquipmentInfo) getIntent().getSerializableExtra("info");
        mMsg = getIntent().getStringExtra("msg");

        // 添加一个 Button 点击事件
        RelativeLayout titleLayout = findViewById(R.id.title_rl);

        Button button = new Button(this);
        // GONE keeps the button invisible and takes no layout space, so its click toast is reached
        // only if the button is made visible.
        button.setVisibility(View.GONE);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(button, buttonParams);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CustomizedMQConversationActivity.this,
                        "RightBtn OnClick", Toast.LENGTH_SHORT).show();

            }
        });

        // isTrimEmpty is true for null, empty or whitespace-only text, so, for example, "  " is
        // not sent.
        if (!StringUtils.isTrimEmpty(mMsg)) {
            // This runs on every onCreate, including recreation with the same intent.
            sendMessage(new TextMessage(mMsg));
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
