/*
 * Drives an in-app soft keyboard shown in a KeyboardView of the host activity, and records what is
 * typed into several logical fields identified by string ids. getInstance builds a single static
 * instance. setCurrentEdit or setCurrentNewEdit selects the field and must run before any key
 * press, because that is what creates the input buffer. The listener edits the buffer, copies it
 * into a per-field map and reports the text, or asterisks, to the KeyboardViewTextChange callback,
 * which must be set first. getText hands each field's value out once, optionally through an
 * Encrypt hook.
 */
package com.selbelix.taifung.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 键盘页面
 */
public class KeyboardViewUtil {

    /**
     * Shared instance returned by getInstance; hideKeyboard and clearKeyboard reset it to null so
     * the next getInstance call builds a new one.
     */
    public static KeyboardViewUtil mKeyboardViewUtil;
    private Activity mActivity;
    // 键盘类型 数字 字母 字母数字三种键盘类型
    public static final int KEYBOARD_NUM = 1;
    public static final int KEYBOARD_WORD = 0;
    public static final int KEYBOARD_CHAR = 2;
    private boolean isupper = false;

    /**
     * One of the KEYBOARD_ constants; it decides whether showKeyboard and the switch keys
     * reshuffle the number layout.
     */
    private int mKeyType;
    /**
     * Text typed into the current field; created lazily by setCurrentEdit or setCurrentNewEdit and
     * emptied whenever the field changes.
     */
    private StringBuffer mResult;

    // 是否显示键盘
    private boolean isShow = false;

    private String mCurrentEditId;

    public interface KeyboardViewTextChange {
        public void textChange(String editKey, String result);
    }

    /**
     * Typed text per field id, kept until getText removes it or clearText blanks it.
     */
    private Map<String, String> mInputDataMap;
    // 当前键盘
    private Keyboard mWordKeyboard, mNumKeyboard, mCharKeyboard, mCurrentKeyboard;
    // 键盘view
    private KeyboardView mKeyboardView;

    private KeyboardViewTextChange mKeyboardViewTextChange;

    /**
     * Per field id, true means the callback gets asterisks instead of the text; setClalbackText
     * unboxes this value, so the current field must have an entry.
     */
    private Map<String, Boolean> mIsEncrype;

    public interface Encrypt {
        /**
         * 加密的键盘输入
         *
         * @param input
         */
        public String encrypt(String input);
    }

    /**
     * The activity's layout must already contain include_keyboard_view, because setKeyboardConfig
     * uses that view at once; the three keyboards load from the qwerty, number and symbols XML
     * resources.
     */
    private KeyboardViewUtil(Activity activity, int type) {
        TaifungLog.d("进入创建键盘");
        mInputDataMap = new HashMap<String, String>();
        mIsEncrype = new HashMap<String, Boolean>();

        mActivity = activity;
        // 获取键盘view对象
        mKeyboardView = (KeyboardView) mActivity.findViewById(ResUtil.getResourceId(mActivity, "id",
                "include_keyboard_view"));
        // 三种不同的键盘对象
        mWordKeyboard = new Keyboard(mActivity, ResUtil.getResourceId(mActivity, "xml", "qwerty"));
        mNumKeyboard = new Keyboard(mActivity, ResUtil.getResourceId(mActivity, "xml", "number"));
        mCharKeyboard = new Keyboard(mActivity, ResUtil.getResourceId(mActivity, "xml", "symbols"));
        setKeyboardConfig(type);
    }

