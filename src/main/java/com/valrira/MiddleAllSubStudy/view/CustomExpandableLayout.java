/*
 * Builds a row made of a fixed item view above a menu view that can be shown and hidden, with both
 * views inflated from layout resources named in XML attributes. The constructor reads those
 * attributes, places both views into the two FrameLayout containers of a shared layout, measures
 * the menu once and hides it. expand, collapse and closeWithExpandDesc animate the menu
 * container's height between zero and a stored height, while expandNow and collapseNow jump
 * straight to the end state. The isMenuOpen and isAnimating fields are shared by all five methods
 * and decide whether a call does anything.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valrira.MiddleAllSubStudy.R;

/**
 * 可被折叠的布局
 */
public class CustomExpandableLayout extends RelativeLayout {
    private Context mContext;
    private int itemLayoutId;
    private int menuLayoutId;
    private FrameLayout menuContainerLayout;
    private FrameLayout itemContainerLayout;
    private View menuLayoutView;
    private View itemLayoutView;
    /**
     * Replaced in the constructor: when the attribute is absent, getInteger falls back to 500, not
     * this 400.
     */
    private  int expandDuration=400;
    private  int collapseDuration=400;
    /**
     * True from the start of an animation until its last frame; the animated methods refuse to
     * start while it is set.
     */
    private boolean isAnimating = false;
    private boolean isMenuOpen = false;
    /**
     * Natural menu height measured once in initView; the full open height used by expand, collapse
     * and expandNow.
     */
    private int firstMenuHeight;
    private int secondMenuHeight;
    private int thirdMenuHeight;

