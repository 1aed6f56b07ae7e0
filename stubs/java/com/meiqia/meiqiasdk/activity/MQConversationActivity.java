// Stand-in for the Meiqia customer-service SDK (com.meiqia; not served): the chat screen. A title
// bar (R.id.title_rl, a RelativeLayout apps may add views to), the conversation kept by MQManager
// and an input with a send button. Layout: stubs/res/layout/mq_activity_conversation.xml.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.beltezo.fleamarket.R;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.model.TextMessage;

import java.util.ArrayList;

public class MQConversationActivity extends Activity {

    private ArrayAdapter<TextMessage> mAdapter;
    private ListView mListView;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mq_activity_conversation);
        findViewById(R.id.mq_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.mq_conversation_lv);
        // The adapter gets its own modifiable copy of the conversation so far.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(MQManager.getInstance(this).getMessages()));
        mListView.setAdapter(mAdapter);
        mInput = (EditText) findViewById(R.id.mq_input_et);
        findViewById(R.id.mq_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                if (text.length() != 0) {
                    sendMessage(new TextMessage(text));
                    mInput.setText("");
                }
            }
        });
    }

    /** Sends a message: the service keeps it and the list shows it at the bottom. */
    public void sendMessage(TextMessage message) {
        if (message == null || message.getContent() == null) {
            return;
        }
        MQManager.getInstance(this).sendMessage(message);
        mAdapter.add(message);
        mListView.setSelection(mAdapter.getCount() - 1);
    }
}
