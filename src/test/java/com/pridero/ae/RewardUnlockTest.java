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
import com.pridero.ae.ui.fragment.CompositionFragment;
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

    private static int rows(Fragment school) {
        return ((RecyclerView) school.getView().findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    private static boolean noData(Fragment school) {
        return school.getView().findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE;
    }

    private static String genre(Fragment school) {
        return ((TextView) school.getView().findViewById(R.id.tv_genre)).getText().toString();
    }

    /** Picks the locked genre 想象 and answers the unlock dialog. */
    private static void pickLocked(Fragment school, boolean watch) {
        View root = school.getView();
        root.findViewById(R.id.ll_genre_layout).performClick();
        Robo.waitUntil(() -> Robo.withText(root.findViewById(R.id.recycleView_hint), "想象") != null);
        Robo.withText(root.findViewById(R.id.recycleView_hint), "想象").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(CommonDialog.class, dialog.getClass());
        assertEquals("看视频解锁更多作文", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(watch ? R.id.btn_yes : R.id.btn_no).performClick();
    }

    @Test
    public void aWatchedVideoUnlocksTheGenreInItsOwnTabAlone() {
        MainActivity main = Robo.launch();
        FragmentManager schools = Robo.fragment(main.getSupportFragmentManager(), CompositionFragment.class)
                .getChildFragmentManager();
        Fragment grade = Robo.fragment(schools, GradeSchoolFragment.class);
        Fragment high = Robo.fragment(schools, HighSchoolFragment.class);
        Fragment college = Robo.fragment(schools, CollegeFragment.class);
        Robo.waitUntil(() -> rows(grade) == 13 && rows(high) == 4 && rows(college) == 4);
        Looks looks = new Looks();
        EventBus.getDefault().register(looks);
        try {
            pickLocked(high, false);
            pickLocked(college, false);
            Robo.settle();
            assertEquals(4, rows(high));
            assertEquals(4, rows(college));
            assertEquals("体裁", genre(high));
            assertEquals("体裁", genre(college));

            pickLocked(grade, true);
            // a second unlock while the video is loading is ignored
            RewardVideoHelper.create(main).showVideo(main, 1);
            Robo.waitUntil(() -> rows(grade) == 1);
            Robo.settle();
            assertEquals(1, rows(grade));
            assertEquals(4, rows(high));
            assertEquals(4, rows(college));

            pickLocked(high, true);
            Robo.waitUntil(() -> noData(high));
            assertEquals(4, rows(college));
            pickLocked(college, true);
            Robo.waitUntil(() -> noData(college));
            Robo.settle();
            assertEquals(1, rows(grade));
            assertEquals(java.util.Arrays.asList(1, 2, 3), looks.positions);
        } finally {
            EventBus.getDefault().unregister(looks);
        }
    }
}
