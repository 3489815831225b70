/*
 * A centred XPopup dialog that shows one of two terms texts, chosen by the article id given to the
 * constructor. The popup is capped at 85% of the window width and 70% of its height, and its close
 * button dismisses it. The layout from getImplLayoutId must hold tv_title, tv_content and
 * btn_close, because onCreate looks them up and casts the first two to TextView.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldatix.twant.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 條款文章彈窗：文章0為《用戶協議》，文章3為《隱私政策》
 */
public class UserTermPopup extends CenterPopupView implements View.OnClickListener {
    public static final int ARTICLE_USER_AGREEMENT = 0;
    public static final int ARTICLE_PRIVACY_POLICY = 3;

    private final int articleId;

    public UserTermPopup(Context context, int articleId) {
        super(context);
        this.articleId = articleId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.user_term_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only ARTICLE_PRIVACY_POLICY picks the privacy texts. Any other id, such as 0 or 5, falls
        // back to the user agreement title and content.
        boolean privacy = articleId == ARTICLE_PRIVACY_POLICY;
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? R.string.privacy_policy_title : R.string.user_agreement_title);
        ((TextView) findViewById(R.id.tv_content)).setText(privacy ? R.string.privacy_policy_content : R.string.user_agreement_content);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    protected int getMaxWidth() {
        // On a window 1080 pixels wide this caps the popup at 918 pixels; the int cast drops any
        // fraction.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.7f);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
