/*
 * Checks the news page by hosting NewsFragment in a bare FragmentActivity that talks to the test
 * backend. It asserts the seven custom tab labels in order, then waits for the first tab's child
 * fragment to bind its list from the backend. Finally it confirms that tapping a headline starts
 * WebNewsActivity with the article URL built on Urls.BASE_URL. Robo's helpers run the main looper
 * and open started intents as the system would.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridero.ae.https.Urls;
import com.pridero.ae.ui.fragment.NewsFragment;
import com.pridero.ae.ui.fragment.news.activity.WebNewsActivity;
import com.pridero.ae.ui.fragment.news.fragment.ToutiaoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsTabsLoadTheirCategoryAndATapOpensTheArticle() {
        // This must run before the fragment is created, so that the requests the fragment makes go
        // to the test backend's base URL.
        Robo.useBackend();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        // commitNow attaches the fragment synchronously, so getView() is already non-null on the
        // next lines; a plain commit would leave it null until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();

        TabLayout tabs = news.getView().findViewById(R.id.tab_tl_indicator);
        String[] names = {"头条", "时尚", "娱乐", "财经", "科技", "社会", "体育"};
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text1)).getText());
        }

        // The tab pages are added to the child manager only after the looper runs, so the
        // ToutiaoFragment lookup waits until that manager holds at least one fragment.
        Robo.waitUntil(() -> !news.getChildFragmentManager().getFragments().isEmpty());
        View top = Robo.fragment(news.getChildFragmentManager(), ToutiaoFragment.class).getView();
        RecyclerView list = top.findViewById(R.id.recyclerView);
        // The adapter can exist before the response arrives, so the wait also requires the
        // expected headline text to be bound before the row count is checked.
        Robo.waitUntil(() -> list.getAdapter() != null && Robo.withText(list, "全国中小学开学在即 各地做好准备") != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Robo.texts(list).contains("新华网"));

        ((View) Robo.withText(list, "全国中小学开学在即 各地做好准备").getParent()).performClick();
        Activity article = Robo.next(host);
        assertTrue(article instanceof WebNewsActivity);
        // The expected URL is BASE_URL followed by the path for article id 1, so the check holds
        // only while useBackend's base URL is in effect.
        assertEquals(Urls.BASE_URL + "news/page?id=1", article.getIntent().getStringExtra("url"));
    }
}
