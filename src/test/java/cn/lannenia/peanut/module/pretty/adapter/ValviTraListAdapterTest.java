/*
 * Binds one row holder to a number that has noble detail and then to one that has none, and checks
 * that the second bind undoes the first. Reusing a single holder for both positions is the same
 * thing RecyclerView does when it recycles a row.
 */
package cn.lannenia.peanut.module.pretty.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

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
import cn.lannenia.peanut.bean.pretty.PrettyNobleBean;
import cn.lannenia.peanut.bean.pretty.ValviTraBean;
import com.lannenia.base.adapter.DefaultViewHolder;

/** The shop's numbers: a lit-up number shows the lit colour and background, a number without detail neither. */
@RunWith(RobolectricTestRunner.class)
public class ValviTraListAdapterTest {

    @Test
    public void aRowRecycledFromALitNumberLosesItsColourAndBackground() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ValviTraListAdapter adapter = new ValviTraListAdapter();
        // The two beans differ only in their ids, their numbers and the last argument. The first
        // gets a PrettyNobleBean and the second gets null, which is the lit/plain split the class
        // comment describes.
        adapter.setNewData(new ArrayList<>(Arrays.asList(
                new ValviTraBean(1L, 88888L, 30L, "30天", 300L, "UR", new PrettyNobleBean("", true, "", "")),
                new ValviTraBean(2L, 66666L, 30L, "30天", 300L, "UR", null))));
        // The RecyclerView serves as the parent for createViewHolder. It needs a layout manager
        // because RecyclerView cannot generate layout params for an inflated row without one.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The view type comes from position 0, yet the holder is bound to both positions, so the
        // test assumes both rows share one type.
        DefaultViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        TextView number = row.getView(R.id.valviTraTxt);
        // Resolves the colour resource to the ARGB int that getCurrentTextColor returns, so the
        // two values can be compared directly.
        int lit = activity.getColor(R.color.color_b5662b);

        adapter.bindViewHolder(row, 0);
        assertEquals(lit, number.getCurrentTextColor());
        // Rebinding position 1 into the same holder is the recycle. If the colour were set only on
        // the lit path, the first row's colour would stay and this assertion would fail.
        adapter.bindViewHolder(row, 1);
        assertNotEquals(lit, number.getCurrentTextColor());
        assertNull(row.getView(R.id.valviTraRootLl).getBackground());
    }
}
