/*
 * Checks the custom keyboard of the online confirm screen. It stays hidden until a field is
 * tapped. It then shows a number pad whose ten digit keys are some order of '0' to '9' around one
 * key that never moves. Keys type into whichever field was tapped last. The screen is opened
 * through confrimPay from a bare host activity, and PayTestSupport.started builds it from the
 * Intent that the call started. Key presses skip the on-screen keys and go straight to the
 * keyboard's action listener.
 */
package com.selbelix.taifung;

import static com.selbelix.taifung.PayTestSupport.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selbelix.taifung.entity.CertEntity;
import com.selbelix.taifung.entity.OrderEntity;
import com.selbelix.taifung.entity.UserInfo;
import com.selbelix.taifung.ui.OnLineConfirmPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The SDK's own keyboard: a shuffled number pad that types into the field last tapped. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardInputTest {

    /**
     * Sends a down and an up event with the same timestamp, so the view gets a whole tap rather
     * than a click call. The point (5,5) only has to fall inside the view.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static void press(KeyboardView keyboard, int code) throws Exception {
        // getOnKeyboardActionListener is not public on KeyboardView, so it is reached by
        // reflection. Calling onKey on the listener types exactly one code, whatever the shuffled
        // layout is.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(code, new int[] {code});
    }

    @Test
    public void theShuffledNumberPadTypesIntoTheTappedField() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderEntity order = new OrderEntity();
        order.setTx_uuid("u-keyboard");
        // The test only looks at the keyboard, so the server address just has to be well formed.
        OnLineConfirmPayActivity.confrimPay(host, new UserInfo(), order, new CertEntity(), null, "http://127.0.0.1:1/", null);
        OnLineConfirmPayActivity confirm = started(OnLineConfirmPayActivity.class).get();
        EditText sms = confirm.findViewById(R.id.edit_online_sms_code);
        EditText phone = confirm.findViewById(R.id.edit_online_phonenum);
        KeyboardView keyboard = confirm.findViewById(R.id.include_keyboard_view);
        // Before any field is tapped, the pad is hidden.
        assertEquals(View.GONE, keyboard.getVisibility());

        tap(sms);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        List<Keyboard.Key> keys = keyboard.getKeyboard().getKeys();
        // Keys 0 to 10 except 9 must be the digit keys. Key 9 keeps the same code in every layout.
        assertEquals(-2, keys.get(9).codes[0]); // key 9 never moves
        Set<Integer> digits = new HashSet<>();
        // Each digit key's code is a character code, and its label must be that same character.
        for (int i = 0; i <= 10; i++) {
            if (i != 9) {
                digits.add(keys.get(i).codes[0]);
                assertEquals(String.valueOf((char) keys.get(i).codes[0]), keys.get(i).label.toString());
            }
        }
        // Ten distinct codes whose smallest is '0' and largest is '9' can only be exactly '0' to
        // '9'. So the shuffle lost and doubled no digit.
        assertEquals(10, digits.size());
        assertEquals('0', (int) java.util.Collections.min(digits));
        assertEquals('9', (int) java.util.Collections.max(digits));

        // Typing 2 and 4, then delete, removes the 4. Then 7 gives "27".
        press(keyboard, '2');
        press(keyboard, '4');
        press(keyboard, Keyboard.KEYCODE_DELETE);
        press(keyboard, '7');
        assertEquals("27", sms.getText().toString());

        // The tap moves the target to the phone field, so the 5 lands there. Tapping sms again
        // appends to its old text: "27" + "1".
        tap(phone);
        press(keyboard, '5');
        tap(sms);
        press(keyboard, '1');
        assertEquals("5", phone.getText().toString());
        assertEquals("271", sms.getText().toString());

        // The done key hides the pad again.
        press(keyboard, Keyboard.KEYCODE_DONE);
        assertEquals(View.GONE, keyboard.getVisibility());
    }
}
