/*
 * Builds a VipClubFillingRebateAdapter over two RebateBean rows: one with a time an hour ahead and
 * a false flag, the other with 0 and a true flag. It binds both positions, one after the other,
 * into a single view holder. Comparing the checkbox's button drawable by ConstantState with
 * icon_xc_jinzhi checks that the second bind replaces the drawable set by the first.
 */
package cn.lannenia.peanut.module.club.adapter;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RebateBean;
import com.lannenia.base.adapter.DefaultViewHolder;

/** The filling rebates to pick from: a locked rebate shows the disabled checkbox, an unlocked one the checkbox to pick. */
@RunWith(RobolectricTestRunner.class)
public class VipClubFillingRebateAdapterTest {

    @Test
    public void aRowRecycledFromALockedRebateShowsACheckboxToPick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 3,600,000 ms is one hour, so this time still lies in the future when the rows are bound.
        long locked = System.currentTimeMillis() + 3_600_000L;
        VipClubFillingRebateAdapter adapter = new VipClubFillingRebateAdapter(new ArrayList<>(Arrays.asList(
                new RebateBean("1", 0.1, 0L, "", 100, "锁定返利", "", locked, false),
                new RebateBean("2", 0.1, 0L, "", 100, "可用返利", "", 0L, true))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One holder is created once and bound twice, the way a RecyclerView reuses a row.
        DefaultViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        CheckBox box = row.getView(R.id.filling_rebate_checkbox);
        // Drawables loaded from the same resource share a ConstantState, so assertSame on it tells
        // whether the box shows that resource.
        Drawable.ConstantState disabled = activity.getDrawable(R.drawable.icon_xc_jinzhi).getConstantState();

        adapter.bindViewHolder(row, 0);
        assertSame(disabled, box.getButtonDrawable().getConstantState());
        adapter.bindViewHolder(row, 1);
        // After the unlocked rebate is bound into the same holder, the drawable must differ, so
        // nothing from the locked row carries over.
        assertNotSame(disabled, box.getButtonDrawable().getConstantState());
    }
}
