/*
 * Follows a tap on a composition in the grade-school list through to its detail page. It checks
 * that the name, writer and date arrive with their labels, that the content text comes from the
 * server, and that the hint is hidden once the content shows.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridero.ae.ui.activity.CompositionDetailActivity;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.fragment.CompositionFragment;
import com.pridero.ae.ui.fragment.composition.GradeSchoolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompositionDetailTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedCompositionOpensWithItsContentFromTheServer() {
        MainActivity main = Robo.launch();
        // The grade list is two fragment managers deep: GradeSchoolFragment is a child of
        // CompositionFragment, which belongs to the main activity.
        Fragment grade = Robo.fragment(Robo.fragment(main.getSupportFragmentManager(), CompositionFragment.class)
                .getChildFragmentManager(), GradeSchoolFragment.class);
        RecyclerView list = grade.getView().findViewById(R.id.recycler);
        Robo.waitUntil(() -> Robo.withText(list, "我的妈妈") != null);
        ((View) Robo.withText(list, "我的妈妈").getParent()).performClick();

        Activity detail = Robo.next(main);
        assertTrue(detail instanceof CompositionDetailActivity);
        // The content is the only field waited for, since it arrives after the page is shown; the
        // other fields are checked once it is there.
        Robo.waitUntil(() -> text(detail, R.id.tv_content).length() > 0);
        assertEquals("我的妈妈", text(detail, R.id.tv_name));
        assertEquals("作者：李小明", text(detail, R.id.tv_writer));
        assertEquals("日期：2019-09-02", text(detail, R.id.tv_date));
        assertTrue(text(detail, R.id.tv_content).startsWith("我的妈妈有一双大眼睛。"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_hint).getVisibility());
    }
}
