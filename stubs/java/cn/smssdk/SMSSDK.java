// Stand-in for the Mob SMS verification SDK (cn.smssdk; not served). Issues a random 4-digit code
// per (country, phone), "sends" it by logging it (tag "SMSSDK"), and checks submitted codes; a
// code is used up once it is accepted. Every call is answered on a worker thread through the
// registered EventHandlers.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";

    private static final List<EventHandler> sHandlers = new ArrayList<>();
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final SecureRandom sRandom = new SecureRandom();
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SMSSDK");
            t.setDaemon(true);
            return t;
        }
    });

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (sHandlers) {
            if (handler != null && !sHandlers.contains(handler)) {
                sHandlers.add(handler);
            }
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (sHandlers) {
            sHandlers.clear();
        }
    }

    /** Issues a new code for the phone, replacing any earlier one. */
    public static void getVerificationCode(final String country, final String phone) {
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                if (!isPhone(phone)) {
                    report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
                    return;
                }
                String code = String.valueOf(1000 + sRandom.nextInt(9000));
                synchronized (sCodes) {
                    sCodes.put(key(country, phone), code);
                }
                // The code is only written to the log under tag SMSSDK. The real Mob SDK sends it
                // to the phone as a text message through its service, so a run against this stub
                // must read the log to get the code.
                Log.i(TAG, "verification code for +" + country + " " + phone.trim() + ": " + code);
                report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone.trim());
            }
        });
    }

    /** Checks the code against the one issued for the phone. */
    public static void submitVerificationCode(final String country, final String phone, final String code) {
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                if (!isPhone(phone)) {
                    report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
                    return;
                }
                if (code == null || code.trim().length() == 0) {
                    report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(466, "请填写验证码"));
                    return;
                }
                boolean ok;
                synchronized (sCodes) {
                    String issued = sCodes.get(key(country, phone));
                    ok = issued != null && issued.equals(code.trim());
                    if (ok) {
                        sCodes.remove(key(country, phone));
                    }
                }
                if (ok) {
                    report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone.trim());
                } else {
                    report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
                }
            }
        });
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.trim().matches("\\d{11}");
    }

    private static String key(String country, String phone) {
        return country + "|" + phone.trim();
    }

    private static Throwable error(int status, String description) {
        return new Throwable("{\"status\":" + status + ",\"description\":\"" + description + "\"}");
    }

    private static void report(int event, int result, Object data) {
        List<EventHandler> handlers;
        synchronized (sHandlers) {
            handlers = new ArrayList<>(sHandlers);
        }
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
