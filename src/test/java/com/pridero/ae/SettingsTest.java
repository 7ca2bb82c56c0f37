/*
 * Tests the settings tab and the feedback page. The first test reads the version label, then taps
 * each settings row and opens the started activity through Robo.next. For the user agreement and
 * privacy pages it checks WebActivity's flg extra and title; for feedback and collection it checks
 * the activity class. The second test drives IssueHelpActivity: an empty submit only shows a
 * toast, typing updates the character counter, and a filled submit shows a success toast and
 * clears both fields and the counter.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridero.ae.ui.activity.CollectionActivity;
import com.pridero.ae.ui.activity.IssueHelpActivity;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.activity.WebActivity;
import com.pridero.ae.ui.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheVersionAndOpenEachPage() {
        Robo.useBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = Robo.fragment(main.getSupportFragmentManager(), SettingFragment.class).getView();
        assertEquals("V1.0.0", ((TextView) root.findViewById(R.id.tv_version_code)).getText().toString());

        root.findViewById(R.id.ll_user).performClick();
        Activity user = Robo.next(main);
        assertTrue(user instanceof WebActivity);
        // getIntExtra defaults to 0 here, so a missing extra fails the check; the user agreement
        // page expects flg 2.
        assertEquals(2, user.getIntent().getIntExtra("flg", 0));
        assertEquals("用户协议", text(user, R.id.tool_title));

        // Bound views ignore clicks until ButterKnife's runnable runs on the main looper, so
        // settle between taps keeps the next click from being dropped.
        Robo.settle();
        root.findViewById(R.id.ll_yinsi).performClick();
        Activity privacy = Robo.next(main);
        // The privacy page is opened with flg 1.
        assertEquals(1, privacy.getIntent().getIntExtra("flg", 0));
        assertEquals("隐私声明", text(privacy, R.id.tool_title));

        Robo.settle();
        root.findViewById(R.id.ll_issue).performClick();
        assertTrue(Robo.next(main) instanceof IssueHelpActivity);
        Robo.settle();
        root.findViewById(R.id.ll_collection).performClick();
        assertTrue(Robo.next(main) instanceof CollectionActivity);
    }

    @Test
    public void feedbackCountsItsTextAndIsSubmittedOnlyWhenFilled() {
        Robo.useBackend();
        Activity issue = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        EditText suggestion = issue.findViewById(R.id.et_input_suggestion);
        EditText contact = issue.findViewById(R.id.et_input_contact);
        assertEquals("问题反馈", text(issue, R.id.tool_title));

        issue.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        suggestion.setText("希望多收录一些作文");
        contact.setText("13800000000");
        // The counter counts the nine characters of the suggestion against a limit of 150; the
        // contact field does not add to it.
        assertEquals("9/150", text(issue, R.id.tv_count));
        // This settle lets the debounce runnable from the first commit tap run, so that the second
        // tap is delivered.
        Robo.settle();
        issue.findViewById(R.id.btn_commit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit empties both inputs, and the counter follows them back to 0/150.
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("0/150", text(issue, R.id.tv_count));
    }
}
