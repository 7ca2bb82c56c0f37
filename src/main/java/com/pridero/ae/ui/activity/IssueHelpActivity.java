/*
 * Feedback screen with a suggestion box that has a live character counter, an optional contact
 * field, a back button and a submit button. It overrides getContentId, initWidget and initClick
 * from BaseActivity to supply the layout, style the toolbar and attach the counter. Submitting
 * only checks that the suggestion is not empty, then shows a toast and clears both fields.
 */
package com.pridero.ae.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridero.ae.R;
import com.pridero.ae.ui.base.BaseActivity;

public class IssueHelpActivity extends BaseActivity {

    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tool_title)
    TextView mTitle;
    @BindView(R.id.tool_back)
    ImageView mOnBack;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Styles the toolbar for this screen: white back icon and title on a colorBlue1
        // background.
        mOnBack.setImageResource(R.drawable.icon_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters after each edit. At 120 the counter reads 120/150. Past 150
                // the counter keeps its last value and a toast asks the user to stay within 150;
                // the text itself is not cut.
                int length = s.toString().length();
                if (length <= 150) {
                    mTvCount.setText(length + "/150");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles both ids. The contact field is not checked, so it may be left empty.
     */
    @OnClick({R.id.tool_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.btn_commit:
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Clearing the suggestion fires onTextChanged with length 0, which resets the
                    // counter to 0/150.
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
            default:
                break;

        }
    }


}
