/*
 * Checks collecting a composition from its detail page and reading it back from the collection
 * list. The detail helper builds a CompositionDetailActivity from the same extras the list later
 * sends, so the opened intent can be compared against them; label reads the collect button's text.
 * The first test relies on its order, since the second detail page and the list see the collection
 * saved earlier in the same test. The second test expects an empty list and its hint.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridero.ae.ui.activity.CollectionActivity;
import com.pridero.ae.ui.activity.CompositionDetailActivity;
import com.pridero.ae.ui.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private static Activity detail(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompositionDetailActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("writer", "李小明").putExtra("date", "2019-09-02");
        return Robolectric.buildActivity(CompositionDetailActivity.class, intent).setup().get();
    }

    private static String label(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString();
    }

    @Test
    public void aCollectedCompositionIsKeptListedAndOpenedFromTheList() {
        Robo.useBackend();
        Activity first = detail(1, "我的妈妈");
        assertEquals("请收藏", label(first));
        // Tapping collect first asks for confirmation in a CommonDialog; only pressing yes changes
        // the label and the check icon.
        first.findViewById(R.id.ll_collection).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertEquals("确定要收藏吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("已收藏", label(first));
        assertEquals(R.drawable.icon_check,
                shadowOf(((ImageView) first.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());

        // After settling, a second tap on an item that is already collected opens no further
        // dialog, so the number of shown dialogs stays at one. A new detail page for the same id
        // also starts as collected, which shows the state outlives the activity.
        Robo.settle();
        first.findViewById(R.id.ll_collection).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("已收藏", label(detail(1, "我的妈妈")));

        Activity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // tv_hint is invisible while the list has rows; the empty case below expects it visible.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_hint).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        Robo.waitUntil(() -> Robo.withText(rows, "我的妈妈") != null);
        assertTrue(Robo.texts(rows).contains("2019-09-02"));
        ((View) Robo.withText(rows, "我的妈妈").getParent()).performClick();
        Intent open = Robo.nextIntent(list);
        assertEquals(CompositionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
        assertEquals("我的妈妈", open.getStringExtra("name"));
        assertEquals("李小明", open.getStringExtra("writer"));
        assertEquals("2019-09-02", open.getStringExtra("date"));
    }

    @Test
    public void anEmptyCollectionShowsItsHint() {
        Activity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
