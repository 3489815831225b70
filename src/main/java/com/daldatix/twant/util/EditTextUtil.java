/*
 * Moves an EditText's caret to the end of whatever text it holds, leaving no selection range.
 */
package com.daldatix.twant.util;

import android.widget.EditText;

public class EditTextUtil {
    /** Puts the cursor after the field's last character. */
    public static void cursorSeekToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
