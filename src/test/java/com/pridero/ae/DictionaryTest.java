/*
 * Checks idiom lookup on the dictionary tab and in PhraseActivity. A typed search fills every
 * detail field, a hint tag looks up its own idiom, an empty field gives a toast, and an unknown
 * idiom shows the server's message in place of the details. Each test starts from a fresh
 * MainActivity built in openDictionary, which keeps the dictionary tab's root view for the
 * helpers.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.activity.PhraseActivity;
import com.pridero.ae.ui.fragment.DictionaryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    /**
     * Root view of the DictionaryFragment, set before each test; search and the field checks work
     * within it.
     */
    private View root;

    @Before
    public void openDictionary() {
        Robo.useBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = Robo.fragment(main.getSupportFragmentManager(), DictionaryFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void search(String idiom) {
        ((EditText) root.findViewById(R.id.et_book_name)).setText(idiom);
        // Idling the main looper runs any work the text change queued before the search button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void aTypedIdiomFillsEveryField() {
        search("画蛇添足");
        Robo.waitUntil(() -> root.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("画蛇添足", text(root, R.id.tv_phrase));
        assertEquals("huà shé tiān zú", text(root, R.id.tv_pinyin));
        assertEquals("田", text(root, R.id.tv_bushou));
        assertEquals("画", text(root, R.id.tv_kaitou));
        assertEquals("比喻做了多余的事，非但无益，反而不合适。", text(root, R.id.tv_jieshi));
        assertEquals("《战国策·齐策二》", text(root, R.id.tv_chuchu));
        assertEquals("这句话已经很清楚了，再加解释就是画蛇添足。", text(root, R.id.tv_juli));
        assertEquals("作谓语、宾语；含贬义", text(root, R.id.tv_yufa));
        assertEquals("画蛇时给蛇添上脚。", text(root, R.id.tv_yinzheng));
        // The synonym and antonym lists are expected with two spaces after each idiom, even when
        // there is only one entry.
        assertEquals("多此一举  ", text(root, R.id.tv_tongyi));
        assertEquals("画龙点睛  ", text(root, R.id.tv_fanyi));
    }

    @Test
    public void aTagLooksUpItsIdiom() {
        // The tag list fills after loading, so the test waits for the tag text before clicking it.
        Robo.waitUntil(() -> Robo.withText(root.findViewById(R.id.recycler_hint), "拔苗助长") != null);
        Robo.withText(root.findViewById(R.id.recycler_hint), "拔苗助长").performClick();
        Robo.waitUntil(() -> "拔苗助长".equals(text(root, R.id.tv_phrase)));
        assertEquals("揠苗助长  欲速不达  ", text(root, R.id.tv_tongyi));
        assertEquals("循序渐进  ", text(root, R.id.tv_fanyi));
    }

    @Test
    public void anEmptyFieldAsksForAnIdiomAndAnUnknownOneShowsTheServersMessage() {
        // An empty search gives only a toast. A successful search comes next, so the unknown one
        // can be seen to hide details that were already shown.
        search("");
        assertEquals("请输入要查询的成语", ShadowToast.getTextOfLatestToast());
        search("画蛇添足");
        Robo.waitUntil(() -> root.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        search("没有这个");
        Robo.waitUntil(() -> root.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals("未查询到成语：没有这个", text(root, R.id.tv_hint));
        assertEquals(View.GONE, root.findViewById(R.id.ll_container).getVisibility());
    }

    @Test
    public void phraseActivityShowsItsExtrasIdiom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhraseActivity.class).putExtra("phrase", "守株待兔");
        PhraseActivity activity = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        // PhraseActivity shows the same detail views in its window, so the checks search from the
        // decor view; its toolbar title is expected to read 成语解释.
        View page = activity.getWindow().getDecorView();
        Robo.waitUntil(() -> page.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        assertEquals("守株待兔", text(page, R.id.tv_phrase));
        assertEquals("shǒu zhū dài tù", text(page, R.id.tv_pinyin));
        assertEquals("随机应变  ", text(page, R.id.tv_fanyi));
        assertEquals("成语解释", text(page, R.id.tool_title));
    }
}
