/*
 * Lets the user pick a grade and a textbook on two swipeable grid pages, then fetches the matching
 * packages and lists them. initView builds both pages and their adapters over lists that start
 * empty, and initData fills those lists from the condition request. bindListener needs initView to
 * have run first, since the grids it wires are created there. Each grid click stores a label and a
 * code in fields, and the submit view is enabled only once both choice flags are true. Submit
 * sends the two codes; a non-empty result swaps the chooser container for the result container,
 * and reset swaps them back and clears every choice.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.CustomizedConditionAdapter;
import com.valrira.MiddleAllSubStudy.adapter.CustomizedPackageAdapter;
import com.valrira.MiddleAllSubStudy.adapter.VpBaseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CustomizedConditionBean;
import com.valrira.MiddleAllSubStudy.bean.CustomizedPackageBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.StatusBarUtil;
import com.valrira.MiddleAllSubStudy.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CustomizedPackageActivity extends BaseActivity {

    ViewPager vpCustomized;
    LinearLayout llGuideCircle;
    TextView tvCustomized;
    TextView tvChooseItem;
    ImageView ivBack;
    LinearLayout llContainer;
    TextView tvChoosedClass;
    TextView tvChoosedTextbook;
    TextView tvReset;
    ListView lvCustomized;
    RelativeLayout rlCustomizedContainer;
    /**
     * Holds the two inflated condition pages: the grade page at index 0 and the textbook page at
     * index 1. onPageSelected and both grid click handlers depend on this order.
     */
    private List<View> pagerView;
    private VpBaseAdapter vpAdapter;
    private GridView gvClass, gvTextbook;
    private CustomizedConditionAdapter classAdapter, textbookAdapter;
    /**
     * Submit is enabled only when both flags are true, and each grid click checks the other flag
     * to choose between enabling submit and switching pages.
     */
    private boolean classChoosed = false;
    private boolean textbookChoosed = false;
    /**
     * choosedClassList holds the grade labels shown in the grade grid, and choosedTextbookList
     * holds the textbook labels. The adapters are built on these same list objects, and initData
     * appends to them and then calls notifyDataSetChanged.
     */
    private List<String> choosedClassList, choosedTextbookList;
    // 年级对应的code值
    private List<Integer> choosedClassCodeList;
    /**
     * Replaced in initData by the grade map from the response. Its iteration order sets the order
     * of the grid, and also how each label is paired with its code by index.
     */
    private Map<String, String> choosedClassMap;
    private String choosedClass = "";
    /**
     * -1 means no grade is chosen yet, and reset restores it. Otherwise it holds a parsed key from
     * the grade map.
     */
    private int choosedClassCode = -1;
    private String choosedTextbook = "";
    /**
     * Set to the clicked grid position rather than to a value from the response; -1 means nothing
     * is chosen.
     */
    private int choosedTextbookCode = -1;
    /**
     * Backs the result ListView. Results are appended here on a successful submit, and reset
     * clears the list.
     */
    private List<CustomizedPackageBean> packageList;
    private CustomizedPackageAdapter packageAdapter;

    @Override
    public int getLayoutId() {
        ScreenUtils.setWindowStatusBarTrasparent(this);
        return R.layout.activity_customized_package;
    }

    @Override
    public void initView() {
        // On API 19 and above, the back icon's top margin is set to the status bar height so the
        // icon sits below the bar. This goes with the transparent status bar requested in
        // getLayoutId.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivBack.getLayoutParams();
            marginLayoutParams.topMargin = statusBarHeight;
        }

        // Submit starts disabled and is enabled only after both a grade and a textbook are picked.
        tvCustomized.setEnabled(false);
        pagerView = new ArrayList<>();
        // Both pages inflate the same layout with no parent, so each page gets its own
        // gv_condition grid instance.
        View classView = LayoutInflater.from(this).inflate(R.layout.customized_condition_layout, null);
        gvClass = classView.findViewById(R.id.gv_condition);
        choosedClassMap = new HashMap<>();
        choosedClassList = new ArrayList<>();
        choosedClassCodeList = new ArrayList<>();
        classAdapter = new CustomizedConditionAdapter(this, choosedClassList);
        gvClass.setAdapter(classAdapter);

        View textbookView = LayoutInflater.from(this).inflate(R.layout.customized_condition_layout, null);
        gvTextbook = textbookView.findViewById(R.id.gv_condition);
        choosedTextbookList = new ArrayList<>();
        textbookAdapter = new CustomizedConditionAdapter(this, choosedTextbookList);
        gvTextbook.setAdapter(textbookAdapter);
        // Adding the grade page first makes it page 0, which the title text and the guide-dot
        // logic assume.
        pagerView.add(classView);
        pagerView.add(textbookView);
        vpAdapter = new VpBaseAdapter(pagerView);
        vpCustomized.setAdapter(vpAdapter);
        // 修改viewpager滑动速度,持续时间500毫秒
        ViewPagerUtil.setViewPagerScroller(vpCustomized, 500);
        packageList = new ArrayList<>();
        packageAdapter = new CustomizedPackageAdapter(mContext, packageList);
        lvCustomized.setAdapter(packageAdapter);
    }


    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getCustomizedConditionData().enqueue(new HttpCallback<BaseResponse<CustomizedConditionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CustomizedConditionBean>> call, BaseResponse<CustomizedConditionBean> response) {
                hideLoadWindow();
                CustomizedConditionBean conditionBean = response.getData();
                // Only the inner get_$0 list is null-checked, so the response data and its
                // versions object must be non-null. Its entries are appended to the textbook
                // labels.
                if (conditionBean.getVersions().get_$0() != null) {
                    choosedTextbookList.addAll(conditionBean.getVersions().get_$0());
                }
                textbookAdapter.notifyDataSetChanged();
                choosedClassMap = conditionBean.getGrade();
                // Each grade entry adds its value as a label and its parsed key as a code at the
                // same index. For example, an entry with key "7" puts 7 in choosedClassCodeList at
                // the same position as its label. A non-numeric key makes Integer.parseInt throw
                // NumberFormatException.
                for (Map.Entry<String, String> stringStringEntry : choosedClassMap.entrySet()) {
                    choosedClassList.add(stringStringEntry.getValue());
                    choosedClassCodeList.add(Integer.parseInt(stringStringEntry.getKey()));
                }
                classAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vpCustomized.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 asks for a grade and page 1 asks for a textbook. Any other index leaves
                // the title unchanged.
                if (i == 0) {
                    tvChooseItem.setText("选择你的年级");
                } else if (i == 1) {
                    tvChooseItem.setText("选择你的教材");
                }
                // The dot whose index equals the selected page gets the filled drawable, and every
                // other dot gets the outlined one. Every child of llGuideCircle must be an
                // ImageView, or the cast fails.
                for (int j = 0; j < llGuideCircle.getChildCount(); j++) {
                    ImageView imageView = (ImageView) llGuideCircle.getChildAt(j);
                    if (j == i) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_oval_blue));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_oval_blue_stroke));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        gvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the clicked cell and copies the label and code from the two parallel lists
                // at the same position. If a textbook is already chosen, submit turns blue and
                // becomes enabled; otherwise the pager slides to the textbook page.
                classAdapter.setChoosedPos(i);
                choosedClass = choosedClassList.get(i);
                choosedClassCode = choosedClassCodeList.get(i);
                classChoosed = true;
                if (textbookChoosed) {
                    tvCustomized.setEnabled(true);
                    tvCustomized.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_blue));
                } else {
                    vpCustomized.setCurrentItem(1, true);
                }
            }
        });
        gvTextbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textbookAdapter.setChoosedPos(i);
                choosedTextbook = choosedTextbookList.get(i);
                // Uses the grid position as the textbook code. For example, clicking the third
                // cell sends 2.
                choosedTextbookCode = i;
                textbookChoosed = true;
                if (classChoosed) {
                    tvCustomized.setEnabled(true);
                    tvCustomized.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_blue));
                } else {
                    // If no grade is chosen yet, the pager slides back to the grade page so the
                    // user can finish the pair.
                    vpCustomized.setCurrentItem(0, true);
                }
            }
        });
        tvCustomized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载中...");
                // Sends the current grade and textbook codes. Submit is enabled only after both
                // grids are clicked, so both codes are normally not -1 here.
                mAPIService.getCustomizedPackageData(choosedClassCode, choosedTextbookCode).enqueue(new HttpCallback<BaseResponse<List<CustomizedPackageBean>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<CustomizedPackageBean>>> call, BaseResponse<List<CustomizedPackageBean>> response) {
                        hideLoadWindow();
                        List<CustomizedPackageBean> data = response.getData();
                        // A null or empty result shows a toast and leaves the chooser visible, so
                        // the user can change a choice and submit again.
                        if (data == null || data.size() == 0) {
                            Toast.makeText(mContext, "暂时还没有您定制的套餐", Toast.LENGTH_SHORT).show();
                        } else {
                            // Shows the chosen labels in the result header, then hides the chooser
                            // and shows the result container.
                            tvChoosedClass.setText(choosedClass);
                            tvChoosedTextbook.setText(choosedTextbook);
                            llContainer.setVisibility(View.GONE);
                            rlCustomizedContainer.setVisibility(View.VISIBLE);
                            if (response.getData() != null) {
                                packageList.addAll(response.getData());
                            }
                            // Passes the chosen labels to the adapter before the refresh, so the
                            // rows are drawn with them.
                            packageAdapter.setData(choosedClass, choosedTextbook);
                            packageAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoadWindow();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 初始化
                tvCustomized.setEnabled(false);
                // Resets each grid selection to -1, clears each stored label and code, and clears
                // both flags. These are the same values the fields start with.
                classAdapter.setChoosedPos(-1);
                choosedClass = "";
                choosedClassCode = -1;
                tvChoosedClass.setText("");

                textbookAdapter.setChoosedPos(-1);
                choosedTextbook = "";
                choosedTextbookCode =-1;
                tvChoosedTextbook.setText("");
                classChoosed = false;
                textbookChoosed = false;
                // Jumps to the grade page without animation, grays out submit, and hides the
                // results. packageList is emptied so that the next submit shows only new results.
                vpCustomized.setCurrentItem(0, false);
                tvCustomized.setBackgroundColor(Color.parseColor("#cccccc"));

                rlCustomizedContainer.setVisibility(View.GONE);
                llContainer.setVisibility(View.VISIBLE);
                packageList.clear();
            }
        });
    }

}
