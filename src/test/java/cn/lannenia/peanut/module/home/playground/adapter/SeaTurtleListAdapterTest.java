/*
 * A Robolectric test that checks one adapter row bound first to a room with a picture URL and then
 * to one with an empty picture. The second bind reuses the same holder, as a RecyclerView does on
 * recycling. After that bind the background image must hold no drawable.
 */
package cn.lannenia.peanut.module.home.playground.adapter;

import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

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
import cn.lannenia.peanut.bean.home.playground.TurtleBean;
import com.lannenia.base.adapter.DefaultViewHolder;

/** The sea turtle rooms: a room without a background picture shows the default background. */
@RunWith(RobolectricTestRunner.class)
public class SeaTurtleListAdapterTest {

    @Test
    public void aRowRecycledFromARoomWithAPictureShowsTheDefaultBackground() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The two rooms differ only in id and in the picture field, which is a URL for row 0 and
        // empty for row 1.
        SeaTurtleListAdapter adapter = new SeaTurtleListAdapter(new ArrayList<>(Arrays.asList(
                new TurtleBean(1L, 1L, "", "https://img.example/turtle.png", "", "海龟", "", 0.0, 0, "", null, null),
                new TurtleBean(2L, 1L, "", "", "", "海龟", "", 0.0, 0, "", null, null))));
        // The RecyclerView with its layout manager only serves as the parent that the row view is
        // inflated into.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DefaultViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        ImageView background = row.getView(R.id.item_sea_turtle_background_img);

        adapter.bindViewHolder(row, 0);
        // The view now holds a drawable, as it would after row 0's picture loaded, so the next
        // bind has to clear it.
        background.setImageDrawable(new ColorDrawable(0xFF3366CC));
        adapter.bindViewHolder(row, 1);

        // A null drawable is how the image view shows the default background.
        assertNull(background.getDrawable());
    }
}
