/*
 * Checks the four-tab main screen and its back-key handling. Clicking a tab must select its
 * ViewPager page and colour only that tab's text. The first back press shows a toast, and the
 * second opens an exit CommonDialog that fills its ad container.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static TextView tabText(TabLayout tabs, int i) {
        // Tab labels live in each tab's custom view, so the text and its colour are read from
        // tv_tab_text.
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text);
    }

    @Test
    public void eachOfTheFourTabsShowsItsPageAndMarksItsText() {
        Robo.useBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_tl_indicator);
        ViewPager pages = activity.findViewById(R.id.tab_vp);
        String[] expected = {"拍照搜索", "作文练习", "汉字词典", "我的设置"};
        assertEquals(4, tabs.getTabCount());
        int selected = activity.getResources().getColor(R.color.color_tab);
        int plain = activity.getResources().getColor(R.color.color_tab_default);
        // Going from the last tab down means each later click moves the selection away from the
        // tab clicked just before it.
        for (int i = 3; i >= 0; i--) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            assertEquals(i, pages.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals(expected[j], tabText(tabs, j).getText().toString());
                assertEquals(i == j ? selected : plain, tabText(tabs, j).getCurrentTextColor());
            }
        }
    }

    @Test
    public void backOnceWarnsAndBackAgainAsksToExitWithAnAd() {
        Robo.useBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Both presses are ACTION_UP events sent to onKeyUp, and both must be consumed; the first
        // only shows the toast, and the second opens the dialog.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup ad = dialog.findViewById(R.id.fl_ad);
        // The ad arrives after the dialog shows, so the test waits for a child view before
        // checking its label.
        Robo.waitUntil(() -> ad.getChildCount() > 0);
        assertTrue(Robo.texts(ad).contains("广告 · 腾讯"));
    }
}
