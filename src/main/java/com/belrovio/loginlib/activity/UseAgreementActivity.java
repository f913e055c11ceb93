/*
 * Shows the usage agreement as five text blocks, each built from a string-resource template with
 * the host app's name filled in. The name comes from the "appName" extra of the launching Intent.
 * initData formats each template once and sets it on its TextView, and the back icon just closes
 * the screen.
 */
package com.belrovio.loginlib.activity;

import android.view.View;
import android.widget.TextView;

import com.belrovio.loginlib.R;
import com.belrovio.loginlib.view.IconTextView;

public class UseAgreementActivity extends BaseActivity {
    IconTextView itvBack;
    TextView tvUseAgreementModule1;
    TextView tvUseAgreementModule2;
    TextView tvUseAgreementModule3;
    TextView tvUseAgreementModule4;
    TextView tvUseAgreementModule5;
    /**
     * Starts empty and is replaced in initData before any template is formatted.
     */
    private String appName = "";

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_useagreement;
    }

    @Override
    public void initView() {
        itvBack = findViewById(R.id.itv_back);
        tvUseAgreementModule1 = findViewById(R.id.tv_use_agreement_module1);
        tvUseAgreementModule2 = findViewById(R.id.tv_use_agreement_module2);
        tvUseAgreementModule3 = findViewById(R.id.tv_use_agreement_module3);
        tvUseAgreementModule4 = findViewById(R.id.tv_use_agreement_module4);
        tvUseAgreementModule5 = findViewById(R.id.tv_use_agreement_module5);
    }

    @Override
    public void initData() {
        // getExtras() returns null when the Intent carries no extras, so the caller must start
        // this screen with an appName extra.
        appName = getIntent().getExtras().getString("appName");

        String module1 = getResources().getString(R.string.use_agreement_module1);
        // The number of appName arguments must cover the template's placeholders. String.format
        // throws if a template asks for more arguments than it is given and ignores any extras, so
        // module1 passes three copies and module5 passes five.
        module1 = String.format(module1, appName, appName, appName);
        tvUseAgreementModule1.setText(module1);

        String module2 = getResources().getString(R.string.use_agreement_module2);
        module2 = String.format(module2, appName, appName);
        tvUseAgreementModule2.setText(module2);

        String module3 = getResources().getString(R.string.use_agreement_module3);
        module3 = String.format(module3, appName);
        tvUseAgreementModule3.setText(module3);

        String module4 = getResources().getString(R.string.use_agreement_module4);
        module4 = String.format(module4, appName);
        tvUseAgreementModule4.setText(module4);

        String module5 = getResources().getString(R.string.use_agreement_module5);
        module5 = String.format(module5, appName, appName, appName, appName, appName);
        tvUseAgreementModule5.setText(module5);


    }

    @Override
    public void bindListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseAgreementActivity.this.finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
