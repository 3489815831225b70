/*
 * Fills a job-listing row with the title, salary, store and location. It then shows or hides four
 * tag views, depending on whether the job has data for each one.
 */
package com.daldatix.twant.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daldatix.twant.R
import com.daldatix.twant.entity.JobInfoItem
import com.daldatix.twant.util.StringUtil

class JobInfoAdapter(
    layoutResId: Int,
    data: MutableList<JobInfoItem>
) : BaseQuickAdapter<JobInfoItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: JobInfoItem) {
        helper.setText(R.id.tv_position_title, item.postName)
            .setText(R.id.tv_salary_type_text, item.salaryTypeText)
            .setText(R.id.tv_salary_range, item.salaryRange)
            .setText(R.id.tv_store_name, item.storeName)
            .setText(R.id.tv_position_location, item.postArea)

        // setGone(id, false) hides the tag and setGone(id, true) shows it. Both branches set the
        // visibility because a recycled row keeps the state of the job bound before it. This
        // pattern repeats for the diploma and post type tags.
        if (StringUtil.isEmpty(item.experienceText)) {
            helper.setGone(R.id.ub_work_experience, false)
        } else {
            helper.setText(R.id.ub_work_experience, item.experienceText)
                .setGone(R.id.ub_work_experience, true)
        }

        if (StringUtil.isEmpty(item.academicDiplomasText)) {
            helper.setGone(R.id.ub_diplomas, false)
        } else {
            helper.setText(R.id.ub_diplomas, item.academicDiplomasText)
                .setGone(R.id.ub_diplomas, true)
        }

        if (StringUtil.isEmpty(item.postTypeText)) {
            helper.setGone(R.id.ub_post_type, false)
        } else {
            helper.setText(R.id.ub_post_type, item.postTypeText)
                .setGone(R.id.ub_post_type, true)
        }

        // Any nonzero isAccommodation, not only 1, shows the fixed accommodation tag text.
        if (item.isAccommodation == 0) {
            helper.setGone(R.id.ub_accommodation, false)
        } else {
            helper.setText(R.id.ub_accommodation, "提供住宿")
                .setGone(R.id.ub_accommodation, true)
        }

    }
}
