/*
 * A code-entry widget: a hidden EditText, limited to codeNum characters, collects the input, and
 * afterTextChanged copies each character into a row of square TextViews. It also highlights the
 * box where the next character will go. Tapping any box refocuses the EditText and shows the soft
 * keyboard, and the same happens once, 500 ms after construction. A single InputEndListener
 * receives every text change, and it receives the whole code once the length reaches codeNum.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.belrovio.loginlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VerificationBoxView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private EditText mEditText;
    private List<TextView> textviewList;
    private int circleRadius = 30;//方块边长的一半
    private int margin = 10;//方块间距
    private int bgColor = Color.parseColor("#ffffff");//背景颜色
    private int textSize = 28;//字体大小
    private int textColor = (int) 0xffffffff;//字体颜色
    private int codeNum = 4;//密码位数
    /**
     * Text as of the last change; its length picks which box gets the selected border.
     */
    private String lastText = "";
    private Context mContext;
    private InputEndListener listener;

    public VerificationBoxView(Context context) {
        this(context, null);
    }

    public VerificationBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Attributes are read by index from the styleable array, and each one falls back to the
        // field's initial value. The array must be recycled after these reads.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.VerificationBoxView);
        // The radius and margin defaults are converted from dp to pixels.
        circleRadius = a.getDimensionPixelOffset(1, DensityUtil.dip2px(mContext, circleRadius));
        margin = a.getDimensionPixelOffset(3, DensityUtil.dip2px(mContext, margin));
        // The textSize default of 28 is not converted, so it is applied as raw pixels to the
        // Paint.
        textSize = a.getDimensionPixelOffset(5, textSize);
        codeNum = a.getInteger(2, codeNum);
        bgColor = a.getColor(0, bgColor);
        textColor = a.getColor(4, textColor);
        a.recycle();
        initEdittext();
        initTextView();
        // A Handler created without a looper posts to the constructing thread's looper. The
        // delayed focus and keyboard request waits 500 ms after construction.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //设置可获得焦点
                mEditText.requestFocus();
                //获取InputMethodManager，并显示软键盘
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mEditText, 0);
                }
            }
        }, 500);

    }

    private void initTextView() {
        textviewList = new ArrayList<>();
        for (int i = 0; i < codeNum; i++) {
            TextView tv = new TextView(mContext);
            String str = "9";
            // Each box is a square with side 2 × circleRadius, and only the first box has no left
            // margin. With 4 boxes, r = 30 px and margin = 10 px, the row is 4·60 + 3·10 = 270 px
            // wide.
            LayoutParams params = new LayoutParams(circleRadius*2, circleRadius*2);
            if(i==0){
                params.setMargins(0, 0, 0, 0);
            }else {
                params.setMargins(margin, 0, 0, 0);
            }
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.getPaint().setTextSize(textSize);
            tv.setTextColor(textColor);
            // The sample digit appears only in the layout editor preview; at runtime the boxes
            // start empty.
            if (isInEditMode()) {
                tv.setText(str);
            }
            // With empty text the next slot is index 0, so the first box starts selected.
            if(i==0){
                tv.setBackgroundResource(R.drawable.square_box_selected_shape);
            }else {
                tv.setBackgroundResource(R.drawable.square_box_not_selected_shape);
            }
            ((GradientDrawable)tv.getBackground()).setColor(bgColor);
            tv.getPaint().setFakeBoldText(true);
            tv.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv.setOnClickListener(this);
            textviewList.add(tv);
            this.addView(tv);
        }
    }

    private void initEdittext() {
        mEditText = new EditText(mContext);
        //去掉 EditText的背景，显示出  TextView
        mEditText.setBackgroundColor(Color.parseColor("#00000000"));
        mEditText.setMaxLines(1);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 设置EditText的最大长度
        InputFilter[] filters = {new InputFilter.LengthFilter(codeNum)};
        mEditText.setFilters(filters);
        mEditText.addTextChangedListener(this);
        // Zero text size hides the typed characters, so they are visible only in the boxes.
        mEditText.setTextSize(0);
        addView(mEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is notified before the boxes are redrawn. inputEnd fires only when the
        // length equals codeNum, for example on the 4th digit when codeNum is 4.
        if (listener != null) {//主要监听edittext的输入
            listener.afterTextChanged(s.toString());
            if (s.length() == codeNum)
                listener.inputEnd(s.toString());
        }
        // Every box is redrawn from the current text. A box past the text length is cleared.
        for (int i = 0; i < codeNum; i++) {
            if (i < s.length()) {
                textviewList.get(i).setText(s.subSequence(i, i + 1));//显示当前输入文字
            } else {
                textviewList.get(i).setText("");//清除删掉的文字
            }
        }
        lastText = s.toString();

        //设置当前正在输入下个数字的边框颜色
        for (int i = 0; i < codeNum; i++) {
            // Only the box at index length is highlighted. When the code is full, length equals
            // codeNum, so no box is highlighted.
            if (i == lastText.length()) {
                textviewList.get(i).setBackgroundResource(R.drawable.square_box_selected_shape);
            } else {
                textviewList.get(i).setBackgroundResource(R.drawable.square_box_not_selected_shape);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 设置可获得焦点
        mEditText.requestFocus();
        // 获取InputMethodManager，并显示软键盘
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(mEditText, 0);
        }
    }

    public interface InputEndListener {

        void inputEnd(String str);

        void afterTextChanged(String str);
    }

    public void setInputEndListener(InputEndListener listener) {
        // Only one listener is kept, and a new call replaces it. Passing null stops all callbacks,
        // but the boxes still update.
        this.listener = listener;
    }

    /**
     * Text set through this EditText also goes through afterTextChanged, which redraws the boxes.
     */
    public EditText getEditText() {
        return mEditText;
    }
}
