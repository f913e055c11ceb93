/*
 * Custom top navigation bar: the constructor inflates layout_top_bar, reads TopBar XML attributes
 * and picks one of three colour styles, then applies text, colours, sizes and background to the
 * inflated child views. The left area defaults to a back-icon string and a listener that finishes
 * the hosting Activity, so the context must be an Activity. The setters afterwards change titles
 * and listeners, or swap the title for a custom centre view. Title click listeners reach a centre
 * view only if it was added first.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;

public class TopBar extends FrameLayout {

    private final Context context;

    private RelativeLayout top_bar_root;
    /**
     * Clicks are attached to this container rather than to tv_left, so the whole left area
     * responds.
     */
    private FrameLayout leftContainer;//左边布局用于响应点击
    private IconTextView tv_left;


    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_right2;
    public FrameLayout center_container;

    private View centerView;

    /**
     * These values are matched against the integer read from the TopBar_theme attribute in the
     * constructor.
     */
    private static final int CJKTBule = 0;//蓝色风格
    private static final int FFFWhite = 1;//白色风格
    private static final int Transparent = 2; //透明风格

    private final int DEF_LEFT_SIZE = 17;
    private final int DEF_TITLE_SIZE = 18;
    private final int DEF_RIGHT_SIZE = 14;

    /**
     * These initializers run after the superclass constructor, so getResources() is already
     * usable; default and transparent styles share one text colour.
     */
    private final int DEF_LEFT_COLOR = getResources().getColor(R.color.theme_coor_color);
    private final int DEF_TITLE_COLOR = getResources().getColor(R.color.theme_coor_color);
    private final int DEF_RIGHT_COLOR = getResources().getColor(R.color.theme_coor_color);
    private final int DEF_TOPBAR_BG_COLOR = getResources().getColor(R.color.theme_color);

    private final int FFF_LEFT_COLOR = getResources().getColor(R.color.font_82);
    private final int FFF_TITLE_COLOR = getResources().getColor(R.color.font_33);
    private final int FFF_RIGHT_COLOR = getResources().getColor(R.color.font_33);
    private final int FFF_TOPBAR_BG_COLOR = getResources().getColor(R.color.white);

    private final int TRANS_TOPBAR_BG_COLOR = getResources().getColor(R.color.transparent);

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        /**
         * 获得我们所定义的自定义样式属性
         */
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TopBar, defStyle, 0);

        int color_title = DEF_TITLE_COLOR;
        int color_left = DEF_LEFT_COLOR;
        int color_right = DEF_RIGHT_COLOR;
        int top_bar_bg_color = DEF_TOPBAR_BG_COLOR;
        int mode;
        // A white dark primary colour in the theme forces the white style whatever the XML says;
        // otherwise the attribute is used, defaulting to 0 (blue).
        if (ScreenUtils.getDarkColorPrimary(context.getTheme()) == getResources().getColor(R.color.white)) {
            mode = FFFWhite;
        } else {
            mode = a.getInt(R.styleable.TopBar_theme, 0);
        }


        switch (mode) {
            case CJKTBule:
                color_title = DEF_TITLE_COLOR;
                color_left = DEF_LEFT_COLOR;
                color_right = DEF_RIGHT_COLOR;
                top_bar_bg_color = DEF_TOPBAR_BG_COLOR;
                break;

            case FFFWhite:
                color_title = FFF_TITLE_COLOR;
                color_left = FFF_LEFT_COLOR;
                color_right = FFF_RIGHT_COLOR;
                top_bar_bg_color = FFF_TOPBAR_BG_COLOR;
                break;

            case Transparent:
                color_title = DEF_TITLE_COLOR;
                color_left = DEF_LEFT_COLOR;
                color_right = DEF_RIGHT_COLOR;
                top_bar_bg_color = TRANS_TOPBAR_BG_COLOR;

                // Casts the context to Activity; any other context throws ClassCastException in
                // this style.
                ScreenUtils.setWindowStatusBarTrasparent((Activity) context);

                break;

        }


        /**
         * 获得属性
         */
        String title = a.getString(com.valrira.MiddleAllSubStudy.R.styleable.TopBar_title);
        String leftText = a.getString(R.styleable.TopBar_leftText);
        String rightText = a.getString(R.styleable.TopBar_rightText);
        String rightText2 = a.getString(R.styleable.TopBar_rightText2);

        // Attribute colours override the style colours chosen above, which only serve as
        // fallbacks.
        int titleColor = a.getColor(R.styleable.TopBar_titleTextColor, color_title);
        int rightTextColor = a.getColor(R.styleable.TopBar_rightTextColor, color_right);
        int leftTextColor = a.getColor(R.styleable.TopBar_leftTextColor, color_left);

        int top_bar_Color = a.getColor(R.styleable.TopBar_top_bar_color, top_bar_bg_color);

        // The dimension comes back in px, defaulting to the sp default converted to px, then is
        // turned back into whole sp; with scaledDensity 3.0 the title gives 18 -> 54 px -> 18.5 ->
        // 18 sp.
        int titleSize = px2sp(context, a.getDimension(R.styleable.TopBar_titleTextSize, sp2px(context, DEF_TITLE_SIZE)));
        int leftSize = px2sp(context, a.getDimension(R.styleable.TopBar_leftTextSize, sp2px(context, DEF_LEFT_SIZE)));
        int rightSize = px2sp(context, a.getDimension(R.styleable.TopBar_rightTextSize, sp2px(context, DEF_RIGHT_SIZE)));

        // Every attribute has been read before recycling; the TypedArray must not be touched after
        // this.
        a.recycle();


        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this);
        top_bar_root = (RelativeLayout) findViewById(R.id.top_bar_root);
        leftContainer = (FrameLayout) findViewById(R.id.fl_left);
        tv_left = (IconTextView) findViewById(R.id.itv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right2 = (TextView) findViewById(R.id.tv_right2);
        center_container = (FrameLayout) findViewById(R.id.center_container);

        View divider = findViewById(R.id.divider);
        // Compared by colour value, so the divider shows only when the final background equals the
        // white style's colour, including a custom top_bar_color that happens to match.
        if (top_bar_Color != FFF_TOPBAR_BG_COLOR) {
            divider.setVisibility(View.GONE);
        }


        // A background equal to the default theme colour is replaced by the theme_bg drawable
        // instead of a flat colour.
        if (top_bar_Color == DEF_TOPBAR_BG_COLOR) {
            top_bar_root.setBackgroundResource(R.drawable.theme_bg);
        } else {
            top_bar_root.setBackgroundColor(top_bar_Color);
        }

        // Without leftText the back icon string is shown.
        if (leftText == null) {
            tv_left.setText(context.getString(R.string.icon_back));
        } else {
            tv_left.setText(leftText);
        }

        tv_title.setText(title);
        tv_right.setText(rightText);
        tv_right2.setText(rightText2);
        tv_left.setTextColor(leftTextColor);
        tv_title.setTextColor(titleColor);
        tv_right.setTextColor(rightTextColor);
        tv_right2.setTextColor(rightTextColor);

        // setTextSize(float) treats the value as sp, matching the px2sp conversion above.
        tv_left.setTextSize(leftSize);
        tv_title.setTextSize(titleSize);
        tv_right.setTextSize(rightSize);
        tv_right2.setTextSize(rightSize);

        // Passing null installs the default listener that finishes the Activity.
        setLeftOnClickListener(null);

    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightText(String text) {
        tv_right.setText(text);
    }


    /**
     * 设置左边的点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setLeftOnClickListener(OnClickListener onClickListener) {
        // Null is never stored; it is swapped for a listener that casts the context to Activity
        // and finishes it.
        if (null == onClickListener) {
            onClickListener = new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            };
        }
        leftContainer.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边的点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setRightOnClickListener(OnClickListener onClickListener) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // method.
        if (null != onClickListener) {
            tv_right.setOnClickListener(onClickListener);
        }
    }

    public void setRight2OnClickListener(OnClickListener onClickListener) {
        if (null != onClickListener) {
            tv_right2.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置中间标题的点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setTitleOnClickListener(OnClickListener onClickListener) {
        // Only a centre view added before this call receives the listener; one added later gets
        // none.
        if (null != onClickListener) {
            tv_title.setOnClickListener(onClickListener);
            if (centerView != null) {
                centerView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 一次性设置所有点击事件
     */
    public void setAllOnClickListener(OnClickListener leftOnClickListener, OnClickListener rightOnClickListener, OnClickListener right2OnClickListener, OnClickListener titleOnClickListener) {
        // The left listener falls back to finishing the Activity when null, while the others stay
        // unchanged when null.
        setLeftOnClickListener(leftOnClickListener);
        setRightOnClickListener(rightOnClickListener);
        setRight2OnClickListener(right2OnClickListener);
        setTitleOnClickListener(titleOnClickListener);
    }

    /**
     * Each call adds another child to center_container but only the latest is remembered in
     * centerView; the title is hidden as soon as any view is added.
     */
    public void addCenterView(View view) {
        if (view != null) {
            center_container.addView(view);
            centerView = view;
            tv_title.setVisibility(GONE);
            requestLayout();
            invalidate();
        }
    }

    public TextView getTv_right2() {
        return tv_right2;
    }

    public void setTv_right2(TextView tv_right2) {
        // Only the field is replaced; the inflated tv_right2 stays in the layout, and later right2
        // listener calls target the new view.
        this.tv_right2 = tv_right2;
    }

    /**
     * 根据屏幕密度在sp与px之间转换
     */
    public int sp2px(Context context, float spVal) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 14 sp at scaledDensity 2.75
        // gives 38.5 + 0.5 = 39 px.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public int px2sp(Context context, float pxVal) {
        // Inverse of sp2px with the same round-to-nearest step: 39 px at scaledDensity 2.75 gives
        // about 14.18 + 0.5, truncated to 14 sp.
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public TextView getTv_left() {
        return tv_left;
    }
}
