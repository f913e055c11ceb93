/*
 * Recharge screen: the amount comes either from a three-column grid of nine preset sums or from a
 * typed value. Whichever was set last is kept in payMoney and echoed as a 元 total and a 超级币 count.
 * Picking a preset clears the typed field, and typing clears the grid selection. The pay button
 * opens PayActivity with payMoney when it is positive.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvRechargeMoneyAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.view.DividerGridItemDecoration;
import com.valrira.MiddleAllSubStudy.view.TopBar;

/*
在线充值模块activity
 */
public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.TransmitMoney {


    /**
     * Preset amounts looked up by the index the adapter reports; index 0 is 100 and index 8 is
     * 6000.
     */
    private static final int[] RECHARGE_MONEY = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};
    /**
     * Static, so it is shared across instances; 0 means no amount has been chosen.
     */
    private static int payMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv_recharge_money)
    RecyclerView rvRechargeMoney;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_recharge)
    EditText etRecharge;
    @BindView(R.id.tv_supermoney)
    TextView tvSupermoney;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.iv_online_recharge)
    ImageView ivOnlineRecharge;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.paybar)
    RelativeLayout paybar;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    private RvRechargeMoneyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinerecharge;
    }


    @Override
    public void initView() {
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new RvRechargeMoneyAdapter(mContext);
        adapter.setTransmitMoney(this);
        rvRechargeMoney.setAdapter(adapter);
        rvRechargeMoney.addItemDecoration(new DividerGridItemDecoration(mContext));
        // -1 starts the grid with no preset selected.
        adapter.setSelectPos(-1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive amount opens payment, zero shows a prompt, and a negative amount does
                // neither.
                if (payMoney > 0) {
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    intent.putExtra("payMoney", payMoney);
                    startActivity(intent);
                } else if (payMoney == 0) {
                    Toast.makeText(mContext, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the grid selection, so the typed value takes over.
                adapter.setSelectPos(-1);
                if (!StringUtils.isEmpty(etRecharge.getText().toString())) {
                    // The typed text is parsed as a whole number; e.g. 250 sets payMoney to 250
                    // and shows 250元 and (250超级币).
                    payMoney = Integer.parseInt(String.valueOf(etRecharge.getText()));
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s超级币)", etRecharge.getText()));
                } else {
                    payMoney = 0;
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");
                }
            }
        });
    }

    @Override
    public void transmitMoney(int row, int index) {
        // Clearing the field fires its watcher first, which resets payMoney to 0 and blanks the
        // totals; the preset is assigned afterwards, so it is the value that remains.
        etRecharge.setText(null);
        // For example, index 3 gives 1000, shown as 1000元 and (1000超级币).
        payMoney = RECHARGE_MONEY[index];
        tvTotalmoney.setText(payMoney + "元");
        tvSupermoney.setText(String.format("(%s超级币)", payMoney));
    }


}
