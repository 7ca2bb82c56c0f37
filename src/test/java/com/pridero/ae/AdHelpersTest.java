/*
 * Checks that each screen with an ad container ends up showing an ad labelled with the Tencent
 * vendor. The screens are the search and setting tabs, both dictionary slots, the photo search
 * result, the composition detail banner and the first row of the headline news list. Every check
 * goes through showsAd, which waits until the container's texts include the ad label with the
 * vendor name.
 */
package com.pridero.ae;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridero.ae.ui.activity.CompositionDetailActivity;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.activity.SearchResultActivity;
import com.pridero.ae.ui.fragment.DictionaryFragment;
import com.pridero.ae.ui.fragment.NewsFragment;
import com.pridero.ae.ui.fragment.SearchFragment;
import com.pridero.ae.ui.fragment.SettingFragment;
import com.pridero.ae.ui.fragment.news.fragment.ToutiaoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    /**
     * Succeeds once the texts gathered from the container include "广告 · " joined with the vendor
     * name; it does not check which view holds that text.
     */
    private static void showsAd(View container, String vendor) {
        Robo.waitUntil(() -> Robo.texts(container).contains("广告 · " + vendor));
    }

    @Test
    public void infoFlowLeftFlowAndBannerAdsFillTheirContainers() {
        // Called before MainActivity is built, so the activity setup already runs against this
        // backend.
        Robo.useBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showsAd(Robo.fragment(main.getSupportFragmentManager(), SearchFragment.class).getView().findViewById(R.id.fl_ad), "腾讯");
        showsAd(Robo.fragment(main.getSupportFragmentManager(), SettingFragment.class).getView().findViewById(R.id.frame_ad), "腾讯");
        View dictionary = Robo.fragment(main.getSupportFragmentManager(), DictionaryFragment.class).getView();
        showsAd(dictionary.findViewById(R.id.fl_info), "腾讯");
        showsAd(dictionary.findViewById(R.id.fl_info1), "腾讯");

        Intent photo = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("path", "none.jpg");
        showsAd(Robolectric.buildActivity(SearchResultActivity.class, photo).setup().get().findViewById(R.id.fl_ad), "腾讯");

        Intent composition = new Intent(RuntimeEnvironment.getApplication(), CompositionDetailActivity.class).putExtra("id", 1);
        Activity detail = Robolectric.buildActivity(CompositionDetailActivity.class, composition).setup().get();
        showsAd(detail.findViewById(R.id.banner_layout), "腾讯");

        // NewsFragment is hosted in a bare FragmentActivity, so its child pages come from the
        // fragment itself. The test first waits for those pages to exist, then for the headline
        // list to bind a row, because the ad container is looked up in row 0.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        Robo.waitUntil(() -> !news.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView list = Robo.fragment(news.getChildFragmentManager(), ToutiaoFragment.class).getView().findViewById(R.id.recyclerView);
        Robo.waitUntil(() -> list.getChildCount() > 0);
        showsAd(list.getChildAt(0).findViewById(R.id.frame_ad), "腾讯");
    }
}
