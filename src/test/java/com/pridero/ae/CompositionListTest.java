/*
 * Checks the three school tabs of the composition page: first-page sizes, paging to the last page,
 * recovery from a failed page load, and filter headers when the grade list is empty. It also
 * checks how the grade, word-count and genre filters reload the list or show the empty and offline
 * hints. Row counts from Robo.rows include ad rows. Tests that switch to useDeadBackend switch
 * back with useBackend.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pridero.ae.https.Urls;
import com.pridero.ae.https.listener.OnCompositionListListener;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.fragment.composition.CollegeFragment;
import com.pridero.ae.ui.fragment.composition.GradeSchoolFragment;
import com.pridero.ae.ui.fragment.composition.HighSchoolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CompositionListTest {

    @Test
    public void eachSchoolTabListsItsGradesAndLoadsMoreToTheLastPage() {
        FragmentManager schools = Robo.schools(Robo.launch());
        Fragment grade = Robo.fragment(schools, GradeSchoolFragment.class);
        // 10 compositions of 一年级 with ads at 1, 6 and 11
        Robo.waitUntil(() -> Robo.rows(grade) == 13);
        Robo.waitUntil(() -> Robo.rows(Robo.fragment(schools, HighSchoolFragment.class)) == 4);
        Robo.waitUntil(() -> Robo.rows(Robo.fragment(schools, CollegeFragment.class)) == 4);

        RecyclerView list = grade.getView().findViewById(R.id.recycler);
        // Each large scroll reaches the end and asks for the next page. The first scroll adds 4
        // rows, taking 13 to 17; the second adds none, so 17 rows is the last page.
        list.scrollBy(0, 100000);
        Robo.waitUntil(() -> Robo.rows(grade) == 17);
        list.scrollBy(0, 100000);
        Robo.settle();
        assertEquals(17, Robo.rows(grade));
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndTheNextTryLoadsThatPage() {
        FragmentManager schools = Robo.schools(Robo.launch());
        Fragment grade = Robo.fragment(schools, GradeSchoolFragment.class);
        Robo.waitUntil(() -> Robo.rows(grade) == 13);
        RecyclerView list = grade.getView().findViewById(R.id.recycler);
        // With the dead backend set, the load-more request fails, and the list must stay visible
        // with its 13 rows instead of being replaced by a hint.
        Robo.useDeadBackend();
        list.scrollBy(0, 100000);
        Robo.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(13, Robo.rows(grade));
        Robo.useBackend();
        // Scrolling back a little and then to the end again triggers a fresh load-more, which now
        // fetches the page that failed and brings the count to 17.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Robo.waitUntil(() -> Robo.rows(grade) == 17);

        for (Class<? extends Fragment> type : Arrays.asList(HighSchoolFragment.class, CollegeFragment.class)) {
            Fragment school = Robo.fragment(schools, type);
            // For the other two tabs, the failure is delivered straight to the listener. The list
            // must stay visible, just as after a real failed load-more.
            Robo.waitUntil(() -> Robo.rows(school) == 4);
            // 2: the answer to a load-more request
            ((OnCompositionListListener) school).onCompositionListFail(1, "", 2);
            assertEquals(View.VISIBLE, school.getView().findViewById(R.id.recycler).getVisibility());
        }
    }

    @Test
    public void filterHeadersOpenBeforeAnyGradeIsLoaded() {
        Robo.useBackend();
        // Urls.Grade is emptied before MainActivity starts. Each tab's grade header must still
        // open its picker hint with no grades loaded.
        Urls.Grade = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Class<? extends Fragment> type : Arrays.asList(GradeSchoolFragment.class, HighSchoolFragment.class, CollegeFragment.class)) {
            View root = Robo.fragment(Robo.schools(main), type).getView();
            Robo.settle();
            root.findViewById(R.id.ll_iv_gradle_layout).performClick();
            assertEquals(View.VISIBLE, root.findViewById(R.id.recycleView_hint).getVisibility());
        }
    }

    @Test
    public void filtersReloadTheListAndEmptyAndOfflineResultsShowTheirHints() {
        Fragment grade = Robo.fragment(Robo.schools(Robo.launch()), GradeSchoolFragment.class);
        Robo.waitUntil(() -> Robo.rows(grade) == 13);

        // Picking 二年级 reloads the list to 3 rows and puts the grade in the header. Picking 100字
        // then gives an empty result, shown by the no-data text and image.
        Robo.pick(grade, R.id.ll_iv_gradle_layout, "二年级");
        Robo.waitUntil(() -> Robo.rows(grade) == 3);
        Robo.settle();
        assertEquals("二年级", Robo.text(grade, R.id.tv_gradle));

        Robo.pick(grade, R.id.ll_words_layout, "100字");
        Robo.waitUntil(() -> grade.getView().findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        Robo.settle();
        assertEquals("该年级暂未收录此类文章", Robo.text(grade, R.id.tv_data_hint));
        ImageView hint = grade.getView().findViewById(R.id.iv_data_hint);
        assertEquals(R.drawable.no_data, shadowOf(hint.getDrawable()).getCreatedFromResId());

        // Switching to 200字 brings back 3 rows. The genre filter 记事 then narrows them to 1, and
        // the list stays visible.
        Robo.pick(grade, R.id.ll_words_layout, "200字");
        Robo.waitUntil(() -> Robo.rows(grade) == 3);
        Robo.settle();
        Robo.pick(grade, R.id.ll_genre_layout, "记事");
        Robo.waitUntil(() -> Robo.rows(grade) == 1);
        Robo.settle();
        assertEquals(1, Robo.rows(grade));
        assertEquals("记事", Robo.text(grade, R.id.tv_genre));
        assertEquals(View.VISIBLE, grade.getView().findViewById(R.id.recycler).getVisibility());

        // With the dead backend set, a genre change shows the no-network text and image in the
        // same hint views that showed the empty result. useBackend then restores the backend.
        Robo.useDeadBackend();
        Robo.pick(grade, R.id.ll_genre_layout, "写人");
        Robo.waitUntil(() -> "暂无网络".equals(Robo.text(grade, R.id.tv_data_hint)));
        assertEquals(R.drawable.no_net, shadowOf(hint.getDrawable()).getCreatedFromResId());
        Robo.useBackend();
    }

    @Test
    public void pickingAMiddleSchoolGradeKeepsTheGenre() {
        Fragment high = Robo.fragment(Robo.schools(Robo.launch()), HighSchoolFragment.class);
        Robo.waitUntil(() -> Robo.rows(high) == 4);
        // Changing the middle-school grade must leave the genre header at its default label 体裁,
        // even though the result is empty.
        Robo.pick(high, R.id.ll_iv_gradle_layout, "初二");
        Robo.waitUntil(() -> high.getView().findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        Robo.settle();
        assertEquals("初二", Robo.text(high, R.id.tv_gradle));
        assertEquals("体裁", Robo.text(high, R.id.tv_genre));
    }
}