    public CustomExpandableLayout(Context context) {
        this(context,null);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableLayout);
        // 样式属性下标：0 折叠时长，1 展开时长，2 Item布局，3 折叠布局
        itemLayoutId=a.getResourceId(2,0);
        menuLayoutId=a.getResourceId(3,0);
        // Each duration defaults to 500 ms when its attribute is not set.
        expandDuration=a.getInteger(1,500);
        collapseDuration=a.getInteger(0,500);
        // Recycled once the four values are read; the TypedArray must not be used after this.
        a.recycle();
        initView();
    }

    public int getFirstMenuHeight() {
        return firstMenuHeight;
    }

    /**
     * Changes the target height for later expand, collapse and expandNow calls; it does not resize
     * a menu that is already open.
     */
    public void setFirstMenuHeight(int firstMenuHeight) {
        this.firstMenuHeight = firstMenuHeight;
    }

    private void initView(){
        // Inflating first fills itemLayoutView and menuLayoutView so they can be placed in the
        // containers below; either stays null when its resource id is 0.
        getItemLayoutView();
        getMenuLayoutView();
        // Passing this as root attaches the shared layout's contents to this view, so the
        // containers are found through the returned root.
        View headerLayout= LayoutInflater.from(mContext).inflate(R.layout.expandablelist_item_layout,this);
        itemContainerLayout=(FrameLayout) headerLayout.findViewById(R.id.view_expandable_headerLayout);
        menuContainerLayout=(FrameLayout) headerLayout.findViewById(R.id.view_expandable_contentLayout);
        if(itemLayoutView!=null){
            itemContainerLayout.addView(itemLayoutView);
        }
        if(menuLayoutView!=null){
            menuContainerLayout.addView(menuLayoutView);
        }
        // A measure spec of 0 means unspecified size, so the menu reports its natural height, e.g.
        // 300 px for a 300 px menu, before it is hidden.
        menuContainerLayout.measure(0,0);
        firstMenuHeight=menuContainerLayout.getMeasuredHeight();
        // Starts closed, matching isMenuOpen being false.
        menuContainerLayout.setVisibility(GONE);
    }
    public void expand(){
        // Returns early when already open or mid-animation, so repeated taps cannot stack
        // animators.
        if(isMenuOpen||isAnimating) return;
        ValueAnimator valueAnimator=ValueAnimator.ofInt(0,firstMenuHeight).setDuration(expandDuration);
        isAnimating=true;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // isMenuOpen flips on the first frame rather than the last, and collapse is still
                // refused until isAnimating clears.
                isMenuOpen=true;
                isAnimating=animation.getAnimatedFraction()<1f;
                int value= (int) animation.getAnimatedValue();
                // The first frame has value 0, which is when the hidden container becomes visible;
                // with firstMenuHeight 300 the height then rises from 0 to 300 over
                // expandDuration.
                if(value==0){
                    menuContainerLayout.setVisibility(VISIBLE);
                }
                // Setting the layout params again triggers a new layout with the new height.
                menuContainerLayout.getLayoutParams().height=value;
                menuContainerLayout.setLayoutParams(menuContainerLayout.getLayoutParams());
            }
        });
        valueAnimator.start();
    }
    public void collapse(){
        if(!isMenuOpen||isAnimating) return;
        ValueAnimator valueAnimator=ValueAnimator.ofInt(firstMenuHeight,0).setDuration(collapseDuration);
        isAnimating=true;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                isMenuOpen=false;
                isAnimating=animation.getAnimatedFraction()<1f;
                int value= (int) animation.getAnimatedValue();
                // Only the final frame reaches 0; the container is then hidden so it takes no
                // space.
                if(value==0){
                menuContainerLayout.setVisibility(GONE);
                }
                menuContainerLayout.getLayoutParams().height=value;
                menuContainerLayout.setLayoutParams(menuContainerLayout.getLayoutParams());

            }
        });
        valueAnimator.start();

    }
    /**
     * 立即展开
     */

    public void expandNow() {
        // Applies the end state of expand at once: visible at the full firstMenuHeight, with no
        // animator.
        if(isMenuOpen) return;
        menuContainerLayout.setVisibility(VISIBLE);
        menuContainerLayout.getLayoutParams().height=firstMenuHeight;
        menuContainerLayout.setLayoutParams(menuContainerLayout.getLayoutParams());
        isMenuOpen=true;
        invalidate();
    }

    /**
     * 立即折叠
     */
    public void collapseNow() {
        // Applies the end state of collapse at once: hidden at height 0.
        if(!isMenuOpen) return;
        menuContainerLayout.setVisibility(GONE);
        menuContainerLayout.getLayoutParams().height=0;
        menuContainerLayout.setLayoutParams(menuContainerLayout.getLayoutParams());
        isMenuOpen=false;
        invalidate();
    }

    /**
     * 从折叠布局当前测量高度以动画折叠
     */
    public void closeWithExpandDesc() {
        if(!isMenuOpen||isAnimating) return;
        // Uses the container's current measured height instead of firstMenuHeight, so a menu that
        // grew after setup, e.g. from 300 to 450 px, shrinks from 450 rather than jumping to 300
        // first.
        secondMenuHeight=menuContainerLayout.getMeasuredHeight();
        ValueAnimator valueAnimator=ValueAnimator.ofInt(secondMenuHeight,0).setDuration(collapseDuration);
        isAnimating=true;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                isMenuOpen=false;
                isAnimating=animation.getAnimatedFraction()<1f;
                int value= (int) animation.getAnimatedValue();
                if(value==0){
                menuContainerLayout.setVisibility(GONE);
                }
                menuContainerLayout.getLayoutParams().height=value;
                menuContainerLayout.setLayoutParams(menuContainerLayout.getLayoutParams());
            }
        });
        valueAnimator.start();

    }
    /**
     * 返回折叠布局的View实例
     */
    public View getMenuLayoutView(){
        // Inflates once on the first call and caches the view; with a null root it gets no layout
        // params from a parent. Returns null when no menu layout was set.
        if(menuLayoutView==null&&menuLayoutId!=0){
            menuLayoutView= LayoutInflater.from(mContext).inflate(menuLayoutId,null);
        }
        return menuLayoutView;

    }

    /**
     * 返回Item布局的View实例
     */
    public View getItemLayoutView(){
        // Same caching as getMenuLayoutView, applied to the item layout.
        if(itemLayoutView==null&&itemLayoutId!=0){
            itemLayoutView =LayoutInflater.from(mContext).inflate(itemLayoutId,null);
        }
        return itemLayoutView;
    }

    /**
     * 返回折叠布局容器View实例
     */
    public FrameLayout getMenuContainerLayout(){
        return menuContainerLayout;
    }
    public boolean isMenuOpen(){
        return isMenuOpen;
    }

    public int getThirdMenuHeight() {
        return thirdMenuHeight;
    }

    public void setThirdMenuHeight(int thirdMenuHeight) {
        this.thirdMenuHeight = thirdMenuHeight;
    }
}
