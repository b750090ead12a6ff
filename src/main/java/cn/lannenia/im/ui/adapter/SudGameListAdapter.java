/*
 * Binds one item_im_game row per game. Each row loads the game's icon into a rounded image view
 * and reports a view event whose extra data is a JSON object holding the game's name.
 */
package cn.lannenia.im.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import analytics2.AnalyticsReporter;

import app.util.JsonParams;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.GamesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;


import java.util.List;

public class SudGameListAdapter extends BaseQuickAdapter<GamesBean, BaseViewHolder> {

    public SudGameListAdapter(List<GamesBean> list) {
        super(R.layout.item_im_game, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GamesBean item) {
        RoundedImageView gameIcon = helper.getView(R.id.game_icon);
        ImageLoader.getInstance().loadImage(mContext, gameIcon, item.getGame_icon(), new ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER));
        // Builds the extra payload with a single name field, for example {"name":"Chess"} for a
        // game named Chess.
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("name", item.getName());
        String ext = jsonParams.json.toString();
        // convert runs on every bind, so a row scrolled away and back into view reports again.
        AnalyticsReporter.reportViewWithExtra(mContext, -161, 22, ext);
    }
}
