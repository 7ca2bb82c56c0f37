/*
 * Looks up a Chinese idiom and shows its details. A query comes either from the text field via the
 * tv_search click or from tapping one of eight preset idioms in a four-column grid; both call
 * RequestManager.queryPhrase with this fragment as the listener. Success fills the detail fields,
 * shows llContainer and hides the hint; failure does the reverse and shows the message. The two ad
 * slots collected in initData are handed to InformationLeftFlowHelper in initWidget, so initData
 * must run first or the helper gets an empty list.
 */
package com.pridero.ae.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridero.ae.R;
import com.pridero.ae.ad.helper.InformationLeftFlowHelper;
import com.pridero.ae.entity.Phrase;
import com.pridero.ae.https.RequestManager;
import com.pridero.ae.https.listener.OnPhraseListener;
import com.pridero.ae.ui.adapter.SortAdapter;
import com.pridero.ae.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 成语词典
 */
public class DictionaryFragment extends BaseFragment implements OnPhraseListener {

    @BindView(R.id.et_book_name)
    EditText etBookName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_hint)
    RecyclerView recyclerHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_phrase)
    TextView tvPhrase;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_bushou)
    TextView tvBushou;
    @BindView(R.id.tv_kaitou)
    TextView tvKaitou;
    @BindView(R.id.tv_jieshi)
    TextView tvJieshi;
    @BindView(R.id.tv_chuchu)
    TextView tvChuchu;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_tongyi)
    TextView tvTongyi;
    @BindView(R.id.tv_fanyi)
    TextView tvFanyi;
    @BindView(R.id.tv_yufa)
    TextView tvYufa;
    @BindView(R.id.tv_yinzheng)
    TextView tvYinzheng;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.fl_info)
    LinearLayout flInfo;
    @BindView(R.id.fl_info1)
    LinearLayout flInfo1;


    /**
     * These are the preset idioms for the grid. Eight entries at four per row give two rows, and a
     * tapped position indexes straight into this array.
     */
    private String[] mSorts = new String[]{"瓜田李下","拔苗助长","山清水秀","一事无成","取长补短","鸟语花香","念念不忘","别有洞天"};
    private List<LinearLayout> mLayoutList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLayoutList.add(flInfo);
        mLayoutList.add(flInfo1);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRv();

        // The helper is given both ad slots at once, in the order flInfo then flInfo1.
        InformationLeftFlowHelper.create(getContext())
                .showInfoLeftAd(mLayoutList, getActivity());
    }

    private void initRv(){
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerHint.setLayoutManager(manager);
        SortAdapter adapter = new SortAdapter(getContext(), mSorts);
        recyclerHint.setAdapter(adapter);
        adapter.setOnLockListener(new SortAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The preset text itself is the query, exactly as for a typed phrase.
                RequestManager.getInstance().queryPhrase(mSorts[position], DictionaryFragment.this);
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_dictionary;
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        String phrase = etBookName.getText().toString();
        // Only an empty field shows the toast; text made of spaces is not empty and is sent as
        // typed.
        if (!TextUtils.isEmpty(phrase)) {
            RequestManager.getInstance().queryPhrase(phrase,this);
        } else {
            Toast.makeText(getContext(), "请输入要查询的成语", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPhraseSuccess(Phrase bean, String phrase) {
        llContainer.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        Phrase.ResultBean result = bean.getResult();
        // The title shows the queried text passed back with the result, not a field of the result.
        tvPhrase.setText(phrase);
        tvBushou.setText(result.getBushou());
        tvKaitou.setText(result.getHead());
        tvPinyin.setText(result.getPinyin());
        tvJieshi.setText(result.getChengyujs());
        tvChuchu.setText(result.getFrom_());
        tvJuli.setText(result.getExample());
        tvYufa.setText(result.getYufa());
        tvYinzheng.setText(result.getYinzhengjs());
        List<String> tongyi = result.getTongyi();
        StringBuffer buffer = new StringBuffer();
        // Synonyms are joined with two spaces after each, so ["A", "B"] shows as "A  B  ". A null
        // or empty list shows "无". The antonyms below follow the same rule.
        if (tongyi!= null && tongyi.size()> 0) {
            for (int i = 0; i < tongyi.size(); i++) {
                buffer.append(tongyi.get(i)).append("  ");
            }
            tvTongyi.setText(buffer.toString());
        } else {
            tvTongyi.setText("无");
        }
        List<String> fanyi = result.getFanyi();
        if (fanyi!= null && fanyi.size()> 0) {
            StringBuffer fanyiBuffer = new StringBuffer();
            for (int i = 0; i < fanyi.size(); i++) {
                fanyiBuffer.append(fanyi.get(i)).append("  ");
            }
            tvFanyi.setText(fanyiBuffer.toString());
        } else {
            tvFanyi.setText("无");
        }
    }

    @Override
    public void onPhraseFail(int code, String msg) {
        // Hiding llContainer keeps a previous result from showing next to the error. The
        // visibility checks only skip setting a state that is already in place.
        if (tvHint.getVisibility() == View.GONE) {
            tvHint.setVisibility(View.VISIBLE);
        }
        if (llContainer.getVisibility() == View.VISIBLE) {
            llContainer.setVisibility(View.GONE);
        }
        tvHint.setText(msg);
    }
}
