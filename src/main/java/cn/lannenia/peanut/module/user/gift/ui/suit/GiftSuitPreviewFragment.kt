/*
 * Shows a preview of one gift taken from the fragment arguments: cover image, small icon, name,
 * formatted price and an optional VIP frame. The binding is created lazily through autoClearFrom
 * and its root is returned from onCreateView. onViewCreated then calls initView, which reads the
 * "gift_suit_item_info" parcelable and the "gift_suit_vip_frame_url" string and fills the bound
 * views. If the arguments or the item are absent, every view stays as inflated.
 */
package cn.lannenia.peanut.module.user.gift.ui.suit

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.clear.autoClearFrom
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftItemBean
import app.ui.binding.GiftSuitPreviewBinding as FragmentGiftSuitPreviewBinding
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment

/**
 * Gift suit preview fragment.
 */
class GiftSuitPreviewFragment : BaseFragment() {
    val mBinding by autoClearFrom { FragmentGiftSuitPreviewBinding.inflate(layoutInflater) }

    private fun initView() {
        arguments?.let { bundle ->
            val giftItemInfo = bundle.getParcelable<Parcelable>("gift_suit_item_info") as? GiftItemBean
            val vipFrameUrl = bundle.getString("gift_suit_vip_frame_url")
            giftItemInfo?.let { item ->
                loadCoverImage(mBinding.coverImg, item.bg_url)
                loadCoverImage(mBinding.smallIconImg, item.icon)
                mBinding.giftNameTxt.text = item.name
                mBinding.giftMoneyTxt.text = getString(R.string.txt_gift_suit_money, item.price.toString())
                // The frame is only handled inside the item block, so without an item the frame
                // view keeps its inflated visibility.
                loadVipFrame(mBinding.vipFrameImg, vipFrameUrl)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * A null url leaves the view untouched, unlike loadVipFrame, which also hides and clears on a
     * missing url.
     */
    fun loadCoverImage(imageView: RoundedImageView, url: String?) {
        url?.let {
            ImageLoader.getInstance().loadImageWithOptions(imageView.context, imageView, url, UiUtils.getImageOptions())
        }
    }

    fun loadVipFrame(imageView: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(imageView.context, imageView, url)
        } else {
            imageView.visibility = View.GONE
            ImageLoader.getInstance().clearImage(imageView.context, imageView)
            imageView.setImageDrawable(null)
        }
    }
}
