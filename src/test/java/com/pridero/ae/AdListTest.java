/*
 * Checks the row layout of three ad-mixed lists: which positions carry ad view types, and how the
 * row count grows when a list is scrolled to its end. In DemoActivity the first page has 53 rows,
 * which is 50 data rows plus ads at 1, 5 and 9. Demo2Activity also has 53 rows, with its ads at 1,
 * 6 and 11.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pridero.ae.ui.activity.AdActivity;
import com.pridero.ae.ui.activity.Demo2Activity;
import com.pridero.ae.ui.activity.DemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListTest {

    /** The view types of the rows at these positions. */
    private static void assertTypes(RecyclerView list, int type, int... positions) {
        for (int position : positions) {
            assertEquals(type, list.getAdapter().getItemViewType(position));
        }
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void adActivityPlacesAdsEveryFourRowsAndClosingOneRemovesItsRow() {
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.recycler_view);
        // Ads report type 1 and data rows type 0. After a close click, the count drops from 60 to
        // 59 and position 1 reports a data type, which shows the ad at row 1 was the one removed.
        Robo.waitUntil(() -> list.getAdapter().getItemCount() == 60);
        assertTypes(list, 1, 1, 5, 9, 13, 17, 21, 25, 29, 33, 37);
        assertTypes(list, 0, 0, 2, 3, 4, 6);
        Robo.waitUntil(() -> Robo.withText(list, "关闭") != null);
        Robo.withText(list, "关闭").performClick();
        assertEquals(59, list.getAdapter().getItemCount());
        assertTypes(list, 0, 1);
    }

    @Test
    public void demoActivityMixesDataWithAdsAndLoadsFiftyMore() {
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.recycler);
        Robo.waitUntil(() -> list.getAdapter().getItemCount() == 53);
        assertTypes(list, 1, 1, 5, 9);
        assertTypes(list, 0, 0, 2, 10);
        Robo.waitUntil(() -> Robo.texts(list).contains("广告 · 穿山甲"));
        // the ad shown in row 1 moves when that row is bound to another holder
        RecyclerView.Adapter adapter = list.getAdapter();
        // A second holder is created and bound to row 1 directly. The wait expects that holder's
        // item view to gain exactly one child: the ad view taken over from row 1.
        RecyclerView.ViewHolder other = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(other, 1);
        Robo.waitUntil(() -> ((ViewGroup) other.itemView).getChildCount() == 1);

        // A scroll far past the end brings in the next page. Its ads sit at the first page's
        // offsets shifted by 53 rows: 53 + 1, 53 + 5 and 53 + 9.
        list.scrollBy(0, 1000000);
        Robo.waitUntil(() -> list.getAdapter().getItemCount() == 106);
        assertTypes(list, 1, 54, 58, 62);
    }

    @Test
    public void demo2ActivityMixesDataWithTencentRowsAndLoadsFiftyMore() {
        Activity activity = Robolectric.buildActivity(Demo2Activity.class).setup().get();
        RecyclerView list = list(activity, R.id.recycler);
        // There is no wait here: unlike DemoActivity, Demo2Activity has its 53 rows right after
        // setup.
        assertEquals(53, list.getAdapter().getItemCount());
        // Type 2 marks these ad rows, one every fifth position: 1, 6, 11.
        assertTypes(list, 2, 1, 6, 11);
        assertTypes(list, 0, 0, 2, 12);
        Robo.waitUntil(() -> Robo.texts(list).contains("广告 · 腾讯"));
        assertTrue(Robo.texts(list).contains("基础数据 0"));

        list.scrollBy(0, 1000000);
        Robo.waitUntil(() -> list.getAdapter().getItemCount() == 106);
        // 54, 59 and 64 are 53 plus the first page's 1, 6 and 11.
        assertTypes(list, 2, 54, 59, 64);
    }
}
