/*
 * Shows a notification the user opened from the JPush SDK in a single TextView that fills the
 * screen. onCreate first writes the title and alert text from the intent extras. handleOpenClick
 * then looks for a JSON payload, taken from the intent data URI or else from the "JMessageExtra"
 * extra. If a payload is found and parses, its fields replace the text, and its message id and
 * push-channel byte are reported to JPush as an opened notification. getPushSDKName turns that
 * byte into a label for display.
 */
package com.daldatix.twant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushTestActivity extends AppCompatActivity {
    private static final String TAG = "OpenClickActivity";

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);
        setContentView(mTextView);

        // Extras may be absent, so title and content fall back to null, which the string
        // concatenation prints as "null".
        Bundle bundle = this.getIntent().getExtras();

        String title = bundle != null ? bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") : null;
        String content = bundle != null ? bundle.getString("cn.jpush.android.ALERT") : null;
        mTextView.setText("通知标题：" + title + "---通知内容---" + content);

        handleOpenClick();
    }

    /**
     * 示例代码 - 处理通知栏被点击事件
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        //自定义打开消息的行为
        String alert = null;
        // The data URI takes precedence; the JMessageExtra extra is read only when the URI is
        // missing or yields an empty string.
        if (getIntent().getData() != null) {
            alert = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(alert)) {
            if (getIntent().getExtras() != null) {
                alert = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        Log.w(TAG, "msg content is " + alert);
        // With no payload, the text written in onCreate stays on screen and nothing is reported.
        if (TextUtils.isEmpty(alert)) {
            //业务的正常退出处理，根据实际业务需求编写。
            return;
        }

        try {
            JSONObject alertJson = new JSONObject(alert);
            String msgID = alertJson.optString(KEY_MSGID);
            // optInt returns 0 when rom_type is missing or not numeric, which getPushSDKName maps
            // to "jpush"; the cast keeps only the low 8 bits of the int.
            byte romType = (byte) alertJson.optInt(KEY_WHICH_PUSH_SDK);
            String title = alertJson.optString(KEY_TITLE);
            String content = alertJson.optString(KEY_CONTENT);
            String extra = alertJson.optString(KEY_EXTRAS);

            String msgId = String.valueOf(msgID);
            String titleStr = String.valueOf(title);
            String contentStr = String.valueOf(content);
            String extrasStr = String.valueOf(extra);
            String whichPushSDKStr = getPushSDKName(romType);
            mTextView.setText("msgId:" + msgId + "\n" +
                    "title:" + titleStr + "\n" +
                    "content:" + contentStr + "\n" +
                    "extras:" + extrasStr + "\n" +
                    "platform:" + whichPushSDKStr);

            // This runs only after every field has been read without a JSONException.
            JPushInterface.reportNotificationOpened(this, msgID, romType);
        } catch (JSONException e) {
            // A malformed payload leaves the onCreate text in place and skips the
            // opened-notification report.
            Log.w(TAG, "parse notification error");
        }
    }

    private String getPushSDKName(byte type) {
        String which;
        // Codes 0 to 5 and 8 have their own labels; any other value, such as 6 or -1, falls to the
        // default label "jpush".
        switch (type) {
            case 0:
                which = "jpush";
                break;
            case 1:
                which = "xiaomi";
                break;
            case 2:
                which = "huawei";
                break;
            case 3:
                which = "meizu";
                break;
            case 4:
                which = "oppo";
                break;
            case 8:
                which = "fcm";
                break;
            case 5:
                which = "vivo";
                break;
            default:
                which = "jpush";
                break;
        }
        return which;
    }
}