    /**
     * 切换大小写
     */
    private void changeKey() {
        // Flips case in place on the word keyboard: each letter's label changes case and codes[0]
        // moves by 32, the ASCII distance between cases, so 'a' 97 becomes 'A' 65; keys failing
        // isword are left alone.
        List<Keyboard.Key> keylist = mWordKeyboard.getKeys();
        if (isupper) {// 大写切换小写
            isupper = false;
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isword(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {// 小写切换大写
            isupper = true;
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isword(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    /**
     * The activity and type are used only when no instance exists; later calls return the existing
     * one unchanged, even for another activity.
     */
    public static KeyboardViewUtil getInstance(Activity activity, int type) {
        if (mKeyboardViewUtil == null) {
            mKeyboardViewUtil = new KeyboardViewUtil(activity, type);
        }
        return mKeyboardViewUtil;
    }

    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        // True when the lower-cased label is a substring of the alphabet, which covers every
        // single letter key.
        if (wordstr.indexOf(str.toLowerCase()) > -1) {
            return true;
        }
        return false;
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // The cases below act on the keyboard or the buffer; every other code is taken as a
            // character and appended in default.
            switch (primaryCode) {
                // Hides before releasing, since hideKeyboard needs mKeyboardView; afterwards this
                // instance has no activity or view, and a fresh one must come from getInstance.
                case Keyboard.KEYCODE_DONE:
                    hideKeyboard();
                    // 释放键盘引用
                    clearKeyboard();
                    break;
                case Keyboard.KEYCODE_DELETE:// 删除
                    if (mResult.length() > 0) {
                        mResult.delete(mResult.length() - 1, mResult.length());
                        mInputDataMap.put(mCurrentEditId, mResult.toString());
                        setClalbackText(mResult.toString());
                    }
                    break;
                case Keyboard.KEYCODE_SHIFT:// 大小写切换
                    changeKey();
                    mKeyboardView.setKeyboard(mWordKeyboard);
                    break;
                case -2:// 数字键盘切换字母
                    if (mKeyType != KEYBOARD_WORD) {
                        mKeyType = KEYBOARD_WORD;
                        mCurrentKeyboard = mWordKeyboard;
                        mKeyboardView.setKeyboard(mCurrentKeyboard);
                    } else {
                        mKeyboardView.setKeyboard(mCurrentKeyboard);
                    }
                    break;
                case -6:// 字母键盘切换数字
                    mKeyType = KEYBOARD_NUM;
                    mCurrentKeyboard = mNumKeyboard;
                    randomNumKey();
                    mKeyboardView.setKeyboard(mCurrentKeyboard);
                    break;
                case -3:// 切换符号键盘
                    if (mKeyType != KEYBOARD_CHAR) {
                        mKeyType = KEYBOARD_CHAR;
                        mCurrentKeyboard = mCharKeyboard;
                        mKeyboardView.setKeyboard(mCurrentKeyboard);
                    } else {
                        mKeyboardView.setKeyboard(mCurrentKeyboard);
                    }
                    break;
                default:
                    // Casts the key code to a char, so a shifted 'a' key with code 65 appends "A";
                    // the field's map entry and the callback are updated on every key.
                    mResult.insert(mResult.length(), Character.toString((char) primaryCode));
                    mInputDataMap.put(mCurrentEditId, mResult.toString());
                    setClalbackText(mResult.toString());
                    break;
            }
        }
    };

    /**
     * 随机打乱键盘按键
     */
    private void randomNumKey() {
        // Swaps codes[0] and label between random pairs of keys in place, so the XML key geometry
        // stays and each call starts from the previous shuffle. For numbers it does 11 swaps over
        // indexes 0 to 10, never touching index 9; a pair with equal indexes changes nothing. The
        // symbols keyboard gets length 0 and is left as is.
        List<Keyboard.Key> keylist = mCurrentKeyboard.getKeys();
        int random1 = 0, random2 = 0;
        SecureRandom sRandom = new SecureRandom();
        int length = 0;
        if (mKeyType == KEYBOARD_WORD) {
            length = 26;
        } else if (mKeyType == KEYBOARD_NUM) {
            length = 11;
        }
        for (int i = 0; i < length; i++) {
            if (mKeyType == KEYBOARD_WORD) {
                // 不打乱下标19的键
                do {
                    random1 = sRandom.nextInt(26);
                } while (random1 == 19);
                do {
                    random2 = sRandom.nextInt(26);
                } while (random2 == 19);
            } else if (mKeyType == KEYBOARD_NUM) {
                // 不打乱下标9的键
                do {
                    random1 = sRandom.nextInt(11);
                } while (random1 == 9 || random1 == 11);
                do {
                    random2 = sRandom.nextInt(11);
                } while (random2 == 9 || random2 == 11);
            }

            int temp1 = keylist.get(random1).codes[0];
            CharSequence s = keylist.get(random1).label;
            keylist.get(random1).codes[0] = keylist.get(random2).codes[0];
            keylist.get(random1).label = keylist.get(random2).label;
            keylist.get(random2).codes[0] = temp1;
            keylist.get(random2).label = s;
        }
    }

    /**
     * 设置回调值
     */
    private void setClalbackText(String data) {
        // Only the callback is masked: "123" is reported as "***", while mInputDataMap still holds
        // the real text.
        if (mIsEncrype.get(mCurrentEditId)) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.length(); i++) {
                sb.append("*");
            }
            mKeyboardViewTextChange.textChange(mCurrentEditId, sb.toString());
        } else
            mKeyboardViewTextChange.textChange(mCurrentEditId, data.toString());
    }

    /**
     * 设置键盘
     *
     * @param keyInputType
     */
    private void setKeyboardConfig(int keyInputType) {
        // 设置默认不同类型的键盘
        setCurrentKeyboard(keyInputType);
        mKeyboardView.setEnabled(true);
        // 不显示预览
        setPreviewEnabled(false);
        // 监听键盘事件
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * 清除缓存值
     */
    public void clearCache() {
        if (mResult != null) {
            mResult.delete(0, mResult.length());
        }
    }

    /**
     * 清除键盘
     */
    public void clearKeyboard() {
        // Leaves the field maps and the callback alone; it only drops references so the static
        // instance no longer holds the activity and view.
        mActivity = null;
        mKeyboardView = null;
        mKeyboardViewUtil = null;
    }

    /**
     * 清除文本框
     */
    public void clearText(String key) {
        if (!mInputDataMap.containsKey(key)) {
            return;
        }
        mInputDataMap.put(key, "");
        // The callback receives the id of the field that was cleared.
        mKeyboardViewTextChange.textChange(key, "");
    }

    /**
     * @return the mCurrentEditId
     */
    public String getCurrentEditId() {
        return mCurrentEditId;
    }

    /**
     * 根据对应的key获取文本
     */
    public String getText(Context context, String key, Encrypt encrypt) {
        // The buffer is emptied even when the requested key is not the current field, so further
        // typing starts from nothing.
        mResult.delete(0, mResult.length());
        String data = mInputDataMap.get(key);
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Each value is handed out once: a second getText for the same key returns "" until
        // something is typed again.
        mInputDataMap.remove(key);
        return encrypt == null ? data : encrypt.encrypt(data);
    }

    /**
     * @return the isupper
     */
    public boolean isIsupper() {
        return isupper;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Acts only on a visible view, then nulls the view and the static instance, so
        // showKeyboard on this object afterwards has no view to use.
        if (mKeyboardView != null && mKeyboardView.getVisibility() == View.VISIBLE) {
            TaifungLog.d("进入隐藏键盘");
            isShow = false;
            mKeyboardView.setVisibility(View.GONE);
            mKeyboardView = null;
            mKeyboardViewUtil = null;
        }
    }

    /**
     * @return the isShow
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * 设置当前输入框
     *
     * @param key
     */
    public void setCurrentEdit(String key) {
        // Creates the buffer the listener writes to, so this or setCurrentNewEdit must be called
        // before the first key press.
        if (mResult == null) {
            mResult = new StringBuffer();
        }
        // Re-selecting the current field keeps its text; a new field starts empty and masked, and
        // clearText blanks its stored value and notifies the callback if the id had one.
        if (!TextUtils.equals(mCurrentEditId, key)) {
            mResult.delete(0, mResult.length());
            mCurrentEditId = key;
            setCurrentEdit(key, true);
            clearText(key);
        }
    }

    /**
     * Call after setCurrentEdit(key) to unmask a field, since the one-argument form always stores
     * true.
     */
    public void setCurrentEdit(String key, boolean isEncrype) {
        if (mIsEncrype == null) {
            mIsEncrype = new HashMap<String, Boolean>();
        }
        mIsEncrype.put(key, isEncrype);
    }

    /**
     * 设置当前键盘
     *
     * @param keyInputType
     */
    public void setCurrentKeyboard(int keyInputType) {
        // An unknown type is stored as is but shows the word keyboard, so later checks on mKeyType
        // match none of the constants.
        mKeyType = keyInputType;
        switch (keyInputType) {
            case KEYBOARD_NUM:
                mKeyboardView.setKeyboard(mNumKeyboard);
                mCurrentKeyboard = mNumKeyboard;
                break;
            case KEYBOARD_WORD:
                mKeyboardView.setKeyboard(mWordKeyboard);
                mCurrentKeyboard = mWordKeyboard;
                break;
            case KEYBOARD_CHAR:
                mKeyboardView.setKeyboard(mCharKeyboard);
                mCurrentKeyboard = mCharKeyboard;
                break;
            default:
                mKeyboardView.setKeyboard(mWordKeyboard);
                mCurrentKeyboard = mWordKeyboard;
                break;
        }
    }

    /**
     * 设置当前输入框
     *
     * @param key
     */
    public void setCurrentNewEdit(String key, String str) {
        if (mResult == null) {
            mResult = new StringBuffer();
        }
        // Unlike setCurrentEdit, the buffer is preloaded with str, and nothing is stored or
        // reported until the next key edits it.
        if (!TextUtils.equals(mCurrentEditId, key)) {
            mResult.delete(0, mResult.length());
            mResult.append(str);
            mCurrentEditId = key;
            setCurrentEdit(key, true);
        }
    }

    /**
     * 设置是否显示按下的预览
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        mKeyboardView.setPreviewEnabled(previewEnabled);
    }

    /**
     * @param mKeyboardViewTextChange the mKeyboardViewTextChange to set
     */
    public void setmKeyboardViewTextChange(KeyboardViewTextChange mKeyboardViewTextChange) {
        this.mKeyboardViewTextChange = mKeyboardViewTextChange;
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // 数字键盘就随机一下
        if (mKeyType == KEYBOARD_NUM) {
            randomNumKey();
        }
        mKeyboardView.setKeyboard(mCurrentKeyboard);
        int visibility = mKeyboardView.getVisibility();
        TaifungLog.d("开始去显示键盘");
        TaifungLog.d("键盘显示状态=="+visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            isShow = true;
            mKeyboardView.setVisibility(View.VISIBLE);
            // 设置动画
            mKeyboardView.startAnimation(AnimationUtils.loadAnimation(mActivity,
                    ResUtil.getResourceId(mActivity, "anim", "input_in")));
        }
    }
}
