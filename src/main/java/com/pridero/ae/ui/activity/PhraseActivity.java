/*
 * Shows the explanation of one idiom: initData reads the "phrase" intent extra and asks
 * RequestManager to look it up, with this activity as the OnPhraseListener. On success the result
 * fields fill the text views and the hint is hidden; on failure only the hint text changes to the
 * returned message.
 */
package com.pridero.ae.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridero.ae.R;
import com.pridero.ae.entity.Phrase;
import com.pridero.ae.https.RequestManager;
import com.pridero.ae.https.listener.OnPhraseListener;
import com.pridero.ae.ui.base.BaseActivity;

import java.util.List;

public class PhraseActivity extends BaseActivity implements OnPhraseListener {

    @BindView(R.id.tool_back) ImageView toolBack;
    @BindView(R.id.tool_title) TextView toolTitle;
    @BindView(R.id.tool_layout) RelativeLayout toolLayout;
    @BindView(R.id.tv_phrase) TextView tvPhrase;
    @BindView(R.id.tv_pinyin) TextView tvPinyin;
    @BindView(R.id.tv_jieshi) TextView tvJieshi;
    @BindView(R.id.tv_bushou) TextView tvBushou;
    @BindView(R.id.tv_kaitou) TextView tvKaitou;
    @BindView(R.id.tv_juli) TextView tvJuli;
    @BindView(R.id.tv_chuchu) TextView tvChuchu;
    @BindView(R.id.tv_yinzheng) TextView tvYinzheng;
    @BindView(R.id.tv_tongyi) TextView tvTongyi;
    @BindView(R.id.tv_fanyi) TextView tvFanyi;
    @BindView(R.id.ll_container) LinearLayout llContainer;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.tv_yufa) TextView tvYufa;

    /**
     * Idiom text from the launching intent; null if the extra is absent, and passed as-is to
     * queryPhrase.
     */
    private String mPhrase;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPhrase = getIntent().getStringExtra("phrase");
        RequestManager.getInstance().queryPhrase(mPhrase, this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBack.setImageResource(R.drawable.icon_back_white);
        toolLayout.setBackgroundResource(R.color.color_tab);
        toolTitle.setText("成语解释");
        toolTitle.setTextColor(Color.WHITE);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_phrase;
    }

    @Override
    public void onPhraseSuccess(Phrase phrase, String hint) {
        // Reveals the detail container and hides the hint before filling; the headline shows the
        // hint argument rather than mPhrase.
        llContainer.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        Phrase.ResultBean result = phrase.getResult();
        tvPhrase.setText(hint);
        tvBushou.setText(result.getBushou());
        tvKaitou.setText(result.getHead());
        tvPinyin.setText(result.getPinyin());
        tvJieshi.setText(result.getChengyujs());
        tvChuchu.setText(result.getFrom_());
        tvJuli.setText(result.getExample());
        tvYufa.setText(result.getYufa());
        tvYinzheng.setText(result.getYinzhengjs());
        // Synonym and antonym lists go through join, which turns an empty or missing list into a
        // placeholder.
        tvTongyi.setText(join(result.getTongyi()));
        tvFanyi.setText(join(result.getFanyi()));
    }

    /**
     * A null or empty list returns the placeholder "无"; otherwise each word is followed by two
     * spaces, so ["a", "b"] becomes "a  b  " with trailing spaces.
     */
    private static String join(List<String> words) {
        if (words == null || words.isEmpty()) {
            return "无";
        }
        StringBuilder buffer = new StringBuilder();
        for (String word : words) {
            buffer.append(word).append("  ");
        }
        return buffer.toString();
    }

    @Override
    public void onPhraseFail(int code, String hint) {
        // Leaves container visibility untouched and only replaces the hint text with the failure
        // message; code is not used here.
        tvHint.setText(hint);
    }

    @OnClick(R.id.tool_back)
    public void onViewClicked() {
        this.finish();
    }
}
