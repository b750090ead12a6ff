/*
 * Builds RICH_TEXT banners from the view_funny_banner layout: a row of up to three avatars, a
 * description and a media view. bind fills these from the item and hides the avatar row or
 * description when they are empty. onRecycled stops the media and drops the avatar adapter, so a
 * reused view starts without old content.
 */
package app.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.bind.BannerType
import app.banner.bind.ItemLoader
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.module.home.funny.adapter.FunnyBannerAvatarsAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.SimpleMediaView
import cn.lannenia.sweet.R
import com.bumptech.glide.Priority

object RichTextBannerLoader : ItemLoader<BannerBean> {
    override val supportedTypes: Set<BannerType> = setOf(
            BannerType.RICH_TEXT
        )

    override fun onRecycled(view: View) {
        // runCatching swallows any exception from the view lookups or from stopMedia, so recycling
        // does not throw.
        runCatching {
            view.findViewById<SimpleMediaView>(R.id.smv)?.stopMedia()
            view.findViewById<RecyclerView>(R.id.rv_avatar)?.adapter = null
        }
    }

    override fun onAttached(view: View) {
        super.onAttached(view)
    }

    override fun onDetached(view: View) {
        super.onDetached(view)
    }

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        // The layout is inflated with no parent, so layout params on its root are not applied
        // here; the lint warning about this is suppressed above.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.view_funny_banner, null, false)
        return view
    }

    override fun getViewType(): Int {
        return 4
    }

    override fun bind(view: View, item: BannerBean, priority: Priority?) {
        val avatarList = view.findViewById<RecyclerView>(R.id.rv_avatar);
        val textDesc = view.findViewById<TextView>(R.id.tv_desc);
        val smvView = view.findViewById<SimpleMediaView>(R.id.smv);
        // A fresh horizontal layout manager is set on every bind.
        avatarList.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false);

        val userAvatars =
            if (item.user_avatars.isNullOrEmpty()) ArrayList() else item.user_avatars;
        val desc = if (item.desc.isNullOrEmpty()) "" else item.desc;
        val avatarShowList = ArrayList<String>();

        // 最多展示 3 个头像
        if (userAvatars.size > 3) {
            // addAll copies the sublist, so the adapter gets its own list rather than a view
            // backed by the item's data. For example, 5 avatars keep the first 3, and 2 avatars
            // keep both.
            avatarShowList.addAll(userAvatars.subList(0, 3));
        } else {
            avatarShowList.addAll(userAvatars);
        }
        if (avatarShowList.isNotEmpty()) {
            avatarList.visibility = View.VISIBLE;
            avatarList.adapter = FunnyBannerAvatarsAdapter(avatarShowList);
        } else {
            avatarList.visibility = View.GONE;
        }
        if (!desc.isNullOrEmpty()) {
            textDesc.visibility = View.VISIBLE;
            textDesc.text = desc;
        } else {
            textDesc.visibility = View.GONE;
        }
        smvView.loadMedia(
            UiUtils.resizeImageUrl(item.urlPath, 168),
            priority = priority
        )
    }
}
