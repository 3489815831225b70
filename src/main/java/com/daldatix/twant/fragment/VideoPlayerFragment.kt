/*
 * Plays one looping video with a Glide-loaded cover in a StandardGSYVideoPlayer, taking the URL
 * from newInstance or from its arguments. onViewCreated calls startVideo, which releases every GSY
 * video and then, 200 ms later on a main-thread handler, sets up and starts the player. When the
 * fragment becomes invisible, the shared GSYVideoManager is paused. onDestroyView clears pending
 * handler work before releasing all videos, so the delayed setup cannot touch a destroyed view.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.daldatix.twant.R
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 影片播放
 *
 */
class VideoPlayerFragment: BaseFragment(), View.OnClickListener {
    lateinit var gsyVideo: StandardGSYVideoPlayer
    /**
     * Must be assigned before startVideo's runnable runs. onViewCreated overwrites it from
     * ARG_VIDEO_URL when that argument exists; otherwise the value set by newInstance stays.
     */
    lateinit var videoUrl: String
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Util.setOnClickListener(view, R.id.btn_back_round, this)

        gsyVideo = view.findViewById(R.id.gsyVideo)
        arguments?.getString(ARG_VIDEO_URL)?.let { videoUrl = it }

        startVideo()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        GSYVideoManager.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing all callbacks with a null token drops the pending 200 ms setup if the view is
        // destroyed before it fires.
        handler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
    }

    private fun startVideo() {
        // GSYVideoManager is shared, so any other playing video is released before this one is set
        // up.
        GSYVideoManager.releaseAllVideos()

        handler.postDelayed(Runnable {
            gsyVideo.setUp(videoUrl, true, "")

            val imageView = ImageView(context)
            // The cover image URL is the video URL with StringUtil.getVideoCoverProcessParam()
            // appended.
            Glide.with(_mActivity).load(videoUrl + StringUtil.getVideoCoverProcessParam())
                .fitCenter().into(imageView)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            gsyVideo.setThumbImageView(imageView)

            // Setting isLooping before startPlayLogic makes the video start again once it reaches
            // the end.
            gsyVideo.isLooping = true
            gsyVideo.startPlayLogic()

            gsyVideo.requestFocus()
        }, 200)
    }


    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")

        hideSoftInputPop()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back_round -> {
                hideSoftInputPop()
            }
        }
    }


    companion object {
        private const val ARG_VIDEO_URL = "videoUrl"

        /**
         * Factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment VideoPlayerFragment.
         */
        @JvmStatic
        fun newInstance(videoUrl: String): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val args = Bundle()
            args.putString(ARG_VIDEO_URL, videoUrl)
            fragment.arguments = args

            // videoUrl is set on the instance and in args, and this lateinit must be assigned
            // before onViewCreated starts the video.
            fragment.videoUrl = videoUrl

            return fragment
        }
    }


}
