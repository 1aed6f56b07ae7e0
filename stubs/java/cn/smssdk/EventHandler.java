// Stand-in for the Mob SMS verification SDK (cn.smssdk; not served): receives the outcome of
// each SMSSDK call.
package cn.smssdk;

public class EventHandler {

    /**
     * Called on SMSSDK's worker thread, not the main thread.
     *
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on success the phone number; on error a Throwable whose message is a JSON
     *               object {"status": int, "description": text}
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
