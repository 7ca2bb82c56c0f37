/*
 * Checks that unlocking a locked genre by watching a reward video filters only the school tab
 * where it was picked. The three school tabs of the composition page load from the backend.
 * Declining the unlock dialog leaves a tab's list and genre label unchanged, while accepting it
 * narrows that tab's list alone. A Looks subscriber on the default EventBus records the position
 * carried by each LookEvent, so the test can check which events arrived and in what order.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridero.ae.ad.helper.RewardVideoHelper;
import com.pridero.ae.event.LookEvent;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.dialog.CommonDialog;
import com.pridero.ae.ui.fragment.composition.CollegeFragment;
import com.pridero.ae.ui.fragment.composition.GradeSchoolFragment;
import com.pridero.ae.ui.fragment.composition.HighSchoolFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {

    public static class Looks {
        final List<Integer> positions = new ArrayList<>();

        @Subscribe
        public void onLook(LookEvent event) {
            positions.add(event.getPos());
        }
    }

    /**
     * The data hint being visible means the filtered list came back empty.
     */
    private static boolean noData(Fragment school) {
        return school.getView().findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE;
    }

    /** Picks the locked genre 想象 and answers the unlock dialog. */
    private static void pickLocked(Fragment school, boolean watch) {
        // The locked entry is expected to open a CommonDialog at once, which is why the latest
        // dialog is read right after the tap.
        Robo.pick(school, R.id.ll_genre_layout, "想象");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(CommonDialog.class, dialog.getClass());
        assertEquals("看视频解锁更多作文", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(watch ? R.id.btn_yes : R.id.btn_no).performClick();
    }

    @Test
    public void aWatchedVideoUnlocksTheGenreInItsOwnTabAlone() {
        MainActivity main = Robo.launch();
        FragmentManager schools = Robo.schools(main);
        Fragment grade = Robo.fragment(schools, GradeSchoolFragment.class);
        Fragment high = Robo.fragment(schools, HighSchoolFragment.class);
        Fragment college = Robo.fragment(schools, CollegeFragment.class);
        // The counts are adapter item counts, so they include ad rows as well as compositions.
        Robo.waitUntil(() -> Robo.rows(grade) == 13 && Robo.rows(high) == 4 && Robo.rows(college) == 4);
        Looks looks = new Looks();
        EventBus.getDefault().register(looks);
        try {
            pickLocked(high, false);
            pickLocked(college, false);
            Robo.settle();
            assertEquals(4, Robo.rows(high));
            assertEquals(4, Robo.rows(college));
            // After a decline, the genre header still shows its default text.
            assertEquals("体裁", Robo.text(high, R.id.tv_genre));
            assertEquals("体裁", Robo.text(college, R.id.tv_genre));

            pickLocked(grade, true);
            // a second unlock while the video is loading is ignored
            RewardVideoHelper.create(main).showVideo(main, 1);
            Robo.waitUntil(() -> Robo.rows(grade) == 1);
            // settle gives late answers time to arrive, so the unchanged high and college counts
            // are not just early readings.
            Robo.settle();
            assertEquals(1, Robo.rows(grade));
            assertEquals(4, Robo.rows(high));
            assertEquals(4, Robo.rows(college));

            pickLocked(high, true);
            // The high-school unlock leaves an empty list, and the college tab still keeps its
            // four rows.
            Robo.waitUntil(() -> noData(high));
            assertEquals(4, Robo.rows(college));
            pickLocked(college, true);
            Robo.waitUntil(() -> noData(college));
            Robo.settle();
            assertEquals(1, Robo.rows(grade));
            // Exactly three positions, 1 to 3, may arrive in this order, so the declines and the
            // ignored second call must add none.
            assertEquals(java.util.Arrays.asList(1, 2, 3), looks.positions);
        } finally {
            // Unregistering in finally keeps the subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(looks);
        }
    }
}
