// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush; not served): a shown
// notification that was tapped or cleared, built by XGPushBaseReceiver from its broadcast.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    /** The notification was tapped. */
    public static final long NOTIFACTION_CLICKED_TYPE = 0L;
    /** The notification was cleared from the status bar. */
    public static final long NOTIFACTION_DELETED_TYPE = 1L;

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activity;
    private final long actionType;

    public XGPushClickedResult(long msgId, String title, String content, String customContent,
                               String activity, long actionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activity = activity;
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }

    /** The custom key-value pairs as a JSON object text, or null. */
    public String getCustomContent() {
        return customContent;
    }

    String getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", activity=" + activity + ", actionType=" + actionType + "]";
    }
}
