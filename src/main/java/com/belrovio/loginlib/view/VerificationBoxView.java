/*
 * Code-entry widget that shows one box per digit, backed by a single hidden EditText that holds
 * the real input. init reads the styled attributes, adds the EditText and then codeNum box
 * TextViews, and requests the keyboard after a delay. Each text change is mirrored into the boxes.
 * Box i shows character i, and the box at the next input position gets the selected background.
 * The listener hears every change and each time the length reaches codeNum. Tapping any box
 * refocuses the EditText and asks for the keyboard again.
 */
package com.belrovio.loginlib.view;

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

import com.belrovio.loginlib.R;
import com.belrovio.loginlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入框
 */
public class VerificationBoxView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private Context mContext;//上下文
    //    默认大小单位dp
    private int circleRadius = 30;//半径dp
    private int margin = 10;//间距dp
    private int bgColor = Color.parseColor("#ffffff");//背景色
    /**
     * The default 28 is taken as raw pixels, not dp: init passes it to getDimensionPixelOffset
     * without conversion, and the boxes apply it through the Paint, which works in pixels.
     */
    private int textSize = 28;//验证码字体大小
    private int textColor = Color.WHITE;//验证码字体颜色
    /**
     * Sets both the number of boxes and the EditText length limit.
     */
    private int codeNum = 4;//验证码位数
    private EditText mEditText;
    private List<TextView> textviewList;//保存验证码框的集合
    /**
     * Last full input; its length picks which box gets the selected background.
     */
    private String lastText = "";

    public VerificationBoxView(Context context) {
        this(context, null);
    }

    public VerificationBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // Attributes must be read before the child views are built, since initEdittext and
        // initTextView use codeNum, the sizes and the colors.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.VerificationBoxView);
        circleRadius = typedArray.getDimensionPixelOffset(R.styleable.VerificationBoxView_bgRadius, DensityUtil.dip2px(mContext, circleRadius));
        margin = typedArray.getDimensionPixelOffset(R.styleable.VerificationBoxView_margin, DensityUtil.dip2px(mContext, margin));
        textSize = typedArray.getDimensionPixelOffset(R.styleable.VerificationBoxView_textSize, textSize);
        codeNum = typedArray.getInteger(R.styleable.VerificationBoxView_codeNum, codeNum);
        bgColor = typedArray.getColor(R.styleable.VerificationBoxView_bgColor, bgColor);
        textColor = typedArray.getColor(R.styleable.VerificationBoxView_textColor, textColor);

        typedArray.recycle();

        // The EditText is added before the boxes, so it is the first child of the layout.
        initEdittext();
        initTextView();
        // Focus and the keyboard request run 500 ms later rather than inside the constructor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();//跳出键盘
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mEditText, 0);
                }
            }
        }, 500);
    }


    /**
     * 初始化需要显示验证码的多个TextView
     */
    private void initTextView() {
        textviewList = new ArrayList<>();
        for (int i = 0; i < codeNum; i++) {
            final TextView textView = new TextView(mContext);
            LayoutParams layoutParams = new LinearLayout.LayoutParams(circleRadius * 2, circleRadius * 2);
            // Only the gaps between boxes get a margin, so the row is n × 2r + (n − 1) × margin
            // wide; with 4 boxes, r = 30 px and margin = 10 px that is 240 + 30 = 270 px.
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(margin, 0, 0, 0);
            }
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);//中间显示
            textView.getPaint().setTextSize(textSize);
            textView.setTextColor(textColor);

            if (VerificationBoxView.this.isInEditMode()) {
                //只有在布局预览的时候会显示
                textView.setText("9");
            }

            // Box 0 starts highlighted because the input is empty and the first digit goes there.
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.square_box_selected_shape);
            } else {
                textView.setBackgroundResource(R.drawable.square_box_not_selected_shape);
            }
            // mutate() gives this box its own drawable state, so setting the color does not change
            // other views that use the same drawable resource.
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
            gradientDrawable.setColor(bgColor);//动态设置item颜色
            textView.getPaint().setFakeBoldText(true);//设置字体加粗

            textView.setInputType(InputType.TYPE_CLASS_NUMBER);
            textView.setOnClickListener(this);
            textviewList.add(textView);
            addView(textView);
        }
    }

    /**
     * 初始化验证码输入框
     */
    private void initEdittext() {
        mEditText = new EditText(mContext);
        mEditText.setBackgroundColor(Color.parseColor("#00000000"));
        mEditText.setMaxLines(1);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);//输入类型数字
        // LengthFilter caps input at codeNum characters, so the text never outgrows the box list
        // and the index loops in afterTextChanged stay in range.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeNum)});
        mEditText.addTextChangedListener(this);
        // Text size 0 hides the typed digits; the boxes display them instead.
        mEditText.setTextSize(0);//隐藏输入框自身的文字
        addView(mEditText);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // inputEnd fires on every change that leaves exactly codeNum characters, so deleting and
        // retyping the last digit fires it again. Without a listener the boxes still update.
        if (listener != null) {
            listener.afterTextChanged(s.toString());
            if (s.length() == codeNum) {
                listener.inputEnd(s.toString());
            }
        }
        //每个框显示对应位置的字符，超出文本长度的置空
        for (int i = 0; i < codeNum; i++) {
            // With codeNum 4 and input "12", boxes 0 and 1 show 1 and 2, and boxes 2 and 3 are
            // cleared.
            textviewList.get(i).setText(i < s.length() ? s.subSequence(i, i + 1) : "");
        }
        lastText = s.toString();

        for (int i = 0; i < codeNum; i++) {
            // The box whose index equals the input length gets the selected shape. With "12" that
            // is box 2, and with all 4 digits filled no index matches, so no box is highlighted.
            if (i == lastText.length()) {
                textviewList.get(i).setBackgroundResource(R.drawable.square_box_selected_shape);
            } else {
                textviewList.get(i).setBackgroundResource(R.drawable.square_box_not_selected_shape);
            }
            ((GradientDrawable) textviewList.get(i).getBackground().mutate()).setColor(bgColor);//动态设置item颜色
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        // A tap on any box sends focus to the hidden EditText, which is the only view that takes
        // the typed input.
        mEditText.requestFocus();//跳出键盘
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(mEditText, 0);
        }
    }


    private InputEndListener listener;//输入完成监听事件

    public interface InputEndListener {
        /**
         * 输入完成回调
         *
         * @param passwordText
         */
        void inputEnd(String passwordText);

        void afterTextChanged(String text);
    }

    /**
     * 增加输入完成监听事件
     *
     * @param listener
     */
    public void setInputEndListener(InputEndListener listener) {
        // Replaces any earlier listener; with null, text changes only update the boxes.
        this.listener = listener;

    }

    /**
     * Lets callers reach the hidden EditText; any change to its text runs afterTextChanged and
     * refreshes the boxes.
     */
    public EditText getEditText() {
        return mEditText;
    }

}
