/*
 * Lists member reward packs: each row shows a caption chosen by scene, the creation time, and a
 * button label chosen by receive state.
 */
package com.daldatix.twant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldatix.twant.R;
import com.daldatix.twant.entity.MemberRewardItem;

import java.util.List;

public class MemberRewardAdapter extends BaseQuickAdapter<MemberRewardItem, BaseViewHolder> {
    public MemberRewardAdapter(int layoutResId, List<MemberRewardItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRewardItem item) {
        // Scene 1 gets the registration pack caption; every other scene value gets the payment
        // pack caption.
        if (item.scene == 1) {
            helper.setText(R.id.tv_scene_desc, "註冊獎勵禮包");
        } else {
            helper.setText(R.id.tv_scene_desc, "支付獎勵禮包");
        }

        helper.setText(R.id.tv_create_time, item.createTime);

        // Only receiveState 0 shows the claim label; any other value shows the view label.
        if (item.receiveState == 0) {
            helper.setText(R.id.btn_ok, "立即領取");
        } else {
            helper.setText(R.id.btn_ok, "立即查看");
        }
    }
}
