/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), a library that no registry serves.
 * Written from this app's popups: they subclass CenterPopupView, BottomPopupView (and a drawer and a
 * drop-down menu), give getImplLayoutId(), override onCreate/onShow/onDismiss/onDestroy and
 * getMaxWidth/getMaxHeight, look their views up with findViewById and call show() and dismiss().
 *
 * show() lays the popup over the activity's window: a full-window overlay added to the decor view,
 * dimming what is behind it, holding the inflated layout placed by the subclass (centre, bottom,
 * side, or at a view). The layout is inflated and onCreate() runs on the first show; onShow() runs
 * each time it shows. A tap outside the layout or the back key dismisses it (as the builder's
 * options allow); dismiss() removes the overlay and runs onDismiss(). onDestroy() runs when the
 * activity is destroyed. show() and dismiss() may be called from any thread.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows and hides at once with no animation, unlike XPopup, whose popups animate in and out; here
 * onShow() runs as soon as the overlay is added and onDismiss() as soon as it is removed, not
 * after an animation ends.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();

    /** Holds the popup's own views: the layout of getImplLayoutId(), or those a built-in popup adds. */
    final FrameLayout contentView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint shadowPaint = new Paint();
    private boolean created;
    private boolean showing;
    private int statusBarHeight;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
            }
        };
        // Clickable, so that a tap inside the popup never counts as a tap outside it.
        contentView.setClickable(true);
        addView(contentView);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setWillNotDraw(false);
        shadowPaint.setColor(0x80000000);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            int keyboard = popupInfo.moveUpToKeyboard ? insets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
            setPadding(0, 0, 0, keyboard);
            invalidate();
            return insets;
        });
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) return measureSpec;
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
    }

    /** Sets where the popup's views sit in the window (size and gravity or margins). */
    abstract void placeContent(FrameLayout.LayoutParams params);

    /** The layout inflated into the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Widest the popup's views may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Tallest the popup's views may be, in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Runs when the activity that showed the popup is destroyed. */
    public void onDestroy() {
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        Activity activity = activityOf(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            }
            onCreate();
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        dismiss();
                        BasePopupView.this.onDestroy();
                    }
                });
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeContent(params);
        contentView.setLayoutParams(params);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.drawRect(0, popupInfo.hasStatusBarShadow ? 0 : statusBarHeight, getWidth(), getHeight(), shadowPaint);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
